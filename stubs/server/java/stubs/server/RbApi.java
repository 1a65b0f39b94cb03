// Stand-in for the platform's server: the RB protocols for login, store, products and messages.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import stubs.server.Data.Fail;

import static stubs.server.Data.find;
import static stubs.server.Data.i;
import static stubs.server.Data.list;
import static stubs.server.Data.money;
import static stubs.server.Data.pick;
import static stubs.server.Data.s;

/**
 * The RB protocols (selratec WinProtocolRBBase): POST .../NNNN/v1/... with a JSON body and the
 * session token in the "token" header; the answer is {code (0 = ok), message, data}. This class
 * holds login and onboarding (10xx), store and products (10xx, 5047) and messages (70xx); orders
 * and capital are in {@link RbTrade}.
 */
final class RbApi {

    static final int CODE_BAD_TOKEN = 1002;

    private RbApi() {
    }

    static JsonObject answer(Data d, int pid, StandInServer.Req req) {
        try {
            JsonObject in = req.json();
            JsonObject acct = null;
            if (pid != 1008 && pid != 1009 && pid != 1011) {
                String mobile = req.token == null ? null : d.sessions.get(req.token);
                acct = mobile == null ? null : d.account(mobile);
                if (acct == null) {
                    throw new Fail(CODE_BAD_TOKEN, "登录已失效，请重新登录");
                }
            }
            JsonElement data = (pid / 1000 == 4 || pid / 1000 == 6)
                    ? RbTrade.answer(d, pid, in, acct) : answer(d, pid, in, acct, req);
            return StandInServer.envelope(0, "success", data);
        } catch (Fail f) {
            return StandInServer.envelope(f.code, f.getMessage(), null);
        }
    }

