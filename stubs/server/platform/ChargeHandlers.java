// Platform stand-in: bookings, the piles it commands (start, live data, stop), bills, orders and comments.
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static platform.PlatformServer.fail;
import static platform.PlatformServer.ok;
import static platform.State.str;

final class ChargeHandlers {

    /** Battery charge a car starts with, and the capacity (kWh) that a full one holds. */
    private static final double SOC_START = 30, BATTERY_KWH = 60;

    private ChargeHandlers() {
    }

    static void register(PlatformServer s) {
        s.onMember("bespeakList", ChargeHandlers::bespeakList);
        s.onMember("getAppointBill", ChargeHandlers::getAppointBill);
        s.onMember("cancelAppointBill", ChargeHandlers::cancelAppointBill);
        s.onMember("continueAppointBill", ChargeHandlers::continueAppointBill);
        s.onMember("querMemberStatus", ChargeHandlers::memberStatus);
        s.on("queryGunDatil", ChargeHandlers::gunDetail);
        s.onMember("querChargeRealy", ChargeHandlers::chargeReady);
        s.onMember("startChargeVersionTwo", ChargeHandlers::start);
        s.onMember("queryIsChargeByBusId", ChargeHandlers::isCharging);
        s.onMember("queryAllTimeDataByMemberNo", ChargeHandlers::liveData);
        s.onMember("stopChargeVersionTwo", ChargeHandlers::stop);
        s.onMember("queryIsStopeByBusId", ChargeHandlers::isStopped);
        s.onMember("commentTwo", ChargeHandlers::comment);
    }

    // ---- bookings ----

    /** A running booking whose end has passed becomes "ChaoShi" and frees its gun. */
    static void expire(PlatformServer.Session ctx, State.Member m) {
        for (JsonObject b : m.list("bookings")) {
            if ("JinXingZhong".equals(str(b, "appointStatusEnum")) && b.get("endTime").getAsLong() <= ctx.state.now()) {
                close(ctx, b, "ChaoShi");
            }
        }
    }

    private static void close(PlatformServer.Session ctx, JsonObject booking, String status) {
        booking.addProperty("appointStatusEnum", status);
        JsonObject[] gun = ctx.state.gun(str(booking.getAsJsonObject("pile"), "id"), str(booking, "gunNo"));
        if (gun != null && "BESPEAK".equals(str(gun[2], "gunStatus"))) {
            gun[2].addProperty("gunStatus", "FREE");
        }
    }

    /** A booking row as the app reads it, with appointDuration: seconds left while running, else minutes booked in seconds. */
    static JsonObject bookingDto(PlatformServer.Session ctx, JsonObject b) {
        JsonObject o = b.deepCopy();
        long left = "JinXingZhong".equals(str(b, "appointStatusEnum"))
                ? Math.max(0, (b.get("endTime").getAsLong() - ctx.state.now()) / 1000)
                : b.get("appointTime").getAsLong() * 60;
        o.addProperty("appointDuration", left);
        return o;
    }

    static JsonObject bespeakList(JsonObject req, PlatformServer.Session ctx) {
        expire(ctx, ctx.member);
        JsonArray rows = new JsonArray();
        List<JsonObject> bookings = ctx.member.list("bookings");
        for (int i = bookings.size() - 1; i >= 0; i--) {
            rows.add(bookingDto(ctx, bookings.get(i)));
        }
        JsonObject o = ok();
        o.add("appointBillList", rows);
        return o;
    }

    private static JsonObject booking(State.Member m, String id) {
        for (JsonObject b : m.list("bookings")) {
            if (String.valueOf(id).equals(str(b, "id")) || String.valueOf(id).equals(str(b, "busId"))) {
                return b;
            }
        }
        return null;
    }

    static JsonObject running(State.Member m) {
        for (JsonObject b : m.list("bookings")) {
            if ("JinXingZhong".equals(str(b, "appointStatusEnum"))) {
                return b;
            }
        }
        return null;
    }

