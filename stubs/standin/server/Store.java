/*
 * Stand-in for the app's servers (not to be had: they also command the cars): the in-memory store
 * that the stand-in server answers from and that requests change. Public fields, so that tests can
 * read and set the state. Money is held in fen (cents), shown in yuan by the handlers.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** Deposit that a user pays before renting (B124), in fen. */
    public static final long DEPOSIT = 100000;
    /** How long a reservation holds a car (A213 counts it down). */
    public static final long RESERVE_MILLIS = 15 * 60 * 1000L;
    /** Battery capacity used to turn the charge difference of a trip into kWh. */
    public static final double BATTERY_KWH = 40;

    /** Added to the clock, so that tests can move time on (e.g. to end a reservation). */
    public long clockOffsetMillis;

    public final List<User> users = new ArrayList<>();
    public final List<Station> stations = new ArrayList<>();
    public final List<Car> cars = new ArrayList<>();
    public final List<Rate> rates = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();
    public final List<Violation> violations = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Pile> piles = new ArrayList<>();
    public final List<ChargeRecord> chargeRecords = new ArrayList<>();
    public final List<PayForOther> payForOthers = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    /** Dictionary of the REST dic query: dicKey -> {dicValue, remark}. */
    public final Map<String, String[]> dictionary = new LinkedHashMap<>();
    private int nextUserId;
    private int orderSeq;

    public static class User {
        public String userId, mobileNo, loginPwd, userName, sex;
        /** Issued at log-in (A101); null until then. */
        public String token;
        /** The app version that the last log-in (A101) named in its log fields. */
        public String loginAppVersion;
        public long balance;
        /** "0" paid (refundable), "1" not paid, "2" refund under review. */
        public String depositStatus;
        public long depositMoney;
        /** "1" member, "0" ordinary user. */
        public String userType;
        public String vipEndDate;
        /** 1 when verified; both -1 when the user never sent the papers (auth query answers -1145). */
        public int idcardIsAuth, licenseIsAuth;
        public String relName, idcardNum;
    }

    public static class Station {
        public int stationId;
        public String stationName, province, provincesNum, city, district, address;
        public double latitude, longitude;
        public int parkingAmount;
        public String createTime;
    }

    public static class Rate {
        public int rateId;
        /** In fen: start fare for the first hour, each further 30 minutes, a day's cap. */
        public long flagDownFare, per30minutePrice, dayCost;
        /** In fen per kWh: charged when less charge comes back, refunded when more. */
        public long lessPrice, overtopPrice;
        public long unifiedDiscount;
        /** Rows of {discountTime (hours), discount (per-mille of the price)}: 2 or 4 of them. */
        public List<long[]> discounts = new ArrayList<>();
    }

    public static class Car {
        public int carCode;
        public String boxSn, carNumber, carModel, brandName, carColour, carSeatNum;
        public int stationId, rateId;
        public double latitude, longitude;
        /** Charge in percent, and the range it gives in km. */
        public int electricity, rechargeMileage;
        /** "0" free, "1" reserved, "2" in use. */
        public String carStatus = "0";
        public boolean doorOpen, engineOn;
        public int hornCount;
    }

    public static class Order {
        public String carOrderId;
        public String userId;
        public int carCode;
        /** 0 reserved, 1 in use, 3 finished, 4 cancelled. */
        public int orderStatus;
        public long createTime, takeTime, returnTime;
        public int takeStationId, returnStationId;
        public String takeStationName, returnStationName;
        public int takeElectricity, returnElectricity;
        /** In fen. */
        public long durationMoney, mileageMoney, totalMoney, actualPay;
        public double electricityDifference;
        public long unitPrice;
        /** 0 by the hour, 1 by the day (A201's selectType). */
        public int selectType;
    }

    public static class Bill {
        public String userId;
        /** 0 alipay, 1 wechat, 2 refund, 3 consume, 4 consume by other, 5 refund by other. */
        public int sourceNo;
        /** "0" money in; "1" charging cost, "2" car rent cost. */
        public String tradeType;
        public long chargeMoney, feeGift, acctTotal;
        /** yyyyMMddHHmmss. */
        public String createTime;
    }

    public static class Violation {
        public String userId, carOrderId, carNumber, mobileNo;
        /** "0" unhandled, "1" handled. */
        public String status;
        public String violationContent, violationLocation;
        public long violationTime;
        public int fineFraction, buckleScore;
    }

    public static class Notice {
        public String infoId, title, content, createTime;
        /** "0" unread, "1" read. */
        public String state = "0";
    }

    public static class Pile {
        public String chargePileNum, chargePileSeri, stationId, stationName;
        public String chargeInterface, chargePileType, chargePileEfficiency, chargePileBel;
        public String chargePilePower;
        /** Two digits, "03" gun not plugged in, "07" ready to charge. */
        public String pileState;
        /** Rows of {start_time, end_time, ele_price, service_price}. */
        public JSONArray timeList = new JSONArray();

        /** The pile as the app passes it to DeviceDetailActivity in "map". */
        public JSONObject toJson() {
            JSONObject o = new JSONObject(true);
            o.put("station_id", stationId);
            o.put("station_name", stationName);
            o.put("charge_pile_num", chargePileNum);
            o.put("charge_pile_seri", chargePileSeri);
            o.put("charge_interface", chargeInterface);
            o.put("charge_pile_type", chargePileType);
            o.put("charge_pile_efficiency", chargePileEfficiency);
            o.put("charge_pile_bel", chargePileBel);
            o.put("charge_pile_power", chargePilePower);
            o.put("pile_state", pileState);
            o.put("time_list", timeList);
            return o;
        }
    }

    public static class ChargeRecord {
        public String outTradeNo, userId, chargePileNum, stationId, stationName;
        /** yyyyMMddHHmmss, and the duration as HHmmss. */
        public String startChargeTime, totalChargeTimes;
        public double totalChargeQuantity, eleFee, serviceFee;
        public double totalChargeMoney, payMoney, serviceDiscountMoney, chargeDiscountMoney;
        public int chargeSoc;
    }

    public static class PayForOther {
        public String outTradeNo, userId, mobileNo, stationName, createTime;
        public double chargeMoney;
        /** "0" paying, "1" finished. */
        public String state;
    }

    public static class Comment {
        public String commentId, stationId, userName, content, createTime;
        public int score;
    }

    Store() {
        seed();
    }

    /** Empties the store and fills it with the seed data. */
    public synchronized void seed() {
        users.clear(); stations.clear(); cars.clear(); rates.clear(); orders.clear(); bills.clear();
        violations.clear(); notices.clear(); piles.clear(); chargeRecords.clear();
        payForOthers.clear(); comments.clear(); dictionary.clear();
        clockOffsetMillis = 0;
        nextUserId = 10001;
        orderSeq = 0;

        dictionary.put("depositLockTime", new String[]{"7", "押金退还锁定时间(天)"});

        User u1 = addUser("13800000001", md5("abc123"));
        u1.userName = "张三";
        u1.sex = "1";
        u1.depositStatus = "0";
        u1.depositMoney = DEPOSIT;
        u1.userType = "1";
        u1.vipEndDate = "2027-12-31";
        u1.idcardIsAuth = 1;
        u1.licenseIsAuth = 1;
        u1.relName = "张三";
        u1.idcardNum = "330102199001011234";
        User u2 = addUser("13800000002", md5("abc123"));
        u2.idcardIsAuth = 1;
        u2.licenseIsAuth = 1;
        u2.relName = "李四";
        u2.idcardNum = "330102199202022345";
        addUser("13800000003", md5("abc123"));

        // 杭州: around the location stand-in's default fix 30.2741,120.1551
        addStation(1, "武林广场站", "浙江省", "杭州市", "下城区", "武林广场1号", 30.2768, 120.1635, 20);
        addStation(2, "西湖文化广场站", "浙江省", "杭州市", "下城区", "中山北路西湖文化广场", 30.2812, 120.1650, 16);
        addStation(3, "黄龙体育中心站", "浙江省", "杭州市", "西湖区", "黄龙路1号", 30.2698, 120.1320, 24);
        // 广州: around 23.112775,113.355156 (the map finds them when location.latitude/location.longitude are set there)
        addStation(4, "天河软件园站", "广东省", "广州市", "天河区", "天河软件园建中路", 23.1150, 113.3570, 12);
        addStation(5, "华南师大站", "广东省", "广州市", "天河区", "中山大道西55号", 23.1100, 113.3520, 10);
        addStation(6, "岗顶站", "广东省", "广州市", "天河区", "天河路岗顶", 23.1180, 113.3400, 8);

        Rate r1 = addRate(1, 1500, 500, 12000, 150, 100, 9900);
        r1.discounts.add(new long[]{2, 900});
        r1.discounts.add(new long[]{5, 0});
        Rate r2 = addRate(2, 2000, 600, 15000, 180, 120, 12900);
        r2.discounts.add(new long[]{2, 950});
        r2.discounts.add(new long[]{4, 900});
        r2.discounts.add(new long[]{6, 850});
        r2.discounts.add(new long[]{8, 0});

        addCar(1001, "E61800400101", "浙A·D1001", "EU5", "北汽新能源", "白色", 1, 1, 92, 380);
        addCar(1002, "E61800400102", "浙A·D1002", "EV160", "北汽新能源", "蓝色", 1, 1, 75, 150);
        addCar(1003, "E61800400103", "浙A·D1003", "e5", "比亚迪", "白色", 2, 2, 88, 270);
        addCar(1004, "E61800400104", "浙A·D1004", "EU5", "北汽新能源", "灰色", 3, 1, 60, 240);
        addCar(1005, "E61800400132", "粤A·D2005", "EU5", "北汽新能源", "白色", 4, 1, 95, 390);
        addCar(1006, "E61800400133", "粤A·D2006", "e5", "比亚迪", "红色", 4, 2, 81, 250);
        addCar(1007, "E61800400134", "粤A·D2007", "EV160", "北汽新能源", "白色", 5, 1, 70, 140);
        addCar(1008, "E61800400135", "粤A·D2008", "e5", "比亚迪", "银色", 6, 2, 99, 300);

        // 用户1的一次已完成行程
        Order trip = new Order();
        trip.carOrderId = "201805201030150001";
        trip.userId = u1.userId;
        trip.carCode = 1003;
        trip.orderStatus = 3;
        trip.createTime = time("20180520103015");
        trip.takeTime = time("20180520103512");
        trip.returnTime = time("20180520120512");
        trip.takeStationId = 1;
        trip.takeStationName = "武林广场站";
        trip.returnStationId = 2;
        trip.returnStationName = "西湖文化广场站";
        trip.takeElectricity = 80;
        trip.returnElectricity = 84;
        trip.durationMoney = rideCost(rate(2), 90, 0);
        trip.electricityDifference = 1.6;
        trip.unitPrice = rate(2).overtopPrice;
        trip.mileageMoney = -Math.round(trip.electricityDifference * trip.unitPrice);
        trip.totalMoney = trip.durationMoney + trip.mileageMoney;
        trip.actualPay = trip.totalMoney;
        orders.add(trip);

        addViolation(u1, trip, "0", "不按规定停放", "杭州市下城区中山北路", time("20180520111000"), 200, 0);
        addViolation(u1, trip, "0", "超速行驶(未达20%)", "杭州市环城北路", time("20180520113500"), 200, 3);
        addViolation(u1, trip, "1", "违反禁令标志指示", "杭州市体育场路", time("20180520104800"), 100, 3);

        // 用户1的账单: 13条, 多于一页
        String[] times = {"20180601091500", "20180528183000", "20180525120000", "20180520120512",
                "20180518080000", "20180515200000", "20180512103000", "20180510151500",
                "20180508090000", "20180505170000", "20180503110000", "20180502100000", "20180501090000"};
        int[] sources = {0, 3, 1, 3, 5, 3, 4, 2, 0, 3, 1, 3, 0};
        String[] trades = {"0", "1", "0", "2", "0", "1", "1", "0", "0", "2", "0", "1", "0"};
        long[] amounts = {10000, 3560, 5000, 2440, 1200, 4800, 2000, 1500, 20000, 3600, 5000, 2100, 10000};
        long[] gifts = {1000, 0, 0, 0, 0, 0, 0, 0, 2000, 0, 500, 0, 1000};
        amounts[3] = trip.actualPay;
        long total = 0;
        for (int i = times.length - 1; i >= 0; i--) {
            Bill b = new Bill();
            b.userId = u1.userId;
            b.sourceNo = sources[i];
            b.tradeType = trades[i];
            b.chargeMoney = amounts[i];
            b.feeGift = gifts[i];
            total += "0".equals(trades[i]) ? amounts[i] + gifts[i] : -amounts[i];
            b.acctTotal = total;
            b.createTime = times[i];
            bills.add(0, b);
        }
        u1.balance = total;

        // 通知: 12条, 多于一页
        for (int i = 1; i <= 12; i++) {
            Notice n = new Notice();
            n.infoId = String.valueOf(i);
            n.title = i % 3 == 0 ? "充电优惠活动" : (i % 3 == 1 ? "系统维护通知" : "新网点上线");
            n.content = n.title + "(第" + i + "期): 详情请见公告。";
            n.createTime = String.format("201806%02d100000", 13 - i);
            n.state = i > 10 ? "1" : "0";
            notices.add(n);
        }

        JSONArray times1 = new JSONArray();
        times1.add(period("00:00", "08:00", "0.60", "0.80"));
        times1.add(period("08:00", "22:00", "1.00", "0.80"));
        times1.add(period("22:00", "24:00", "0.60", "0.80"));
        addPile("3301010001", "CS001", "武林充电站", "01", "01", "01", "01", "60", "07", times1);
        addPile("3301010002", "CS001", "武林充电站", "01", "02", "02", "01", "7", "03", times1);
        addPile("3301010003", "CS002", "黄龙充电站", "02", "01", "01", "02", "120", "01", times1);

        addChargeRecord(u1, "CH201805281830000001", "3301010001", "20180528183000", "012700", 35.6, 0.80, 0.80, 56.96, 60.00, 1.00, 0.50, 95);
        addChargeRecord(u1, "CH201805151200000002", "3301010002", "20180515120000", "023000", 14.2, 1.00, 0.80, 25.56, 30.00, 0, 0, -1);
        addChargeRecord(u1, "CH201804100900000003", "3301010001", "20180410090000", "004500", 20.0, 0.60, 0.80, 28.00, 30.00, 0, 1.00, 88);
        addChargeRecord(u1, "CH201803050800000004", "3301010003", "20180305080000", "010000", 30.5, 0.60, 0.80, 42.70, 50.00, 0, 0, 90);

        addPayForOther(u1, "PO201806010001", "13900000011", "武林充电站", 45.20, "20180601110000", "0");
        addPayForOther(u1, "PO201805300002", "13900000012", "黄龙充电站", 18.00, "20180530160000", "0");
        addPayForOther(u1, "PO201805200003", "13900000011", "武林充电站", 32.50, "20180520090000", "1");
        addPayForOther(u1, "PO201805100004", "13900000013", "武林充电站", 60.00, "20180510190000", "1");

        String[] words = {"充电很快", "位置好找", "车位经常被占", "服务不错", "价格实惠", "桩子有点旧"};
        for (int i = 1; i <= 12; i++) {
            Comment c = new Comment();
            c.commentId = String.valueOf(i);
            c.stationId = "CS001";
            c.userName = "用户" + (138000 + i);
            c.content = words[i % words.length];
            c.score = 3 + i % 3;
            c.createTime = String.format("201805%02d120000", 30 - i);
            comments.add(c);
        }
    }

    // ---- look-ups and the work the handlers share ----

    public long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    public User userById(String id) {
        for (User u : users) if (u.userId.equals(id)) return u;
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users) if (u.mobileNo.equals(mobile)) return u;
        return null;
    }

    public Station station(int id) {
        for (Station s : stations) if (s.stationId == id) return s;
        return null;
    }

    public Car car(int carCode) {
        for (Car c : cars) if (c.carCode == carCode) return c;
        return null;
    }

    public Car carByBox(String boxSn) {
        for (Car c : cars) if (c.boxSn.equals(boxSn)) return c;
        return null;
    }

    public Rate rate(int id) {
        for (Rate r : rates) if (r.rateId == id) return r;
        return null;
    }

    public Order order(String id) {
        for (Order o : orders) if (o.carOrderId.equals(id)) return o;
        return null;
    }

    /** The user's order that is reserved or in use, or null. */
    public Order currentOrder(String userId) {
        for (Order o : orders) {
            if (o.userId.equals(userId) && (o.orderStatus == 0 || o.orderStatus == 1)) return o;
        }
        return null;
    }

    /** The order that holds the car (reserved or in use), or null. */
    public Order currentOrderOfCar(int carCode) {
        for (Order o : orders) {
            if (o.carCode == carCode && (o.orderStatus == 0 || o.orderStatus == 1)) return o;
        }
        return null;
    }

    public Pile pile(String num) {
        for (Pile p : piles) if (p.chargePileNum.equals(num)) return p;
        return null;
    }

    public int freeCars(int stationId) {
        int n = 0;
        for (Car c : cars) if (c.stationId == stationId && "0".equals(c.carStatus)) n++;
        return n;
    }

    public int parkedCars(int stationId) {
        int n = 0;
        for (Car c : cars) if (c.stationId == stationId && !"2".equals(c.carStatus)) n++;
        return n;
    }

    public User addUser(String mobile, String pwdMd5) {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.mobileNo = mobile;
        u.loginPwd = pwdMd5.toLowerCase();
        u.userName = "";
        u.sex = "0";
        u.depositStatus = "1";
        u.userType = "0";
        u.vipEndDate = "";
        u.idcardIsAuth = -1;
        u.licenseIsAuth = -1;
        users.add(u);
        return u;
    }

    public String issueToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** Books the car for the user: a reserved order. */
    public Order book(User u, Car car) {
        Order o = new Order();
        o.carOrderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now()))
                + String.format("%04d", ++orderSeq);
        o.userId = u.userId;
        o.carCode = car.carCode;
        o.orderStatus = 0;
        o.createTime = now();
        Station s = station(car.stationId);
        o.takeStationId = s.stationId;
        o.takeStationName = s.stationName;
        o.takeElectricity = car.electricity;
        car.carStatus = "1";
        orders.add(o);
        return o;
    }

    /** Minutes of use, at least one. */
    public long usedMinutes(Order o, long until) {
        return Math.max(1, (until - o.takeTime + 59999) / 60000);
    }

    /**
     * By the hour the start fare covers the first hour, then each started 30 minutes, and a day costs no more than
     * dayCost; by the day each started day costs dayCost.
     */
    public static long rideCost(Rate r, long minutes, int selectType) {
        long cost = r.flagDownFare;
        if (minutes > 60) cost += (minutes - 60 + 29) / 30 * r.per30minutePrice;
        long days = (minutes + 1439) / 1440;
        return selectType == 1 ? days * r.dayCost : Math.min(cost, days * r.dayCost);
    }

    /** Ends an order in use at the station: the car is parked there and the user pays. */
    public void finish(Order o, Station s) {
        Car car = car(o.carCode);
        o.returnTime = now();
        o.returnStationId = s.stationId;
        o.returnStationName = s.stationName;
        o.returnElectricity = car.electricity;
        Rate r = rate(car.rateId);
        o.durationMoney = rideCost(r, usedMinutes(o, o.returnTime), o.selectType);
        o.electricityDifference = (o.returnElectricity - o.takeElectricity) * BATTERY_KWH / 100;
        o.unitPrice = o.electricityDifference >= 0 ? r.overtopPrice : r.lessPrice;
        o.mileageMoney = -Math.round(o.electricityDifference * o.unitPrice);
        o.totalMoney = Math.max(0, o.durationMoney + o.mileageMoney);
        o.actualPay = o.totalMoney;
        o.orderStatus = 3;
        park(car, s);
        car.carStatus = "0";
        car.doorOpen = false;
        car.engineOn = false;
        User u = userById(o.userId);
        u.balance -= o.actualPay;
        Bill b = new Bill();
        b.userId = u.userId;
        b.sourceNo = 3;
        b.tradeType = "2";
        b.chargeMoney = o.actualPay;
        b.acctTotal = u.balance;
        b.createTime = format(o.returnTime, "yyyyMMddHHmmss");
        bills.add(0, b);
    }

    /** Parks the car beside the station (never on its exact point, where the map has the station's marker). */
    public void park(Car car, Station s) {
        car.stationId = s.stationId;
        int k = 1 + car.carCode % 7;
        car.latitude = round6(s.latitude + 0.0001 * k);
        car.longitude = round6(s.longitude + 0.00012 * k);
    }

    /** Distance in metres between two points (great circle). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    public static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static long time(String yyyyMMddHHmmss) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(yyyyMMddHHmmss).getTime();
        } catch (Exception e) {
            throw new IllegalArgumentException(yyyyMMddHHmmss);
        }
    }

    /** Lowercase hex MD5 of the UTF-8 bytes, as the app sends passwords. */
    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- seed helpers ----

    private static double round6(double d) {
        return Math.round(d * 1e6) / 1e6;
    }

    private void addStation(int id, String name, String province, String city, String district,
                            String address, double lat, double lng, int parking) {
        Station s = new Station();
        s.stationId = id;
        s.stationName = name;
        s.province = province;
        s.provincesNum = province.startsWith("浙江") ? "33" : "44";
        s.city = city;
        s.district = district;
        s.address = address;
        s.latitude = lat;
        s.longitude = lng;
        s.parkingAmount = parking;
        s.createTime = "2018-01-01 08:00:00";
        stations.add(s);
    }

    private Rate addRate(int id, long flagDown, long per30, long day, long less, long overtop, long unified) {
        Rate r = new Rate();
        r.rateId = id;
        r.flagDownFare = flagDown;
        r.per30minutePrice = per30;
        r.dayCost = day;
        r.lessPrice = less;
        r.overtopPrice = overtop;
        r.unifiedDiscount = unified;
        rates.add(r);
        return r;
    }

    private void addCar(int code, String box, String number, String model, String brand, String colour,
                        int stationId, int rateId, int electricity, int mileage) {
        Car c = new Car();
        c.carCode = code;
        c.boxSn = box;
        c.carNumber = number;
        c.carModel = model;
        c.brandName = brand;
        c.carColour = colour;
        c.carSeatNum = "5";
        c.rateId = rateId;
        c.electricity = electricity;
        c.rechargeMileage = mileage;
        park(c, station(stationId));
        cars.add(c);
    }

    private void addViolation(User u, Order o, String status, String content, String location,
                              long when, int fine, int score) {
        Violation v = new Violation();
        v.userId = u.userId;
        v.carOrderId = o.carOrderId;
        v.carNumber = car(o.carCode).carNumber;
        v.mobileNo = u.mobileNo;
        v.status = status;
        v.violationContent = content;
        v.violationLocation = location;
        v.violationTime = when;
        v.fineFraction = fine;
        v.buckleScore = score;
        violations.add(v);
    }

    private static JSONObject period(String start, String end, String ele, String service) {
        JSONObject o = new JSONObject(true);
        o.put("start_time", start);
        o.put("end_time", end);
        o.put("ele_price", ele);
        o.put("service_price", service);
        return o;
    }

    private void addPile(String num, String stationId, String stationName, String iface, String type,
                         String efficiency, String bel, String power, String state, JSONArray timeList) {
        Pile p = new Pile();
        p.chargePileNum = num;
        p.chargePileSeri = "SERI" + num;
        p.stationId = stationId;
        p.stationName = stationName;
        p.chargeInterface = iface;
        p.chargePileType = type;
        p.chargePileEfficiency = efficiency;
        p.chargePileBel = bel;
        p.chargePilePower = power;
        p.pileState = state;
        p.timeList = timeList;
        piles.add(p);
    }

    private void addChargeRecord(User u, String no, String pileNum, String start, String duration,
                                 double quantity, double ele, double service, double money, double pay,
                                 double serviceDiscount, double chargeDiscount, int soc) {
        ChargeRecord r = new ChargeRecord();
        Pile p = pile(pileNum);
        r.outTradeNo = no;
        r.userId = u.userId;
        r.chargePileNum = pileNum;
        r.stationId = p.stationId;
        r.stationName = p.stationName;
        r.startChargeTime = start;
        r.totalChargeTimes = duration;
        r.totalChargeQuantity = quantity;
        r.eleFee = ele;
        r.serviceFee = service;
        r.totalChargeMoney = money;
        r.payMoney = pay;
        r.serviceDiscountMoney = serviceDiscount;
        r.chargeDiscountMoney = chargeDiscount;
        r.chargeSoc = soc;
        chargeRecords.add(r);
    }

    private void addPayForOther(User u, String no, String mobile, String station, double money,
                                String time, String state) {
        PayForOther p = new PayForOther();
        p.outTradeNo = no;
        p.userId = u.userId;
        p.mobileNo = mobile;
        p.stationName = station;
        p.chargeMoney = money;
        p.createTime = time;
        p.state = state;
        payForOthers.add(p);
    }
}
