/*
 * Stand-in for the app's servers (not to be had: they also command the cars): the REST API on port
 * 10011 that MyNetwork calls. Request body: JSON {"key": user_id, "token": ..., "data": {request
 * fields}}; reply: JSON {"data": {"code": >0 ok / <=0 fail, "msg", "data": payload}}, the payload
 * in the shape of the caller's type (CarDicBean, CarConfirmBean, CarOrderBean).
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import standin.server.Store.Order;
import standin.server.Store.User;

final class RestHandler implements HttpHandler {

    /** The codes that the app's ResultSubscriber knows: no identity papers sent, nothing found. */
    static final int IDENTITY_NOT_CONFIRM = -1145;
    static final int OBJECT_EMPTY = -1001;

    private final Store store;

    RestHandler(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                StandInServer.sendText(ex, 405, "POST only");
                return;
            }
            JSONObject msg = JSON.parseObject(new String(StandInServer.readBody(ex), StandardCharsets.UTF_8));
            if (msg == null) {
                msg = new JSONObject();
            }
            Object d = msg.get("data");
            JSONObject data = d instanceof JSONObject ? (JSONObject) d
                    : d instanceof String ? JSON.parseObject((String) d) : new JSONObject();
            JSONObject reply;
            synchronized (store) {
                reply = answer(ex.getRequestURI().getPath(), msg.getString("key"), data == null ? new JSONObject() : data);
            }
            reply.put("key", msg.getString("key"));
            reply.put("token", msg.getString("token"));
            JSONObject body = new JSONObject(true);
            body.put("data", reply);
            StandInServer.send(ex, 200, "application/json; charset=UTF-8",
                    body.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            StandInServer.sendText(ex, 400, "bad request: " + e);
        }
    }

    private static JSONObject message(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private JSONObject answer(String path, String key, JSONObject data) {
        switch (path) {
            case "/api/dic/query": return dic(data);
            case "/api/auth/info/query": return authInfo(key, data);
            case "/api/tss/order/query": return order(key, data);
            default: return message(OBJECT_EMPTY, "未知的接口: " + path, null);
        }
    }

    /** api/dic/query: dicKey → CarDicBean. */
    private JSONObject dic(JSONObject data) {
        String dicKey = data.getString("dicKey");
        String[] entry = dicKey == null ? null : store.dictionary.get(dicKey);
        if (entry == null) {
            return message(OBJECT_EMPTY, "字典项不存在", null);
        }
        JSONObject bean = new JSONObject(true);
        bean.put("dicId", String.valueOf(1 + indexOf(dicKey)));
        bean.put("dicKey", dicKey);
        bean.put("dicCode", dicKey);
        bean.put("dicValue", entry[0]);
        bean.put("remark", entry[1]);
        bean.put("createdTime", "2018-01-01 08:00:00");
        bean.put("updatedTime", "2018-01-01 08:00:00");
        return message(1, "success", bean);
    }

    private int indexOf(String dicKey) {
        int i = 0;
        for (String k : store.dictionary.keySet()) {
            if (k.equals(dicKey)) return i;
            i++;
        }
        return -1;
    }

    /** api/auth/info/query: userCode (else the message's key) → CarConfirmBean; -1145 when no papers were sent. */
    private JSONObject authInfo(String key, JSONObject data) {
        String userCode = data.getString("userCode") != null ? data.getString("userCode") : key;
        User u = userCode == null ? null : store.userById(userCode);
        if (u == null) {
            return message(OBJECT_EMPTY, "用户不存在", null);
        }
        if (u.idcardIsAuth < 0) {
            return message(IDENTITY_NOT_CONFIRM, "未认证", null);
        }
        JSONObject bean = new JSONObject(true);
        bean.put("userCode", u.userId);
        bean.put("relName", u.relName);
        bean.put("idcardNum", u.idcardNum);
        bean.put("idcardIsAuth", u.idcardIsAuth);
        bean.put("licenseIsAuth", u.licenseIsAuth);
        bean.put("licenseClass", u.licenseIsAuth == 1 ? "C1" : "");
        bean.put("issueDate", u.licenseIsAuth == 1 ? "2012-06-01" : "");
        bean.put("validFrom", u.licenseIsAuth == 1 ? "2012-06-01" : "");
        return message(1, "success", bean);
    }

    /** api/tss/order/query: orderCode, userCode, driverType → CarOrderBean {orderInfo}. */
    private JSONObject order(String key, JSONObject data) {
        Order o = data.getString("orderCode") == null ? null : store.order(data.getString("orderCode"));
        String userCode = data.getString("userCode") != null ? data.getString("userCode") : key;
        if (o == null || (userCode != null && !userCode.equals(o.userId))) {
            return message(OBJECT_EMPTY, "订单不存在", null);
        }
        JSONObject info = new JSONObject(true);
        info.put("carOrderId", o.carOrderId);
        info.put("orderStatus", o.orderStatus);
        info.put("carCode", o.carCode);
        info.put("boxSn", store.car(o.carCode).boxSn);
        info.put("takeStationName", o.takeStationName);
        info.put("borrowTimeLong", o.takeTime != 0 ? o.takeTime : o.createTime);
        info.put("driverType", data.getString("driverType"));
        JSONObject bean = new JSONObject(true);
        bean.put("orderInfo", info);
        return message(1, "success", bean);
    }
}
