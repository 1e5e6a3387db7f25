/*
 * Stand-in for the app's servers (not to be had: they also command the cars): the "mobi" protocol
 * on port 10011, for car sharing. The request names its code in "reqCode"; the reply carries "code"
 * (a number: 200 ok), "msg" ("succeed" when ok, as the car command callers check) and "data", in the
 * shapes that the app's callers read (they get the whole reply whatever its code). Car commands
 * change the car's state in the store; nothing real is commanded.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.server.Store.Car;
import standin.server.Store.Order;
import standin.server.Store.Rate;
import standin.server.Store.Station;
import standin.server.Store.User;
import standin.server.Store.Violation;

final class CarMobiHandler extends StandInServer.MobiHandler {

    static final int OK = 200;
    /** Nothing found (no order, no violations). */
    static final int NO_DATA = 0;
    /** A refusal: the request cannot be done. */
    static final int REFUSED = 500;
    /** Radius of B206 (return points near the user) and B211, in metres. */
    static final double RETURN_RADIUS = 5000;
    /** How many points B211 recommends (within RETURN_RADIUS). */
    static final int RECOMMENDED = 5;

    private String imageHost;

    CarMobiHandler(Store store) {
        super(store);
    }

    @Override
    JSONObject answer(JSONObject req, String imageHost) {
        this.imageHost = imageHost;
        String code = String.valueOf(req.getString("reqCode"));
        switch (code) {
            case "B206": return stations(req, RETURN_RADIUS, Integer.MAX_VALUE);
            case "B207": return stations(req, StandInServer.doubleOf(req, "distance", 1) * 1000, Integer.MAX_VALUE);
            case "B210": return cars(req);
            case "B211": return stations(req, RETURN_RADIUS, RECOMMENDED);
            case "A200": return costRules(req);
            case "A201": return book(req);
            case "A202": return cancel(req);
            case "A212": return currentOrder(req);
            case "A213": return timeLeft(req);
            case "FC": return takeCar(req);
            case "FC35": case "FC3A": case "FC15": case "FC1A": case "FC8": return command(code, req);
            case "RC": case "CRT": return returnCar(req);
            case "A220": return trips(req);
            case "A221": return tripDetail(req);
            case "D100": return violations(req, "0");
            case "D102": return violations(req, "1");
            case "D101": return violationTotals(req, "0");
            case "D103": return violationTotals(req, "1");
            default: return reply(404, "未知的请求: " + code, null);
        }
    }

    private static JSONObject reply(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    private static JSONObject ok(Object data) {
        return reply(OK, "succeed", data);
    }

    private static JSONObject refuse(String msg) {
        return reply(REFUSED, msg, null);
    }

    private String carImage(Car car) {
        return imageHost + "/images/car_" + car.carModel + ".png";
    }

    // ---- stations and cars ----

    private JSONObject stationRow(Station s, double lat, double lng) {
        int free = store.freeCars(s.stationId);
        int parked = store.parkedCars(s.stationId);
        JSONObject o = new JSONObject(true);
        o.put("stationId", s.stationId);
        o.put("stationName", s.stationName);
        o.put("province", s.province);
        o.put("provincesNum", s.provincesNum);
        o.put("city", s.city);
        o.put("district", s.district);
        o.put("address", s.address);
        o.put("latitude", String.valueOf(s.latitude));
        o.put("longitude", String.valueOf(s.longitude));
        o.put("distance", (int) Math.round(Store.distance(lat, lng, s.latitude, s.longitude)));
        o.put("franchiseeId", 1);
        o.put("parkingAmount", String.valueOf(s.parkingAmount));
        o.put("usedAmount", String.valueOf(parked));
        o.put("canUse", String.valueOf(Math.max(0, s.parkingAmount - parked)));
        o.put("rentalAmount", String.valueOf(free));
        o.put("createTime", s.createTime);
        return o;
    }

    /** Stations within radius metres of the point, nearest first. */
    private List<Station> near(double lat, double lng, double radius) {
        List<Station> list = new ArrayList<>();
        for (Station s : store.stations) {
            if (Store.distance(lat, lng, s.latitude, s.longitude) <= radius) list.add(s);
        }
        list.sort(Comparator.comparingDouble(s -> Store.distance(lat, lng, s.latitude, s.longitude)));
        return list;
    }

    /**
     * The stations within radius metres of latitude/longitude, nearest first, at most limit of them: B207 (the
     * map's point, its distance in km), B206 (the user's fix: return points) and B211 (the car's: recommended).
     */
    private JSONObject stations(JSONObject req, double radius, int limit) {
        double lat = StandInServer.doubleOf(req, "latitude", 0);
        double lng = StandInServer.doubleOf(req, "longitude", 0);
        JSONArray rows = new JSONArray();
        for (Station s : near(lat, lng, radius)) {
            if (rows.size() == limit) break;
            rows.add(stationRow(s, lat, lng));
        }
        return ok(rows);
    }

    /** A car as B210, A201 and A212 give it; distance in km from the point asked about. */
    private JSONObject carRow(Car car, double distanceMetres) {
        Station s = store.station(car.stationId);
        JSONObject o = new JSONObject(true);
        o.put("carCode", car.carCode);
        o.put("boxSn", car.boxSn);
        o.put("carNumber", car.carNumber);
        o.put("carModel", car.carModel);
        o.put("brandName", car.brandName);
        o.put("carColour", car.carColour);
        o.put("carSeatNum", car.carSeatNum);
        o.put("carImgPath", carImage(car));
        o.put("carStatus", car.carStatus);
        o.put("carElectricity", String.valueOf(car.electricity));
        o.put("rechargeMileage", String.valueOf(car.rechargeMileage));
        o.put("carLatitude", String.valueOf(car.latitude));
        o.put("carLongitude", String.valueOf(car.longitude));
        o.put("stationId", car.stationId);
        o.put("stationName", s == null ? "" : s.stationName);
        o.put("rateId", car.rateId);
        o.put("distance", String.format("%.3f", distanceMetres / 1000));
        return o;
    }

    /** B210: carLongitude, carLatitude, distance (km) → the free cars within, distance in km. */
    private JSONObject cars(JSONObject req) {
        double lat = StandInServer.doubleOf(req, "carLatitude", 0);
        double lng = StandInServer.doubleOf(req, "carLongitude", 0);
        double radius = StandInServer.doubleOf(req, "distance", 1) * 1000;
        List<Car> list = new ArrayList<>();
        for (Car c : store.cars) {
            if ("0".equals(c.carStatus) && Store.distance(lat, lng, c.latitude, c.longitude) <= radius) list.add(c);
        }
        list.sort(Comparator.comparingDouble(c -> Store.distance(lat, lng, c.latitude, c.longitude)));
        JSONArray rows = new JSONArray();
        for (Car c : list) {
            rows.add(carRow(c, Store.distance(lat, lng, c.latitude, c.longitude)));
        }
        return ok(rows);
    }

    /** A200: carCode → the car's cost rules (prices in fen, discounts in per-mille). */
    private JSONObject costRules(JSONObject req) {
        Car car = store.car(StandInServer.intOf(req, "carCode", -1));
        if (car == null) {
            return refuse("车辆不存在");
        }
        Rate r = store.rate(car.rateId);
        JSONObject o = new JSONObject(true);
        o.put("rateId", r.rateId);
        o.put("flagDownFare", String.valueOf(r.flagDownFare));
        o.put("per30minutePrice", String.valueOf(r.per30minutePrice));
        o.put("lessPrice", String.valueOf(r.lessPrice));
        o.put("overtopPrice", String.valueOf(r.overtopPrice));
        o.put("unifiedDiscount", String.valueOf(r.unifiedDiscount));
        o.put("dayCost", r.dayCost);
        JSONArray list = new JSONArray();
        for (long[] d : r.discounts) {
            JSONObject row = new JSONObject(true);
            row.put("discountTime", String.valueOf(d[0]));
            row.put("discount", String.valueOf(d[1]));
            list.add(row);
        }
        o.put("list", list);
        return ok(o);
    }

    // ---- orders ----

    /** A201: carCode, userId, flagDownFare, selectType → a reserved order; data is the car with orderId. */
    private JSONObject book(JSONObject req) {
        User u = store.userById(String.valueOf(req.getString("userId")));
        Car car = store.car(StandInServer.intOf(req, "carCode", -1));
        if (u == null) {
            return refuse("用户不存在");
        }
        if (store.currentOrder(u.userId) != null) {
            return refuse("您已有进行中的订单");
        }
        if (car == null) {
            return refuse("车辆不存在");
        }
        if (!"0".equals(car.carStatus)) {
            return refuse("该车辆已被预约");
        }
        Order o = store.book(u, car);
        o.selectType = StandInServer.intOf(req, "selectType", 0);
        JSONObject data = carRow(car, 0);
        data.put("orderId", o.carOrderId);
        data.put("carOrderId", o.carOrderId);
        data.put("orderStatus", o.orderStatus);
        return ok(data);
    }

    /** The order a car request names: carOrderId when given, else the car's (boxSN) or the user's current one. */
    private Order orderOf(JSONObject req) {
        String id = req.getString("carOrderId");
        if (id != null && !id.isEmpty()) {
            return store.order(id);
        }
        Car car = req.getString("boxSN") == null ? null : store.carByBox(req.getString("boxSN"));
        if (car != null) {
            return store.currentOrderOfCar(car.carCode);
        }
        return req.getString("userId") == null ? null : store.currentOrder(req.getString("userId"));
    }

    /** A202: carOrderId, userId, boxSN → the reservation ends, the car is free again. */
    private JSONObject cancel(JSONObject req) {
        Order o = orderOf(req);
        if (o == null) {
            return refuse("订单不存在");
        }
        if (o.orderStatus != 0) {
            return refuse("订单不在预约中，不能取消");
        }
        o.orderStatus = 4;
        o.returnTime = store.now();
        store.car(o.carCode).carStatus = "0";
        return ok(null);
    }

    /** The order as A212 gives it: money in fen, usedTime in milliseconds. */
    private JSONObject orderRow(Order o) {
        Car car = store.car(o.carCode);
        long duration = 0;
        long used = 0;
        if (o.orderStatus == 1) {
            used = store.now() - o.takeTime;
            duration = Store.rideCost(store.rate(car.rateId), store.usedMinutes(o, store.now()), o.selectType);
        } else if (o.orderStatus == 3) {
            used = o.returnTime - o.takeTime;
            duration = o.durationMoney;
        }
        JSONObject r = new JSONObject(true);
        r.put("carOrderId", o.carOrderId);
        r.put("orderStatus", o.orderStatus);
        r.put("userId", Integer.parseInt(o.userId));
        r.put("carCode", o.carCode);
        r.put("boxSn", car.boxSn);
        r.put("carNumber", car.carNumber);
        r.put("stationId", o.takeStationId);
        r.put("takeStationName", o.takeStationName);
        r.put("createTime", Store.format(o.createTime, "yyyy-MM-dd HH:mm:ss"));
        r.put("startTime", o.takeTime == 0 ? "" : Store.format(o.takeTime, "yyyy-MM-dd HH:mm:ss"));
        r.put("durationMoney", String.valueOf(duration));
        r.put("mileageMoney", String.valueOf(o.mileageMoney));
        r.put("orderMoney", duration + o.mileageMoney);
        r.put("usedTime", used);
        return r;
    }

    /** A212: userId, status ("0,1") → the user's order in one of those states, and its car. */
    private JSONObject currentOrder(JSONObject req) {
        String userId = String.valueOf(req.getString("userId"));
        String status = req.getString("status") == null ? "0,1" : req.getString("status");
        for (Order o : store.orders) {
            if (o.userId.equals(userId) && ("," + status + ",").contains("," + o.orderStatus + ",")) {
                Car car = store.car(o.carCode);
                Station s = store.station(car.stationId);
                JSONObject data = new JSONObject(true);
                data.put("order", orderRow(o));
                JSONObject carRow = carRow(car, 0);
                carRow.put("distance", (int) Math.round(Store.distance(s.latitude, s.longitude, car.latitude, car.longitude)));
                data.put("car", carRow);
                return ok(data);
            }
        }
        return reply(NO_DATA, "没有进行中的订单", null);
    }

    /** A213: userId → milliseconds left of the reservation (the app counts them down). */
    private JSONObject timeLeft(JSONObject req) {
        Order o = store.currentOrder(String.valueOf(req.getString("userId")));
        if (o == null || o.orderStatus != 0) {
            return reply(NO_DATA, "没有预约中的订单", null);
        }
        return ok(Math.max(0, o.createTime + Store.RESERVE_MILLIS - store.now()));
    }

    /** FC: boxSN, carCode, carOrderId → the car is taken: reserved → in use, doors unlocked. */
    private JSONObject takeCar(JSONObject req) {
        Order o = orderOf(req);
        if (o == null) {
            return refuse("订单不存在");
        }
        if (o.orderStatus != 0) {
            return refuse("订单不在预约中，不能取车");
        }
        Car car = store.car(o.carCode);
        o.orderStatus = 1;
        o.takeTime = store.now();
        o.takeElectricity = car.electricity;
        car.carStatus = "2";
        car.doorOpen = true;
        return ok(null);
    }

    /** FC35 open door, FC3A close door, FC15 start, FC1A stop, FC8 horn (find car): boxSN. */
    private JSONObject command(String code, JSONObject req) {
        Car car = store.carByBox(String.valueOf(req.getString("boxSN")));
        if (car == null) {
            return refuse("车辆不存在");
        }
        Order o = store.currentOrderOfCar(car.carCode);
        if (o == null) {
            return refuse("车辆未被租用");
        }
        if (!"FC8".equals(code) && o.orderStatus != 1) {
            return refuse("请先取车");
        }
        switch (code) {
            case "FC35": car.doorOpen = true; break;
            case "FC3A": car.doorOpen = false; break;
            case "FC15": car.engineOn = true; break;
            case "FC1A": car.engineOn = false; break;
            default: car.hornCount++; break;
        }
        return ok(null);
    }

    /** RC: boxSN, carOrderId, returnStationId, returnStationName → the order ends; data the finished order. */
    private JSONObject returnCar(JSONObject req) {
        Order o = orderOf(req);
        if (o == null) {
            return reply(REFUSED, "订单不存在", "订单不存在");
        }
        if (o.orderStatus != 1) {
            return reply(REFUSED, "订单不在用车中", "订单不在用车中，不能还车");
        }
        Station s = store.station(StandInServer.intOf(req, "returnStationId", -1));
        if (s == null) {
            return reply(REFUSED, "还车网点不存在", "还车网点不存在");
        }
        store.finish(o, s);
        return ok(tripRow(o));
    }

    // ---- trips ----

    private static String duration(long millis) {
        long minutes = Math.max(0, (millis + 59999) / 60000);
        return minutes >= 60 ? (minutes / 60) + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
    }

    /** A trip as A221 and RC give it: money in yuan. */
    private JSONObject tripRow(Order o) {
        Car car = store.car(o.carCode);
        long durationMoney = o.durationMoney;
        long used = o.orderStatus == 3 ? o.returnTime - o.takeTime : 0;
        if (o.orderStatus == 1) {
            used = store.now() - o.takeTime;
            durationMoney = Store.rideCost(store.rate(car.rateId), store.usedMinutes(o, store.now()), o.selectType);
        }
        long unitPrice = o.unitPrice != 0 ? o.unitPrice : store.rate(car.rateId).overtopPrice;
        JSONObject r = new JSONObject(true);
        r.put("carOrderId", o.carOrderId);
        r.put("orderStatus", o.orderStatus);
        r.put("carCode", o.carCode);
        r.put("carNumber", car.carNumber);
        r.put("carModel", car.carModel);
        r.put("carImgPath", carImage(car));
        r.put("createTime", Store.format(o.createTime, "yyyy-MM-dd HH:mm:ss"));
        r.put("takeTime", o.takeTime == 0 ? "" : Store.format(o.takeTime, "yyyy-MM-dd HH:mm:ss"));
        r.put("returnTime", o.orderStatus == 3 ? Store.format(o.returnTime, "yyyy-MM-dd HH:mm:ss") : "");
        r.put("takeStationId", o.takeStationId);
        r.put("takeStationName", o.takeStationName);
        r.put("returnStationId", o.returnStationId);
        r.put("returnStationName", o.returnStationName == null ? "" : o.returnStationName);
        r.put("hour", duration(used));
        r.put("durationMoney", Store.yuan(durationMoney));
        r.put("electricityDifference", o.orderStatus == 3 ? String.valueOf(o.electricityDifference) : "");
        r.put("unitPrice", Store.yuan(unitPrice));
        r.put("totalMoney", Store.yuan(o.orderStatus == 3 ? o.totalMoney : durationMoney));
        r.put("actualPay", Store.yuan(o.actualPay));
        return r;
    }

    /** A220: userId → {list: the user's orders, newest first}. */
    private JSONObject trips(JSONObject req) {
        String userId = String.valueOf(req.getString("userId"));
        List<Order> mine = new ArrayList<>();
        for (Order o : store.orders) {
            if (o.userId.equals(userId)) mine.add(o);
        }
        mine.sort(Comparator.comparingLong((Order o) -> o.createTime).reversed());
        JSONArray list = new JSONArray();
        for (Order o : mine) {
            JSONObject r = new JSONObject(true);
            r.put("carOrderId", o.carOrderId);
            r.put("createTime", Store.format(o.createTime, "yyyy-MM-dd HH:mm:ss"));
            r.put("orderStatus", o.orderStatus);
            r.put("takeStationName", o.takeStationName);
            r.put("returnStationName", o.returnStationName == null ? "" : o.returnStationName);
            list.add(r);
        }
        JSONObject data = new JSONObject(true);
        data.put("total", list.size());
        data.put("list", list);
        return ok(data);
    }

    /** A221: carOrderId → the trip. */
    private JSONObject tripDetail(JSONObject req) {
        Order o = store.order(String.valueOf(req.getString("carOrderId")));
        return o == null ? refuse("订单不存在") : ok(tripRow(o));
    }

    // ---- violations ----

    private List<Violation> violationsOf(String userId, String status) {
        List<Violation> list = new ArrayList<>();
        for (Violation v : store.violations) {
            if (v.userId.equals(userId) && v.status.equals(status)) list.add(v);
        }
        return list;
    }

    /** D100 (unhandled) and D102 (handled): userId → the list; none → code NO_DATA ("暂无相关信息" on screen). */
    private JSONObject violations(JSONObject req, String status) {
        List<Violation> list = violationsOf(String.valueOf(req.getString("userId")), status);
        if (list.isEmpty()) {
            return reply(NO_DATA, "暂无相关信息", null);
        }
        JSONArray rows = new JSONArray();
        for (Violation v : list) {
            JSONObject r = new JSONObject(true);
            r.put("carOrderId", v.carOrderId);
            r.put("carNumber", v.carNumber);
            r.put("mobileNo", v.mobileNo);
            r.put("status", v.status);
            r.put("violationContent", v.violationContent);
            r.put("violationLocation", v.violationLocation);
            r.put("violationTime", String.valueOf(v.violationTime));
            r.put("fineFraction", String.valueOf(v.fineFraction));
            r.put("buckleScore", String.valueOf(v.buckleScore));
            rows.add(r);
        }
        return ok(rows);
    }

    /** D101 (unhandled) and D103 (handled): userId → times, sfineFraction, sbuckleScore. */
    private JSONObject violationTotals(JSONObject req, String status) {
        int fine = 0;
        int score = 0;
        List<Violation> list = violationsOf(String.valueOf(req.getString("userId")), status);
        for (Violation v : list) {
            fine += v.fineFraction;
            score += v.buckleScore;
        }
        JSONObject data = new JSONObject(true);
        data.put("times", String.valueOf(list.size()));
        data.put("sfineFraction", String.valueOf(fine));
        data.put("sbuckleScore", String.valueOf(score));
        return ok(data);
    }
}
