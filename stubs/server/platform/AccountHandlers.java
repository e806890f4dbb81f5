// Platform stand-in: SMS codes, registration, log-in and the member's profile.
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import static platform.PlatformServer.fail;
import static platform.PlatformServer.ok;
import static platform.State.str;

final class AccountHandlers {

    private AccountHandlers() {
    }

    static void register(PlatformServer s) {
        s.on("idCodeTwo", AccountHandlers::idCode);
        s.on("registTwo", AccountHandlers::regist);
        s.on("vcodeLogin", AccountHandlers::vcodeLogin);
        s.on("loginTwo", AccountHandlers::login);
        s.onMember("getMemberInfo", AccountHandlers::memberInfo);
    }

    /** {memberNo, vcode: MD5("nzkj"+phone), busType} → issues a code the SMS gateway would send. */
    static JsonObject idCode(JsonObject req, PlatformServer.Session ctx) {
        String phone = str(req, "memberNo");
        String busType = str(req, "busType");
        if (phone == null || busType == null || !md5("nzkj" + phone).equalsIgnoreCase(String.valueOf(str(req, "vcode")))) {
            return fail(50804, "获取验证码失败");
        }
        State.Member m = ctx.state.members.get(phone);
        if ("Regist".equals(busType) && m != null) {
            return fail(40705, "该手机已注册会员");
        }
        if (("LOGIN".equals(busType) || "ResetPassword".equals(busType)) && m == null) {
            return fail(50741, "该手机还未注册");
        }
        if ("ResetPassword".equals(busType) && !java.util.Objects.equals(m.sellerNo, str(req, "sellerNo"))) {
            return fail(50206, "会员不属于该商家");
        }
        String code = ctx.state.issueCode(phone, busType);
        // The platform itself would send this code to the phone by SMS, but this stub only prints
        // it to standard output, so the code has to be read from the server console.
        System.out.println("[platform] SMS to " + phone + " (" + busType + "): " + code);
        return ok();
    }

    /** {memberNo, password, idcode, memberType, remark} with the "Regist" code → a new member. */
    static JsonObject regist(JsonObject req, PlatformServer.Session ctx) {
        String phone = str(req, "memberNo");
        if (phone == null || phone.isEmpty()) {
            return fail(50000, "未知异常");
        }
        if (ctx.state.members.containsKey(phone)) {
            return fail(40705, "该账号已注册");
        }
        if (!ctx.state.useCode(phone, "Regist", str(req, "idcode"))) {
            return fail(40041, "验证码校验失败");
        }
        State.Member m = ctx.state.addMember(phone, str(req, "password"), str(req, "sellerNo"));
        m.memberType = "GeRen".equals(str(req, "memberType")) ? 1 : 2;
        return ok();
    }

    /** {clientFlag, memberNo, loginType:"LOGIN", idcode} → LoginInfo with a new token. */
    static JsonObject vcodeLogin(JsonObject req, PlatformServer.Session ctx) {
        String phone = str(req, "memberNo");
        State.Member m = phone == null ? null : ctx.state.members.get(phone);
        if (m == null) {
            return fail(40702, "账号不存在");
        }
        String loginType = str(req, "loginType");
        if (!ctx.state.useCode(phone, loginType == null ? "LOGIN" : loginType, str(req, "idcode"))) {
            return fail(40904, "验证码过期");
        }
        return loggedIn(m, ctx);
    }

    /** {clientFlag, memberNo, password: MD5} → LoginInfo with a new token. */
    static JsonObject login(JsonObject req, PlatformServer.Session ctx) {
        String phone = str(req, "memberNo");
        State.Member m = phone == null ? null : ctx.state.members.get(phone);
        if (m == null) {
            return fail(40702, "账号不存在");
        }
        String password = str(req, "password");
        if (password == null || m.password == null || !m.password.equalsIgnoreCase(password)) {
            return fail(40741, "账号或密码有误");
        }
        return loggedIn(m, ctx);
    }

    /** A member with several roles gets 40799 and the roles to choose from; others a LoginInfo and a token. */
    static JsonObject loggedIn(State.Member m, PlatformServer.Session ctx) {
        if (m.disabled) {
            return fail(50703, "会员状态异常");
        }
        if (m.list("roles").size() > 1) {
            JsonObject o = fail(40799, "请选择登录身份");
            o.add("roleInfoList", State.toArray(m.list("roles")));
            return o;
        }
        JsonObject o = loginInfo(m);
        o.addProperty("token", ctx.state.newToken(m));
        return o;
    }

    /** The LoginInfo fields of a member (without token). */
    static JsonObject loginInfo(State.Member m) {
        JsonObject o = ok();
        o.addProperty("memberno", m.memberNo);
        if (m.name != null) o.addProperty("memberName", m.name);
        o.addProperty("memberLevel", m.level);
        o.addProperty("accbalance", String.valueOf(m.balance));
        o.addProperty("memberintegral", m.integral);
        o.addProperty("consumeIntegral", String.valueOf(m.integral));
        o.addProperty("collectionnum", String.valueOf(m.list("collections").size()));
        o.addProperty("photoPath", m.icon);
        o.addProperty("signIn", m.signIn);
        return o;
    }

    /** {token} → PersonInfo of the member. */
    static JsonObject memberInfo(JsonObject req, PlatformServer.Session ctx) {
        State.Member m = ctx.member;
        JsonObject o = ok();
        o.addProperty("icon", m.icon);
        if (m.name != null) o.addProperty("name", m.name);
        o.addProperty("telephone", m.memberNo);
        o.addProperty("level", m.level);
        o.addProperty("memberType", m.memberType);
        o.addProperty("izLeaguer", m.izLeaguer);
        if (m.izLeaguer) {
            o.addProperty("leaguerPhone", m.memberNo);
            if (m.name != null) o.addProperty("leaguerName", m.name);
        }
        o.addProperty("accountBalance", String.valueOf(m.balance));
        o.addProperty("consumeIntegral", String.valueOf(m.integral));
        o.addProperty("signIn", m.signIn);
        int appoints = 0;
        for (JsonObject b : m.list("bookings")) {
            if ("JinXingZhong".equals(str(b, "appointStatusEnum"))) appoints++;
        }
        o.addProperty("appointSum", String.valueOf(appoints));
        o.addProperty("couponDtoList", m.list("coupons").size());
        long cardMoney = 0;
        for (JsonObject c : m.list("cards")) {
            if (c.has("balance")) cardMoney += c.get("balance").getAsLong();
        }
        o.addProperty("electricCardsMoney", String.valueOf(cardMoney));
        o.addProperty("electricCardsNumber", String.valueOf(m.list("cards").size()));
        o.addProperty("collectNum", String.valueOf(m.list("collections").size()));
        o.addProperty("hasInvoice", !m.list("invoices").isEmpty());
        o.addProperty("memberCount", Math.max(1, m.list("roles").size()));
        if (!m.list("cars").isEmpty()) {
            JsonArray cars = State.toArray(m.list("cars"));
            o.add("vehicleDtos", cars);
        }
        return o;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
