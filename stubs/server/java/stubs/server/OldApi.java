// Stand-in for the platform's server: the old PID protocols (/query and /upload).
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
            out.addProperty("error", okCode(pid));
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
            // User manager (WinUserManagerImpl): SMS code, register, passwords, profile, store.
            case 101:
                return login102(d, info);
            case 113:
                return smsCode113(d, info);
            case 103:
                return register103(d, info);
            case 107:
                return changePassword107(d, info);
            case 115:
                return resetPassword115(d, info);
            case 412:
                return updateUser412(d, info, file);
            case 139:
                return openStore139(d, info);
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
            case 446:
                return diagnosis446(d, info, file);
            case 898:
                return file != null ? upload898(d, info, file) : pictures898(d, info);
            case 1401:
                return orderPhoto1401(d, info, file);
            case 741:
                return order741(d, info);
            case 1314:
                return dealers1314(d, info);
            case 801:
                return dealers801(d, info);
            case 330:
                return adverts330(d);
            case 704:
                return cart704(d, info);
            case 102:
                return login102(d, info);
            default:
                throw new Fail(404, "unknown pid " + pid);
        }
    }

    /**
     * Login by mobile ("user") and the hashed password (the account's stored hash): the account's
     * user info (its password hash included) with the channel and counter quantity that
     * syncUserAccount keeps.
     */
    private static JsonElement login102(Data d, JsonObject info) {
        JsonObject acct = d.account(s(info, "user"));
        if (acct == null) {
            throw new Fail(10201, "no such user");
        }
        if (!s(acct, "password").equalsIgnoreCase(s(info, "password"))) {
            throw new Fail(10202, "wrong password");
        }
        JsonObject o = new JsonObject();
        o.add("customerId", acct.get("customerId"));
        o.add("mobile", acct.get("mobile"));
        o.add("personRole", acct.get("personRole"));
        o.add("storeId", acct.get("storeId"));
        o.add("password", acct.get("password"));
        o.addProperty("channel", "selratec");
        o.addProperty("counterQuantity", "1");
        return o;
    }

    /** 113: an SMS code for a mobile (printed; one per phone, the last one counts). */
    private static JsonElement smsCode113(Data d, JsonObject info) {
        String mobile = s(info, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(113004, "bad mobile");
        }
        RbApi.issueCode(d, mobile);
        JsonObject o = new JsonObject();
        o.addProperty("mobile", mobile);
        return o;
    }

    /** 103: a new account (password stored as sent) for a mobile with the code 113 sent it. */
    private static JsonElement register103(Data d, JsonObject info) {
        String mobile = s(info, "mobile");
        if (d.account(mobile) != null) {
            throw new Fail(102122, "mobile registered");
        }
        if (s(info, "password").isEmpty()) {
            throw new Fail(113004, "no password");
        }
        RbApi.checkCode(d, mobile, s(info, "smscode"));
        JsonObject acct = new JsonObject();
        acct.addProperty("mobile", mobile);
        acct.addProperty("password", s(info, "password").toLowerCase());
        acct.addProperty("customerId", d.nextId());
        acct.addProperty("name", s(info, "name"));
        d.arr("accounts").add(acct);
        return userOf(acct);
    }

    /** 107: a logged-in customer's new password, given the old one. */
    private static JsonElement changePassword107(Data d, JsonObject info) {
        JsonObject acct = Data.find(d.arr("accounts"), "customerId", s(info, "customerid"));
        if (acct == null) {
            throw new Fail(39904, "no such user");
        }
        if (!s(acct, "password").equalsIgnoreCase(s(info, "password"))) {
            throw new Fail(10702, "wrong password");
        }
        if (s(info, "newpassword").isEmpty()) {
            throw new Fail(113004, "no new password");
        }
        acct.addProperty("password", s(info, "newpassword").toLowerCase());
        return userOf(acct);
    }

    /** 115: a forgotten password reset with the code 113 sent to the mobile. */
    private static JsonElement resetPassword115(Data d, JsonObject info) {
        String mobile = s(info, "mobile");
        JsonObject acct = d.account(mobile);
        if (acct == null) {
            throw new Fail(39904, "no such user");
        }
        if (s(info, "newpwd").isEmpty()) {
            throw new Fail(113004, "no new password");
        }
        RbApi.checkCode(d, mobile, s(info, "smscode"));
        acct.addProperty("password", s(info, "newpwd").toLowerCase());
        return userOf(acct);
    }

    /**
     * 412: the user's fields (the first object of "custom", found by customerId) and the request's
     * channel, counter quantity and position are stored on the account; an uploaded picture is
     * kept and its URL stored as "photo". Answers the account as stored.
     */
    private static JsonElement updateUser412(Data d, JsonObject info, StandInServer.Part file) {
        JsonObject user = info.has("custom") && info.get("custom").isJsonArray() && info.getAsJsonArray("custom").size() > 0
                && info.getAsJsonArray("custom").get(0).isJsonObject() ? info.getAsJsonArray("custom").get(0).getAsJsonObject() : null;
        JsonObject acct = Data.find(d.arr("accounts"), "customerId", s(user, "customerId"));
        if (acct == null) {
            throw new Fail(39904, "no such user");
        }
        for (String key : user.keySet()) {
            if (!",customerId,mobile,password,personRole,storeId,".contains("," + key + ",")) {
                acct.add(key, user.get(key).deepCopy());
            }
        }
        for (String key : new String[]{"channel", "channelId", "counterQuantity", "lat", "lon"}) {
            if (info.has(key)) {
                acct.addProperty(key, s(info, key));
            }
        }
        if (file != null && file.data.length > 0) {
            acct.addProperty("photo", keep(d, file, s(info, "filename").isEmpty() ? "photo.jpg" : s(info, "filename")));
        }
        return userOf(acct);
    }

    /** 139: opens a store (a new storeId, at lat/lon) for the account of userinfo's customerId that has none. */
    private static JsonElement openStore139(Data d, JsonObject info) {
        JsonObject user = info.has("userinfo") && info.get("userinfo").isJsonObject() ? info.getAsJsonObject("userinfo") : null;
        JsonObject acct = Data.find(d.arr("accounts"), "customerId", s(user, "customerId"));
        if (acct == null) {
            throw new Fail(39904, "no such user");
        }
        if (s(acct, "storeId").isEmpty()) {
            acct.addProperty("storeId", d.nextId());
            acct.addProperty("lat", s(info, "lat"));
            acct.addProperty("lon", s(info, "lon"));
        }
        return userOf(acct);
    }

    /** An account as the user calls answer it: all its fields, the password hash as "password". */
    private static JsonObject userOf(JsonObject acct) {
        return acct.deepCopy();
    }

    /** The error code a PID answers when it succeeds: 0, or its own code where its caller expects one. */
    private static int okCode(int pid) {
        switch (pid) {
            case 446:
                return 44600;
            case 1401:
                return 140100;
            default:
                return 0;
        }
    }

    /** 446: a software diagnosis report (the file part, JSON) for a mobile; kept under "diagnosisReports". */
    private static JsonElement diagnosis446(Data d, JsonObject info, StandInServer.Part file) {
        String mobile = s(info, "mobile");
        if (mobile.isEmpty() || file == null || file.data.length == 0) {
            throw new Fail(44601, "no report");
        }
        JsonObject report = new JsonObject();
        report.addProperty("mobile", mobile);
        report.add("report", StandInServer.Req.parseLoose(new String(file.data, java.nio.charset.StandardCharsets.UTF_8)));
        d.arr("diagnosisReports").add(report);
        JsonObject o = new JsonObject();
        o.addProperty("received", d.arr("diagnosisReports").size());
        return o;
    }

    /** Keeps an uploaded file; its URL as answers give it. */
    private static String keep(Data d, StandInServer.Part file, String name) {
        String id = d.nextId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
        d.uploads.put(id, file.data);
        return "{BASE}files/" + id;
    }

    /** 898 upload: the image is kept and a picture record (owner, type, place, note, pics) added under "pictures". */
    private static JsonElement upload898(Data d, JsonObject info, StandInServer.Part file) {
        String user = s(info, "userid");
        if (user.isEmpty() || file.data.length == 0) {
            throw new Fail(89801, "no image");
        }
        String name = s(info, "filename").isEmpty() ? "image.jpg" : s(info, "filename");
        JsonObject pic = new JsonObject();
        pic.addProperty("pid", String.valueOf(d.nextId()));
        pic.addProperty("purl", keep(d, file, name));
        JsonArray pics = new JsonArray();
        pics.add(pic);
        JsonObject record = new JsonObject();
        for (String key : new String[]{"userid", "belongs", "belongsid", "latitude", "longitude", "description", "bstype"}) {
            record.addProperty(key, s(info, key));
        }
        record.addProperty("islocked", "0");
        record.add("pics", pics);
        d.arr("pictures").add(record);
        return record.deepCopy();
    }

    /** 898 list: a user's picture records, of the given types ("a,b") and owning object when named. */
    private static JsonElement pictures898(Data d, JsonObject info) {
        String user = s(info, "userid");
        String types = s(info, "types");
        String belongsId = s(info, "belongsid");
        JsonArray items = new JsonArray();
        for (JsonObject record : list(d.arr("pictures"))) {
            boolean typeOk = types.isEmpty() || ("," + types + ",").contains("," + s(record, "bstype") + ",");
            if (user.equals(s(record, "userid")) && typeOk && (belongsId.isEmpty() || belongsId.equals(s(record, "belongsid")))) {
                items.add(record.deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    /** 1401: an order photo is kept under "orderPhotos" with its order, place and time. */
    private static JsonElement orderPhoto1401(Data d, JsonObject info, StandInServer.Part file) {
        if (file == null || file.data.length == 0 || s(info, "orderid").isEmpty()) {
            throw new Fail(140101, "no photo");
        }
        JsonObject photo = new JsonObject();
        for (String key : new String[]{"userid", "orderid", "filename", "latitude", "longitude", "photoposition", "phototime"}) {
            photo.addProperty(key, s(info, key));
        }
        photo.addProperty("pid", String.valueOf(d.nextId()));
        photo.addProperty("purl", keep(d, file, s(info, "filename").isEmpty() ? "photo.jpg" : s(info, "filename")));
        d.arr("orderPhotos").add(photo);
        return photo.deepCopy();
    }

    /** 741: one order by its number, in 731's list form; no such order is an empty list. */
    private static JsonElement order741(Data d, JsonObject info) {
        JsonObject q = new JsonObject();
        q.addProperty("orderid", s(info, "orderNo"));
        q.addProperty("pageSize", 1);
        return orders731(d, q);
    }

    /** 1314: the dealers (of "dealers") that supply a product, by its sku code. */
    private static JsonElement dealers1314(Data d, JsonObject info) {
        String prod = s(info, "prodId");
        JsonArray list = new JsonArray();
        for (JsonObject dealer : list(d.arr("dealers"))) {
            if (dealer.getAsJsonArray("products").contains(new com.google.gson.JsonPrimitive(prod))) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", s(info, "userId"));
                o.addProperty("prodId", prod);
                o.addProperty("dealerId", s(dealer, "dealerId"));
                o.addProperty("name", s(dealer, "name"));
                o.addProperty("minOrderQuantity", s(dealer, "minOrderQuantity"));
                o.addProperty("minOrderRatio", s(dealer, "minOrderRatio"));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("dealerList", list);
        return o;
    }

    /** 801: a page of the dealers serving a store, each with its products from the catalogue. */
    private static JsonElement dealers801(Data d, JsonObject info) {
        String store = s(info, "storeId");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject dealer : list(d.arr("dealers"))) {
            for (JsonElement id : dealer.getAsJsonArray("storeIds")) {
                if (id.getAsString().equals(store)) {
                    hits.add(dealer);
                }
            }
        }
        int size = Math.max(1, i(info, "pageSize", 10));
        int page = Math.max(1, i(info, "pageNo", 1));
        JsonArray dealers = new JsonArray();
        for (int k = (page - 1) * size; k < hits.size() && k < page * size; k++) {
            JsonObject dealer = hits.get(k);
            JsonObject o = new JsonObject();
            o.addProperty("dealerId", s(dealer, "dealerId"));
            o.addProperty("dealerName", s(dealer, "name"));
            o.addProperty("headPic", s(dealer, "headPic"));
            JsonArray products = new JsonArray();
            for (JsonElement sku : dealer.getAsJsonArray("products")) {
                for (JsonObject prod : list(d.arr("catalog"))) {
                    for (JsonObject item : list(prod.getAsJsonArray("skus"))) {
                        if (sku.getAsString().equals(s(item, "skuCode"))) {
                            JsonObject p = new JsonObject();
                            p.addProperty("prodId", s(item, "skuCode"));
                            p.addProperty("prodCode", s(item, "skuCode"));
                            p.addProperty("prodName", s(item, "skuName"));
                            p.addProperty("prodPrice", s(item, "sellMoney"));
                            p.addProperty("prodImg", s(item, "skuImage"));
                            products.add(p);
                        }
                    }
                }
            }
            o.add("products", products);
            dealers.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("dealers", dealers);
        return o;
    }

    /** 330: the start-page adverts, their dates as yyyyMMddHHmmss (start at 00:00:00, end at 23:59:59). */
    private static JsonElement adverts330(Data d) {
        JsonArray adverts = new JsonArray();
        for (JsonObject ad : list(d.arr("adverts"))) {
            JsonObject o = ad.deepCopy();
            o.addProperty("startTime", s(ad, "startTime").replace("-", "") + "000000");
            o.addProperty("endTime", s(ad, "endTime").replace("-", "") + "235959");
            adverts.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("advert", adverts);
        return o;
    }

    /**
     * 704: the cart of a customer (kept under "carts"). opType "1" adds each prodInfo (or changes
     * its number when already there); any other opType only reads it. totalProdCate counts the
     * different products.
     */
    private static JsonElement cart704(Data d, JsonObject info) {
        String cust = s(info, "custId");
        if (cust.isEmpty()) {
            throw new Fail(70401, "no customer");
        }
        JsonObject carts = d.obj("carts");
        if (!carts.has(cust)) {
            carts.add(cust, new JsonArray());
        }
        JsonArray cart = carts.getAsJsonArray(cust);
        if ("1".equals(s(info, "opType")) && info.has("prodInfos") && info.get("prodInfos").isJsonArray()) {
            for (JsonObject prod : list(info.getAsJsonArray("prodInfos"))) {
                JsonObject line = null;
                for (JsonObject old : list(cart)) {
                    if (s(old, "prodId").equals(s(prod, "prodId")) && s(old, "dealerId").equals(s(prod, "dealerId"))) {
                        line = old;
                    }
                }
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("prodId", s(prod, "prodId"));
                    line.addProperty("prodCode", s(prod, "prodCode"));
                    line.addProperty("dealerId", s(prod, "dealerId"));
                    cart.add(line);
                }
                line.addProperty("prodNum", s(prod, "prodNum"));
            }
        }
        java.util.Set<String> kinds = new java.util.HashSet<>();
        for (JsonObject line : list(cart)) {
            kinds.add(s(line, "prodId"));
        }
        JsonObject o = new JsonObject();
        o.add("prodInfos", cart.deepCopy());
        o.addProperty("totalProdCate", String.valueOf(kinds.size()));
        return o;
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

    static final int PUSH_PAGE = 10;

    /** 370: the push message box, paged by curpage (PUSH_PAGE a page); msgId marks that message read. */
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
        // totalcount is the count the app last saw, not a page size: pages hold PUSH_PAGE messages.
        int size = PUSH_PAGE;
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
