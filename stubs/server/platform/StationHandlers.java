// Platform stand-in: stations, piles, guns and prices; collections; booking a slot; parking locks; cities.
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static platform.PlatformServer.fail;
import static platform.PlatformServer.ok;
import static platform.State.array;
import static platform.State.str;

final class StationHandlers {

    private StationHandlers() {
    }

    static void register(PlatformServer s) {
        s.on("queryGlobalSearch", StationHandlers::search);
        s.on("queryAllGlobalSearch", StationHandlers::searchAll);
        s.on("cityList", StationHandlers::cityList);
        s.on("queryStationDatil", StationHandlers::stationDetail);
        s.on("queryStationPileDatil", StationHandlers::stationGuns);
        s.on("queryElectPriceDatil", StationHandlers::stationPrices);
        s.on("queryGunPowDatil", StationHandlers::gunPrices);
        s.onMember("collectTwo", StationHandlers::collect);
        s.onMember("cancelCollectTwo", StationHandlers::cancelCollect);
        s.onMember("queryCollectionTwo", StationHandlers::collections);
        s.on("appointTime", StationHandlers::appointTime);
        s.onMember("addAppointBill", StationHandlers::addAppointBill);
        s.onMember("toDownLock", (req, ctx) -> lock(req, ctx, false));
        s.onMember("toUpLock", (req, ctx) -> lock(req, ctx, true));
    }

    /** {position, token?} → AllSiteInfo: the stations of the city. */
    static JsonObject search(JsonObject req, PlatformServer.Session ctx) {
        return stations(ctx.state, ctx.state.stationsIn(str(req, "position")));
    }

    /** {position} → AllSiteInfo: every station of the platform, whatever the city. */
    static JsonObject searchAll(JsonObject req, PlatformServer.Session ctx) {
        return stations(ctx.state, ctx.state.stations);
    }