    private static JsonElement answer(Data d, int pid, JsonObject in, JsonObject acct, StandInServer.Req req) {
        JsonObject st = d.store();
        switch (pid) {
            // ---- login and onboarding
            case 1000:
                // The app parses this data with new JSONObject(data.toString()): send it as a string.
                return new JsonPrimitive(pick(st, "regionStatus", "storeStatus", "storePerfectStatus").toString());
            case 1002:
                return pick(st, "storeImg", "storeName", "shopOwnerImg", "shopkeeper", "province", "city", "county",
                        "storeAddress", "storeRegionCode", "contactMobile", "storeCustomerId");
            case 1004:
                return pick(st, "storeName", "storeShortName", "shopkeeper", "contactMobile", "storeAddress", "payType", "pickupType");
            case 1005: {
                JsonObject o = pick(st, "contactMobile", "shopOwnerImg", "shopkeeper", "storeAddress", "storeName",
                        "storeRegionCode", "storeShortName");
                o.addProperty("id", s(st, "id"));
                o.addProperty("storeMobile", s(acct, "mobile"));
                return o;
            }
            case 1007:
                return permissions(d, in, acct);
            case 1008:
                return login(d, in);
            case 1009:
                return sendCode(d, in);
            case 1010:
                d.sessions.remove(req.token);
                return new JsonPrimitive("退出成功");
            case 1011:
                return updatePassword(d, in);
            case 1025:
                return modifyStore(d, in, acct);
            // ---- store and products
            case 1012:
                return allowPutaway(d, in);
            case 1013:
                return operate(d, in);
            case 1014:
                return submit(d, in);
            case 1015: {
                List<JsonObject> items = list(d.arr("submissions"));
                Data.newestFirst(items, "created");
                return Data.page(items, i(in, "pageNo", 1), i(in, "pageSize", 20));
            }
            case 1018: {
                int unpriced = 0;
                for (JsonObject sp : list(d.arr("storeProducts"))) {
                    if (i(sp, "prodStatus", 0) == 1 && !priced(sp)) {
                        unpriced++;
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("checkResult", unpriced == 0);
                o.addProperty("noSetPriceCount", unpriced);
                o.addProperty("storeId", i(st, "id", 0));
                return o;
            }
            case 1026:
            case 1048:
                return storeStats(d, pid == 1048);
            case 1027: {
                List<JsonObject> products = putawayable(d, "", new HashSet<String>(), s(in, "prodName"), "");
                return Data.page(products, i(in, "pageNo", 1), i(in, "pageSize", 20));
            }
            case 1028:
                return myProducts(d, in);
            case 1049:
                return upload(d, req);
            case 1052: {
                JsonObject sp = storeProduct(d, i(in, "prodId", 0), null);
                sp.addProperty("prodDetail", s(in, "prodDetail"));
                sp.addProperty("updated", Data.now());
                return new JsonPrimitive("保存成功");
            }
            case 1053: {
                JsonObject sp = storeProduct(d, i(in, "prodId", 0), null);
                JsonObject o = pick(sp, "id", "prodStatus", "skuCode", "recommend", "created", "updated", "putawayTime", "prodDetail");
                JsonObject[] ps = sku(d, s(sp, "skuCode"));
                o.addProperty("storeId", i(st, "id", 0));
                o.addProperty("prodCode", ps == null ? "" : s(ps[0], "productCode"));
                o.addProperty("skuAttributeOption", ps == null ? "" : s(ps[1], "skuAttributeOption"));
                return o;
            }
            case 5047:
                return Data.page(list(d.arr("coupons")), i(in, "pageNo", 1), i(in, "pageSize", 20));
            // ---- messages and sharing
            case 7001: {
                JsonObject o = pick(st, "storeName", "storeShortName");
                o.add("appid", d.obj("miniProgram").get("appid"));
                o.add("secret", d.obj("miniProgram").get("secret"));
                o.addProperty("pageUrl", s(d.obj("miniProgram"), "path") + "?storeId=" + s(st, "id"));
                o.addProperty("miniProgramCodeUrl", "{BASE}img/qr_store_" + s(st, "id") + ".png?qr=1&s=210");
                return o;
            }
            case 7002: {
                JsonObject mp = d.obj("miniProgram");
                JsonObject o = pick(mp, "webPageUrl", "userName", "description");
                o.addProperty("path", s(mp, "path") + "?storeId=" + s(st, "id"));
                o.addProperty("title", s(st, "storeShortName"));
                o.addProperty("transaction", "miniProgram" + d.nextId());
                o.addProperty("storeId", s(st, "id"));
                return o;
            }
            case 7010:
                return markRead(d, in);
            case 7011: {
                boolean todayOnly = i(in, "timeType", 0) == 0;
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject msg : list(d.arr("messages"))) {
                    if (s(msg, "alertTime").startsWith(Data.today()) == todayOnly) {
                        items.add(msg);
                    }
                }
                Data.newestFirst(items, "alertTime");
                return Data.page(items, i(in, "pageNo", 1), i(in, "pageSize", 20));
            }
            default:
                throw new Fail(404, "unknown protocol " + pid);
        }
    }

    // ---------------------------------------------------------------- login and onboarding

    static String openSession(Data d, JsonObject acct) {
        if (acct == null) {
            throw new IllegalArgumentException("no such account");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        d.sessions.put(token, s(acct, "mobile"));
        return token;
    }

    /** 1008: loginPasswordFlag 2 = phone and password (MD5 hex), 1 = phone and SMS code (binds an openid if sent), 3 = WeChat openid. */
    private static JsonObject login(Data d, JsonObject in) {
        String mobile = s(in, "storeMobile");
        String openid = s(in, "openid");
        String mode = s(in, "loginPasswordFlag");
        JsonObject acct;
        if ("3".equals(mode)) {
            if (openid.isEmpty()) {
                throw new Fail(100820, "微信授权失败，请重试");
            }
            JsonObject bind = find(d.arr("wechat"), "openid", openid);
            if (bind == null) {
                throw new Fail(100819, "该微信尚未绑定手机号，请先绑定");
            }
            acct = d.account(s(bind, "mobile"));
            if (acct == null) {
                throw new Fail(100822, "微信绑定的手机号已失效，请重新绑定");
            }
        } else {
            acct = d.account(mobile);
            if (acct == null) {
                throw new Fail(100802, "该手机号未注册");
            }
            if ("2".equals(mode)) {
                if (!s(acct, "password").equalsIgnoreCase(s(in, "storePassword"))) {
                    throw new Fail(100803, "手机号或密码错误");
                }
            } else if ("1".equals(mode)) {
                checkCode(d, mobile, s(in, "verificationCode"));
                if (!openid.isEmpty()) {
                    JsonObject bind = find(d.arr("wechat"), "openid", openid);
                    if (bind == null) {
                        bind = new JsonObject();
                        bind.addProperty("openid", openid);
                        d.arr("wechat").add(bind);
                    }
                    bind.addProperty("mobile", mobile);
                    bind.addProperty("nickname", s(in, "wechatName"));
                    bind.addProperty("headimgurl", s(in, "shopOwnerImg"));
                }
            } else {
                throw new Fail(100801, "不支持的登录方式");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", openSession(d, acct));
        o.add("customerId", acct.get("customerId"));
        o.add("neteaseAccid", acct.get("neteaseAccid"));
        o.add("neteaseToken", acct.get("neteaseToken"));
        o.add("storeMobile", acct.get("mobile"));
        o.add("personRole", acct.get("personRole"));
        o.add("password", acct.get("password"));
        return o;
    }

    private static JsonElement sendCode(Data d, JsonObject in) {
        String mobile = s(in, "storeMobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(100901, "请输入正确的手机号");
        }
        if (d.account(mobile) == null) {
            throw new Fail(100902, "该手机号未注册");
        }
        issueCode(d, mobile);
        return new JsonPrimitive("验证码已发送");
    }

    static void issueCode(Data d, String mobile) {
        String code = d.newCode();
        d.smsCodes.put(mobile, code);
        System.out.println("[stand-in] SMS code for " + mobile + ": " + code);
    }

    /** An issued code is good for one use. */
    static void checkCode(Data d, String mobile, String code) {
        if (code.isEmpty()) {
            throw new Fail(100810, "请输入验证码");
        }
        if (!code.equals(d.smsCodes.get(mobile))) {
            throw new Fail(100811, "验证码错误或已失效");
        }
        d.smsCodes.remove(mobile);
    }

    private static JsonElement updatePassword(Data d, JsonObject in) {
        String mobile = s(in, "storeMobile");
        JsonObject acct = d.account(mobile);
        if (acct == null) {
            throw new Fail(101101, "该手机号未注册");
        }
        String pwd = s(in, "storePassword");
        if (pwd.isEmpty()) {
            throw new Fail(101102, "请输入新密码");
        }
        checkCode(d, mobile, s(in, "verificationCode"));
        acct.addProperty("password", pwd.toLowerCase());
        return new JsonPrimitive("密码修改成功");
    }

    private static JsonObject permissions(Data d, JsonObject in, JsonObject acct) {
        boolean shownOnly = "1".equals(s(in, "permissionShow"));
        JsonObject all = d.obj("permissions");
        JsonObject out = new JsonObject();
        for (String key : new String[]{"tabBarList", "storeManageList", "orderManageList", "myList"}) {
            out.add(key, permissionList(all.getAsJsonArray(key), s(acct, "personRole"), shownOnly));
        }
        return out;
    }

    /** permissionShow is true unless the item names roles and the account's role is not one of them. */
    private static JsonArray permissionList(JsonArray items, String role, boolean shownOnly) {
        JsonArray out = new JsonArray();
        if (items == null) {
            return out;
        }
        for (JsonObject item : list(items)) {
            JsonObject o = item.deepCopy();
            boolean show = !o.has("roles") || o.getAsJsonArray("roles").contains(new JsonPrimitive(role));
            o.remove("roles");
            o.addProperty("permissionShow", show);
            if (o.has("itemList")) {
                o.add("itemList", permissionList(o.getAsJsonArray("itemList"), role, shownOnly));
            }
            if (show || !shownOnly) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonElement modifyStore(Data d, JsonObject in, JsonObject acct) {
        JsonObject st = d.store();
        String contact = s(in, "contactMobile");
        if (in.has("contactMobile") && !contact.matches("1\\d{10}")) {
            throw new Fail(102501, "请输入正确的联系电话");
        }
        if (in.has("pickupType") && s(in, "pickupType").isEmpty()) {
            throw new Fail(102502, "请至少选择一种取货方式");
        }
        for (String k : new String[]{"contactMobile", "shopkeeper", "storeAddress", "storeName", "storeShortName"}) {
            if (in.has(k) && !in.get(k).isJsonNull()) {
                st.addProperty(k, s(in, k));
            }
        }
        for (String k : new String[]{"payType", "pickupType"}) {
            if (in.has(k) && !in.get(k).isJsonNull()) {
                Set<String> on = new HashSet<>();
                Collections.addAll(on, s(in, k).split(","));
                for (JsonObject type : list(st.getAsJsonArray(k))) {
                    type.addProperty("status", on.contains(s(type, "code")) ? "1" : "0");
                }
            }
        }
        st.addProperty("storePerfectStatus", 1);
        // The app reads this data with new JSONObject(data.toString()): send it as a string.
        return new JsonPrimitive(pick(acct, "neteaseAccid", "neteaseToken").toString());
    }

    // ---------------------------------------------------------------- products

    /** {product, sku} of the platform catalog, or null. */
    static JsonObject[] sku(Data d, String skuCode) {
        for (JsonObject p : list(d.arr("catalog"))) {
            JsonObject sku = find(p.getAsJsonArray("skus"), "skuCode", skuCode);
            if (sku != null) {
                return new JsonObject[]{p, sku};
            }
        }
        return null;
    }

    private static JsonObject storeProduct(Data d, int id, String skuCode) {
        JsonObject sp = id != 0 ? find(d.arr("storeProducts"), "id", String.valueOf(id))
                : find(d.arr("storeProducts"), "skuCode", skuCode == null ? "" : skuCode);
        if (sp == null) {
            throw new Fail(101303, "商品不存在");
        }
        return sp;
    }

    private static boolean priced(JsonObject sp) {
        for (JsonObject item : list(itemsOf(sp))) {
            BigDecimal v = money(item, "sellMoney");
            if (v != null && v.signum() > 0) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray itemsOf(JsonObject sp) {
        if (!sp.has("storeProductItemList") || !sp.get("storeProductItemList").isJsonArray()) {
            sp.add("storeProductItemList", new JsonArray());
        }
        return sp.getAsJsonArray("storeProductItemList");
    }

    /** Lowest item price, or the catalog's suggested price while the store has set none. */
    private static BigDecimal price(JsonObject sp, JsonObject sku) {
        BigDecimal best = null;
        for (JsonObject item : list(itemsOf(sp))) {
            BigDecimal v = money(item, "sellMoney");
            if (v != null && v.signum() > 0 && (best == null || v.compareTo(best) < 0)) {
                best = v;
            }
        }
        return best != null ? best : (sku == null ? BigDecimal.ZERO : money(sku, "sellMoney"));
    }

    private static String categoryName(Data d, String code) {
        return s(find(d.arr("categories"), "categoryCode", code), "categoryName");
    }

    /** Catalog products whose SKUs are not on the store's shelf, filtered; each with its remaining SKUs. */
    private static List<JsonObject> putawayable(Data d, String category, Set<String> brands, String name, String skuCode) {
        Set<String> onShelf = new HashSet<>();
        for (JsonObject sp : list(d.arr("storeProducts"))) {
            if (i(sp, "prodStatus", 0) == 1) {
                onShelf.add(s(sp, "skuCode"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list(d.arr("catalog"))) {
            if ((!category.isEmpty() && !category.equals(s(p, "categoryCode")))
                    || (!brands.isEmpty() && !brands.contains(s(p, "brandCode")))) {
                continue;
            }
            JsonArray skus = new JsonArray();
            for (JsonObject sku : list(p.getAsJsonArray("skus"))) {
                boolean nameOk = name.isEmpty() || s(p, "productName").contains(name) || s(sku, "skuName").contains(name);
                if (nameOk && !onShelf.contains(s(sku, "skuCode")) && (skuCode.isEmpty() || skuCode.equals(s(sku, "skuCode")))) {
                    JsonObject v = pick(sku, "skuCode", "skuName", "skuAttributeOption", "expirationDate", "sellMoney", "skuImage", "skuNum");
                    v.addProperty("prodName", s(p, "productName"));
                    v.add("productCode", p.get("productCode"));
                    v.add("brandCode", p.get("brandCode"));
                    v.add("brandName", p.get("brandName"));
                    v.add("categoryId", p.get("categoryCode"));
                    v.addProperty("categoryName", categoryName(d, s(p, "categoryCode")));
                    skus.add(v);
                }
            }
            if (skus.size() > 0) {
                JsonObject v = pick(p, "productCode", "productName", "brandCode", "brandName", "productImage");
                v.add("productSkus", skus);
                out.add(v);
            }
        }
        return out;
    }

    private static JsonObject allowPutaway(Data d, JsonObject in) {
        List<JsonObject> categories = list(d.arr("categories"));
        String category = s(in, "categoryCode");
        if (category.isEmpty() && !categories.isEmpty()) {
            // The app keys its first answer by the first category.
            category = s(categories.get(0), "categoryCode");
        }
        Set<String> brands = new HashSet<>();
        if (in.has("brandCode") && in.get("brandCode").isJsonArray()) {
            for (JsonElement b : in.getAsJsonArray("brandCode")) {
                brands.add(b.getAsString());
            }
        }
        JsonObject out = new JsonObject();
        out.add("categorys", d.arr("categories").deepCopy());
        out.add("products", Data.page(putawayable(d, category, brands, s(in, "prodName"), s(in, "skuCode")),
                i(in, "pageNo", 1), i(in, "pageSize", 20)));
        out.addProperty("searchSkuCode", s(in, "skuCode"));
        return out;
    }

    /** 1013: operateType 0 off the shelf, 1 on, 2 delete, 3 update; products named by id or skuCode. */
    private static JsonElement operate(Data d, JsonObject in) {
        int op = i(in, "operateType", -1);
        if (op < 0 || op > 3) {
            throw new Fail(101301, "不支持的操作");
        }
        JsonArray prods = in.has("products") && in.get("products").isJsonArray() ? in.getAsJsonArray("products") : new JsonArray();
        if (prods.size() == 0) {
            throw new Fail(101302, "请选择商品");
        }
        for (JsonObject p : list(prods)) {
            String skuCode = s(p, "skuCode");
            int id = i(p, "id", 0);
            JsonObject sp = id != 0 ? find(d.arr("storeProducts"), "id", String.valueOf(id))
                    : find(d.arr("storeProducts"), "skuCode", skuCode);
            if (sp == null && op == 1 && sku(d, skuCode) != null) {
                sp = new JsonObject();
                sp.addProperty("id", d.nextId());
                sp.addProperty("skuCode", skuCode);
                sp.addProperty("prodStatus", 0);
                sp.addProperty("recommend", 0);
                sp.addProperty("sales", 0);
                sp.addProperty("created", Data.now());
                sp.addProperty("prodDetail", "");
                sp.add("storeProductItemList", new JsonArray());
                d.arr("storeProducts").add(sp);
            }
            if (sp == null || (op == 3 && i(sp, "prodStatus", 0) == 2)) {
                throw new Fail(101303, "商品不存在: " + skuCode);
            }
            if (op == 1 || op == 3) {
                edit(d, sp, p);
            }
            if (op != 3) {
                sp.addProperty("prodStatus", op == 1 ? 1 : op == 0 ? 0 : 2);
            }
            if (op == 1) {
                sp.addProperty("putawayTime", Data.now());
            }
            sp.addProperty("updated", Data.now());
        }
        return JsonNull.INSTANCE;
    }

    private static void edit(Data d, JsonObject sp, JsonObject p) {
        if (p.has("storeProductItemList") && p.get("storeProductItemList").isJsonArray()) {
            JsonArray items = new JsonArray();
            for (JsonObject item : list(p.getAsJsonArray("storeProductItemList"))) {
                // An item named by id keeps every field the request does not carry (stock, date).
                JsonObject o = i(item, "id", 0) != 0 ? find(itemsOf(sp), "id", s(item, "id")) : null;
                o = o == null ? new JsonObject() : o.deepCopy();
                for (String k : item.keySet()) {
                    if (!item.get(k).isJsonNull()) {
                        o.add(k, item.get(k));
                    }
                }
                BigDecimal sell = money(o, "sellMoney");
                BigDecimal commission = money(o, "commission");
                if (sell == null || sell.signum() < 0 || commission == null || commission.signum() < 0) {
                    throw new Fail(101304, "价格填写不正确");
                }
                o.addProperty("id", i(o, "id", 0) != 0 ? i(o, "id", 0) : d.nextId());
                o.addProperty("sellMoney", sell);
                o.addProperty("commission", commission);
                o.addProperty("productionDate", s(o, "productionDate"));
                o.addProperty("inventory", i(o, "inventory", 0));
                o.addProperty("itemStatus", i(o, "itemStatus", 1));
                o.addProperty("productManagerId", i(sp, "id", 0));
                items.add(o);
            }
            sp.add("storeProductItemList", items);
        }
        if (p.has("sellMoney") && !p.get("sellMoney").isJsonNull()) {
            BigDecimal sell = money(p, "sellMoney");
            if (sell == null || sell.signum() <= 0) {
                throw new Fail(101304, "价格填写不正确");
            }
            JsonArray items = itemsOf(sp);
            if (items.size() == 0) {
                JsonObject o = new JsonObject();
                o.addProperty("id", d.nextId());
                o.addProperty("productionDate", "");
                o.addProperty("itemStatus", 1);
                o.addProperty("productManagerId", i(sp, "id", 0));
                items.add(o);
            }
            for (JsonObject item : list(items)) {
                item.addProperty("sellMoney", sell);
            }
        }
        if (p.has("recommend") && !p.get("recommend").isJsonNull()) {
            sp.addProperty("recommend", i(p, "recommend", 0));
        }
        if (p.has("prodDetail") && !p.get("prodDetail").isJsonNull()) {
            sp.addProperty("prodDetail", s(p, "prodDetail"));
        }
    }

    /** 1028: the store's products by prodStatus list, priceStatus (0 unset, 1 set, 2 all), recommend (0, 1, 2 all). */
    private static JsonObject myProducts(Data d, JsonObject in) {
        Set<Integer> statuses = new HashSet<>();
        if (in.has("prodStatus") && in.get("prodStatus").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("prodStatus")) {
                statuses.add(e.getAsInt());
            }
        }
        if (statuses.isEmpty()) {
            statuses.add(0);
            statuses.add(1);
        }
        int priceStatus = i(in, "priceStatus", 2);
        int recommend = i(in, "recommend", 2);
        final int orderBy = i(in, "orderBy", 0);
        final int sign = i(in, "descAsc", 1) == 1 ? -1 : 1;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sp : list(d.arr("storeProducts"))) {
            boolean priced = priced(sp);
            if (!statuses.contains(i(sp, "prodStatus", 0)) || (priceStatus == 0 && priced) || (priceStatus == 1 && !priced)
                    || (recommend != 2 && i(sp, "recommend", 0) != recommend)) {
                continue;
            }
            JsonObject[] ps = sku(d, s(sp, "skuCode"));
            JsonObject sku = ps == null ? new JsonObject() : ps[1];
            JsonObject o = pick(sp, "id", "skuCode", "recommend", "prodStatus", "putawayTime", "prodDetail", "storeProductItemList");
            o.addProperty("prodCode", ps == null ? "" : s(ps[0], "productCode"));
            for (String k : new String[]{"skuName", "skuImage", "skuAttributeOption", "expirationDate"}) {
                o.addProperty(k, s(sku, k));
            }
            o.addProperty("sellMoney", Data.m(price(sp, sku)));
            o.addProperty("storeId", i(d.store(), "id", 0));
            o.addProperty("sales", i(sp, "sales", 0));
            o.addProperty("created", s(sp, "created"));
            out.add(o);
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = orderBy == 1 ? new BigDecimal(s(a, "sellMoney")).compareTo(new BigDecimal(s(b, "sellMoney")))
                        : orderBy == 2 ? Integer.compare(i(a, "sales", 0), i(b, "sales", 0))
                        : (s(a, "putawayTime") + s(a, "created")).compareTo(s(b, "putawayTime") + s(b, "created"));
                return sign * c;
            }
        });
        return Data.page(out, i(in, "pageNo", 1), i(in, "pageSize", 20));
    }

    private static JsonObject upload(Data d, StandInServer.Req req) {
        JsonArray files = new JsonArray();
        for (StandInServer.Part p : req.parts) {
            if (p.filename != null && p.data.length > 0) {
                String id = d.nextId() + "_" + p.filename.replaceAll("[^A-Za-z0-9._-]", "");
                d.uploads.put(id, p.data);
                JsonObject f = new JsonObject();
                f.addProperty("url", "{BASE}files/" + id);
                f.addProperty("name", p.filename);
                files.add(f);
            }
        }
        if (files.size() == 0) {
            throw new Fail(104901, "请选择图片");
        }
        JsonObject o = new JsonObject();
        o.add("data", files);
        return o;
    }

    private static JsonObject submit(Data d, JsonObject in) {
        String text = s(in, "prodInfoText");
        if (s(in, "prodImage1").isEmpty() && s(in, "prodImage2").isEmpty() && s(in, "prodImage3").isEmpty() && text.isEmpty()) {
            throw new Fail(101401, "请上传商品图片或填写商品描述");
        }
        JsonObject o = pick(in, "prodImage1", "prodImage2", "prodImage3", "prodInfoText", "prodInfoVoice");
        o.addProperty("id", d.nextId());
        o.addProperty("prodName", text.length() > 20 ? text.substring(0, 20) : text);
        o.addProperty("prodStatus", 0);
        o.addProperty("auditRemark", "");
        o.addProperty("skuImage", s(in, "prodImage1"));
        o.addProperty("skuAttributeOption", "");
        o.addProperty("skuCode", "");
        o.addProperty("prodCode", "");
        o.addProperty("storeId", i(d.store(), "id", 0));
        o.addProperty("created", Data.now());
        d.arr("submissions").add(o);
        JsonObject out = new JsonObject();
        out.add("data", new JsonArray());
        return out;
    }

    // ---------------------------------------------------------------- store figures and messages

    private static JsonObject storeStats(Data d, boolean manageInfo) {
        JsonObject st = d.store();
        String today = Data.today();
        String yesterday = Data.yesterday();
        BigDecimal[] turnover = {BigDecimal.ZERO, BigDecimal.ZERO};
        int[] created = new int[2];
        int[] complete = new int[2];
        for (JsonObject o : list(d.arr("orders"))) {
            int status = i(o, "orderStatus", 0);
            for (int k = 0; k < 2; k++) {
                String day = k == 0 ? today : yesterday;
                if (s(o, "created").startsWith(day)) {
                    created[k]++;
                    if (status != 2 && status != 77 && status != 99) {
                        turnover[k] = turnover[k].add(money(o, "realPaymentMoney"));
                    }
                }
                if (s(o, "finishDateTime").startsWith(day)) {
                    complete[k]++;
                }
            }
        }
        JsonObject o = pick(st, "storeName", "businessId");
        o.addProperty("turnover", turnover[0]);
        o.addProperty("turnoverCompare", compare(turnover[0], turnover[1]));
        o.addProperty("browseNum", i(st, "browseToday", 0));
        o.addProperty("browseNumCompare", compare(new BigDecimal(i(st, "browseToday", 0)), new BigDecimal(i(st, "browseYesterday", 0))));
        o.addProperty("createNum", created[0]);
        o.addProperty("createNumCompare", compare(new BigDecimal(created[0]), new BigDecimal(created[1])));
        o.addProperty("completeNum", complete[0]);
        o.addProperty("completeNumCompare", compare(new BigDecimal(complete[0]), new BigDecimal(complete[1])));
        if (manageInfo) {
            o.add("storeShortName", st.get("storeShortName"));
            o.add("storeBoss", st.get("shopkeeper"));
            o.add("rankAndPreCommissionAmountDesc", st.get("rankAndPreCommissionAmountDesc"));
            int unread = 0;
            for (JsonObject msg : list(d.arr("messages"))) {
                if (i(msg, "readStatus", 0) == 0) {
                    unread++;
                }
            }
            o.addProperty("unReadNeteaseMsgNum", unread);
        }
        return o;
    }

    /** "+25%" / "-10%" against yesterday; from zero, "+100%" when there is anything today. */
    private static String compare(BigDecimal today, BigDecimal yesterday) {
        if (yesterday.signum() == 0) {
            return today.signum() > 0 ? "+100%" : "+0%";
        }
        int pct = today.subtract(yesterday).multiply(new BigDecimal(100)).divide(yesterday, 0, java.math.RoundingMode.HALF_UP).intValue();
        return (pct >= 0 ? "+" : "") + pct + "%";
    }

    /** 7010: allRead 1 marks every message of the timeType (0 today, 1 earlier) read; otherwise the msgIds. */
    private static JsonElement markRead(Data d, JsonObject in) {
        boolean all = i(in, "allRead", 0) == 1;
        boolean todayOnly = i(in, "timeType", 0) == 0;
        Set<String> ids = new HashSet<>();
        if (in.has("msgIds") && in.get("msgIds").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("msgIds")) {
                ids.add(e.getAsString());
            }
        }
        int marked = 0;
        for (JsonObject msg : list(d.arr("messages"))) {
            boolean hit = all ? s(msg, "alertTime").startsWith(Data.today()) == todayOnly : ids.contains(s(msg, "msgId"));
            if (hit) {
                msg.addProperty("readStatus", 1);
                marked++;
            }
        }
        if (!all && marked == 0) {
            throw new Fail(701001, "消息不存在");
        }
        return new JsonPrimitive("已读" + marked + "条");
    }
}
