/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that speaks the
 * app's wire protocol (see README, "Wire protocol") and does the real work for each API name from its own
 * data files in stubs/server/data. Each area of the app registers its API names in its own *Api class.
 */
package com.zenvavik.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    public static final int PORT = 8089;
    public static final Gson GSON = new Gson();

    /** One API name's work: answers the request's parameters with the result object (null for none). */
    public interface Handler {
        Object handle(Map<String, String> params) throws ApiError;
    }

    /** A business error: sent in the envelope with success=false. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    /** Every request received, in order: the API name (or path) and its parameters. */
    public final List<Map<String, String>> received = new ArrayList<>();
    private HttpServer http;

    public StubServer() {
        CategoryApi.register(this);
        PushApi.register(this);
        HomeApi.register(this);
        AccountApi.register(this);
        StoreProductApi.register(this);
        SettingsApi.register(this);
        StoreApi.register(this);
    }

    public void register(String apiName, Handler handler) {
        handlers.put(apiName, handler);
    }

    /** Starts on 127.0.0.1:PORT, waiting up to two minutes while another run holds the port. */
    public StubServer start() throws IOException, InterruptedException {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
                break;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(200);
            }
        }
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The parameters of the last request for the API name (or methodName) given, or null. */
    public synchronized Map<String, String> last(String apiName) {
        for (int i = received.size() - 1; i >= 0; i--) {
            Map<String, String> p = received.get(i);
            if (apiName.equals(p.get("method")) || apiName.equals(p.get("methodName"))) return p;
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            if (type != null && type.contains("json")) {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                json.entrySet().forEach(e -> params.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } else {
                parseForm(text, params);
            }
        }
        synchronized (this) {
            received.add(params);
        }
        String method = params.get("method");
        // Shared data endpoints (ivy.default.data.*) dispatch on their methodName when one is registered.
        Handler handler = handlers.get(params.get("methodName"));
        if (handler == null) handler = method == null ? null : handlers.get(method);
        if (handler == null) {
            File file = new File(dataDir(), "files" + ex.getRequestURI().getPath());
            if (method == null && file.isFile()) {
                send(ex, 200, guessType(file.getName()), Files.readAllBytes(file.toPath()));
            } else {
                send(ex, 404, "text/plain", ("no such API: " + method).getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            Object result = handler.handle(params);
            envelope.addProperty("success", true);
            envelope.addProperty("code", 0);
            if (result != null) envelope.addProperty("result", GSON.toJson(result));
        } catch (ApiError e) {
            envelope.addProperty("success", false);
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("success", false);
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", String.valueOf(e));
        }
        send(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String guessType(String name) {
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (!name.contains(".")) return "text/html; charset=utf-8"; // deal pages named by deal id
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** stubs/server/data, found from the working directory (the repo root under Maven). */
    public static File dataDir() {
        File dir = new File("stubs/server/data");
        return dir.isDirectory() ? dir : new File(System.getProperty("user.dir"), "../stubs/server/data");
    }

    /** Reads a data file (JSON) into the given type. */
    public static <T> T data(String name, Type type) {
        try {
            String json = new String(Files.readAllBytes(new File(dataDir(), name).toPath()), StandardCharsets.UTF_8);
            return GSON.fromJson(json, type);
        } catch (IOException e) {
            throw new IllegalStateException("missing data file " + name, e);
        }
    }

    /** A required parameter, or a business error naming it. */
    public static String require(Map<String, String> params, String key) throws ApiError {
        String value = params.get(key);
        if (value == null || value.isEmpty()) throw new ApiError(400, "missing parameter " + key);
        return value;
    }

    public static void main(String[] args) throws Exception {
        new StubServer().start();
        System.out.println("stand-in server on http://127.0.0.1:" + PORT);
    }
}
