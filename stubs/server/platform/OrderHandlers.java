// Platform stand-in: orders (closed charges) by month, bills, month reports, invoices, invoice titles,
// the seller's service config and the invitation page.
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import static platform.PlatformServer.fail;
import static platform.PlatformServer.ok;
import static platform.State.str;

final class OrderHandlers {

    static final int PAGE_SIZE = 10;

    /** Bill fields JsonCouponDetail reads as text; a closed charge lacking one answers "". */
    private static final String[] BILL_TEXT = {"actualBalance", "address", "balance", "billBusTypeEnum", "busBalance",
            "chargingMode", "discount", "gunno", "inFactService", "orderid", "pakeingBalance", "pileno", "power",
            "powerBalance", "preferentialType", "serviceBalance", "serviceDeduction", "serviceDiscount",
            "serviceDiscountBenff", "stationid", "stationname", "time", "timeE", "timeS"};

    private OrderHandlers() {
    }

    static void register(PlatformServer s) {
        s.onMember("orderByMember", OrderHandlers::orderByMember);
        s.onMember("queryBillDatil", OrderHandlers::billDetail);
        s.onMember("queryMonthReportTwo", OrderHandlers::monthReport);
        s.onMember("orderInvoice", OrderHandlers::orderInvoice);
        s.onMember("queryInvoiceTitle", OrderHandlers::queryTitles);
        s.onMember("addInvoiceTitle", OrderHandlers::addTitle);
        s.onMember("modifyInvoiceTitle", OrderHandlers::modifyTitle);
        s.onMember("deleteInvoiceTitle", OrderHandlers::deleteTitle);
        s.onMember("queryInvoiceOrder", OrderHandlers::queryInvoices);
        s.onMember("checkInvitationActivity", OrderHandlers::invitation);
    }

    /** "yyyy-MM" of an order's casttime. */
    static String monthOf(JsonObject order) {
        String t = String.valueOf(str(order, "casttime"));
        return t.length() >= 7 ? t.substring(0, 7) : t;
    }

    /** {token, year, mounth} → the month's orders, newest first, and the latest earlier month holding orders. */
    static JsonObject orderByMember(JsonObject req, PlatformServer.Session ctx) {
        String month = str(req, "year") + "-" + str(req, "mounth");
        JsonArray list = new JsonArray();
        String next = "";
        List<JsonObject> orders = new ArrayList<>(ctx.member.list("orders"));
        orders.sort((a, b) -> String.valueOf(str(b, "casttime")).compareTo(String.valueOf(str(a, "casttime"))));
        for (JsonObject o : orders) {
            String m = monthOf(o);
            if (m.equals(month)) {
                list.add(o);
            } else if (m.compareTo(month) < 0 && m.compareTo(next) > 0) {
                next = m;
            }
        }
        JsonObject r = ok();
        r.addProperty("datein", month);
        r.addProperty("nextdate", next);
        r.addProperty("invoiceSeller", ctx.state.seller.has("invoiceSeller") && ctx.state.seller.get("invoiceSeller").getAsBoolean());
        r.addProperty("invoiceItemEnum", str(ctx.state.seller, "invoiceItemEnum"));
        r.addProperty("minimumAmount", minimum(ctx));
        r.add("orderlist", list);
        return r;
    }

    static int minimum(PlatformServer.Session ctx) {
        return ctx.state.seller.has("minimumAmount") ? ctx.state.seller.get("minimumAmount").getAsInt() : 0;
    }

    static JsonObject order(PlatformServer.Session ctx, String key, String value) {
        for (JsonObject o : ctx.member.list("orders")) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** {token, busId} → the bill of one of the member's closed charges. */
    static JsonObject billDetail(JsonObject req, PlatformServer.Session ctx) {
        JsonObject o = order(ctx, "busId", str(req, "busId"));
        if (o == null) {
            return fail(41001, "订单不存在");
        }
        JsonObject r = ok();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            r.add(e.getKey(), e.getValue().deepCopy());
        }
        for (String k : BILL_TEXT) {
            if (str(r, k) == null) {
                r.addProperty(k, "");
            }
        }
        if (!r.has("orderid")) r.addProperty("orderid", str(o, "busId"));
        if (!r.has("chargingStage")) r.add("chargingStage", new JsonArray());
        if (!r.has("coupon")) r.add("coupon", new JsonArray());
        r.addProperty("failReason", 0);
        return r;
    }

