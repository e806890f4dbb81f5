// Platform stand-in: wallet, recharge orders, refunds, deduction signing, coupons and electric cards.
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static platform.PlatformServer.fail;
import static platform.PlatformServer.ok;
import static platform.State.str;

/**
 * Rows kept per member: "recharges" (orderNo, balance, canRefund, rechargeTypeEnum, status pending/paid/failed,
 * time), "refunds" (the refundListHis fields, time), "coupons" (the couponList fields, status 1 valid / 3 used or
 * expired), "cards" (id, number, name, desc, balance, getTime, endTime, stations, offers, flows), "signings";
 * charges closed by the charging stand-in are read from "orders". Amounts are fen.
 */
public final class WalletHandlers {

    private static final int PAGE = 10;

    private WalletHandlers() {
    }

    static void register(PlatformServer s) {
        s.onMember("queryAccountTwo", WalletHandlers::account);
        s.onMember("querRevenue", WalletHandlers::revenue);
        s.on("isExistPayInterface", WalletHandlers::payInterfaces);
        s.onMember("unifiedOrderTwo", (req, ctx) -> order(req, ctx, "totalFee", "ReWeChat"));
        s.onMember("yangchengtongOrder", (req, ctx) -> order(req, ctx, "totalFee", "ReYangChengTong"));
        s.onMember("aliPayTwo", (req, ctx) -> order(req, ctx, "price", "ReAlipay"));
        s.onMember("queryRechargeAudit", WalletHandlers::rechargeAudit);
        s.onMember("refundList", WalletHandlers::refundList);
        s.onMember("refundApply", WalletHandlers::refundApply);
        s.onMember("refundListHis", WalletHandlers::refundHistory);
        s.onMember("terminationResult", WalletHandlers::signingState);
        s.onMember("initiateSigning", WalletHandlers::initiateSigning);
        s.onMember("couponList", WalletHandlers::coupons);
        s.onMember("electricCardsPackage", WalletHandlers::cardPackage);
        s.onMember("electricCardsDetails", WalletHandlers::cardDetails);
        s.onMember("electricCardsChargingRecord", WalletHandlers::cardRecords);
        s.onMember("electricCardsExchange", WalletHandlers::cardExchange);
    }

