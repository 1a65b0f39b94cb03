package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The new-frame paths (WinNProtocolBase / WinNetWorkHelper). Reply {"code":200, "message",
 * "subCode" (1 ok), "subMessage", "data"}.
 */
final class NewApi {

    private NewApi() {
    }

    static JsonObject answer(Data d, StandInServer.Req req) {
        if (req.path.endsWith("/picture/savePicture")) {
            return savePicture(d, req);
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
