/*
 * The backend stand-in. The app's own server cannot be had, so this small HTTP server on a
 * loopback port answers every command the app sends (the last part of the URL) with JSON shaped as
 * the app's response classes read it. What the app sends and later reads back (accounts, logins,
 * edits, follows, comments, collections, works, sign-ins, groups, messages) is kept in memory by
 * Accounts; the rest comes from the JSON files in stubs/server/data, whose media it also serves.
 * It pays nothing: no purchase, VIP, unlock or tool is ever granted.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** One command's answer; may throw Fail. */
    interface Handler {
        JsonObject answer(Request q);
    }

    /** A failed answer: flag 1 with the app's error code and text. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The parameters of one call, and the account that sent it (null when none). */
    static final class Request {
        final String command;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        Accounts.Account user;

        Request(String command) {
            this.command = command;
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        long num(String key, long dflt) {
            return params.containsKey(key) ? (long) real(key) : dflt;
        }

        /** The parameter as a number, 0 when missing or not a number. */
        double real(String key) {
            try {
                return Double.parseDouble(params.get(key));
            } catch (RuntimeException e) {
                return 0;
            }
        }

        Accounts.Account me() {
            if (user == null) {
                throw new Fail(2, "请重新登录");
            }
            return user;
        }
    }

    private final HttpServer http;
    private final String base;
    private final File dataDir;
    /** Each top-level key of every data file: a command's answer or a pool that answers name. */
    final JsonObject data = new JsonObject();
    final Map<String, Handler> handlers = new HashMap<>();
    /** Files the app uploaded, served back under media/up/. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Accounts accounts;
    /** The commands the app sent, in order. */
    public final java.util.List<String> commands = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            for (Entry<String, JsonElement> e : JsonParser.parseString(text.replace("{base}", base))
                    .getAsJsonObject().entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
        accounts = new Accounts(this);
        http.createContext("/", this::serve);
        http.createContext("/gettts", this::speak);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts on a free loopback port; data comes from stubs/server/data under the working dir. */
    public static StubServer start() {
        File dir = new File(System.getProperty("stubserver.data", "stubs/server/data"));
        try {
            return new StubServer(dir);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What BaseApi.baseUrl is set to: every URL is this plus a command. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The verification code last sent to phone, or null when none was asked for. */
    public String codeFor(String phone) {
        return accounts.codes.get(phone);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/media/")) {
                String name = path.substring(7);
                byte[] body = name.startsWith("up/") ? uploads.get(name.substring(3))
                        : readMedia(name);
                reply(ex, body == null ? 404 : 200, body == null ? new byte[0] : body,
                        name.endsWith(".json") ? "application/json" : "application/octet-stream");
                return;
            }
            Request q = new Request(path.substring(path.lastIndexOf('/') + 1));
            parse(ex, q);
            commands.add(q.command);
            JsonObject answer;
            try {
                synchronized (accounts) {
                    q.user = accounts.byCredentials(q);
                    answer = answer(q);
                }
                answer.addProperty("flag", 0);
            } catch (Fail f) {
                answer = new JsonObject();
                answer.addProperty("flag", 1);
                answer.addProperty("errorCode", f.code);
                answer.addProperty("errorMsg", f.getMessage());
            }
            reply(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, new byte[0], "text/plain");
        }
    }

    /**
     * The word sound service (AppConfig.wordTtsUrl): a speech synthesizer is a renderer and is not
     * rebuilt, so every word's text gets the same short placeholder sound, media/a.mp3.
     */
    private void speak(HttpExchange ex) throws IOException {
        reply(ex, 200, readMedia("a.mp3"), "audio/mpeg");
    }

    private byte[] readMedia(String name) throws IOException {
        File f = new File(dataDir, "media/" + name);
        return name.contains("..") || !f.isFile() ? null : Files.readAllBytes(f.toPath());
    }

    private static void reply(HttpExchange ex, int status, byte[] body, String type)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A stateful handler when there is one, else the data set's answer, else plain success. */
    JsonObject answer(Request q) {
        Handler h = handlers.get(q.command);
        if (h != null) {
            return h.answer(q);
        }
        JsonElement t = data.get(q.command);
        return t == null ? new JsonObject() : page(q, pick(q, t).getAsJsonObject());
    }

    /**
     * The data set's template with its references filled in: "@name" strings become the pool
     * name (a top-level key), and an object with "#by": KEY becomes its member named by the
     * request's KEY parameter ("*" when there is none).
     */
    JsonElement pick(Request q, JsonElement t) {
        if (t.isJsonPrimitive() && t.getAsJsonPrimitive().isString()
                && t.getAsString().startsWith("@") && data.has(t.getAsString().substring(1))) {
            return pick(q, data.get(t.getAsString().substring(1)));
        }
        if (t.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) {
                out.add(pick(q, e));
            }
            return out;
        }
        if (!t.isJsonObject()) {
            return t;
        }
        JsonObject o = t.getAsJsonObject();
        if (o.has("#by")) {
            JsonElement chosen = q == null ? null : o.get(q.str(o.get("#by").getAsString()));
            chosen = chosen != null ? chosen : o.get("*");
            if (chosen == null) {
                throw new Fail(404, "内容不存在");
            }
            return pick(q, chosen);
        }
        JsonObject out = new JsonObject();
        for (Entry<String, JsonElement> e : o.entrySet()) {
            out.add(e.getKey(), pick(q, e.getValue()));
        }
        return out;
    }

    /**
     * Filters the answer's first list by the keyword, if any, and cuts it to the asked page; a
     * "totalcount" becomes the number of items that matched.
     */
    static JsonObject page(Request q, JsonObject answer) {
        String keyword = q.str("keyword").toLowerCase();
        long page = q.num("nowpage", 1), count = q.num("onepagecount", 0);
        for (Entry<String, JsonElement> e : answer.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            JsonArray out = new JsonArray();
            int i = 0;
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                if (keyword.isEmpty() || item.toString().toLowerCase().contains(keyword)) {
                    if (count <= 0 || (i >= (page - 1) * count && i < page * count)) {
                        out.add(item);
                    }
                    i++;
                }
            }
            e.setValue(out);
            if (answer.has("totalcount")) {
                answer.addProperty("totalcount", i);
            }
            break;
        }
        return answer;
    }

    /** The data set's item of a pool whose key field equals id, or null. */
    JsonObject find(String pool, String key, String id) {
        for (JsonElement e : pick(null, data.get(pool)).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v == null ? null : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static void parse(HttpExchange ex, Request q) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, q.params);
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), q);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                q.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (!text.isEmpty()) {
            form(text, q.params);
        }
    }

    private static void form(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Text parts become parameters, file parts files; bytes kept whole through ISO-8859-1. */
    private static void multipart(byte[] body, String boundary, Request q) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (head < 0 || nameAt < 0 || nameAt > head) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) {
                q.files.put(name, bytes);
            } else {
                q.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
