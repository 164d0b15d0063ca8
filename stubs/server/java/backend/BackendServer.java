/*
 * Stand-in for the app's back end (the EstateService HTTP interface that base/ApiService names).
 * A small HTTP server on 127.0.0.1, on the port of the base URL setting (ydj.base.url /
 * YDJ_BASE_URL, the same setting the native MyConstant stand-in gives the app). Its state lives
 * in memory, seeded from one data file (ydj.server.data / YDJ_SERVER_DATA, default
 * stubs/server/seed.json), whose addresses ("static/...") are relative to the base URL; each
 * picture the seed names is served as the placeholder picture beside it (placeholder.png), and
 * each uploaded file from memory at the address the upload answers. Each answer is the bean/HttpResult envelope: status "SUCCESS" with
 * data, or status "ERROR" with errInfo and err_code.
 *
 * Endpoints live in one class per area, each with a static register(BackendServer) that maps
 * each path to its handler; start() calls them.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {

    /** The path prefix every ApiService path starts with. */
    public static final String API = "EstateService/httpInterface/";

    /** Answers one request: the returned object becomes the envelope's data. */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** An endpoint's answer sent as an HTML page instead of the envelope (the app's web pages), or as a file's bytes. */
    public static class Page {
        final byte[] body;
        final String type;

        public Page(String html) {
            this(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }

        public Page(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    /** Thrown by an endpoint to answer with an error envelope. */
    public static class Failure extends RuntimeException {
        final String code;

        public Failure(String errInfo) {
            this(errInfo, "-1");
        }

        public Failure(String errInfo, String code) {
            super(errInfo);
            this.code = code;
        }
    }

    /** The decoded query and form fields of one request, and the user of the caller's session. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        /** The user id of the session the caller's cookie names, or null. */
        public String sessionUser;
        /** The session this answer starts (set as its cookie), or null. */
        String newSession;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The field, which must be present and not blank. */
        public String need(String name) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Failure("缺少参数: " + name, "-2");
            }
            return value;
        }
    }

    private static BackendServer running;

    public final Gson gson = new GsonBuilder().create();
    public final JsonObject state;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Session id -> user id, as the login answers' cookies start them. */
    private final Map<String, String> sessions = new HashMap<>();
    private HttpServer http;
    /** Answers a path that no endpoint maps with a page, or null (WebPages' notices, added any time). */
    Endpoint otherPages;
    private int uploads;

    BackendServer(JsonObject seed) {
        this.state = seed;
    }

    /** Maps one path (without the leading slash, as in ApiService) to its handler. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put("/" + path, endpoint);
    }

    /** Starts a new session for the user: the answer to request sets its cookie. */
    public void startSession(Request request, String userId) {
        request.newSession = java.util.UUID.randomUUID().toString();
        sessions.put(request.newSession, userId);
    }

    /** Starts the server once for this JVM (tests call it before each class) and returns it. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            BackendServer server = new BackendServer(readSeed());
            byte[] placeholder = Files.readAllBytes(Paths.get(setting("ydj.server.data", "YDJ_SERVER_DATA",
                    "stubs/server/seed.json")).resolveSibling("placeholder.png"));
            server.resolve(server.state, placeholder);
            UserApi.register(server);
            AppApi.register(server);
            StartApi.register(server);
            PersonApi.register(server);
            HomeApi.register(server);
            WalletApi.register(server);
            MallApi.register(server);
            DeliveryApi.register(server);
            KeyApi.register(server);
            PropertyApi.register(server);
            NeighborApi.register(server);
            TTLockApi.register(server);
            MonitorApi.register(server);
            UpdateApi.register(server);
            ChatApi.register(server);
            URI base = URI.create(setting("ydj.base.url", "YDJ_BASE_URL", "http://127.0.0.1:8980/"));
            server.listen(base.getHost(), base.getPort());
            running = server;
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("back-end stand-in listening on " + setting("ydj.base.url", "YDJ_BASE_URL", "http://127.0.0.1:8980/"));
    }

    /** The list of that name in the state (made empty if the seed has none). */
    public JsonArray list(String name) {
        JsonArray list = state.getAsJsonArray(name);
        if (list == null) {
            list = new JsonArray();
            state.add(name, list);
        }
        return list;
    }

    /** The first element of the list whose field key has the text value, or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement element : list(name)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(key) && !item.get(key).isJsonNull() && item.get(key).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Whether sign is the app's signature of timestamp (util.HttpUtils.signRequest): the upper-case
     * MD5 of the signing key (ydj.key / YDJ_KEY, as jni/MyConstant.getKey gives it) and the
     * timestamp.
     */
    public static boolean signed(String timestamp, String sign) {
        if (timestamp == null || sign == null) {
            return false;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    (setting("ydj.key", "YDJ_KEY", "local-sign-key") + timestamp).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString().equals(sign);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A setting: the system property, else the environment variable, else the default. */
    public static String setting(String property, String variable, String fallback) {
        String value = System.getProperty(property);
        if (value == null) {
            value = System.getenv(variable);
        }
        return value != null ? value : fallback;
    }

    static JsonObject readSeed() throws IOException {
        String path = setting("ydj.server.data", "YDJ_SERVER_DATA", "stubs/server/seed.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    /** The seed's element with each address resolved against the base URL; each picture is served as placeholder. */
    private JsonElement resolve(JsonElement element, byte[] placeholder) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                field.setValue(resolve(field.getValue(), placeholder));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolve(array.get(i), placeholder));
            }
        } else if (element.isJsonPrimitive() && element.getAsString().startsWith("static/")) {
            String path = element.getAsString();
            if (path.matches("[^?]*\\.(png|jpg)")) {
                on(path, request -> new Page(placeholder, "image/png"));
            }
            return new JsonPrimitive(WebPages.url(path));
        }
        return element;
    }

    private void listen(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::dispatch);
        http.start();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = endpoints.get(path);
        Object other = null;
        if (endpoint == null && otherPages != null) {
            synchronized (this) {
                other = otherPages.handle(new Request(path, new LinkedHashMap<>()));
            }
        }
        if (other != null) {
            sendPage(exchange, (Page) other);
            return;
        }
        if (endpoint == null) {
            send(exchange, 404, "{\"status\":\"ERROR\",\"errInfo\":\"no such path: " + path + "\"}");
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type, readAll(exchange.getRequestBody()), params);
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        Request request = new Request(path, params);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        java.util.regex.Matcher session = java.util.regex.Pattern.compile("(?:^|;\\s*)SESSION=([^;]*)").matcher(cookie == null ? "" : cookie);
        try {
            Object data;
            synchronized (this) {
                request.sessionUser = session.find() ? sessions.get(session.group(1)) : null;
                data = endpoint.handle(request);
            }
            if (data instanceof Page) {
                sendPage(exchange, (Page) data);
                return;
            }
            envelope.put("status", "SUCCESS");
            envelope.put("data", data);
        } catch (Failure failure) {
            envelope.put("status", "ERROR");
            envelope.put("errInfo", failure.getMessage());
            envelope.put("err_code", failure.code);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.put("status", "ERROR");
            envelope.put("errInfo", String.valueOf(e));
            envelope.put("err_code", "-500");
        }
        if (request.newSession != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + request.newSession + "; Path=/; HttpOnly");
        }
        send(exchange, 200, gson.toJson(envelope));
    }

    private static void sendPage(HttpExchange exchange, Page page) throws IOException {
        byte[] bytes = page.body;
        exchange.getResponseHeaders().set("Content-Type", page.type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * The parts of a multipart form: a text part gives its value, a file part the address where its
     * bytes are served from now on (several files under one name are joined with ",").
     */
    private void parseMultipart(String type, byte[] body, Map<String, String> into) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            if (file.find()) {
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                String path = "static/upload/" + ++uploads + "/" + file.group(1);
                on(new String(path.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        request -> new Page(bytes, "application/octet-stream"));
                value = WebPages.url(path);
            }
            value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            into.merge(name.group(1), value, (old, add) -> old + "," + add);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
