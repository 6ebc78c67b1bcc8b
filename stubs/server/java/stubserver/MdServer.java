// Stand-in for the app's backend server, which can't be had: a small working replacement of the endpoints the jobs
// call, on this machine's loopback address. Same envelope as the real one (DataResult{IsSuccess, Message,
// StatusCode, Data}), 401 for a missing or unknown token, in-memory state seeded from stubs/server/seed.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class MdServer {

    /** One endpoint: takes the call, returns the envelope's Data, or throws Refusal. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A refused call: IsSuccess false with the message (and HTTP-level status code in StatusCode). */
    public static class Refusal extends Exception {
        final int code;

        public Refusal(String message) {
            this(message, 200);
        }

        public Refusal(String message, int code) {
            super(message);
            this.code = code;
        }
    }

    /** What an endpoint sees of a request. */
    public static class Call {
        public final String method;
        public final String path;
        public final byte[] bytes;
        public final JSONObject body;
        public final Map<String, String> query;
        public final JSONObject user;

        Call(String method, String path, byte[] bytes, JSONObject body, Map<String, String> query, JSONObject user) {
            this.method = method;
            this.path = path;
            this.bytes = bytes;
            this.body = body;
            this.query = query;
            this.user = user;
        }

        public String str(String key) {
            String v = body.getString(key);
            return v != null ? v : query.get(key);
        }

        public int num(String key, int dflt) {
            String v = str(key);
            return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
        }
    }

    public final JSONObject seed;
    public final Map<String, JSONObject> tokens = new HashMap<>();
    /** SMS codes "sent" to each phone: a phone is a device, so a run reads the code here. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The last code "sent", whichever the phone: a run types it in as {sms}. */
    public volatile String lastSmsCode;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Set<String> open = new HashSet<>();
    private HttpServer http;

    public MdServer(JSONObject seed) {
        this.seed = seed;
        route("APPBase/GetAppSetting1", false, c -> seed.getJSONObject("appSetting"));
        route("APPBase/GetAppSetting2", false, c -> seed.getJSONObject("appSetting"));
        route("page/*", false, c -> new Raw("text/html", "<html><body><h3>" + c.path.substring("page/".length()) + "</h3></body></html>"));
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        PutinRoutes.register(this);
        MallRoutes.register(this);
        ProfileRoutes.register(this);
        OssRoutes.register(this);
        CircleRoutes.register(this);
        TeamRoutes.register(this);
        EventRoutes.register(this);
    }

    /** Adds an endpoint; an open one needs no token. */
    public void route(String path, boolean needsToken, Route route) {
        routes.put(path, route);
        if (!needsToken) {
            open.add(path);
        }
    }

    /** A reply that is not wrapped in the envelope. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, String text) {
            this(type, text.getBytes(StandardCharsets.UTF_8));
        }

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public JSONArray table(String name) {
        JSONArray t = seed.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            seed.put(name, t);
        }
        return t;
    }

    public int nextId(String name) {
        int max = 0;
        for (Object o : table(name)) {
            max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        }
        return max + 1;
    }

    public static MdServer fromSeed(File seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        return new MdServer(JSON.parseObject(text));
    }

    public MdServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        byte[] in = readAll(ex.getRequestBody());
        JSONObject body = new JSONObject();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(in, StandardCharsets.UTF_8).trim();
        try {
            if (type.contains("json") && text.startsWith("{")) {
                body = JSON.parseObject(text);
            } else if (type.contains("x-www-form-urlencoded")) {
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        body.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
        } catch (RuntimeException unreadable) {
            body = new JSONObject();
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JSONObject user = null;
        if (auth != null) {
            String[] parts = auth.trim().split(" ");
            user = tokens.get(parts[parts.length - 1]);
        }
        String key = path;
        Route route = routes.get(key);
        for (int cut = path.lastIndexOf('/'); route == null && cut > 0; cut = path.lastIndexOf('/', cut - 1)) {
            key = path.substring(0, cut) + "/*";
            route = routes.get(key);
        }
        JSONObject envelope = new JSONObject(true);
        Object data = null;
        boolean ok = false;
        String message = "";
        int code = 200;
        if (route == null) {
            code = 404;
            message = "no such endpoint: " + path;
        } else if (user == null && !open.contains(key)) {
            code = 401;
            message = "登录超时,请重新登录";
        } else {
            try {
                data = route.handle(new Call(ex.getRequestMethod(), path, in, body, query, user));
                if (data instanceof Raw) {
                    Raw r = (Raw) data;
                    ex.getResponseHeaders().set("Content-Type", r.type);
                    ex.sendResponseHeaders(200, r.bytes.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(r.bytes);
                    }
                    return;
                }
                ok = true;
                message = "成功";
            } catch (Refusal r) {
                message = r.getMessage();
                code = r.code;
            } catch (Exception e) {
                message = e.toString();
                code = 500;
            }
        }
        envelope.put("IsSuccess", ok);
        envelope.put("Message", message);
        envelope.put("StatusCode", code);
        envelope.put("Data", data);
        byte[] out = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .replace("{server}", "http://127.0.0.1:" + port() + "/").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String seed = System.getProperty("md.seed", "stubs/server/seed.json");
        MdServer server = fromSeed(new File(seed)).start(port);
        System.out.println("server replacement on http://127.0.0.1:" + server.port() + "/");
    }
}
