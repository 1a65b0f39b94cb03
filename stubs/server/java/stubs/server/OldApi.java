package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Data.Fail;

import static stubs.server.Data.i;
import static stubs.server.Data.list;
import static stubs.server.Data.s;

/**
 * The old PID protocols (WinProtocolBase / ParserManager): GET /query?pid=P&amp;info=JSON or POST
 * /upload as multipart (pid, info, optional file). Reply {"error": int (0 ok), "content": the
 * protocol's JSON as a string}.
 */
final class OldApi {

    private OldApi() {
    }

    static JsonObject answer(Data d, StandInServer.Req req) {
        JsonObject out = new JsonObject();
        try {
            int pid = Integer.parseInt(req.param("pid").trim());
            JsonObject info = StandInServer.Req.parseLoose(req.param("info"));
            JsonElement content = answer(d, pid, info, req.part("file"));
            out.addProperty("error", 0);
            out.addProperty("content", content.toString());
        } catch (NumberFormatException e) {
            out.addProperty("error", 400);
            out.addProperty("content", "");
        } catch (Fail f) {
            out.addProperty("error", f.code);
            out.addProperty("content", "");
        }
        return out;
    }

    private static JsonElement answer(Data d, int pid, JsonObject info, StandInServer.Part file) {
        switch (pid) {
            case 432:
            case 433:
            case 444:
                return stat(d, pid, info, file);
            case 370:
                return pushMessages(d, info);
            case 399: {
                JsonObject lists = d.obj("lists399");
                JsonObject o = new JsonObject();
                String src = s(info, "datasrc");
                o.add("list", lists.has(src) ? lists.get(src).deepCopy() : new JsonArray());
                return o;
            }
            case 731:
                return orders731(d, info);
            default:
                throw new Fail(404, "unknown pid " + pid);
        }
    }

    /** Statistics: each element of an array in the request counts as one event; a request without one is one event. */
    private static JsonElement stat(Data d, int pid, JsonObject info, StandInServer.Part file) {
        int added = 0;
        for (String key : info.keySet()) {
            if (info.get(key).isJsonArray()) {
                for (JsonElement e : info.getAsJsonArray(key)) {
                    JsonObject ev = new JsonObject();
                    ev.addProperty("pid", pid);
                    ev.add("event", e);
                    d.statEvents.add(ev);
                    added++;
                }
            }
        }
        if (added == 0) {
            JsonObject ev = new JsonObject();
            ev.addProperty("pid", pid);
            ev.add("event", info);
            if (file != null) {
                ev.addProperty("fileBytes", file.data.length);
            }
            d.statEvents.add(ev);
            added = 1;
        }
        JsonObject o = new JsonObject();
        o.addProperty("received", added);
        return o;
    }

    /** 370: the push message box, paged by curpage and totalcount (page size); msgId marks that message read. */
    private static JsonElement pushMessages(Data d, JsonObject info) {
        List<JsonObject> all = list(d.arr("pushMessages"));
        String read = s(info, "msgId");
        int unread = 0;
        for (JsonObject msg : all) {
            if (!read.isEmpty() && read.equals(s(msg, "msgId"))) {
                msg.addProperty("readStatus", 1);
            }
            if (i(msg, "readStatus", 0) == 0) {
                unread++;
            }
        }
        Data.newestFirst(all, "alertTime");
        int size = Math.max(1, i(info, "totalcount", 20));
        int page = Math.max(1, i(info, "curpage", 1));
        JsonArray items = new JsonArray();
        for (int k = (page - 1) * size; k < all.size() && k < page * size; k++) {
            JsonObject item = all.get(k).deepCopy();
            item.addProperty("alertTime", compact(s(item, "alertTime")));
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("curpage", String.valueOf(page));
        o.addProperty("totalcount", String.valueOf(all.size()));
        o.addProperty("totalpage", String.valueOf((all.size() + size - 1) / size));
        o.addProperty("unreadcount", unread);
        o.addProperty("msgid", read);
        o.add("items", items);
        return o;
    }

    /** "yyyy-MM-dd HH:mm:ss" to the yyyyMMddHHmmss form 370 uses. */
    private static String compact(String time) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 731 over the store's orders. With isTotal: counts by the old codes (0 all, 1 waiting for the
     * store, 6 accepted and under way, 7 finished); cntnew counts orders created today. Otherwise a
     * list ("results") in those codes, paged by currentPageNo and pageSize.
     */
    private static JsonElement orders731(Data d, JsonObject info) {
        List<JsonObject> orders = list(d.arr("orders"));
        JsonObject o = new JsonObject();
        if (!s(info, "isTotal").isEmpty()) {
            int[] codes = {0, 1, 6, 7};
            JsonArray subtotal = new JsonArray();
            for (int code : codes) {
                int cnt = 0;
                int cntNew = 0;
                for (JsonObject order : orders) {
                    if (code == 0 || oldStatus(order) == code) {
                        cnt++;
                        if (s(order, "created").startsWith(Data.today())) {
                            cntNew++;
                        }
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("cnt", String.valueOf(cnt));
                row.addProperty("cntnew", String.valueOf(cntNew));
                row.addProperty("status", String.valueOf(code));
                subtotal.add(row);
            }
            o.add("subtotal", subtotal);
            return o;
        }
        int status = i(info, "status", 0);
        String orderId = s(info, "orderid");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject order : orders) {
            if ((status == 0 || oldStatus(order) == status) && (orderId.isEmpty() || orderId.equals(s(order, "orderNo")))) {
                hits.add(order);
            }
        }
        Data.newestFirst(hits, "created");
        int size = Math.max(1, i(info, "pageSize", 20));
        int page = Math.max(1, i(info, "currentPageNo", 1));
        JsonArray results = new JsonArray();
        for (int k = (page - 1) * size; k < hits.size() && k < page * size; k++) {
            JsonObject order = hits.get(k);
            JsonObject r = new JsonObject();
            r.add("orderNo", order.get("orderNo"));
            r.addProperty("createtime", s(order, "created"));
            r.addProperty("status", String.valueOf(oldStatus(order)));
            r.addProperty("totalprice", s(order, "realPaymentMoney"));
            r.addProperty("receiveaddress", s(order, "orderAddress"));
            r.addProperty("receivephone", s(order, "orderConsigneeMobile"));
            r.addProperty("receiveid", s(order, "orderConsignee"));
            JsonArray products = new JsonArray();
            if (order.has("orderItemVoList")) {
                for (JsonObject item : list(order.getAsJsonArray("orderItemVoList"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("name", s(item, "skuDesc"));
                    p.addProperty("img", s(item, "skuUrl"));
                    p.addProperty("num", s(item, "amount"));
                    p.addProperty("price", s(item, "price"));
                    products.add(p);
                }
            }
            r.add("products", products);
            results.add(r);
        }
        o.add("results", results);
        return o;
    }

    private static int oldStatus(JsonObject order) {
        switch (i(order, "orderStatus", 0)) {
            case 3:
                return 1;
            case 9:
            case 10:
            case 11:
                return 6;
            case 22:
                return 7;
            default:
                return -1;
        }
    }
}
