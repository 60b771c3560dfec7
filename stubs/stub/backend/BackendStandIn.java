// Stand-in for the app's REST backend (its server can't be had here): a loopback HTTP server over
// in-memory state seeded from seed.json. Routes live in a table (method + path -> handler).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    public static final int OK = 200;
    public static final int FAIL = 500;
    public static final int TOKEN_EXPIRED = 1005;
    public static final int LOGIN_FAILED = 20102;

    static final Gson GSON = new Gson();
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final List<Runnable> RESETS = new ArrayList<>();
    static final Store STORE = new Store();

    private static HttpServer server;
    private static String baseUrl;

    private BackendStandIn() {
    }

    /** Answers a request: the envelope's data (JsonElement or any Gson-serializable object, or null), or a Raw. */
    public interface Handler {
        Object handle(Call call);
    }

    /** Thrown by a handler to answer with an error status in the envelope. */
    public static final class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A reply outside the envelope (pages, files). */
    public static final class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** One request: query, form and JSON body fields merged in params. */
    public static final class Call {
        public final String method;
        public final String path;
        public final JsonObject params = new JsonObject();
        /** The request body as sent (a PUT upload's bytes). */
        public byte[] body;
        final String token;

        Call(String method, String path, String token) {
            this.method = method;
            this.path = path;
            this.token = token;
        }

        /** The first non-empty param among names, as text, or null. */
        public String str(String... names) {
            for (String name : names) {
                JsonElement e = params.get(name);
                if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                    return e.getAsString();
                }
            }
            return null;
        }

        public String need(String... names) {
            String value = str(names);
            if (value == null) {
                throw new Fail(FAIL, "缺少参数" + names[0]);
            }
            return value;
        }

        public long num(String... names) {
            try {
                return Long.parseLong(need(names));
            } catch (NumberFormatException e) {
                throw new Fail(FAIL, "参数格式错误" + names[0]);
            }
        }

        /** The doctor record the token header belongs to; 1005 when it is missing or unknown. */
        public JsonObject doctor() {
            JsonObject doctor = STORE.doctorByToken(token);
            if (doctor == null) {
                throw new Fail(TOKEN_EXPIRED, "TOKEN过期");
            }
            return doctor;
        }
    }

    /** Area state: loaded now from its seed and again on every reset(). */
    public static void onReset(Runnable load) {
        RESETS.add(load);
        load.run();
    }

    /** A data file of this folder, e.g. seed("patients.json"). */
    public static JsonObject seed(String name) {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/stub/backend/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void route(String method, String path, Handler handler) {
        ROUTES.put(method + " " + normalize(path), handler);
    }

    /** Starts the server once on 127.0.0.1 and points the app's base URLs at it. */
    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                STORE.load();
                AccountApi.register();
                ClinicApi.register();
                RecipeApi.register();
                GuahaoApi.register();
                WalletApi.register();
                PatientApi.register();
                HomeApi.register();
                MineApi.register();
                AskApi.register();
                RxManageApi.register();
                RoomsApi.register();
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", BackendStandIn::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                // Started from a daemon thread so the server's dispatcher is a daemon too and never keeps the JVM alive.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("doctor.apiBaseUrl", baseUrl);
        System.setProperty("doctor.caiwuBaseUrl", baseUrl);
        return baseUrl;
    }

    // ---- for tests and for a person trying the app ----

    /** The last SMS code "sent" to this phone (any type), or null. */
    public static String lastSmsCode(String phone) {
        synchronized (STORE) {
            return STORE.lastSms.get(phone);
        }
    }

    /** A fresh WeChat authorization code, accepted once by login, bound to the seeded doctor. */
    public static String issueWechatCode() {
        synchronized (STORE) {
            return STORE.issueWechatCode();
        }
    }

    /** Forgets every issued token, so the next authenticated call answers 1005. */
    public static void expireTokens() {
        synchronized (STORE) {
            STORE.tokens.clear();
        }
    }

    /** Publishes a new app version for getAppConfig. */
    public static void setAppVersion(int versionCode, String newestVersion, boolean mustUpgrade) {
        synchronized (STORE) {
            STORE.app.addProperty("versionCode", versionCode);
            STORE.app.addProperty("newestVersion", newestVersion);
            STORE.app.addProperty("mustUpgrade", mustUpgrade ? 1 : 0);
            STORE.app.addProperty("versionMessage", "新版本 " + newestVersion);
        }
    }

    /** Back to the seed: accounts, tokens, codes and app version. */
    public static void reset() {
        synchronized (STORE) {
            STORE.load();
            RESETS.forEach(Runnable::run);
        }
    }

    /** Page pageNo of size rows (size at least 1) in the app's PageResult shape. */
    static JsonObject page(JsonArray all, int pageNo, int size) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (pageNo - 1) * size); i < Math.min(all.size(), pageNo * size); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        page.addProperty("currentPage", pageNo);
        page.addProperty("totalPage", (all.size() + size - 1) / size);
        return page;
    }

    static String baseUrl() {
        return baseUrl;
    }

    // ---- serving ----

    private static String normalize(String path) {
        String p = path.trim();
        return p.startsWith("/") ? p : "/" + p;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        Handler handler = ROUTES.get(method + " " + path);
        for (int slash = path.lastIndexOf('/'); handler == null && slash >= 0; slash = path.lastIndexOf('/', slash - 1)) {
            handler = ROUTES.get(method + " " + path.substring(0, slash + 1) + "*");
        }
        int http = 200;
        JsonObject envelope = new JsonObject();
        Object result = null;
        if (handler == null) {
            System.err.println("[backend stand-in] no route: " + method + " " + path);
            http = 404;
            envelope.addProperty("status", 404);
            envelope.addProperty("msg", "接口不存在");
        } else {
            Call call = new Call(method, path, exchange.getRequestHeaders().getFirst("token"));
            readParams(call.params, exchange.getRequestURI().getRawQuery());
            call.body = exchange.getRequestBody().readAllBytes();
            String body = "PUT".equals(method) ? "" : new String(call.body, StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    call.params.add(e.getKey(), e.getValue());
                }
            } else if (!body.isEmpty()) {
                readParams(call.params, body);
            }
            try {
                synchronized (STORE) {
                    result = handler.handle(call);
                }
                envelope.addProperty("status", OK);
                envelope.addProperty("msg", "操作成功");
                if (result != null && !(result instanceof Raw)) {
                    envelope.add("data", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
                }
            } catch (Fail f) {
                // A missing page or file is answered 404 over HTTP too, as a real server does.
                http = f.status == 404 ? 404 : http;
                envelope.addProperty("status", f.status);
                envelope.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                http = 500;
                envelope.addProperty("status", FAIL);
                envelope.addProperty("msg", "服务器错误");
            }
        }
        byte[] bytes;
        String type;
        if (result instanceof Raw) {
            bytes = ((Raw) result).body;
            type = ((Raw) result).type;
        } else {
            bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(http, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void readParams(JsonObject into, String raw) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    into.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                } catch (IllegalArgumentException notForm) {
                    // a binary body (an uploaded file) has no form fields
                }
            }
        }
    }
}