    private static JsonObject stations(State state, List<JsonObject> list) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : list) {
            rows.add(state.siteInfo(s));
        }
        JsonObject o = ok();
        o.add("stations", rows);
        return o;
    }

    /** {} → CityInfo: each city holding stations, its centre the mean of their positions (x lng, y lat). */
    static JsonObject cityList(JsonObject req, PlatformServer.Session ctx) {
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (JsonObject s : ctx.state.stations) {
            double[] sum = sums.computeIfAbsent(str(s, "city"), k -> new double[3]);
            sum[0] += Double.parseDouble(str(s, "x"));
            sum[1] += Double.parseDouble(str(s, "y"));
            sum[2]++;
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            JsonObject a = new JsonObject();
            a.addProperty("name", e.getKey());
            a.addProperty("x", String.format(Locale.US, "%.6f", e.getValue()[1] / e.getValue()[2]));
            a.addProperty("y", String.format(Locale.US, "%.6f", e.getValue()[0] / e.getValue()[2]));
            rows.add(a);
        }
        JsonObject o = ok();
        o.add("maplist", rows);
        return o;
    }

    private static JsonObject station(State state, String id) {
        JsonObject s = state.station(id);
        if (s == null) {
            throw new PlatformServer.Fail(50101, "充电站不存在");
        }
        return s;
    }

    private static boolean collected(State.Member m, String stationId) {
        return collection(m, stationId) != null;
    }

    private static JsonObject collection(State.Member m, String stationId) {
        if (m != null) {
            for (JsonObject c : m.list("collections")) {
                if (String.valueOf(stationId).equals(str(c, "collectTypeId"))) {
                    return c;
                }
            }
        }
        return null;
    }

    /** {stationId, token?} → SiteDetailInfo; isCollected "0" when the member has collected it. */
    static JsonObject stationDetail(JsonObject req, PlatformServer.Session ctx) {
        JsonObject s = station(ctx.state, str(req, "stationId"));
        JsonObject o = ctx.state.siteInfo(s);
        o.addProperty("failReason", 0);
        o.addProperty("isCollected", collected(ctx.optMember(req), str(s, "id")) ? "0" : "1");
        o.addProperty("stationAppointStatus", s.has("appointAble") && s.get("appointAble").getAsBoolean());
        o.addProperty("serviceUnit", str(ctx.state.seller, "sellerName"));
        if (s.has("hasDiscount") && s.get("hasDiscount").getAsBoolean()) {
            JsonArray d = new JsonArray();
            d.add(str(s, "priceDiff") + " " + str(s, "discountTime"));
            o.add("PreferentialDescription", d);
        }
        return o;
    }

    /** The stage of a station in force now, as yuan/kWh texts. */
    private static String yuan(String tenThousandths) {
        return String.format(Locale.US, "%.4f", Double.parseDouble(tenThousandths) / 10000);
    }

    /** {stationId, token?} → SiteElectricInfo: one row per gun. */
    static JsonObject stationGuns(JsonObject req, PlatformServer.Session ctx) {
        JsonObject s = station(ctx.state, str(req, "stationId"));
        JsonObject stage = ctx.state.stageAt(s, LocalTime.now());
        long price = (Long.parseLong(str(stage, "eletrPrice")) + Long.parseLong(str(stage, "servicePrice"))) / 100;
        JsonArray rows = new JsonArray();
        for (JsonElement p : array(s, "piles")) {
            JsonObject pile = p.getAsJsonObject();
            for (JsonElement g : array(pile, "guns")) {
                JsonObject gun = g.getAsJsonObject();
                JsonObject r = new JsonObject();
                r.addProperty("pileid", str(pile, "id"));
                r.addProperty("pileno", str(pile, "pileno"));
                r.addProperty("pilename", str(pile, "pilename"));
                r.addProperty("currentMode", str(pile, "currentMode"));
                for (String k : new String[]{"ratedPower", "ratedMaxVoltage", "ratedMinVoltage", "ratedCurrent"}) {
                    r.addProperty(k, str(pile, k));
                }
                r.addProperty("gunno", str(gun, "gunno"));
                r.addProperty("gunid", str(gun, "gunid"));
                r.addProperty("gunStatus", str(gun, "gunStatus"));
                r.addProperty("bespeakOpen", gun.has("bespeakOpen") && gun.get("bespeakOpen").getAsBoolean());
                r.addProperty("electPrice", String.valueOf(price));
                r.addProperty("soc", gun.has("soc") ? str(gun, "soc") : "0");
                r.addProperty("ifLock", gun.has("lockStatus"));
                if (gun.has("lockStatus")) {
                    r.addProperty("lockStatus", str(gun, "lockStatus"));
                    r.addProperty("lockMemberNo", str(gun, "lockMemberNo"));
                }
                rows.add(r);
            }
        }
        JsonObject o = ok();
        o.addProperty("stationid", str(s, "id"));
        o.add("spilelist", rows);
        return o;
    }

    private static JsonObject[] gun(State state, String pile, String gunno) {
        JsonObject[] found = state.gun(pile, gunno);
        if (found == null) {
            throw new PlatformServer.Fail(50102, "充电枪不存在");
        }
        return found;
    }

    /** The charging stages of a station: start time, "电费X元/度,服务费Y元/度", stage. */
    private static JsonArray stages(JsonObject s) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : array(s, "prices")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("time", str(p, "time"));
            r.addProperty("powerprice", "电费" + yuan(str(p, "eletrPrice")) + "元/度,服务费" + yuan(str(p, "servicePrice")) + "元/度");
            r.addProperty("stageEnum", str(p, "stageEnum"));
            rows.add(r);
        }
        return rows;
    }

    /** {stationId, token?} → PriceDetailsInfo: each gun with the station's stages. */
    static JsonObject stationPrices(JsonObject req, PlatformServer.Session ctx) {
        JsonObject s = station(ctx.state, str(req, "stationId"));
        JsonArray rows = new JsonArray();
        for (JsonElement p : array(s, "piles")) {
            JsonObject pile = p.getAsJsonObject();
            for (JsonElement g : array(pile, "guns")) {
                JsonObject r = new JsonObject();
                r.addProperty("pileid", str(pile, "id"));
                r.addProperty("pileno", str(pile, "pileno"));
                r.addProperty("gunno", str(g.getAsJsonObject(), "gunno"));
                r.addProperty("gunStatus", str(g.getAsJsonObject(), "gunStatus"));
                r.addProperty("reservationcost", str(s, "appointPrice"));
                r.addProperty("ascription", str(ctx.state.seller, "sellerName"));
                r.add("chargingStage", stages(s));
                rows.add(r);
            }
        }
        JsonObject o = ok();
        o.addProperty("stationid", str(s, "id"));
        o.add("pilelist", rows);
        return o;
    }

    /** {pileno, gunno, pileId, token?} → PriceDetailsGunInfo: stages and parking fees of one gun. */
    static JsonObject gunPrices(JsonObject req, PlatformServer.Session ctx) {
        String pile = str(req, "pileId") != null ? str(req, "pileId") : str(req, "pileno");
        JsonObject[] f = gun(ctx.state, pile, str(req, "gunno"));
        JsonObject s = f[0];
        JsonObject stage = ctx.state.stageAt(s, LocalTime.now());
        JsonObject o = ok();
        o.addProperty("pileid", str(f[1], "id"));
        o.addProperty("pileno", str(f[1], "pileno"));
        o.addProperty("gunno", str(f[2], "gunno"));
        o.addProperty("gunStatus", str(f[2], "gunStatus"));
        o.addProperty("reservationcost", str(s, "appointPrice"));
        o.addProperty("ascription", str(ctx.state.seller, "sellerName"));
        o.addProperty("charCost", Double.parseDouble(yuan(str(stage, "eletrPrice"))));
        o.addProperty("serviceCost", Double.parseDouble(yuan(str(stage, "servicePrice"))));
        o.add("chargingStage", stages(s));
        JsonObject park = new JsonObject();
        park.addProperty("time", "00:00-24:00");
        boolean parking = s.has("parkingFlag") && s.get("parkingFlag").getAsBoolean();
        park.addProperty("parkinfo", parking
                ? String.format(Locale.US, "%.2f元/小时", Long.parseLong(str(s, "parkingPrice")) / 100.0) : "免费停车");
        JsonArray parks = new JsonArray();
        parks.add(park);
        o.add("parkingRateInfo", parks);
        return o;
    }

    /** {token, type:"1", collectTypeId} → 0, or 51402 when already collected. */
    static JsonObject collect(JsonObject req, PlatformServer.Session ctx) {
        String id = str(station(ctx.state, str(req, "collectTypeId")), "id");
        if (collected(ctx.member, id)) {
            return fail(51402, "该站点已收藏");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", ctx.state.newId());
        c.addProperty("type", str(req, "type"));
        c.addProperty("collectTypeId", id);
        ctx.member.list("collections").add(c);
        return ok();
    }

    /** {token, type:"1", collectTypeId} → 0, or 51403 when it was not collected. */
    static JsonObject cancelCollect(JsonObject req, PlatformServer.Session ctx) {
        JsonObject c = collection(ctx.member, str(req, "collectTypeId"));
        if (c == null) {
            return fail(51403, "该站点未收藏");
        }
        ctx.member.list("collections").remove(c);
        return ok();
    }

    /** {token} → CollectionInfo: each collected station as a SiteInfo. */
    static JsonObject collections(JsonObject req, PlatformServer.Session ctx) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : ctx.member.list("collections")) {
            JsonObject s = ctx.state.station(str(c, "collectTypeId"));
            if (s == null) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.add("station", ctx.state.siteInfo(s));
            r.addProperty("category", "充电");
            r.addProperty("collectType", str(c, "type"));
            rows.add(r);
        }
        JsonObject o = ok();
        o.add("collectList", rows);
        return o;
    }

    /** {sellerNo, token?} → JsonReservation: the seller's booking slots (time in minutes, cost in fen) and renewal. */
    static JsonObject appointTime(JsonObject req, PlatformServer.Session ctx) {
        JsonObject seller = ctx.state.seller;
        JsonObject o = ok();
        JsonArray rules = new JsonArray();
        JsonArray ruleTwo = new JsonArray();
        for (JsonElement e : array(seller, "appointRules")) {
            JsonObject t = new JsonObject();
            t.addProperty("time", str(e.getAsJsonObject(), "time"));
            rules.add(t);
            ruleTwo.add(e.getAsJsonObject().deepCopy());
        }
        o.add("rules", rules);
        o.add("ruleTwo", ruleTwo);
        o.addProperty("desc", str(seller, "appointDesc"));
        o.addProperty("renewLong", seller.has("renewLong") ? seller.get("renewLong").getAsInt() : 0);
        o.addProperty("renewCost", seller.has("renewCost") ? seller.get("renewCost").getAsInt() : 0);
        o.addProperty("cancelDaily", seller.has("cancelDaily") ? seller.get("cancelDaily").getAsInt() : 0);
        return o;
    }

    private static JsonObject rule(State state, String time, String cost) {
        for (JsonElement e : array(state.seller, "appointRules")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "time").equals(time) && (cost == null || str(r, "cost").equals(cost))) {
                return r;
            }
        }
        return null;
    }

    /**
     * {token, stationId, appointTime, waitCost} → JsonSubmitAppointment: books the station's first free gun open to
     * booking for one of the seller's slots; the booking is kept in the member's "bookings".
     */
    static JsonObject addAppointBill(JsonObject req, PlatformServer.Session ctx) {
        JsonObject s = station(ctx.state, str(req, "stationId"));
        JsonObject rule = rule(ctx.state, String.valueOf(str(req, "appointTime")), str(req, "waitCost"));
        if (rule == null) {
            return fail(50601, "请选择正确的预约时间");
        }
        if (!(s.has("appointAble") && s.get("appointAble").getAsBoolean())) {
            return fail(50602, "该站点不支持预约");
        }
        if (ChargeHandlers.running(ctx.member) != null) {
            return fail(50603, "您已有进行中的预约");
        }
        JsonObject pile = null, gun = null;
        for (JsonElement p : array(s, "piles")) {
            for (JsonElement g : array(p.getAsJsonObject(), "guns")) {
                JsonObject go = g.getAsJsonObject();
                if (gun == null && "FREE".equals(str(go, "gunStatus")) && go.has("bespeakOpen") && go.get("bespeakOpen").getAsBoolean()) {
                    pile = p.getAsJsonObject();
                    gun = go;
                }
            }
        }
        if (gun == null) {
            return fail(50604, "该站点暂无可预约的充电枪");
        }
        long cost = Long.parseLong(str(rule, "cost"));
        if (ctx.member.balance < cost) {
            return fail(50702, "账户余额不足,请先充值");
        }
        ctx.member.balance -= cost;
        gun.addProperty("gunStatus", "BESPEAK");
        int minutes = Integer.parseInt(str(rule, "time"));
        long now = ctx.state.now();
        JsonObject b = new JsonObject();
        b.addProperty("id", Integer.parseInt(ctx.state.newId()));
        b.addProperty("busId", "YY" + now);
        b.addProperty("appointStatusEnum", "JinXingZhong");
        b.addProperty("appointTime", minutes);
        b.addProperty("waitCost", Integer.parseInt(str(rule, "cost")));
        b.addProperty("balance", Integer.parseInt(str(rule, "cost")));
        b.addProperty("addTime", now);
        b.addProperty("startTime", now);
        b.addProperty("endTime", now + minutes * 60000L);
        b.addProperty("telephone", ctx.member.memberNo);
        b.addProperty("gunNo", str(gun, "gunno"));
        b.addProperty("stationId", str(s, "id"));
        JsonObject stationDto = new JsonObject();
        stationDto.addProperty("id", Integer.parseInt(str(s, "id")));
        stationDto.addProperty("name", str(s, "name"));
        stationDto.addProperty("street", str(s, "stationAddress"));
        stationDto.addProperty("latitude", str(s, "x"));
        stationDto.addProperty("longitude", str(s, "y"));
        JsonObject pileDto = new JsonObject();
        pileDto.addProperty("id", Integer.parseInt(str(pile, "id")));
        pileDto.addProperty("name", str(pile, "pilename"));
        pileDto.addProperty("pointNum", str(pile, "pileno"));
        pileDto.addProperty("stationId", Integer.parseInt(str(s, "id")));
        pileDto.addProperty("latitude", str(s, "x"));
        pileDto.addProperty("longitude", str(s, "y"));
        pileDto.add("stationDto", stationDto);
        b.add("pile", pileDto);
        ctx.member.list("bookings").add(b);
        JsonObject o = ok();
        o.addProperty("message", "预约成功");
        o.add("appointBillDto", ChargeHandlers.bookingDto(ctx, b));
        return o;
    }

    /** {token, pileId, gunNo} → lowers a raised parking lock (up=false) or raises a lowered one (up=true). */
    static JsonObject lock(JsonObject req, PlatformServer.Session ctx, boolean up) {
        JsonObject gun = gun(ctx.state, str(req, "pileId"), str(req, "gunNo"))[2];
        String status = str(gun, "lockStatus");
        if (status == null) {
            return fail(50701, "该车位没有车位锁");
        }
        boolean raised = "LOCKED".equals(status) || "UPFAIL".equals(status)
                || "LOCKEDBERIGHT".equals(status) || "LOCKEDBELEFT".equals(status);
        boolean lowered = "UNLOCK".equals(status) || "DOWNFAIL".equals(status);
        if (up ? !lowered : !raised) {
            return fail(50702, up ? "车位锁已升起" : "车位锁已降下");
        }
        if (up && !ctx.member.memberNo.equals(str(gun, "lockMemberNo"))) {
            return fail(50703, "车位锁由其他用户降下");
        }
        gun.addProperty("lockStatus", up ? "LOCKED" : "UNLOCK");
        if (up) {
            gun.remove("lockMemberNo");
        } else {
            gun.addProperty("lockMemberNo", ctx.member.memberNo);
        }
        return ok();
    }
}
