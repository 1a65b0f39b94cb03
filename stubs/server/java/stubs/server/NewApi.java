// Stand-in for the platform's server: the new-frame endpoints (pictures, app relations and versions, agreements).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The new-frame paths (WinNProtocolBase / WinNetWorkHelper). Reply {"code":200, "message",
 * "subCode" (1 ok), "subMessage", "data"}. A token that names no session is refused with subCode 100006.
 */
final class NewApi {

    private NewApi() {
    }

    static JsonObject answer(Data d, StandInServer.Req req) {
        if (req.token != null && !req.token.isEmpty() && !d.sessions.containsKey(req.token)) {
            return envelope(100006, "登录已失效，请重新登录", null);
        }
        if (req.path.endsWith("/picture/savePicture")) {
            return savePicture(d, req);
        }
        if (req.path.endsWith("/findAppRelationList")) {
            return findAppRelationList(d, req);
        }
        if (req.path.endsWith("/findAppVersion")) {
            return findAppVersion(d, req);
        }
        if (req.path.endsWith("/saveCustomerAgreementRecord")) {
            return saveAgreementRecord(d, req);
        }
        return envelope(404, "unknown path " + req.path, null);
    }

    /** Multipart pictures (parts named "file"): each is kept and answered as {pid, purl}. */
    private static JsonObject savePicture(Data d, StandInServer.Req req) {
        JsonArray pics = new JsonArray();
        for (StandInServer.Part p : req.parts) {
            if (p.filename != null && p.data.length > 0) {
                String id = d.nextId() + "_" + p.filename.replaceAll("[^A-Za-z0-9._-]", "");
                d.uploads.put(id, p.data);
                JsonObject pic = new JsonObject();
                pic.addProperty("pid", id);
                pic.addProperty("purl", "{BASE}files/" + id);
                pics.add(pic);
            }
        }
        if (pics.size() == 0) {
            return envelope(2, "no picture", null);
        }
        return envelope(1, "", pics);
    }

    /**
     * The apps that the asking app relies on (entries of "relyApps": packageName, type 1 forced /
     * 0 normal, tip, relyPackage, url) as data.relyAppList.
     */
    private static JsonObject findAppRelationList(Data d, StandInServer.Req req) {
        String pkg = str(req.json(), "packageName");
        JsonArray list = new JsonArray();
        for (JsonElement e : d.arr("relyApps")) {
            JsonObject app = e.getAsJsonObject();
            if (str(app, "packageName").equals(pkg)) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"type", "tip", "relyPackage", "url"}) {
                    item.add(k, app.get(k));
                }
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("relyAppList", list);
        return envelope(1, "", data);
    }

    /**
     * The newest release of the asking app (seed "appVersions": packageName, versionCode,
     * versionName, force, tip, url); a release not newer than the asker's versionCode is answered
     * with no data.
     */
    private static JsonObject findAppVersion(Data d, StandInServer.Req req) {
        JsonObject body = req.json();
        int have = body.has("versionCode") ? body.get("versionCode").getAsInt() : 0;
        JsonObject best = null;
        for (JsonElement e : d.arr("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "packageName").equals(str(body, "packageName")) && v.get("versionCode").getAsInt() > have
                    && (best == null || v.get("versionCode").getAsInt() > best.get("versionCode").getAsInt())) {
                best = v;
            }
        }
        return envelope(1, "", best);
    }

    /**
     * 11731: the session's customer agrees to an agreement; the record (customerId, then the
     * request's fields as sent: agreementType, latitude, longitude, continueUse) is kept in
     * "agreementRecords". Without a session there is no customer to record.
     */
    private static JsonObject saveAgreementRecord(Data d, StandInServer.Req req) {
        String mobile = req.token == null ? null : d.sessions.get(req.token);
        if (mobile == null) {
            return envelope(100006, "登录已失效，请重新登录", null);
        }
        JsonObject in = req.json();
        JsonObject record = new JsonObject();
        record.addProperty("customerId", Data.s(d.account(mobile), "customerId"));
        for (String k : in.keySet()) {
            record.add(k, in.get(k));
        }
        record.addProperty("created", Data.now());
        d.arr("agreementRecords").add(record);
        return envelope(1, "", null);
    }

    /** A downloadable package file: a small zip whose one entry names the requested package. */
    static byte[] apk(String path) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write(path.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject envelope(int subCode, String subMessage, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "");
        o.addProperty("subCode", subCode);
        o.addProperty("subMessage", subMessage);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }
}
