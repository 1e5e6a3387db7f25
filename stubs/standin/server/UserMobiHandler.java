/*
 * Stand-in for the app's servers (not to be had: they also command the cars): the "mobi" protocol
 * on port 8844. The request names its code in "req_code"; the reply carries "return_code" ("0000"
 * ok, "1001" not logged in / token invalid, other codes a refusal) and "return_msg", with the payload
 * fields at the top level, in the shapes that the app's callers read.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.server.Store.Bill;
import standin.server.Store.ChargeRecord;
import standin.server.Store.Comment;
import standin.server.Store.Notice;
import standin.server.Store.PayForOther;
import standin.server.Store.Pile;
import standin.server.Store.User;

final class UserMobiHandler extends StandInServer.MobiHandler {

    UserMobiHandler(Store store) {
        super(store);
    }

    @Override
    JSONObject answer(JSONObject req, String imageHost) {
        String code = String.valueOf(req.getString("req_code"));
        switch (code) {
            case "A100": return register(req);
            case "A101": return login(req);
            case "B124": return depositToPay();
            case "B125": return depositStatus(req);
            case "G101": return notices(req);
            case "I102": return comments(req);
            case "D107": return pileState(req);
            default:
                break;
        }
        // the codes below need the user: user_id and the s_token issued at log-in
        User u = store.userById(String.valueOf(req.getString("user_id")));
        if (u == null || u.token == null || !u.token.equals(req.getString("s_token"))) {
            return refuse("1001", "登录已失效，请重新登录");
        }
        switch (code) {
            case "F103": return account(u);
            case "B118": return refundDeposit(u);
            case "F106": return bills(u, req);
            case "E101": return chargeRecords(u, req);
            case "E102": return chargeDetail(u, req);
            case "E103": return chargeStatistics(u, req);
            case "E104": return payForOthers(u, req, "0");
            case "E105": return payForOthers(u, req, "1");
            default: return refuse("9999", "未知的请求: " + code);
        }
    }

    private static JSONObject ok() {
        JSONObject o = new JSONObject(true);
        o.put("return_code", "0000");
        o.put("return_msg", "成功");
        return o;
    }

    private static JSONObject refuse(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("return_code", code);
        o.put("return_msg", msg);
        return o;
    }

    /** A100: mobile_no, login_pwd (MD5 of the password) → a new user. */
    private JSONObject register(JSONObject req) {
        String mobile = req.getString("mobile_no");
        String pwd = req.getString("login_pwd");
        if (mobile == null || mobile.trim().isEmpty() || pwd == null || pwd.trim().isEmpty()) {
            return refuse("0100", "手机号和密码不能为空");
        }
        if (store.userByMobile(mobile.trim()) != null) {
            return refuse("0102", "该手机号已注册");
        }
        User u = store.addUser(mobile.trim(), pwd.trim());
        JSONObject o = ok();
        o.put("return_msg", "注册成功");
        o.put("user_id", u.userId);
        o.put("mobile_no", u.mobileNo);
        return o;
    }

    /** A101: mobile_no, login_pwd (MD5) → s_token and userinfo. */
    private JSONObject login(JSONObject req) {
        User u = store.userByMobile(String.valueOf(req.getString("mobile_no")).trim());
        if (u == null) {
            return refuse("0103", "该手机号未注册");
        }
        if (!u.loginPwd.equalsIgnoreCase(String.valueOf(req.getString("login_pwd")).trim())) {
            return refuse("0104", "密码错误");
        }
        u.loginAppVersion = req.getString("log_app_version");
        JSONObject info = new JSONObject(true);
        info.put("user_id", u.userId);
        info.put("mobile_no", u.mobileNo);
        info.put("user_name", u.userName);
        info.put("sex", u.sex);
        info.put("picture", 0);
        info.put("deposit_money", Store.yuan(u.depositMoney));
        JSONObject o = ok();
        o.put("return_msg", "登录成功");
        o.put("s_token", store.issueToken(u));
        o.put("userinfo", info);
        return o;
    }

    /** F103: the account: balance, deposit and membership. */
    private JSONObject account(User u) {
        JSONObject o = ok();
        o.put("total_money", Store.yuan(u.balance));
        o.put("deposit_money", Store.yuan(u.depositMoney));
        o.put("deposit_status", u.depositStatus);
        o.put("user_type", u.userType);
        o.put("vip_end_date", u.vipEndDate);
        return o;
    }

    /** B118: asks for the deposit back: the deposit goes under review. */
    private JSONObject refundDeposit(User u) {
        if ("2".equals(u.depositStatus)) {
            return refuse("0202", "押金退款审核中");
        }
        if (!"0".equals(u.depositStatus)) {
            return refuse("0201", "没有可退的押金");
        }
        u.depositStatus = "2";
        JSONObject o = ok();
        o.put("return_msg", "押金退款申请已提交，请等待审核");
        o.put("deposit_status", u.depositStatus);
        return o;
    }

    /** B124: the deposit to pay. */
    private JSONObject depositToPay() {
        JSONObject o = ok();
        o.put("deposit_money", Store.yuan(Store.DEPOSIT));
        return o;
    }

    /** B125: user_id → deposit_status ("0" paid, "1" not paid, "2" under review). */
    private JSONObject depositStatus(JSONObject req) {
        User u = store.userById(String.valueOf(req.getString("user_id")));
        if (u == null) {
            JSONObject o = refuse("1001", "登录已失效，请重新登录");
            o.put("deposit_status", "1");
            return o;
        }
        JSONObject o = ok();
        o.put("deposit_status", u.depositStatus);
        o.put("deposit_money", Store.yuan(u.depositMoney));
        return o;
    }

    /**
     * Puts one page of rows under key, with the total count. Page keys as NotificationActivity sends
     * them (cur_page_no, page_num; page_size as I102 sends it); without cur_page_no, all rows.
     */
    private static JSONObject paged(JSONObject req, List<JSONObject> rows, String key) {
        int size = StandInServer.intOf(req, "page_num", StandInServer.intOf(req, "page_size", 10));
        JSONObject o = ok();
        o.put("total_count", rows.size());
        o.put(key, new JSONArray(new ArrayList<Object>(req.containsKey("cur_page_no")
                ? StandInServer.page(rows, StandInServer.intOf(req, "cur_page_no", 1), size) : rows)));
        return o;
    }

    /** G101: cur_page_no, page_num, platform → info_list. */
    private JSONObject notices(JSONObject req) {
        List<JSONObject> rows = new ArrayList<>();
        for (Notice n : store.notices) {
            JSONObject r = new JSONObject(true);
            r.put("info_id", n.infoId);
            r.put("title", n.title);
            r.put("content", n.content);
            r.put("create_time", n.createTime);
            r.put("state", n.state);
            rows.add(r);
        }
        return paged(req, rows, "info_list");
    }

    /** I102: station_id, cur_page_no, page_size → data_list. */
    private JSONObject comments(JSONObject req) {
        String station = String.valueOf(req.getString("station_id"));
        List<JSONObject> rows = new ArrayList<>();
        for (Comment c : store.comments) {
            if (c.stationId.equals(station)) {
                JSONObject r = new JSONObject(true);
                r.put("comment_id", c.commentId);
                r.put("user_name", c.userName);
                r.put("content", c.content);
                r.put("score", String.valueOf(c.score));
                r.put("create_time", c.createTime);
                rows.add(r);
            }
        }
        return paged(req, rows, "data_list");
    }

    /** D107: charge_pile_num → the pile's state. */
    private JSONObject pileState(JSONObject req) {
        Pile p = store.pile(String.valueOf(req.getString("charge_pile_num")));
        if (p == null) {
            return refuse("0301", "充电桩不存在");
        }
        JSONObject o = ok();
        o.put("charge_pile_num", p.chargePileNum);
        o.put("pile_state", p.pileState);
        return o;
    }

    /** F106: cur_page_no, page_num → data_list of bills, newest first. */
    private JSONObject bills(User u, JSONObject req) {
        List<JSONObject> rows = new ArrayList<>();
        for (Bill b : store.bills) {
            if (b.userId.equals(u.userId)) {
                JSONObject r = new JSONObject(true);
                r.put("source_no", String.valueOf(b.sourceNo));
                r.put("trade_type", b.tradeType);
                r.put("charge_money", Store.yuan(b.chargeMoney));
                r.put("fee_gift", Store.yuan(b.feeGift));
                r.put("acct_total", Store.yuan(b.acctTotal));
                r.put("create_time", b.createTime);
                rows.add(r);
            }
        }
        return paged(req, rows, "data_list");
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private static JSONObject recordRow(ChargeRecord c) {
        JSONObject r = new JSONObject(true);
        r.put("out_trade_no", c.outTradeNo);
        r.put("station_id", c.stationId);
        r.put("station_name", c.stationName);
        r.put("charge_pile_num", c.chargePileNum);
        r.put("start_charge_time", c.startChargeTime);
        r.put("total_charge_times", c.totalChargeTimes);
        r.put("total_charge_quantity", money(c.totalChargeQuantity));
        r.put("total_charge_money", money(c.totalChargeMoney));
        return r;
    }

    /** E101: the user's charge records (cur_page_no, page_num; all when absent) → data_list. */
    private JSONObject chargeRecords(User u, JSONObject req) {
        List<JSONObject> rows = new ArrayList<>();
        for (ChargeRecord c : store.chargeRecords) {
            if (c.userId.equals(u.userId)) rows.add(recordRow(c));
        }
        return paged(req, rows, "data_list");
    }

    /** E102: out_trade_no → the finished charge. */
    private JSONObject chargeDetail(User u, JSONObject req) {
        String no = String.valueOf(req.getString("out_trade_no"));
        for (ChargeRecord c : store.chargeRecords) {
            if (c.outTradeNo.equals(no) && c.userId.equals(u.userId)) {
                JSONObject o = ok();
                o.putAll(recordRow(c));
                o.put("ele_fee", money(c.eleFee));
                o.put("service_fee", money(c.serviceFee));
                o.put("pay_money", money(c.payMoney));
                o.put("service_discount_money", money(c.serviceDiscountMoney));
                o.put("charge_discount_money", money(c.chargeDiscountMoney));
                o.put("charge_soc", String.valueOf(c.chargeSoc));
                return o;
            }
        }
        return refuse("0401", "充电订单不存在");
    }

    /** E103: the user's charging by month (charge_month yyyyMM, charge_total kWh, charge_times), newest first. */
    private JSONObject chargeStatistics(User u, JSONObject req) {
        Map<String, double[]> months = new TreeMap<>((a, b) -> b.compareTo(a));
        for (ChargeRecord c : store.chargeRecords) {
            if (c.userId.equals(u.userId)) {
                double[] m = months.computeIfAbsent(c.startChargeTime.substring(0, 6), k -> new double[2]);
                m[0] += c.totalChargeQuantity;
                m[1]++;
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, double[]> e : months.entrySet()) {
            JSONObject r = new JSONObject(true);
            r.put("charge_month", e.getKey());
            r.put("charge_total", money(e.getValue()[0]));
            r.put("charge_times", String.valueOf((int) e.getValue()[1]));
            rows.add(r);
        }
        return paged(req, rows, "data_list");
    }

    /** E104 (paying, state "0") and E105 (finished, state "1"): charges that others pay for the user → data_list. */
    private JSONObject payForOthers(User u, JSONObject req, String state) {
        List<JSONObject> rows = new ArrayList<>();
        for (PayForOther p : store.payForOthers) {
            if (p.userId.equals(u.userId) && p.state.equals(state)) {
                JSONObject r = new JSONObject(true);
                r.put("out_trade_no", p.outTradeNo);
                r.put("mobile_no", p.mobileNo);
                r.put("station_name", p.stationName);
                r.put("charge_money", money(p.chargeMoney));
                r.put("create_time", p.createTime);
                r.put("state", p.state);
                rows.add(r);
            }
        }
        return paged(req, rows, "data_list");
    }
}