    /** {appointBillId} gives that booking; {appointStatus:"JinXingZhong"} the running one (dataPresence false when none). */
    static JsonObject getAppointBill(JsonObject req, PlatformServer.Session ctx) {
        expire(ctx, ctx.member);
        String id = str(req, "appointBillId");
        JsonObject b = id != null ? booking(ctx.member, id) : running(ctx.member);
        if (b == null && id != null) {
            return fail(50001, "预约订单不存在");
        }
        JsonObject o = ok();
        o.add("appointBillDto", b == null ? new JsonObject() : bookingDto(ctx, b));
        o.addProperty("dataPresence", b != null);
        return o;
    }

    /** {appointBillId, cancelReason}: a running booking is cancelled (the booking fee is kept) and its gun freed. */
    static JsonObject cancelAppointBill(JsonObject req, PlatformServer.Session ctx) {
        expire(ctx, ctx.member);
        JsonObject b = booking(ctx.member, str(req, "appointBillId"));
        if (b == null) {
            return fail(50001, "预约订单不存在");
        }
        if (!"JinXingZhong".equals(str(b, "appointStatusEnum"))) {
            return fail(50002, "该预约已结束,无法取消");
        }
        String reason = str(req, "cancelReason");
        if (reason == null || reason.trim().isEmpty()) {
            return fail(50003, "请输入取消预约的原因");
        }
        b.addProperty("cancelReason", reason);
        b.addProperty("cancelTime", ctx.state.now());
        close(ctx, b, "YiQuXiao");
        JsonObject o = ok();
        o.addProperty("message", "取消预约成功");
        return o;
    }

    /** {busId, appointTime: minutes, waitCost: fen}: the running booking is extended and the wallet pays the renewal. */
    static JsonObject continueAppointBill(JsonObject req, PlatformServer.Session ctx) {
        expire(ctx, ctx.member);
        JsonObject b = booking(ctx.member, str(req, "busId"));
        if (b == null || !"JinXingZhong".equals(str(b, "appointStatusEnum"))) {
            return fail(50002, "没有进行中的预约");
        }
        JsonObject rules = ctx.state.seller;
        int minutes = rules.get("renewLong").getAsInt();
        long cost = rules.get("renewCost").getAsLong();
        if (!String.valueOf(minutes).equals(str(req, "appointTime")) || !String.valueOf(cost).equals(str(req, "waitCost"))) {
            return fail(50003, "续约套餐有误");
        }
        if (ctx.member.balance < cost) {
            return fail(50702, "账户余额不足,请先充值");
        }
        ctx.member.balance -= cost;
        b.addProperty("endTime", b.get("endTime").getAsLong() + minutes * 60000L);
        b.addProperty("appointTime", b.get("appointTime").getAsInt() + minutes);
        b.addProperty("balance", b.get("balance").getAsLong() + cost);
        JsonObject o = ok();
        o.addProperty("message", "续约成功");
        o.add("appointBillDto", bookingDto(ctx, b));
        return o;
    }

    // ---- piles and charges ----

