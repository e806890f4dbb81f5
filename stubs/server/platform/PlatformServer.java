// A plain stand-in of the charging operator's platform, for runs and tests: not the platform itself.
package platform;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the app's POSTs at "/": {@code USERID=<id>&MSG=<xml>}, the xml carrying tranCode in its head and the
 * Base64 request JSON in its body, and answers plain JSON computed by the handler registered for the tranCode.
 */
public class PlatformServer {

    /** One tranCode: reads the request JSON, works on the state, returns the reply (failReason 0 or a failure). */
    public interface Handler {
        JsonObject handle(JsonObject req, Session ctx);
    }

    /** Thrown by a handler (or by {@link Session#member}) to answer {@code {"failReason":code,"message":message}}. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What a handler gets besides the request: the state, the request's head, and the member its token names. */
    public static class Session {
        public final PlatformServer server;
        public final State state;
        public final String tranCode;
        public final String userId;
        /** Set before a handler registered with {@link #onMember} runs; null otherwise. */
        public State.Member member;

        Session(PlatformServer server, String tranCode, String userId) {
            this.server = server;
            this.state = server.state;
            this.tranCode = tranCode;
            this.userId = userId;
        }

        /** The member whose token the request carries; no or an unknown token answers 40102. */
        public State.Member member(JsonObject req) {
            State.Member m = optMember(req);
            if (m == null) {
                throw new Fail(40102, "token失效");
            }
            return m;
        }

        /** The member whose token the request carries, or null when it carries none or an unknown one. */
        public State.Member optMember(JsonObject req) {
            String token = State.str(req, "token");
            return token == null ? null : state.tokens.get(token);
        }
    }

    public static final int TOKEN_INVALID = 40102;
    public static final int UNKNOWN = 50000;

    private static final Pattern FIELD = Pattern.compile("<field name=\"([^\"]*)\">(.*?)</field>", Pattern.DOTALL);

    public final State state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> memberOnly = new HashSet<>();
    private final HttpServer http;

    /** Port 0 takes a free one; the seed is {@code stubs/server/seed.json} under the working directory. */
    public PlatformServer(int port) throws IOException {
        this(port, Paths.get("stubs", "server", "seed.json"));
    }

    public PlatformServer(int port, Path seed) throws IOException {
        state = State.load(seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        AccountHandlers.register(this);
        ChargeHandlers.register(this);
        OrderHandlers.register(this);
        WalletHandlers.register(this);
        HomeHandlers.register(this);
        StationHandlers.register(this);
    }

    /** Registers the handler of a tranCode. */
    public void on(String tranCode, Handler handler) {
        handlers.put(tranCode, handler);
    }

    /** Registers the handler of a tranCode that needs a logged-in member: no or an unknown token answers 40102. */
    public void onMember(String tranCode, Handler handler) {
        handlers.put(tranCode, handler);
        memberOnly.add(tranCode);
    }

    /** Serves a file's bytes to GET at a path, as the platform's download server would. */
    public void file(String path, final byte[] bytes) {
        http.createContext(path, ex -> {
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        });
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The last SMS code issued to this phone, as the SMS gateway would deliver it (null if none). */
    public String lastCode(String phone) {
        return state.lastCode(phone);
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("failReason", 0);
        return o;
    }

    public static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("failReason", code);
        o.addProperty("message", message);
        return o;
    }

    /** Runs the handler of tranCode on a request JSON, as a POST would. */
    public JsonObject dispatch(String tranCode, JsonObject req, String userId) {
        Handler handler = tranCode == null ? null : handlers.get(tranCode);
        if (handler == null) {
            return fail(UNKNOWN, "未知异常");
        }
        Session ctx = new Session(this, tranCode, userId);
        synchronized (state) {
            try {
                if (memberOnly.contains(tranCode)) {
                    ctx.member = ctx.member(req);
                }
                JsonObject reply = handler.handle(req, ctx);
                return reply == null ? ok() : reply;
            } catch (Fail f) {
                return fail(f.code, f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return fail(UNKNOWN, "未知异常");
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply;
        String tranCode = null;
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                ex.sendResponseHeaders(405, -1);
                ex.close();
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            int at = body.indexOf("&MSG=");
            String userId = at < 0 ? null : body.substring(0, at).replaceFirst("^USERID=", "");
            String xml = at < 0 ? body : body.substring(at + "&MSG=".length());
            Map<String, String> head = fields(section(xml, "head"));
            Map<String, String> fields = fields(section(xml, "body"));
            tranCode = head.get("tranCode");
            reply = dispatch(tranCode, request(fields), userId);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail(UNKNOWN, "未知异常");
        }
        System.out.println("[platform] " + tranCode + " -> " + reply.get("failReason"));
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The request JSON: the Base64 "content" field decoded (plain JSON taken as it is), else the body's fields. */
    static JsonObject request(Map<String, String> fields) {
        String content = fields.get("content");
        if (content == null) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                o.addProperty(e.getKey(), e.getValue());
            }
            return o;
        }
        String json = content.trim();
        if (!json.startsWith("{")) {
            json = new String(Base64.getMimeDecoder().decode(json), StandardCharsets.UTF_8);
        }
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static String section(String xml, String tag) {
        int from = xml.indexOf("<" + tag + ">");
        int to = xml.indexOf("</" + tag + ">");
        return from < 0 || to < from ? "" : xml.substring(from + tag.length() + 2, to);
    }

    private static Map<String, String> fields(String xml) {
        Map<String, String> map = new LinkedHashMap<>();
        Matcher m = FIELD.matcher(xml);
        while (m.find()) {
            map.put(m.group(1), m.group(2));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** Starts on the port of args[0] (default 8092) with the seed of args[1] (default stubs/server/seed.json). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8092;
        PlatformServer server = args.length > 1 ? new PlatformServer(port, Paths.get(args[1])) : new PlatformServer(port);
        server.start();
        System.out.println("PlatformServer on 127.0.0.1:" + server.getPort());
    }
}
