/*
 * Stand-in for the app's servers (the AEPS service, the bridge's BC service and the host app's
 * B2B service), which can't be had here. One small HTTP server on a free loopback port: each route
 * answers a path by its last segment, works on the state that the route classes keep (loaded from
 * the data files beside this one) and computes every answer from the request.
 * start() points every client at it through the system property that RetrofitClient, ApiClient
 * and ApplicationConstant read.
 */
package stubs;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** The one setting that replaces the base URL of every client. */
    public static final String BASE_URL_PROPERTY = "paykat.baseUrl";

    /** What a route reads of a request: the query's or form's parameters and the JSON body, if any. */
    public static class Request {
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();

        public String q(String name) {
            return query.get(name);
        }

        public String b(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** Answers one path: the returned object is written as JSON (a String as it is). */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> nextStatus = new HashMap<>();
    private final Gson gson = new Gson();
    /** Every request's URI as it arrived, path and query, in order. */
    public final List<String> uris = new java.util.concurrent.CopyOnWriteArrayList<>();

    public final AepsRoutes aeps;
    public final HostRoutes host;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        aeps = new AepsRoutes(this);
        host = new HostRoutes(this);
    }

    public static StubServer start() throws IOException {
        // Retrofit picks its platform once, by the VM name: as Android it hands callbacks to the
        // main looper, as the app's screens expect (on the plain JVM they'd run on OkHttp's thread).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        StubServer server = new StubServer();
        server.http.start();
        System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
        return server;
    }

    public void stop() {
        System.clearProperty(BASE_URL_PROPERTY);
        http.stop(0);
    }

    public void route(String name, Route route) {
        routes.put(name.toLowerCase(), route);
    }

    /** The next request to this path gets the given HTTP status with an empty body. */
    public void failNext(String name, int status) {
        nextStatus.put(name.toLowerCase(), status);
    }

    public static JsonObject load(String file) {
        InputStream in = StubServer.class.getResourceAsStream("/stubs/" + file);
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The first object of a data file's list whose key has the value, or null. */
    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        uris.add(exchange.getRequestURI().toString());
        String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        int status = 200;
        String reply;
        try {
            Request request = new Request();
            readForm(exchange.getRequestURI().getRawQuery(), request);
            byte[] bytes = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                readForm(new String(bytes, StandardCharsets.UTF_8), request);
            } else if (bytes.length > 0) {
                request.body = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Route route = routes.get(name);
            Integer forced = nextStatus.remove(name);
            if (forced != null) {
                status = forced;
                reply = "";
            } else if (route == null) {
                status = 404;
                reply = "";
            } else {
                Object answer = route.answer(request);
                reply = answer instanceof String ? (String) answer : gson.toJson(answer);
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A query string's or a form body's parameters, which the routes read alike. */
    private static void readForm(String raw, Request request) throws IOException {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