    /**
     * The payment provider's notice that an order was paid (WeChat/Alipay notify the platform, not the app): the
     * member's balance is credited once. Under tests only a test calls this, as only a test may make a payment succeed.
     */
    public static void paid(PlatformServer s, String orderNo) {
        synchronized (s.state) {
            for (State.Member m : s.state.members.values()) {
                for (JsonObject r : m.list("recharges")) {
                    if (orderNo.equals(str(r, "orderNo")) && "pending".equals(str(r, "status"))) {
                        r.addProperty("status", "paid");
                        r.addProperty("canRefund", r.get("balance").getAsLong());
                        r.addProperty("time", System.currentTimeMillis());
                        r.addProperty("rechargeTime", date(System.currentTimeMillis()));
                        m.balance += r.get("balance").getAsLong();
                        return;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no pending order " + orderNo);
    }

    // ---- wallet ----

    static String accountId(State.Member m) {
        return m.memberNo + "01";
    }

    static JsonObject account(JsonObject req, PlatformServer.Session ctx) {
        State.Member m = ctx.member;
        JsonObject o = ok();
        o.addProperty("accblance", String.valueOf(m.balance));
        o.addProperty("cashBlance", String.valueOf(m.balance));
        o.addProperty("rewardBlance", "0");
        o.addProperty("availableCredit", String.valueOf(m.balance));
        o.addProperty("refundInstruction", str(ctx.state.seller, "refundInstruction"));
        JsonObject a = new JsonObject();
        a.addProperty("accountId", accountId(m));
        a.addProperty("type", "ShouJiHao");
        a.addProperty("account", m.memberNo);
        a.addProperty("balance", String.valueOf(m.balance));
        JsonArray accounts = new JsonArray();
        accounts.add(a);
        o.add("accounts", accounts);
        return o;
    }

    /** {accountId, lastBalance, page} → one page of the records, newest first, each with the balance after it. */
    static JsonObject revenue(JsonObject req, PlatformServer.Session ctx) {
        State.Member m = ctx.member;
        if (!accountId(m).equals(str(req, "accountId"))) {
            return fail(40001, "账户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : m.list("recharges")) {
            if ("paid".equals(str(r, "status"))) {
                String way = str(r, "rechargeTypeEnum");
                rows.add(record(r, "Recharge", "充值", "ReBackend".equals(way) ? "后台充值"
                        : "ReAlipay".equals(way) ? "支付宝充值" : "微信充值", num(r, "balance")));
            }
        }
        for (JsonObject r : m.list("refunds")) {
            if (!"DisApprove".equals(str(r, "checkStatus"))) {
                rows.add(record(r, "REFUND", "退款", "申请退款", -num(r, "balance")));
            }
        }
        for (JsonObject r : m.list("orders")) {
            long cost = r.has("actualBalance") ? num(r, "actualBalance") : num(r, "balance");
            rows.add(record(r, "Bill", "充电", str(r, "stationname") != null ? str(r, "stationname") : "充电消费", -cost));
        }
        rows.sort((a, b) -> Long.compare(b.get("at").getAsLong(), a.get("at").getAsLong()));
        long after = m.balance;
        for (JsonObject r : rows) {
            r.addProperty("evelentblance", String.valueOf(after));
            after -= r.remove("delta").getAsLong();
            r.remove("at");
        }
        int page = req.has("page") ? req.get("page").getAsInt() : 1;
        int pages = Math.max(1, (rows.size() + PAGE - 1) / PAGE);
        List<JsonObject> slice = rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE));
        JsonObject o = ok();
        o.addProperty("maxtotel", pages);
        o.addProperty("lastBalance", slice.isEmpty() ? str(req, "lastBalance") : str(slice.get(slice.size() - 1), "evelentblance"));
        o.add("revenuelist", State.toArray(slice));
        return o;
    }

    private static JsonObject record(JsonObject row, String operate, String type, String display, long delta) {
        JsonObject o = new JsonObject();
        o.addProperty("operate", operate);
        o.addProperty("type", type);
        o.addProperty("display", display);
        o.addProperty("blance", String.valueOf(Math.abs(delta)));
        long at = "Bill".equals(operate) ? parsed(str(row, "timeE")) : num(row, "time");
        o.addProperty("date", date(at));
        o.addProperty("at", at);
        o.addProperty("delta", delta);
        return o;
    }

    // ---- recharge ----

    static JsonObject payInterfaces(JsonObject req, PlatformServer.Session ctx) {
        JsonObject seller = ctx.state.seller;
        JsonObject map = new JsonObject();
        map.addProperty("carousel", str(seller, "carousel"));
        for (String k : new String[]{"Weixin", "Weixin_isUse", "Yangchengtong", "Yangchengtong_isUse"}) {
            map.addProperty(k, seller.has(k) ? seller.get(k).getAsInt() : 0);
        }
        map.add("Android_thresholds", State.array(seller, "Android_thresholds"));
        JsonObject o = ok();
        o.add("returnMap", map);
        return o;
    }

    /** A pending recharge order of a whole, positive number of fen; it is credited only on the provider's notice. */
    static JsonObject order(JsonObject req, PlatformServer.Session ctx, String key, String way) {
        double fee = req.has(key) ? req.get(key).getAsDouble() : 0;
        if (fee < 1 || fee != Math.floor(fee)) {
            return fail(50001, "金额有误");
        }
        String flag = "ReAlipay".equals(way) ? "Alipay" : "ReWeChat".equals(way) ? "Weixin" : "Yangchengtong";
        boolean on = ctx.state.seller.has(flag) ? ctx.state.seller.get(flag).getAsInt() == 1 : "Alipay".equals(flag);
        if (!on) {
            return fail(50241, "商家未启用该支付方式");
        }
        String orderNo = "CZ" + ctx.state.newId();
        JsonObject r = new JsonObject();
        r.addProperty("id", Long.parseLong(orderNo.substring(2)));
        r.addProperty("orderNo", orderNo);
        r.addProperty("serialNumber", orderNo);
        r.addProperty("balance", (long) fee);
        r.addProperty("canRefund", 0);
        r.addProperty("rechargeTypeEnum", way);
        r.addProperty("status", "pending");
        r.addProperty("time", System.currentTimeMillis());
        r.addProperty("rechargeTime", date(System.currentTimeMillis()));
        ctx.member.list("recharges").add(r);
        JsonObject o = ok();
        o.addProperty("orderNo", orderNo);
        if ("ReAlipay".equals(way)) {
            // A real Alipay app order string is a request signed by the merchant, carrying fields
            // such as app_id, method, biz_content and sign. This one holds only the order number
            // and the amount, so it cannot open an actual Alipay payment, and the order stays
            // pending until paid() is called.
            o.addProperty("signOrderStr", "out_trade_no=" + orderNo + "&total_amount=" + (long) fee);
        } else {
            // A real WeChat APP payment needs the merchant's registered app id and a sign computed
            // over the sorted parameters with the merchant's API key. Here the app id is a fixed
            // placeholder and sign is an MD5 of the order number joined with the fee, so a WeChat
            // client would reject the payment, and the order is credited only through paid().
            o.addProperty("appId", "YOUR_WECHAT_APP_ID");
            o.addProperty("partnerId", str(ctx.state.seller, "sellerNo"));
            o.addProperty("prepayId", "wx" + orderNo);
            o.addProperty("nonceStr", Long.toHexString(orderNo.hashCode()));
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("sign", AccountHandlers.md5(orderNo + fee));
        }
        return o;
    }

    /** {orderNo, code, auditopinion}: the app reports a failed or cancelled payment; a pending order is closed. */
    static JsonObject rechargeAudit(JsonObject req, PlatformServer.Session ctx) {
        for (JsonObject r : ctx.member.list("recharges")) {
            if (String.valueOf(str(req, "orderNo")).equals(str(r, "orderNo"))) {
                if ("pending".equals(str(r, "status"))) {
                    r.addProperty("status", "failed");
                    r.addProperty("auditopinion", str(req, "auditopinion"));
                }
                return ok();
            }
        }
        return fail(40001, "订单不存在");
    }

    // ---- refunds ----

    private static boolean refundable(JsonObject r) {
        return "paid".equals(str(r, "status")) && num(r, "canRefund") > 0;
    }

    /** {selectType, page} → the refundable and non-refundable paid recharges, paged, and their totals. */
    static JsonObject refundList(JsonObject req, PlatformServer.Session ctx) {
        List<JsonObject> yes = new ArrayList<>();
        List<JsonObject> no = new ArrayList<>();
        long yesSum = 0;
        for (JsonObject r : ctx.member.list("recharges")) {
            if (refundable(r)) {
                yes.add(r);
                yesSum += num(r, "canRefund");
            } else if ("paid".equals(str(r, "status"))) {
                no.add(r);
            }
        }
        int page = req.has("page") ? req.get("page").getAsInt() : 1;
        JsonObject o = ok();
        o.addProperty("refundableAmount", yesSum);
        o.addProperty("nonRefundableAmount", Math.max(0, ctx.member.balance - yesSum));
        o.addProperty("refundListPageSize", Math.max(1, (yes.size() + PAGE - 1) / PAGE));
        o.addProperty("notRefundListPageSize", Math.max(1, (no.size() + PAGE - 1) / PAGE));
        o.add("rechargeLists", withRule(page(yes, page)));
        o.add("notRefundList", withRule(page(no, page)));
        return o;
    }

    /** Recharge rows as refundList sends them: each with its offer rule (an empty name when it had none). */
    private static JsonArray withRule(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject o = r.deepCopy();
            if (!o.has("offerRuleDto")) {
                JsonObject rule = new JsonObject();
                rule.addProperty("name", "");
                o.add("offerRuleDto", rule);
            }
            a.add(o);
        }
        return a;
    }

    /** {balance}: the whole refundable amount; it leaves the balance at once and waits for approval. */
    static JsonObject refundApply(JsonObject req, PlatformServer.Session ctx) {
        State.Member m = ctx.member;
        long asked = req.has("balance") ? req.get("balance").getAsLong() : 0;
        long refundable = 0;
        String road = "AppReWeChat";
        for (JsonObject r : m.list("recharges")) {
            if (refundable(r)) {
                refundable += num(r, "canRefund");
                if ("ReAlipay".equals(str(r, "rechargeTypeEnum"))) road = "AppReAlipay";
            }
        }
        if (asked <= 0 || refundable == 0) {
            return fail(40001, "暂无可退款金额");
        }
        if (asked != refundable || asked > m.balance) {
            return fail(40002, "退款金额有误");
        }
        for (JsonObject r : m.list("recharges")) {
            if (refundable(r)) r.addProperty("canRefund", 0);
        }
        m.balance -= asked;
        JsonObject h = new JsonObject();
        h.addProperty("balance", asked);
        h.addProperty("refundTime", date(System.currentTimeMillis()));
        h.addProperty("time", System.currentTimeMillis());
        h.addProperty("serialNumber", "TK" + ctx.state.newId());
        h.addProperty("checkStatus", "AwaitingApproval");
        h.addProperty("auditOpinion", "");
        h.addProperty("refundRoad", road);
        m.list("refunds").add(h);
        JsonObject o = ok();
        o.addProperty("message", "提交成功");
        return o;
    }

    static JsonObject refundHistory(JsonObject req, PlatformServer.Session ctx) {
        List<JsonObject> rows = new ArrayList<>(ctx.member.list("refunds"));
        rows.sort((a, b) -> Long.compare(num(b, "time"), num(a, "time")));
        JsonObject o = ok();
        o.add("refundLists", State.toArray(rows));
        return o;
    }

    // ---- deduction method ----

    static JsonObject signingState(JsonObject req, PlatformServer.Session ctx) {
        List<JsonObject> s = ctx.member.list("signings");
        JsonObject o = ok();
        o.addProperty("message", s.isEmpty() ? "未授权" : "授权中");
        return o;
    }

    /** {realName, idCard, vehicleNo, vehicleColor} → the provider page where the member signs. */
    static JsonObject initiateSigning(JsonObject req, PlatformServer.Session ctx) {
        for (String k : new String[]{"realName", "idCard", "vehicleNo", "vehicleColor"}) {
            String v = str(req, k);
            if (v == null || v.trim().isEmpty()) {
                return fail(40001, "授权信息不完整");
            }
        }
        String color = str(req, "vehicleColor");
        if (!color.matches("[0-69]")) {
            return fail(40002, "号牌底色有误");
        }
        JsonObject row = req.deepCopy();
        row.remove("token");
        row.addProperty("id", ctx.state.newId());
        ctx.member.list("signings").add(row);
        JsonObject o = ok();
        o.addProperty("url", "http://127.0.0.1:" + ctx.server.getPort() + "/signing/" + str(row, "id"));
        return o;
    }

    // ---- coupons ----

    /** {status: 1 valid, 3 used or expired}. */
    static JsonObject coupons(JsonObject req, PlatformServer.Session ctx) {
        String status = str(req, "status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : ctx.member.list("coupons")) {
            if (String.valueOf(status).equals(str(c, "status"))) rows.add(c);
        }
        JsonObject list = new JsonObject();
        list.add("couponData", State.toArray(rows));
        JsonObject o = ok();
        o.add("couponList", list);
        return o;
    }

    // ---- electric cards ----

    private static JsonObject cardJson(JsonObject c) {
        JsonObject config = new JsonObject();
        config.addProperty("name", str(c, "name"));
        config.addProperty("desc", str(c, "desc"));
        JsonObject o = new JsonObject();
        o.addProperty("id", num(c, "id"));
        o.addProperty("number", str(c, "number"));
        o.addProperty("balance", num(c, "balance"));
        o.addProperty("getTime", num(c, "getTime"));
        o.addProperty("endTime", num(c, "endTime"));
        o.add("virtualCardConfigDto", config);
        return o;
    }

    static JsonObject cardPackage(JsonObject req, PlatformServer.Session ctx) {
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        for (JsonObject c : ctx.member.list("cards")) {
            (num(c, "endTime") > System.currentTimeMillis() ? valid : invalid).add(cardJson(c));
        }
        JsonObject map = new JsonObject();
        map.add("virtualCardEffective", valid);
        map.add("virtualCardInvalid", invalid);
        JsonObject o = ok();
        o.add("mapData", map);
        return o;
    }

    private static JsonObject card(PlatformServer.Session ctx, JsonObject req) {
        for (JsonObject c : ctx.member.list("cards")) {
            if (String.valueOf(str(req, "cardId")).equals(str(c, "id"))) return c;
        }
        throw new PlatformServer.Fail(40001, "电卡不存在");
    }

    static JsonObject cardDetails(JsonObject req, PlatformServer.Session ctx) {
        JsonObject c = card(ctx, req);
        JsonArray stations = new JsonArray();
        for (JsonElement id : State.array(c, "stations")) {
            JsonObject s = ctx.state.station(id.getAsString());
            if (s != null) {
                JsonObject st = new JsonObject();
                st.addProperty("id", Integer.parseInt(str(s, "id")));
                st.addProperty("name", str(s, "name"));
                st.addProperty("address", str(s, "stationAddress"));
                stations.add(st);
            }
        }
        JsonObject map = new JsonObject();
        map.add("virtualCardList", cardJson(c));
        map.add("stations", stations);
        map.add("exclusiveOffers", State.array(c, "offers"));
        JsonObject o = ok();
        o.add("mapData", map);
        return o;
    }

    static JsonObject cardRecords(JsonObject req, PlatformServer.Session ctx) {
        JsonArray flows = new JsonArray();
        for (JsonElement e : State.array(card(ctx, req), "flows")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject bill = new JsonObject();
            bill.addProperty("busId", str(f, "busId"));
            bill.addProperty("actualBalance", num(f, "actualBalance"));
            bill.addProperty("timeE", num(f, "timeE"));
            JsonObject station = new JsonObject();
            JsonObject s = ctx.state.station(str(f, "stationId"));
            station.addProperty("name", s == null ? "" : str(s, "name"));
            JsonObject row = new JsonObject();
            row.addProperty("cardBalance", num(f, "cardBalance"));
            row.add("billDto", bill);
            row.add("stationDto", station);
            flows.add(row);
        }
        JsonObject map = new JsonObject();
        map.add("virtualCardFlow", flows);
        JsonObject o = ok();
        o.add("mapData", map);
        return o;
    }

    /** {exchangeCode, iVirtualCardExchangeType: "1" verify, "2" use}: a seller's card code, usable once. */
    static JsonObject cardExchange(JsonObject req, PlatformServer.Session ctx) {
        String code = str(req, "exchangeCode");
        JsonObject found = null;
        for (JsonElement e : State.array(ctx.state.seller, "cardCodes")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code == null ? null : code.trim())) {
                found = e.getAsJsonObject();
            }
        }
        if (found == null) {
            return fail(40001, "兑换码不存在");
        }
        if (found.has("usedBy")) {
            return fail(40002, "兑换码已被使用");
        }
        JsonObject o = ok();
        if ("2".equals(str(req, "iVirtualCardExchangeType"))) {
            long now = System.currentTimeMillis();
            JsonObject c = found.deepCopy();
            c.remove("code");
            c.addProperty("id", ctx.state.newId());
            c.addProperty("getTime", now);
            c.addProperty("endTime", now + num(found, "days") * 24L * 3600 * 1000);
            ctx.member.list("cards").add(c);
            found.addProperty("usedBy", ctx.member.memberNo);
            o.addProperty("message", "兑换成功");
        } else {
            JsonObject map = new JsonObject();
            map.add("virtualCard", cardJson(found));
            o.add("mapData", map);
            o.addProperty("message", "兑换码有效");
        }
        return o;
    }

    // ---- helpers ----

    private static List<JsonObject> page(List<JsonObject> rows, int page) {
        return rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE));
    }

    private static long num(JsonObject o, String key) {
        String v = str(o, key);
        try {
            return v == null ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A charge's end as the orders keep it, "yyyy-MM-dd HH:mm:ss". */
    private static long parsed(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