    static long cents(JsonObject o, String key) {
        String v = str(o, key);
        try {
            return v == null || v.isEmpty() ? 0 : Math.round(Double.parseDouble(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** {token, year, mounth} → the month's sums and its spending per station and per day. */
    static JsonObject monthReport(JsonObject req, PlatformServer.Session ctx) {
        String month = str(req, "year") + "-" + str(req, "mounth");
        long sum = 0, power = 0, service = 0, parking = 0, appoint = 0;
        Map<String, long[]> stations = new LinkedHashMap<>();
        Map<String, Long> days = new LinkedHashMap<>();
        for (JsonObject o : ctx.member.list("orders")) {
            if (!monthOf(o).equals(month)) {
                continue;
            }
            long cast = cents(o, "cast");
            sum += cast;
            power += cents(o, "powerBalance");
            service += cents(o, "serviceBalance");
            parking += cents(o, "pakeingBalance");
            appoint += cents(o, "appointBalance");
            String name = String.valueOf(str(o, "ordername"));
            long[] st = stations.computeIfAbsent(name, k -> new long[2]);
            st[0]++;
            st[1] += cast;
            String day = String.valueOf(str(o, "casttime")).substring(0, 10);
            days.put(day, days.getOrDefault(day, 0L) + cast);
        }
        JsonObject r = ok();
        r.addProperty("sumBalance", String.valueOf(sum));
        r.addProperty("sumPowerBalance", String.valueOf(power));
        r.addProperty("sumServiceBalance", String.valueOf(service));
        r.addProperty("sumParkingBalance", String.valueOf(parking));
        r.addProperty("sumAppointBalance", String.valueOf(appoint));
        JsonArray st = new JsonArray();
        for (Map.Entry<String, long[]> e : stations.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("name", e.getKey());
            row.addProperty("count", String.valueOf(e.getValue()[0]));
            row.addProperty("sumBalance", String.valueOf(e.getValue()[1]));
            st.add(row);
        }
        JsonArray dr = new JsonArray();
        for (String day : new TreeSet<>(days.keySet()).descendingSet()) {
            JsonObject row = new JsonObject();
            row.addProperty("consumeDate", day);
            row.addProperty("sumBalance", String.valueOf(days.get(day)));
            dr.add(row);
        }
        r.add("stationConsumeReports", st);
        r.add("dateReports", dr);
        return r;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * {token, invoiceRiseTypeEnum (1 personal, 2 enterprise), invoiceRise, invoiceMoney, email, dutyParagraph, billIds
     * (busDtoIds)} → an invoice request over uninvoiced orders totalling at least the seller's minimum.
     */
    static JsonObject orderInvoice(JsonObject req, PlatformServer.Session ctx) {
        String type = str(req, "invoiceRiseTypeEnum");
        String rise = str(req, "invoiceRise");
        if (rise == null || rise.trim().isEmpty() || str(req, "email") == null
                || ("2".equals(type) && (str(req, "dutyParagraph") == null || str(req, "dutyParagraph").trim().isEmpty()))) {
            return fail(42001, "发票信息不完整");
        }
        List<JsonObject> orders = new ArrayList<>();
        long total = 0;
        for (JsonElement id : State.array(req, "billIds")) {
            JsonObject o = order(ctx, "busDtoId", id.getAsString());
            if (o == null) {
                return fail(41001, "订单不存在");
            }
            if (o.has("ifInvoice") && o.get("ifInvoice").getAsBoolean()) {
                return fail(42002, "订单已开过发票");
            }
            orders.add(o);
            total += cents(o, "cast");
        }
        if (orders.isEmpty()) {
            return fail(42003, "请选择至少一张订单");
        }
        if (total < minimum(ctx)) {
            return fail(42004, "发票总金额不能低于" + String.format("%.2f", minimum(ctx) / 100.0) + "元");
        }
        JsonObject inv = new JsonObject();
        inv.addProperty("id", ctx.state.newId());
        inv.addProperty("invoiceRise", rise.trim());
        inv.addProperty("invoiceRiseTypeEnum", "2".equals(type) ? "QiYe" : "GeRen");
        inv.addProperty("dutyParagraph", "2".equals(type) ? str(req, "dutyParagraph") : "");
        inv.addProperty("email", str(req, "email"));
        inv.addProperty("actualBalance", total);
        inv.addProperty("applicationTime", now());
        inv.addProperty("downTime", "");
        inv.addProperty("invoiceItemEnum", str(ctx.state.seller, "invoiceItemEnum"));
        inv.addProperty("invoiceStatusEnum", "ShenQing");
        JsonArray billIds = new JsonArray();
        for (JsonObject o : orders) {
            o.addProperty("ifInvoice", true);
            billIds.add(str(o, "busId"));
        }
        inv.add("billIds", billIds);
        ctx.member.list("invoices").add(0, inv);
        JsonObject r = ok();
        r.addProperty("message", "提交成功");
        return r;
    }

    /** {token, selectType}: 1 → every saved title; 2 → the title of the latest invoice, else the default title. */
    static JsonObject queryTitles(JsonObject req, PlatformServer.Session ctx) {
        List<JsonObject> titles = ctx.member.list("invoiceTitles");
        JsonObject r = ok();
        if ("2".equals(str(req, "selectType"))) {
            JsonObject dto = new JsonObject();
            List<JsonObject> invoices = ctx.member.list("invoices");
            JsonObject from = invoices.isEmpty() ? null : invoices.get(0);
            if (from != null) {
                dto.addProperty("invoiceRiseType", str(from, "invoiceRiseTypeEnum"));
            } else {
                for (JsonObject t : titles) {
                    if (t.get("isDefault").getAsBoolean()) from = t;
                }
                if (from == null) {
                    return fail(42005, "暂无发票记录");
                }
                dto.addProperty("invoiceRiseType", str(from, "invoiceRiseType"));
            }
            dto.addProperty("invoiceRise", str(from, "invoiceRise"));
            dto.addProperty("dutyParagraph", str(from, "dutyParagraph"));
            dto.addProperty("email", str(from, "email"));
            r.add("invoiceRecordDto", dto);
            return r;
        }
        r.add("invoiceCnfList", State.toArray(titles));
        return r;
    }

    /** A title from the add/modify form: invoiceRiseTypeEnum "1" is an enterprise, "2" a person. */
    static JsonObject fillTitle(JsonObject t, JsonObject req, PlatformServer.Session ctx) {
        String type = str(req, "invoiceRiseTypeEnum");
        String rise = str(req, "invoiceRise");
        String duty = str(req, "dutyParagraph");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new PlatformServer.Fail(42006, "请选择抬头类型");
        }
        if (rise == null || rise.trim().isEmpty()) {
            throw new PlatformServer.Fail(42007, "发票抬头不能为空");
        }
        if ("1".equals(type) && (duty == null || duty.trim().isEmpty())) {
            throw new PlatformServer.Fail(42008, "企业纳税人识别号不能为空");
        }
        boolean isDefault = "1".equals(str(req, "isDefault"));
        if (isDefault) {
            for (JsonObject other : ctx.member.list("invoiceTitles")) {
                other.addProperty("isDefault", false);
            }
        }
        t.addProperty("invoiceRiseType", "1".equals(type) ? "QiYe" : "GeRen");
        t.addProperty("isDefault", isDefault);
        t.addProperty("invoiceRise", rise.trim());
        t.addProperty("dutyParagraph", "1".equals(type) ? duty.trim() : "");
        t.addProperty("email", str(req, "email"));
        return t;
    }

    static JsonObject title(PlatformServer.Session ctx, String id) {
        for (JsonObject t : ctx.member.list("invoiceTitles")) {
            if (String.valueOf(id).equals(str(t, "id"))) {
                return t;
            }
        }
        throw new PlatformServer.Fail(42009, "发票抬头不存在");
    }

    static JsonObject addTitle(JsonObject req, PlatformServer.Session ctx) {
        JsonObject t = new JsonObject();
        t.addProperty("id", Integer.parseInt(ctx.state.newId()));
        fillTitle(t, req, ctx);
        ctx.member.list("invoiceTitles").add(t);
        JsonObject r = ok();
        r.addProperty("message", "新增成功");
        return r;
    }

    static JsonObject modifyTitle(JsonObject req, PlatformServer.Session ctx) {
        fillTitle(title(ctx, str(req, "id")), req, ctx);
        JsonObject r = ok();
        r.addProperty("message", "修改成功");
        return r;
    }

    static JsonObject deleteTitle(JsonObject req, PlatformServer.Session ctx) {
        ctx.member.list("invoiceTitles").remove(title(ctx, str(req, "id")));
        JsonObject r = ok();
        r.addProperty("message", "删除成功");
        return r;
    }

    /** {token, selectType 1, page} → a page of invoice requests; {selectType 2, invoiceId} → one request. */
    static JsonObject queryInvoices(JsonObject req, PlatformServer.Session ctx) {
        List<JsonObject> invoices = ctx.member.list("invoices");
        JsonObject r = ok();
        if ("2".equals(str(req, "selectType"))) {
            for (JsonObject inv : invoices) {
                if (String.valueOf(str(req, "invoiceId")).equals(str(inv, "id"))) {
                    JsonObject dto = inv.deepCopy();
                    dto.addProperty("chargingNum", State.array(inv, "billIds").size());
                    r.add("invoiceRecordDto", dto);
                    return r;
                }
            }
            return fail(42010, "发票记录不存在");
        }
        int page = req.has("page") ? req.get("page").getAsInt() : 1;
        JsonArray rows = new JsonArray();
        long sum = 0;
        for (int i = 0; i < invoices.size(); i++) {
            JsonObject inv = invoices.get(i);
            sum += cents(inv, "actualBalance");
            if (i >= (page - 1) * PAGE_SIZE && i < page * PAGE_SIZE) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "invoiceRise", "invoiceRiseTypeEnum", "actualBalance",
                        "applicationTime", "invoiceStatusEnum"}) {
                    row.add(k, inv.get(k));
                }
                rows.add(row);
            }
        }
        JsonObject lists = new JsonObject();
        if (!invoices.isEmpty()) {
            lists.addProperty("invoiceRecordSum", sum);
        }
        lists.add("InvoiceRecordList", rows);
        lists.addProperty("totalSize", Math.max(1, (invoices.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        r.add("invoiceLists", lists);
        return r;
    }

    /** {token, sellerNo} → the seller's invitation page for this member, if the seller runs one. */
    static JsonObject invitation(JsonObject req, PlatformServer.Session ctx) {
        String page = str(ctx.state.seller, "invitationPage");
        if (page == null) {
            return fail(40001, "暂无邀请活动");
        }
        JsonObject r = ok();
        r.addProperty("activeUrl", page + "?memberNo=" + ctx.member.memberNo);
        return r;
    }
}
