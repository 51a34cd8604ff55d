// Stand-in for the app's backend, not the real one: a small in-memory HTTP server (JDK HttpServer +
// Gson) answering the app's endpoints in the BaseResult envelope. Endpoints live in Api.java.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** One request: merged query + body params, and the caller's token. */
    public static class Req {
        final Map<String, String> params = new HashMap<>();
        String token;

        public String p(String key) {
            return params.get(key);
        }

        public int i(String key, int def) {
            try {
                return (int) Double.parseDouble(params.get(key));
            } catch (Exception e) {
                return def;
            }
        }
    }

    /** A failed call: answered as Status 0 with this StatusCode, Message and Data. */
    public static class Fail extends RuntimeException {
        final int code;
        final Object data;

        public Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        public Fail(String msg) {
            this(500, msg, null);
        }
    }

    public interface Handler {
        Object handle(Req r);
    }

    // 1x1 PNG placeholder served for every /img/ and /cdn/ path
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    static final byte[] APK = "stand-in APK of the update".getBytes(); // served at /app.apk
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    public final Store store;

    private StubServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(http.getAddress().getPort());
        Api.register(this);
        http.createContext("/", this::serve);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint; the path is matched case-insensitively. */
    void on(String path, Handler h) {
        routes.put(path.toLowerCase(), h);
    }

    // endpoints that answer their handler's object as the whole body (the voice-ad SDK's own envelope)
    private final java.util.Set<String> rawRoutes = new java.util.HashSet<>();

    void raw(String path, Handler h) {
        on(path, h);
        rawRoutes.add(path.toLowerCase());
    }

    /** The caller by Authorization token, or null (guest). */
    Store.User user(Req r) {
        return store.userByToken(r.token);
    }

    /** The logged-in caller; a guest gets StatusCode 403 (the app then asks for a login). */
    Store.User me(Req r) {
        Store.User u = store.userByToken(r.token);
        if (u == null) throw new Fail(403, "登录过期，请重新登录!", 0);
        return u;
    }

    private void serve(HttpExchange ex) {
        try {
            if (AccountApi.storage(this, ex)) return; // the file storage behind the OSS uploads
            if (SdkApi.file(this, ex)) return; // the voice-ad SDK's app file and pages
            String path = ex.getRequestURI().getPath().toLowerCase();
            if (path.equals("/app.apk")) { // the update that App/Index announces (VerUrl)
                send(ex, 200, "application/vnd.android.package-archive", APK);
                return;
            }
            if (path.startsWith("/img/") || path.startsWith("/cdn/")) {
                send(ex, 200, "image/png", PNG);
                return;
            }
            Req r = new Req();
            r.token = ex.getRequestHeaders().getFirst("Authorization");
            parse(ex.getRequestURI().getRawQuery(), r);
            String body = new String(readAll(ex.getRequestBody()), "UTF-8").trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                    r.params.put(e.getKey(), e.getValue().isJsonNull() ? null
                            : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else {
                parse(body, r);
            }
            Handler h = routes.get(path.replaceAll("^/+|/+$", ""));
            if (h != null && rawRoutes.contains(path.replaceAll("^/+|/+$", ""))) {
                Object out;
                synchronized (this) {
                    out = h.handle(r);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes("UTF-8"));
                return;
            }
            JsonObject env = new JsonObject();
            int code = 200;
            Object data;
            String msg = "";
            if (h == null) {
                code = 404;
                data = null;
                msg = "接口不存在";
            } else {
                try {
                    synchronized (this) {
                        data = h.handle(r);
                    }
                } catch (Fail f) {
                    code = f.code;
                    data = f.data;
                    msg = f.getMessage();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    code = 500;
                    data = null;
                    msg = "服务器错误";
                }
            }
            env.addProperty("StatusCode", code);
            env.addProperty("Status", code == 200 ? 1 : 0);
            env.add("Data", GSON.toJsonTree(data));
            env.addProperty("Message", code == 200 ? "成功" : msg);
            send(ex, h == null ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    private static void parse(String s, Req r) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    public static void main(String[] a) {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : Integer.getInteger("stub.port", 8090);
        StubServer s = start(port);
        System.out.println("Stand-in server at http://127.0.0.1:" + s.port() + "/");
    }
}
