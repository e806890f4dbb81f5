// Platform stand-in: passwords, log-out, roles, profile, cars, the seller's config, cities, news, messages and app updates.
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static platform.PlatformServer.fail;
import static platform.PlatformServer.ok;
import static platform.State.str;

final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(PlatformServer s) {
        s.on("resetPassword", HomeHandlers::resetPassword);
        s.onMember("passWordModify", HomeHandlers::passWordModify);
        s.on("logoutTwo", HomeHandlers::logout);
        s.onMember("updateRoleList", HomeHandlers::updateRoleList);
        s.on("roleList", HomeHandlers::roleList);
        s.onMember("updateMemberInfo", HomeHandlers::updateMemberInfo);
        s.onMember("getCarInfo", HomeHandlers::carInfo);
        s.onMember("carBrand", HomeHandlers::carBrand);
        s.onMember("carBrandType", HomeHandlers::carBrandType);
        s.onMember("carImport", HomeHandlers::carImport);
        s.onMember("updateCarInfo", HomeHandlers::updateCarInfo);
        s.onMember("delCarInfo", HomeHandlers::delCarInfo);
        s.onMember("queryMyDynamics", HomeHandlers::myDynamics);
        s.on("sellerBaseConfigResult", HomeHandlers::sellerBaseConfig);
        s.on("queryDynamicsActivity", HomeHandlers::dynamics);
        s.on("querySellerMessageTwo", HomeHandlers::messages);
        s.on("getNewAppAppVersionTwo", HomeHandlers::appVersion);
        JsonObject v = s.state.seller.getAsJsonObject("appVersion");
        if (v != null) {
            s.file("/download/" + str(v, "file"), apk(v));
        }
    }

    /** {memberNo, idCode} with the "ResetPassword" code → the password becomes the phone's last six digits. */
    static JsonObject resetPassword(JsonObject req, PlatformServer.Session ctx) {
        String phone = str(req, "memberNo");
        State.Member m = phone == null ? null : ctx.state.members.get(phone);
        if (m == null) {
            return fail(40742, "会员不存在");
        }
        if (!ctx.state.useCode(phone, "ResetPassword", str(req, "idCode"))) {
            return fail(40904, "验证码过期");
        }
        m.password = AccountHandlers.md5(phone.substring(Math.max(0, phone.length() - 6)));
        return ok();
    }

    /** {token, memberNo, idcode, password: MD5} with the member's "ResetPassword" code. */
    static JsonObject passWordModify(JsonObject req, PlatformServer.Session ctx) {
        if (!ctx.member.memberNo.equals(str(req, "memberNo"))) {
            return fail(40742, "会员不存在");
        }
        if (!ctx.state.useCode(ctx.member.memberNo, "ResetPassword", str(req, "idcode"))) {
            return fail(40904, "验证码过期");
        }
        ctx.member.password = str(req, "password");
        return ok();
    }

    /** {token} → the token is no longer valid. */
    static JsonObject logout(JsonObject req, PlatformServer.Session ctx) {
        String token = str(req, "token");
        if (token != null) {
            ctx.state.tokens.remove(token);
        }
        return ok();
    }

    /** {token} → 40799 with the roles the member may switch to. */
    static JsonObject updateRoleList(JsonObject req, PlatformServer.Session ctx) {
        JsonObject o = fail(40799, "请选择登录身份");
        o.add("roleInfoList", State.toArray(ctx.member.list("roles")));
        return o;
    }

    /** {id, izLeaguer, memberNo, teamName, clientFlag} → logged in under that role: LoginInfo with a new token. */
    static JsonObject roleList(JsonObject req, PlatformServer.Session ctx) {
        String phone = str(req, "memberNo");
        State.Member m = phone == null ? null : ctx.state.members.get(phone);
        if (m == null) {
            return fail(40702, "账号不存在");
        }
        if (m.disabled) {
            return fail(50703, "会员状态异常");
        }
        for (JsonObject role : m.list("roles")) {
            if (String.valueOf(str(req, "id")).equals(str(role, "id"))) {
                m.izLeaguer = role.has("izLeaguer") && role.get("izLeaguer").getAsBoolean();
                JsonObject o = AccountHandlers.loginInfo(m);
                o.addProperty("token", ctx.state.newToken(m));
                return o;
            }
        }
        return fail(40742, "角色不存在");
    }

    /** {token, name} → the member's name. */
    static JsonObject updateMemberInfo(JsonObject req, PlatformServer.Session ctx) {
        String name = str(req, "name");
        if (name == null || name.trim().isEmpty()) {
            return fail(50000, "未知异常");
        }
        ctx.member.name = name.trim();
        return ok();
    }

    /** {token} → the member's cars as JsonallVehicles reads them (numeric ids and mileage). */
    static JsonObject carInfo(JsonObject req, PlatformServer.Session ctx) {
        JsonArray cars = new JsonArray();
        for (JsonObject car : ctx.member.list("cars")) {
            JsonObject c = car.deepCopy();
            c.addProperty("id", Integer.parseInt(str(car, "id")));
            c.addProperty("brandId", Integer.parseInt(str(car, "brandId")));
            c.addProperty("carTypeId", Integer.parseInt(str(car, "carTypeId")));
            c.addProperty("mileage", (int) Double.parseDouble(String.valueOf(str(car, "mileageStr"))));
            cars.add(c);
        }
        JsonObject o = ok();
        o.add("vehicleDtos", cars);
        return o;
    }

    /** {token} → brandList {id, name}. */
    static JsonObject carBrand(JsonObject req, PlatformServer.Session ctx) {
        JsonObject o = ok();
        o.add("brandList", items(State.array(ctx.state.seller, "carBrands")));
        return o;
    }

    /** {token, brandId} → carTypeList {id, name} of that brand. */
    static JsonObject carBrandType(JsonObject req, PlatformServer.Session ctx) {
        JsonObject brand = brand(ctx.state, str(req, "brandId"));
        if (brand == null) {
            return fail(50000, "未知异常");
        }
        JsonObject o = ok();
        o.add("carTypeList", items(State.array(brand, "types")));
        return o;
    }

    /** {token, plateno, brandId, brandName, carTypeId, carTypeName, productionTime, mileage} → a new car. */
    static JsonObject carImport(JsonObject req, PlatformServer.Session ctx) {
        String plate = str(req, "plateno");
        if (plate == null || findCar(ctx.state, plate) != null) {
            return fail(41306, "车牌号已存在");
        }
        JsonObject car = new JsonObject();
        car.addProperty("id", ctx.state.newId());
        car.addProperty("member", ctx.member.name);
        fillCar(car, req);
        ctx.member.list("cars").add(car);
        return ok();
    }

    /** The same fields plus the car's id → the car changed. */
    static JsonObject updateCarInfo(JsonObject req, PlatformServer.Session ctx) {
        JsonObject car = ownCar(ctx, str(req, "id"));
        JsonObject same = findCar(ctx.state, str(req, "plateno"));
        if (same != null && same != car) {
            return fail(41306, "车牌号已存在");
        }
        fillCar(car, req);
        return ok();
    }

    /** {token, id} → the car removed. */
    static JsonObject delCarInfo(JsonObject req, PlatformServer.Session ctx) {
        ctx.member.list("cars").remove(ownCar(ctx, str(req, "id")));
        return ok();
    }

    /** {token} → topicList: the member's own posts (MyDynamicsInfo). */
    static JsonObject myDynamics(JsonObject req, PlatformServer.Session ctx) {
        JsonObject o = ok();
        o.add("topicList", State.toArray(ctx.member.list("topics")));
        return o;
    }

    /** {sellerNo} → sellerBaseConfigDto {logOnProtocol, qq, appServiceDesc, appServiceImg}. */
    static JsonObject sellerBaseConfig(JsonObject req, PlatformServer.Session ctx) {
        JsonObject seller = ctx.state.seller;
        if (!String.valueOf(str(req, "sellerNo")).equals(ctx.state.sellerNo())) {
            return fail(50000, "未知异常");
        }
        JsonObject dto = new JsonObject();
        dto.addProperty("logOnProtocol", str(seller, "logOnProtocol"));
        dto.addProperty("qq", str(seller, "serviceQQ"));
        dto.addProperty("appServiceDesc", str(seller, "appServiceDesc"));
        dto.addProperty("appServiceImg", str(seller, "appServiceImg"));
        JsonObject o = ok();
        o.add("sellerBaseConfigDto", dto);
        return o;
    }

    /** {address} → the city's banners, Henghu rows and news ("中国" for all cities). */
    static JsonObject dynamics(JsonObject req, PlatformServer.Session ctx) {
        String city = str(req, "address");
        JsonObject o = ok();
        o.add("dynamicsactivityGuangGao", State.toArray(ctx.state.dynamics(city, "GuangGao")));
        o.add("dynamicsactivityHenghu", State.toArray(ctx.state.dynamics(city, "Henghu")));
        o.add("dynamicsactivityNewS", State.toArray(ctx.state.dynamics(city, "NewS")));
        return o;
    }

    /** {token} → messageReports: the seller's messages (the token may be absent). */
    static JsonObject messages(JsonObject req, PlatformServer.Session ctx) {
        JsonObject o = ok();
        o.add("messageReports", State.array(ctx.state.seller, "messages"));
        return o;
    }

    /** {appVersionType} → versionMap {version, toupdate, depict, url} with the url of the file this server serves. */
    static JsonObject appVersion(JsonObject req, PlatformServer.Session ctx) {
        JsonObject v = ctx.state.seller.getAsJsonObject("appVersion");
        if (v == null || !"Android".equals(str(req, "appVersionType"))) {
            return fail(50000, "未知异常");
        }
        JsonObject map = new JsonObject();
        map.addProperty("version", str(v, "version"));
        map.addProperty("toupdate", v.has("toupdate") && v.get("toupdate").getAsBoolean());
        map.addProperty("depict", str(v, "depict"));
        map.addProperty("url", "http://127.0.0.1:" + ctx.server.getPort() + "/download/" + str(v, "file"));
        JsonObject o = ok();
        o.add("versionMap", map);
        return o;
    }

    /** The update package served for a version: a stand-in file naming the version, of the seed's size. */
    private static byte[] apk(JsonObject v) {
        byte[] head = ("nzkj android " + str(v, "version") + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[Math.max(head.length, v.has("size") ? v.get("size").getAsInt() : head.length)];
        for (int i = 0; i < out.length; i++) {
            out[i] = head[i % head.length];
        }
        return out;
    }

    private static JsonArray items(JsonArray rows) {
        JsonArray a = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject i = new JsonObject();
            i.addProperty("id", str(e.getAsJsonObject(), "id"));
            i.addProperty("name", str(e.getAsJsonObject(), "name"));
            a.add(i);
        }
        return a;
    }

    private static JsonObject brand(State state, String id) {
        for (JsonElement e : State.array(state.seller, "carBrands")) {
            if (String.valueOf(id).equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findCar(State state, String plate) {
        for (State.Member m : state.members.values()) {
            for (JsonObject car : m.list("cars")) {
                if (String.valueOf(plate).equals(str(car, "plateno"))) {
                    return car;
                }
            }
        }
        return null;
    }

    private static JsonObject ownCar(PlatformServer.Session ctx, String id) {
        List<JsonObject> cars = ctx.member.list("cars");
        for (JsonObject car : cars) {
            if (String.valueOf(id).equals(str(car, "id"))) {
                return car;
            }
        }
        throw new PlatformServer.Fail(50000, "车辆不存在");
    }

    private static void fillCar(JsonObject car, JsonObject req) {
        car.addProperty("plateno", str(req, "plateno"));
        car.addProperty("brandId", str(req, "brandId"));
        car.addProperty("brandName", str(req, "brandName"));
        car.addProperty("carTypeId", str(req, "carTypeId"));
        car.addProperty("carTypeName", str(req, "carTypeName"));
        car.addProperty("productionTime", str(req, "productionTime"));
        car.addProperty("mileageStr", str(req, "mileage"));
    }
}