    /** The member's charges that are running now, brought up to date. */
    static List<JsonObject> runningCharges(PlatformServer.Session ctx, State.Member m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : m.list("charges")) {
            if ("Charging".equals(str(c, "chargeStatus"))) {
                advance(ctx, c);
                list.add(c);
            }
        }
        return list;
    }

    static JsonObject memberStatus(JsonObject req, PlatformServer.Session ctx) {
        JsonArray bills = new JsonArray();
        JsonArray billNos = new JsonArray();
        for (JsonObject c : runningCharges(ctx, ctx.member)) {
            JsonObject b = new JsonObject();
            b.addProperty("busid", str(c, "busId"));
            b.addProperty("pileno", str(c, "pileno"));
            b.addProperty("gunno", str(c, "gunno"));
            bills.add(b);
            billNos.add(str(c, "busId"));
        }
        JsonObject o = ok();
        o.addProperty("chargeStatus", bills.size() > 0 ? "Charging" : "Free");
        o.add("billlist", bills);
        o.add("billNoList", billNos);
        return o;
    }

    /** The charge running on a gun (any member's), or null. */
    static JsonObject chargeOn(PlatformServer.Session ctx, String pileno, String gunno) {
        for (State.Member m : ctx.state.members.values()) {
            for (JsonObject c : m.list("charges")) {
                if ("Charging".equals(str(c, "chargeStatus")) && str(c, "pileno").equals(pileno) && str(c, "gunno").equals(gunno)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** {pileid, gunno}: one gun as TerminalDetailsInfo reads it, prices (1/10000 元 per kWh) of the stage in force now. */
    static JsonObject gunDetail(JsonObject req, PlatformServer.Session ctx) {
        JsonObject[] spg = ctx.state.gun(str(req, "pileid"), gunNo(str(req, "gunno")));
        if (spg == null) {
            return fail(50502, "未找到该充电枪");
        }
        JsonObject station = spg[0], pile = spg[1], gun = spg[2];
        State.Member m = ctx.optMember(req);
        JsonObject o = ok();
        o.addProperty("stationid", str(station, "id"));
        o.addProperty("pileid", str(pile, "id"));
        o.addProperty("pileno", str(pile, "pileno"));
        o.addProperty("gunno", str(gun, "gunno"));
        o.addProperty("gunid", str(gun, "gunid"));
        o.addProperty("gunStatus", str(gun, "gunStatus"));
        o.addProperty("currentMode", str(pile, "currentMode"));
        o.addProperty("ratedPower", str(pile, "ratedPower"));
        o.addProperty("ratedMaxVoltage", str(pile, "ratedMaxVoltage"));
        o.addProperty("ratedMinVoltage", str(pile, "ratedMinVoltage"));
        o.addProperty("ratedCurrent", str(pile, "ratedCurrent"));
        JsonObject stage = ctx.state.stageAt(station, clock(ctx.state.now()));
        o.addProperty("electprice", str(stage, "eletrPrice"));
        o.addProperty("serviceprice", str(stage, "servicePrice"));
        o.addProperty("subscriptionPrice", str(station, "appointPrice"));
        o.addProperty("parkingFlag", station.get("parkingFlag").getAsBoolean());
        long parking = Long.parseLong(str(station, "parkingPrice"));
        o.addProperty("carStopPrice", parking == 0 ? "" : String.format("%.2f元/小时", parking / 100.0));
        o.addProperty("startingRestriction", str(station, "startingRestriction"));
        if (station.has("hasDiscount") && station.get("hasDiscount").getAsBoolean()) {
            JsonArray d = new JsonArray();
            d.add(str(station, "priceDiff"));
            o.add("discount", d);
        }
        o.addProperty("remindingTheAmount", String.valueOf(Long.parseLong(str(station, "startingRestriction")) / 100));
        o.addProperty("accBalance", m == null ? "0" : String.valueOf(m.balance));
        o.addProperty("availableBalance", "0");
        o.addProperty("izMemberCharge", pile.has("izMemberCharge") && pile.get("izMemberCharge").getAsBoolean());
        o.addProperty("bespeakMember", gun.has("bespeakOpen") && gun.get("bespeakOpen").getAsBoolean());
        JsonObject c = chargeOn(ctx, str(pile, "pileno"), str(gun, "gunno"));
        if (c != null) {
            advance(ctx, c);
            o.addProperty("soc", str(c, "soc"));
            o.addProperty("power", str(c, "power"));
            o.addProperty("voltage", str(c, "voltage"));
            o.addProperty("current", str(c, "current"));
            o.addProperty("chargeTime", String.valueOf(minutes(c)));
            o.addProperty("remainTime", String.valueOf(remain(c)));
        }
        return o;
    }

    /** A gun number as the piles count them: "01" is gun 1. */
    static String gunNo(String text) {
        try {
            return String.valueOf(Integer.parseInt(text.trim()));
        } catch (RuntimeException e) {
            return text;
        }
    }

    private static JsonObject[] pileGuns(PlatformServer.Session ctx, String pileno) {
        for (JsonObject s : ctx.state.stations) {
            for (JsonElement p : State.array(s, "piles")) {
                if (String.valueOf(pileno).equals(str(p.getAsJsonObject(), "pileno"))) {
                    return new JsonObject[]{s, p.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** {pileNo, gunNo ("-1": any)}: may the member charge there? ScanInfo with the pile's guns; 50504 closed, 50702 balance low. */
    static JsonObject chargeReady(JsonObject req, PlatformServer.Session ctx) {
        JsonObject[] sp = pileGuns(ctx, str(req, "pileNo"));
        if (sp == null) {
            return fail(50502, "未找到该电桩,请核对桩号");
        }
        String gunNo = gunNo(str(req, "gunNo"));
        JsonArray gunNos = new JsonArray();
        for (JsonElement g : State.array(sp[1], "guns")) {
            gunNos.add(str(g.getAsJsonObject(), "gunno"));
        }
        if (!"-1".equals(gunNo) && ctx.state.gun(str(req, "pileNo"), gunNo) == null) {
            return fail(50502, "未找到该充电枪,请核对枪号");
        }
        if (!"Normal".equals(str(sp[0], "status"))) {
            return fail(50504, "桩暂不开放");
        }
        long least = Long.parseLong(str(sp[0], "startingRestriction"));
        if (ctx.member.balance < least) {
            return fail(50702, "您的账户余额不足" + least / 100 + "元,请先充值");
        }
        JsonObject o = ok();
        o.addProperty("flag", true);
        o.addProperty("msg", "");
        o.addProperty("pileId", str(sp[1], "id"));
        o.addProperty("pileNo", str(sp[1], "pileno"));
        o.addProperty("gunNo", gunNo);
        o.add("gunNos", gunNos);
        o.addProperty("memberNo", ctx.member.memberNo);
        o.addProperty("availableCredit", String.valueOf(ctx.member.balance));
        o.addProperty("remindValue", String.valueOf(least));
        JsonArray accounts = new JsonArray();
        JsonObject account = new JsonObject();
        account.addProperty("account", ctx.member.memberNo);
        account.addProperty("accountId", ctx.member.memberNo);
        account.addProperty("balance", String.valueOf(ctx.member.balance));
        account.addProperty("type", "ShouJiHao");
        accounts.add(account);
        o.add("accounts", accounts);
        return o;
    }

    /** {gunNo, pileNo, chargeMode, limitValue}: the pile starts charging and a bill (busId) opens. */
    static JsonObject start(JsonObject req, PlatformServer.Session ctx) {
        String pileno = str(req, "pileNo"), gunno = str(req, "gunNo");
        JsonObject[] spg = ctx.state.gun(pileno, gunno);
        if (spg == null) {
            return fail(50502, "未找到该充电枪");
        }
        JsonObject station = spg[0], pile = spg[1], gun = spg[2];
        String status = str(gun, "gunStatus");
        JsonObject booking = running(ctx.member);
        boolean mine = booking != null && str(pile, "id").equals(str(booking.getAsJsonObject("pile"), "id"))
                && gunno.equals(str(booking, "gunNo"));
        if ("Problem".equals(status)) {
            return fail(50641, "电桩故障");
        }
        if (!"FREE".equals(status) && !"CHARGEPREPARE".equals(status) && !("BESPEAK".equals(status) && mine)) {
            return fail(50604, "所选枪处于非空闲状态");
        }
        if (!"Normal".equals(str(station, "status"))) {
            return fail(50504, "桩暂不开放");
        }
        if (ctx.member.balance < Long.parseLong(str(station, "startingRestriction"))) {
            return fail(1, "账户余额不足");
        }
        if (mine) {
            booking.addProperty("appointStatusEnum", "YiWanCheng");
        }
        long now = ctx.state.now();
        JsonObject c = new JsonObject();
        c.addProperty("busId", ctx.state.newId());
        c.addProperty("chargeStatus", "Charging");
        c.addProperty("stationid", str(station, "id"));
        c.addProperty("stationname", str(station, "name"));
        c.addProperty("address", str(station, "stationAddress"));
        c.addProperty("pileno", pileno);
        c.addProperty("gunno", gunno);
        c.addProperty("currentMode", str(pile, "currentMode"));
        c.addProperty("power", str(pile, "ratedPower"));
        c.addProperty("voltage", "1".equals(str(pile, "currentMode")) ? "400" : "220");
        c.addProperty("current", String.valueOf(Math.round(Double.parseDouble(str(pile, "ratedPower")) * 1000
                / ("1".equals(str(pile, "currentMode")) ? 400 : 220))));
        c.addProperty("chargeMode", str(req, "chargeMode"));
        c.addProperty("appointStatus", mine);
        c.addProperty("start", now);
        c.addProperty("last", now);
        c.addProperty("energy", 0.0);
        c.addProperty("powerFee", 0.0);
        c.addProperty("serviceFee", 0.0);
        c.addProperty("soc", String.valueOf((int) SOC_START));
        c.add("stages", new JsonArray());
        ctx.member.list("charges").add(c);
        gun.addProperty("gunStatus", "CHARGING");
        JsonObject o = ok();
        o.addProperty("busId", str(c, "busId"));
        return o;
    }

    private static JsonObject charge(PlatformServer.Session ctx, State.Member m, String busId) {
        for (JsonObject c : m.list("charges")) {
            if (String.valueOf(busId).equals(str(c, "busId"))) {
                return c;
            }
        }
        return null;
    }

    /** {busId}: 0 once the gun charges for this bill; 40909 when the gun charges for someone else. */
    static JsonObject isCharging(JsonObject req, PlatformServer.Session ctx) {
        JsonObject c = charge(ctx, ctx.member, str(req, "busId"));
        if (c != null && "Charging".equals(str(c, "chargeStatus"))) {
            return ok();
        }
        JsonObject other = chargeOn(ctx, String.valueOf(str(req, "pileNo")), String.valueOf(str(req, "gunNo")));
        if (other != null) {
            return fail(40909, "该枪已被占用");
        }
        return fail(50605, "未进入充电状态");
    }

    /** The pile's meter since the last reading: energy at the pile's power, priced by the stage in force. */
    static void advance(PlatformServer.Session ctx, JsonObject c) {
        if (!"Charging".equals(str(c, "chargeStatus"))) {
            return;
        }
        long now = ctx.state.now(), last = c.get("last").getAsLong();
        if (now <= last) {
            return;
        }
        double kw = Double.parseDouble(str(c, "power"));
        JsonObject station = ctx.state.station(str(c, "stationid"));
        JsonObject stage = ctx.state.stageAt(station, clock(last));
        // This stub reads no pile meter. The energy is the pile's rated power times the time
        // elapsed since the last reading, capped at what a 60 kWh battery can still take from its
        // current SOC.
        double kwh = Math.min(kw * (now - last) / 3600000.0, BATTERY_KWH * (100 - Double.parseDouble(str(c, "soc"))) / 100);
        double power = kwh * Double.parseDouble(str(stage, "eletrPrice")) / 100;
        double service = kwh * Double.parseDouble(str(stage, "servicePrice")) / 100;
        c.addProperty("energy", c.get("energy").getAsDouble() + kwh);
        c.addProperty("powerFee", c.get("powerFee").getAsDouble() + power);
        c.addProperty("serviceFee", c.get("serviceFee").getAsDouble() + service);
        c.addProperty("soc", String.valueOf((int) Math.min(100, SOC_START + c.get("energy").getAsDouble() / BATTERY_KWH * 100)));
        c.addProperty("last", now);
        JsonArray stages = c.getAsJsonArray("stages");
        JsonObject row = stages.size() == 0 ? null : stages.get(stages.size() - 1).getAsJsonObject();
        if (row == null || !str(stage, "time").equals(str(row, "stage"))) {
            row = new JsonObject();
            row.addProperty("stage", str(stage, "time"));
            row.addProperty("time", str(stage, "time"));
            row.addProperty("electricityTariff", str(stage, "eletrPrice"));
            row.addProperty("serviceTariff", str(stage, "servicePrice"));
            row.addProperty("kwh", 0.0);
            row.addProperty("fee", 0.0);
            row.addProperty("sfee", 0.0);
            stages.add(row);
        }
        row.addProperty("kwh", row.get("kwh").getAsDouble() + kwh);
        row.addProperty("fee", row.get("fee").getAsDouble() + power);
        row.addProperty("sfee", row.get("sfee").getAsDouble() + service);
        row.addProperty("power", String.format("%.2f", row.get("kwh").getAsDouble()));
        row.addProperty("electricityFees", String.valueOf(Math.round(row.get("fee").getAsDouble())));
        row.addProperty("serviceFees", String.valueOf(Math.round(row.get("sfee").getAsDouble())));
    }

    /** The time of day of a platform time (ms). */
    private static LocalTime clock(long ms) {
        return LocalTime.from(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    private static long minutes(JsonObject c) {
        return (c.get("last").getAsLong() - c.get("start").getAsLong()) / 60000;
    }

    private static long remain(JsonObject c) {
        double left = BATTERY_KWH * (100 - Double.parseDouble(str(c, "soc"))) / 100;
        return Math.round(left / Double.parseDouble(str(c, "power")) * 60);
    }

    private static long fee(JsonObject c) {
        return Math.round(c.get("powerFee").getAsDouble()) + Math.round(c.get("serviceFee").getAsDouble());
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** {busId}: the live figures of a bill, as the pile reports them at this moment (ChargingDataInfo). */
    static JsonObject liveData(JsonObject req, PlatformServer.Session ctx) {
        JsonObject c = charge(ctx, ctx.member, str(req, "busId"));
        if (c == null) {
            return fail(50001, "充电订单不存在");
        }
        advance(ctx, c);
        JsonObject o = ok();
        o.addProperty("chargeStatus", str(c, "chargeStatus"));
        o.addProperty("stationName", str(c, "stationname"));
        o.addProperty("currentMode", str(c, "currentMode"));
        o.addProperty("startTime", time(c.get("start").getAsLong()));
        o.addProperty("chargeTime", String.valueOf(minutes(c)));
        o.addProperty("remainTime", String.valueOf(remain(c)));
        o.addProperty("electricity", String.format("%.2f", c.get("energy").getAsDouble()));
        o.addProperty("money", String.valueOf(fee(c)));
        o.addProperty("soc", str(c, "soc"));
        o.addProperty("voltage", str(c, "voltage"));
        o.addProperty("current", str(c, "current"));
        o.addProperty("power", str(c, "power"));
        return o;
    }

    /** {busId}: the pile stops; the bill is closed into an order and the wallet pays it. */
    static JsonObject stop(JsonObject req, PlatformServer.Session ctx) {
        JsonObject c = charge(ctx, ctx.member, str(req, "busId"));
        if (c == null || !"Charging".equals(str(c, "chargeStatus"))) {
            JsonObject f = fail(50606, "该订单未在充电");
            f.addProperty("msg", "该订单未在充电");
            return f;
        }
        advance(ctx, c);
        c.addProperty("chargeStatus", "Finish");
        c.addProperty("end", c.get("last").getAsLong());
        JsonObject[] spg = ctx.state.gun(str(c, "pileno"), str(c, "gunno"));
        if (spg != null) {
            spg[2].addProperty("gunStatus", "FREE");
        }
        long total = fee(c);
        ctx.member.balance -= total;
        JsonObject order = order(c, total);
        order.addProperty("accountCast", String.valueOf(ctx.member.balance));
        ctx.member.list("orders").add(order);
        return ok();
    }

    /** The order of a closed bill: the fields orderByMember and queryBillDatil read (amounts in fen as text). */
    static JsonObject order(JsonObject c, long total) {
        long start = c.get("start").getAsLong(), end = c.get("end").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("busId", str(c, "busId"));
        o.addProperty("busDtoId", Long.parseLong(str(c, "busId")));
        o.addProperty("id", Integer.parseInt(str(c, "busId")));
        o.addProperty("orderid", str(c, "busId"));
        o.addProperty("ordername", str(c, "stationname") + "充电");
        o.addProperty("cast", String.valueOf(total));
        o.addProperty("casttime", time(end));
        o.addProperty("ifInvoice", false);
        o.addProperty("billBusTypeEnum", "Charge");
        o.addProperty("stationid", str(c, "stationid"));
        o.addProperty("stationname", str(c, "stationname"));
        o.addProperty("address", str(c, "address"));
        o.addProperty("pileno", str(c, "pileno"));
        o.addProperty("gunno", str(c, "gunno"));
        o.addProperty("timeS", time(start));
        o.addProperty("timeE", time(end));
        o.addProperty("time", (end - start) / 60000 + "分钟");
        o.addProperty("power", String.format("%.2f", c.get("energy").getAsDouble()));
        o.addProperty("powerBalance", String.valueOf(Math.round(c.get("powerFee").getAsDouble())));
        o.addProperty("serviceBalance", String.valueOf(Math.round(c.get("serviceFee").getAsDouble())));
        o.addProperty("inFactService", String.valueOf(Math.round(c.get("serviceFee").getAsDouble())));
        o.addProperty("busBalance", String.valueOf(total));
        o.addProperty("pakeingBalance", "0");
        o.addProperty("balance", String.valueOf(total));
        o.addProperty("actualBalance", String.valueOf(total));
        o.addProperty("discount", "");
        o.addProperty("preferentialType", "");
        o.addProperty("serviceDeduction", "0");
        o.addProperty("serviceDiscount", "0");
        o.addProperty("serviceDiscountBenff", "0");
        o.addProperty("chargingMode", str(c, "chargeMode"));
        o.addProperty("appointStatus", c.get("appointStatus").getAsBoolean());
        JsonArray stages = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("stages")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String k : new String[]{"time", "power", "electricityTariff", "serviceTariff", "electricityFees", "serviceFees"}) {
                row.addProperty(k, str(s, k));
            }
            stages.add(row);
        }
        o.add("chargingStage", stages);
        o.add("coupon", new JsonArray());
        return o;
    }

    /** {busId}: 0 once the bill is closed. */
    static JsonObject isStopped(JsonObject req, PlatformServer.Session ctx) {
        JsonObject c = charge(ctx, ctx.member, str(req, "busId"));
        if (c == null) {
            return fail(50001, "充电订单不存在");
        }
        return "Finish".equals(str(c, "chargeStatus")) ? ok() : fail(50607, "正在结束充电");
    }

    /** {content, stationId, level, commentStatus, photos[], appointContent}: a comment kept on the member. */
    static JsonObject comment(JsonObject req, PlatformServer.Session ctx) {
        if (ctx.state.station(str(req, "stationId")) == null) {
            return fail(50001, "站点不存在");
        }
        JsonObject row = req.deepCopy();
        row.remove("token");
        row.addProperty("addTime", ctx.state.now());
        ctx.member.list("comments").add(row);
        JsonObject o = ok();
        o.addProperty("message", "评论成功");
        return o;
    }
}
