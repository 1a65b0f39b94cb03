// Stand-in for the platform's server: a small working replacement that answers the seller app's
// endpoints from in-memory state seeded from stubs/server/data.json. Used only by tests and the
// start command.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start(int)} (tests: once per class, on the port of NAVI_ADDRESS), stop with
 * {@link #stop()}. URL shapes:
 * <ul>
 * <li>GET /: 200, a line naming the navi address.</li>
 * <li>GET /navi: the navi document; every address points back at this server (from the Host).</li>
 * <li>GET .../resource?treecode=T&amp;children=1: a resource node, then its children.</li>
 * <li>POST .../NNNN/v1/...: the RB protocols, routed by their 4-digit number.</li>
 * <li>GET /query?pid=P&amp;info=JSON, POST /upload (multipart pid, info, file): old PID protocols.</li>
 * <li>GET /img/NAME.png[?c=RRGGBB]: a generated solid PNG; /files/ID: uploaded files;
 * /app-h5/...: the H5 pages of stubs/server/h5 (any path ending in one of their paths), else a
 * placeholder H5 page.</li>
 * </ul>
 */
public class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String H5_DIR = "stubs/server/h5";
    private static final String CORDOVA_JS = "src/main/assets/about/cordova.js";
    private static final Pattern RB_PATH = Pattern.compile("/(\\d{4})/v1/");
    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();
    private static boolean sLog = Boolean.getBoolean("standin.log");

    private final int mPort;
    private final HttpServer mHttp;
    private final ExecutorService mPool;
    private Data mData;
    private volatile boolean mNaviFails;

    private StandInServer(int port) throws IOException {
        mPort = port;
        mData = new Data();
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mPool = Executors.newFixedThreadPool(4);
        mHttp.setExecutor(mPool);
        mHttp.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        mHttp.start();
    }

    /** Starts a server on the loopback port with fresh state; one already running there is stopped first. */
    public static synchronized StandInServer start(int port) {
        StandInServer old = RUNNING.remove(port);
        if (old != null) {
            old.stop();
        }
        try {
            StandInServer server = new StandInServer(port);
            RUNNING.put(port, server);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        mHttp.stop(0);
        mPool.shutdownNow();
        synchronized (StandInServer.class) {
            if (RUNNING.get(mPort) == this) {
                RUNNING.remove(mPort);
            }
        }
    }

    /** Reloads the seed file, dropping sessions, codes, uploads and all changes. */
    public synchronized void reset() {
        mData = new Data();
    }

    /** While true, GET /navi answers a failure (code 1). */
    public void setNaviFails(boolean fails) {
        mNaviFails = fails;
    }

    /** Statistics events received through PID 444 (and the 432/433 batches). */
    public synchronized int statEventCount() {
        return mData.statEvents.size();
    }

    /** The SMS code last issued (1009 or 6106) to this mobile and not used yet, or null. */
    public synchronized String smsCode(String mobile) {
        return mData.smsCodes.get(mobile);
    }

    /** Opens a session for an account as 1008 would and returns its token (for tests that skip login). */
    public synchronized String newSession(String mobile) {
        return RbApi.openSession(mData, mData.account(mobile));
    }

    /** A copy of a seeded or changed collection (e.g. "orders", "storeProducts", "withdrawals"). */
    public synchronized JsonElement state(String key) {
        JsonElement e = mData.root.get(key);
        return e == null ? null : e.deepCopy();
    }

    /** Adds an entry to a seeded list (e.g. a release to "appVersions"), as an operator would publish it. */
    public synchronized void publish(String key, JsonElement entry) {
        mData.arr(key).add(entry.deepCopy());
    }

    public static void main(String[] args) {
        sLog = true;
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("StandInServer listening on http://127.0.0.1:" + port + "/navi");
    }

    static void log(String line) {
        if (sLog) {
            System.out.println("[stand-in] " + line);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex);
            log(ex.getRequestMethod() + " " + ex.getRequestURI());
            String path = req.path;
            Matcher rb = RB_PATH.matcher(path);
            synchronized (this) {
                if (path.equals("/")) {
                    // The root answers, as a reachable server does (the diagnosis screen asks it).
                    send(ex, 200, "text/plain; charset=UTF-8", ("stand-in server, navi at " + req.base + "navi")
                            .getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/navi")) {
                    sendJson(ex, req, navi(req));
                } else if (path.endsWith("/resource")) {
                    sendJson(ex, req, resource(req));
                } else if (path.endsWith("/picture/savePicture") || path.endsWith("/findAppRelationList")
                        || path.endsWith("/findAppVersion") || path.endsWith("/saveCustomerAgreementRecord")) {
                    sendJson(ex, req, NewApi.answer(mData, req));
                } else if (rb.find()) {
                    sendJson(ex, req, RbApi.answer(mData, Integer.parseInt(rb.group(1)), req));
                } else if (path.endsWith("/query") || path.endsWith("/upload")) {
                    sendJson(ex, req, OldApi.answer(mData, req));
                } else if (path.startsWith("/apk/") && path.endsWith(".apk")) {
                    send(ex, 200, "application/vnd.android.package-archive", NewApi.apk(path));
                } else if (path.startsWith("/img/")) {
                    send(ex, 200, "image/png", Png.render(path, req.query));
                } else if (path.startsWith("/files/") && mData.uploads.containsKey(path.substring(7))) {
                    send(ex, 200, "image/jpeg", mData.uploads.get(path.substring(7)));
                } else if (h5Page(path) != null) {
                    send(ex, 200, path.endsWith(".js") ? "application/javascript; charset=UTF-8" : "text/html; charset=UTF-8",
                            Files.readAllBytes(h5Page(path)));
                } else if (path.contains("app-h5") || path.endsWith(".html")) {
                    send(ex, 200, "text/html; charset=UTF-8", ("<html><head><meta charset=\"UTF-8\"><title>H5</title></head>"
                            + "<body><p>H5 page " + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The file of stubs/server/h5 whose path ends the request path, or null. */
    private static Path h5Page(String path) {
        if (path.endsWith("/cordova.js")) {
            // Cordova pages take the app's own cordova.js (Cordova 3.7.2, the app's native side).
            return Paths.get(CORDOVA_JS);
        }
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length; i++) {
            StringBuilder rel = new StringBuilder();
            for (int j = i; j < parts.length; j++) {
                if (parts[j].isEmpty() || parts[j].equals("..")) {
                    continue;
                }
                rel.append(rel.length() == 0 ? "" : "/").append(parts[j]);
            }
            Path file = Paths.get(H5_DIR, rel.toString());
            if (rel.length() > 0 && Files.isRegularFile(file)) {
                return file;
            }
        }
        return null;
    }

    private void sendJson(HttpExchange ex, Req req, JsonObject body) throws IOException {
        // Seeded URLs are written as {BASE}...; they point at whatever host the app reached us on.
        String text = GSON.toJson(body).replace("{BASE}", req.base);
        log("  -> " + (text.length() > 400 ? text.substring(0, 400) + "..." : text));
        send(ex, 200, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    // ---------------------------------------------------------------- navi and resource tree

    private JsonObject navi(Req req) {
        if (mNaviFails) {
            return envelope(1, "navi unavailable", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("query", req.base + "query");
        data.addProperty("upload", req.base + "upload");
        data.addProperty("salt", Data.s(mData.obj("navi"), "salt"));
        data.addProperty("square", req.base + "img/");
        data.addProperty("disPeriod", 0);
        JsonObject urls = new JsonObject();
        for (String k : new String[]{"WEB_ADDRESS", "MESSAGE", "SERVICE_ADDRESS", "LOGIN", "SMSR", "ADDRESS", "ADDRESS1"}) {
            urls.addProperty(k, req.base);
        }
        data.add("urls", urls);
        return envelope(0, "ok", data);
    }

    private static final String[] ACTION_KEYS = {"type", "target", "name", "normalUrl", "pressedUrl", "downloadUrl"};
    private static final String[] TITLE_KEYS = {"center", "bg", "bgUrl"};
    private static final String[] DATA_KEYS = {"name", "desc", "sapCode", "spec", "jump", "default", "filter", "media",
            "bgImage", "bgColor", "tipsUrl", "resUrl", "resSubUrl", "tmallUrl", "productCode", "guide", "longDesc", "price"};

    private JsonObject resource(Req req) {
        String code = req.param("treecode");
        JsonArray nodes = mData.arr("resources");
        JsonObject node = Data.find(nodes, "treecode", code);
        if (code.isEmpty() || node == null) {
            return envelope(1, "unknown treecode: " + code, null);
        }
        JsonArray out = new JsonArray();
        out.add(fullNode(node));
        if ("1".equals(req.param("children"))) {
            for (JsonObject child : Data.list(nodes)) {
                if (code.equals(Data.s(child, "ptreecode"))) {
                    out.add(fullNode(child));
                }
            }
        }
        return envelope(0, "ok", out);
    }

    /** The node with every field the app reads present: children from the tree, "" for unset strings. */
    private JsonObject fullNode(JsonObject node) {
        JsonObject n = node.deepCopy();
        JsonArray children = new JsonArray();
        for (JsonObject child : Data.list(mData.arr("resources"))) {
            if (Data.s(node, "treecode").equals(Data.s(child, "ptreecode"))) {
                children.add(Data.s(child, "treecode"));
            }
        }
        n.add("children", children);
        for (String k : new String[]{"ptreecode", "fc", "fv", "cache"}) {
            n.addProperty(k, Data.s(n, k));
        }
        fill(n, "action", ACTION_KEYS);
        if (Data.s(n.getAsJsonObject("action"), "type").isEmpty()) {
            n.getAsJsonObject("action").addProperty("type", "normal");
        }
        JsonObject title = fill(n, "title", TITLE_KEYS);
        for (String k : new String[]{"left", "right"}) {
            if (!title.has(k)) {
                title.add(k, new JsonArray());
            }
        }
        fill(n, "data", DATA_KEYS);
        return n;
    }

    private static JsonObject fill(JsonObject n, String key, String[] keys) {
        JsonObject o = n.has(key) && n.get(key).isJsonObject() ? n.getAsJsonObject(key) : new JsonObject();
        for (String k : keys) {
            o.addProperty(k, Data.s(o, k));
        }
        n.add(key, o);
        return o;
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------- requests

    /** One request: path with slashes collapsed, query parameters, body, multipart parts. */
    static final class Req {
        final String method;
        final String path;
        final String base;
        final String token;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        final List<Part> parts = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
            token = ex.getRequestHeaders().getFirst("token");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    } else if (!pair.isEmpty()) {
                        query.put(decode(pair), "");
                    }
                }
            }
            body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (b.find()) {
                    Part.parse(body, b.group(1), parts);
                }
            }
        }

        String param(String key) {
            String v = query.get(key);
            if (v == null) {
                Part p = part(key);
                v = p == null ? "" : new String(p.data, StandardCharsets.UTF_8);
            }
            return v;
        }

        Part part(String name) {
            for (Part p : parts) {
                if (name.equals(p.name)) {
                    return p;
                }
            }
            return null;
        }

        /** The request JSON: the body, else the info parameter (plain, URL-encoded or Base64). */
        JsonObject json() {
            String text = parts.isEmpty() ? new String(body, StandardCharsets.UTF_8).trim() : "";
            if (text.isEmpty()) {
                text = param("info");
            }
            return parseLoose(text);
        }

        static JsonObject parseLoose(String text) {
            String t = text == null ? "" : text.trim();
            for (int round = 0; round < 3 && !t.isEmpty() && !t.startsWith("{"); round++) {
                if (t.startsWith("%7B") || t.startsWith("%7b") || t.contains("%")) {
                    t = decode(t).trim();
                } else {
                    try {
                        t = new String(Base64.getDecoder().decode(t), StandardCharsets.UTF_8).trim();
                    } catch (IllegalArgumentException e) {
                        break;
                    }
                }
            }
            if (t.startsWith("{")) {
                try {
                    return JsonParser.parseString(t).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Data.Fail(400, "bad request JSON");
                }
            }
            return new JsonObject();
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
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
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name = "";
        String filename;
        byte[] data;

        static void parse(byte[] body, String boundary, List<Part> out) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd > 0 && headerEnd < next) {
                    Part p = new Part();
                    String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                    Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                    if (name.find()) {
                        p.name = name.group(1);
                    }
                    Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                    if (file.find()) {
                        p.filename = file.group(1);
                    }
                    int dataStart = headerEnd + 4;
                    int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
                    p.data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                    out.add(p);
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int k = from; k <= hay.length - needle.length; k++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[k + j] != needle[j]) {
                        continue outer;
                    }
                }
                return k;
            }
            return -1;
        }
    }
}
