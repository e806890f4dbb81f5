// In-memory state of the platform stand-in: the seed (seller, stations, news, members) plus what requests change.
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class State {

    /** A member account. Scalars are fields; lists (cars, roles, coupons, cards, collections, bookings...) are JSON rows. */
    public static class Member {
        public String memberNo;
        public String password;
        public String name;
        public String level = "银卡";
        public String icon = "";
        public String sellerNo;
        public int memberType = 1;
        public boolean izLeaguer;
        public boolean disabled;
        public boolean signIn;
        public long balance;
        public long integral;
        private final Map<String, List<JsonObject>> lists = new HashMap<>();

        /** The member's rows of a kind, created empty on first use. */
        public List<JsonObject> list(String kind) {
            List<JsonObject> l = lists.get(kind);
            if (l == null) {
                l = new ArrayList<>();
                lists.put(kind, l);
            }
            return l;
        }
    }

    /** How long an SMS code stays valid. */
    public static final long CODE_TTL_MS = 5 * 60 * 1000L;

    public final JsonObject seller;
    public final List<JsonObject> stations = new ArrayList<>();
    public final List<JsonObject> dynamics = new ArrayList<>();
    public final Map<String, Member> members = new LinkedHashMap<>();
    public final Map<String, Member> tokens = new HashMap<>();

    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Random random = new SecureRandom();
    private long nextId = 100000;
    /** How far the platform's clock runs ahead of this machine's: a test moves it to let time pass at the piles. */
    public long clockOffset;

    /** The platform's clock (ms). */
    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private State(JsonObject seed) {
        seller = seed.has("seller") ? seed.getAsJsonObject("seller") : new JsonObject();
        for (JsonElement e : array(seed, "stations")) {
            stations.add(e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "dynamics")) {
            dynamics.add(e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "members")) {
            Member m = member(e.getAsJsonObject());
            members.put(m.memberNo, m);
        }
    }

    public static State load(Path seed) throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }

    private Member member(JsonObject o) {
        Member m = new Member();
        m.memberNo = str(o, "memberNo");
        m.password = str(o, "password");
        m.name = str(o, "name");
        if (o.has("level")) m.level = str(o, "level");
        if (o.has("icon")) m.icon = str(o, "icon");
        m.sellerNo = o.has("sellerNo") ? str(o, "sellerNo") : sellerNo();
        if (o.has("memberType")) m.memberType = o.get("memberType").getAsInt();
        if (o.has("izLeaguer")) m.izLeaguer = o.get("izLeaguer").getAsBoolean();
        if (o.has("balance")) m.balance = o.get("balance").getAsLong();
        if (o.has("integral")) m.integral = o.get("integral").getAsLong();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    m.list(e.getKey()).add(row.getAsJsonObject());
                }
            }
        }
        return m;
    }

    public String sellerNo() {
        return str(seller, "sellerNo");
    }

    /** A new member for a phone, of the request's seller. */
    public Member addMember(String phone, String password, String sellerNo) {
        Member m = new Member();
        m.memberNo = phone;
        m.password = password;
        m.name = phone;
        m.sellerNo = sellerNo;
        members.put(phone, m);
        return m;
    }

    public String newToken(Member m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m);
        return token;
    }

    /** A fresh id for rows the platform creates (orders, bookings, invoices...). */
    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    // ---- SMS codes ----

    /** Issues a 6-digit code for phone+busType, replacing an earlier one. */
    public synchronized String issueCode(String phone, String busType) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + busType, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MS)});
        lastCodes.put(phone, code);
        return code;
    }

    /** The last code issued to a phone, whatever its busType. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** True when code is the unexpired one issued for phone+busType; the code is then used up. */
    public synchronized boolean useCode(String phone, String busType, String code) {
        String key = phone + "|" + busType;
        String[] issued = codes.get(key);
        if (issued == null || code == null || !issued[0].equals(code.trim())
                || System.currentTimeMillis() > Long.parseLong(issued[1])) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    // ---- stations ----

    /** The stations of a city; null, "", "中国" or "全国" give them all. */
    public List<JsonObject> stationsIn(String city) {
        List<JsonObject> list = new ArrayList<>();
        boolean all = city == null || city.isEmpty() || "中国".equals(city) || "全国".equals(city);
        for (JsonObject s : stations) {
            if (all || city.equals(str(s, "city"))) {
                list.add(s);
            }
        }
        return list;
    }

    public JsonObject station(String id) {
        for (JsonObject s : stations) {
            if (String.valueOf(id).equals(str(s, "id"))) {
                return s;
            }
        }
        return null;
    }

    /** The pile and gun of a station holding this pileno (or pile id) and gunno: {station, pile, gun}, or null. */
    public JsonObject[] gun(String pile, String gunno) {
        for (JsonObject s : stations) {
            for (JsonElement p : array(s, "piles")) {
                JsonObject po = p.getAsJsonObject();
                if (pile != null && (pile.equals(str(po, "pileno")) || pile.equals(str(po, "id")))) {
                    for (JsonElement g : array(po, "guns")) {
                        if (String.valueOf(gunno).equals(str(g.getAsJsonObject(), "gunno"))) {
                            return new JsonObject[]{s, po, g.getAsJsonObject()};
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The price stage of a station in force at a time of day (stages start at "HH:mm" and run to the next). */
    public JsonObject stageAt(JsonObject station, LocalTime time) {
        JsonObject current = null;
        for (JsonElement e : array(station, "prices")) {
            JsonObject stage = e.getAsJsonObject();
            if (current == null || !LocalTime.parse(str(stage, "time")).isAfter(time)) {
                current = stage;
            }
        }
        return current;
    }

    /**
     * A station as the app's SiteInfo/SiteDetailInfo read it: its own plain fields, the gun counts from its piles
     * (fast = currentMode "1", direct current) and the prices (1/10000 yuan per kWh) in force now.
     */
    public JsonObject siteInfo(JsonObject station) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : station.entrySet()) {
            if (!e.getValue().isJsonArray() || "stationImages".equals(e.getKey())) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        int fastFree = 0, fastTotal = 0, slowFree = 0, slowTotal = 0, piles = 0;
        for (JsonElement p : array(station, "piles")) {
            piles++;
            boolean fast = "1".equals(str(p.getAsJsonObject(), "currentMode"));
            for (JsonElement g : array(p.getAsJsonObject(), "guns")) {
                boolean free = "FREE".equals(str(g.getAsJsonObject(), "gunStatus"));
                if (fast) {
                    fastTotal++;
                    if (free) fastFree++;
                } else {
                    slowTotal++;
                    if (free) slowFree++;
                }
            }
        }
        o.addProperty("fastFreeCount", String.valueOf(fastFree));
        o.addProperty("fastTotalCount", String.valueOf(fastTotal));
        o.addProperty("slowFreeCount", String.valueOf(slowFree));
        o.addProperty("slowTotalCount", String.valueOf(slowTotal));
        o.addProperty("pileTotalCount", String.valueOf(piles));
        JsonObject stage = stageAt(station, LocalTime.now());
        if (stage != null) {
            o.addProperty("eletrPrice", str(stage, "eletrPrice"));
            o.addProperty("servicePrice", str(stage, "servicePrice"));
        }
        return o;
    }

    /** Banners ("GuangGao"), news ("NewS") or other kinds of a city; "中国"/"全国" give every city's. */
    public List<JsonObject> dynamics(String city, String kind) {
        List<JsonObject> list = new ArrayList<>();
        boolean all = city == null || city.isEmpty() || "中国".equals(city) || "全国".equals(city);
        for (JsonObject d : dynamics) {
            if (kind.equals(str(d, "kind")) && (all || city.equals(str(d, "address")))) {
                list.add(d);
            }
        }
        return list;
    }

    // ---- JSON helpers ----

    /** A member of o as text, or null when absent or JSON null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }
}
