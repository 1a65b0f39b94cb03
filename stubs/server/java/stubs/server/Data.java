// Stand-in for the platform's server: its in-memory state, seeded from stubs/server/data.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in server's state: the seed file parsed into gson trees, plus sessions, issued SMS
 * codes, uploaded files and received statistics. Handlers change these trees in place.
 */
final class Data {

    /** Seed file, relative to the working directory (the project root under Maven). */
    static final String SEED = "stubs/server/data.json";

    final JsonObject root;
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JsonObject> statEvents = new ArrayList<>();
    private final Random random = new Random();
    private long nextId = 90000;

    Data() {
        String path = System.getProperty("standin.data", SEED);
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot read " + path, e);
        }
        // Seeded dates are written relative to the day the server starts.
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        text = text.replace("{TODAY}", date(now, "yyyy-MM-dd"))
                .replace("{YESTERDAY}", date(now - day, "yyyy-MM-dd"))
                .replace("{LASTWEEK}", date(now - 7 * day, "yyyy-MM-dd"));
        root = JsonParser.parseString(text).getAsJsonObject();
    }

    JsonArray arr(String key) {
        if (!root.has(key) || !root.get(key).isJsonArray()) {
            root.add(key, new JsonArray());
        }
        return root.getAsJsonArray(key);
    }

    JsonObject obj(String key) {
        if (!root.has(key) || !root.get(key).isJsonObject()) {
            root.add(key, new JsonObject());
        }
        return root.getAsJsonObject(key);
    }

    JsonObject store() {
        return obj("store");
    }

    JsonObject account(String mobile) {
        return find(arr("accounts"), "mobile", mobile);
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    long nextId() {
        return ++nextId;
    }

    // ---- small helpers shared by the handlers ----

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key, int def) {
        String v = s(o, key);
        try {
            return v.isEmpty() ? def : new BigDecimal(v).intValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static BigDecimal money(JsonObject o, String key) {
        String v = s(o, key);
        try {
            return v.isEmpty() ? BigDecimal.ZERO.setScale(2) : new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String m(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (e.isJsonObject() && s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Copies the named keys that o has. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k).deepCopy());
            }
        }
        return out;
    }

    /** Sorts newest first by a "yyyy-MM-dd HH:mm:ss" field. */
    static void newestFirst(List<JsonObject> items, final String key) {
        Collections.sort(items, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, key).compareTo(s(a, key));
            }
        });
    }

    /** The paging envelope the app reads: pageNo, pageSize, totalPages, totalRows, data. */
    static JsonObject page(List<JsonObject> items, int pageNo, int pageSize) {
        int no = Math.max(pageNo, 1);
        int size = pageSize > 0 ? pageSize : 20;
        JsonArray data = new JsonArray();
        for (int k = (no - 1) * size; k < items.size() && k < no * size; k++) {
            data.add(items.get(k));
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageNo", no);
        out.addProperty("pageSize", size);
        out.addProperty("totalPages", (items.size() + size - 1) / size);
        out.addProperty("totalRows", items.size());
        out.add("data", data);
        return out;
    }

    static String now() {
        return date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    static String today() {
        return date(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    static String yesterday() {
        return date(System.currentTimeMillis() - 24L * 3600 * 1000, "yyyy-MM-dd");
    }

    static String date(long t, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    /** Error answer of an endpoint: the code and message go into the envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
