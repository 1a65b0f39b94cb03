// Stand-in for the platform's server: the RB protocols for orders and capital.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Data.Fail;

import static stubs.server.Data.find;
import static stubs.server.Data.i;
import static stubs.server.Data.list;
import static stubs.server.Data.m;
import static stubs.server.Data.money;
import static stubs.server.Data.pick;
import static stubs.server.Data.s;

/**
 * The RB order protocols (40xx, with 4001 the deliverers) and capital protocols (60xx, 61xx).
 * Order statuses: 2 unpaid, 3 waiting for the store, 9 waiting for self pickup, 10 waiting for
 * delivery, 11 waiting for the customer, 22 finished, 33 refund asked, 77 refunded, 99 cancelled.
 */
final class RbTrade {

    private RbTrade() {
    }

    static JsonElement answer(Data d, int pid, JsonObject in, JsonObject acct) {
        switch (pid) {
            case 4001: {
                int type = i(in, "personType", 0);
                List<JsonObject> people = new ArrayList<>();
                for (JsonObject p : list(d.arr("staff"))) {
                    if (type == 0 || i(p, "personType", 0) == type) {
                        people.add(pick(p, "personId", "realName", "mobile"));
                    }
                }
                return Data.page(people, i(in, "pageNo", 1), i(in, "pageSize", 20));
            }
            case 4012:
                return orders(d, in);
            case 4013:
                return counts(d);
            case 4014:
                return view(order(d, in));
            case 4022:
                return refund(d, order(d, in), i(in, "agree", -1));
            case 4023:
                return accept(d, order(d, in), in);
            case 4024:
                return pickup(d, order(d, in), s(in, "pickupCode"));
            case 4026: {
                JsonObject o = order(d, in);
                int status = i(o, "orderStatus", 0);
                if (status != 2 && status != 3) {
                    throw new Fail(402601, "当前订单状态不能取消");
                }
                o.addProperty("orderStatus", 99);
                o.addProperty("cancelDateTime", Data.now());
                o.addProperty("cancelReason", "商家取消订单");
                return new JsonObject();
            }
            case 6005: {
                JsonObject o = new JsonObject();
                o.add("data", d.arr("banks").deepCopy());
                return o;
            }
            case 6013: {
                JsonObject c = d.obj("capital");
                JsonObject o = new JsonObject();
                o.addProperty("totalMoeny", m(money(c, "presentedMoney").add(money(c, "presentedFrozenMoney"))
                        .add(money(c, "settlementSettledMoney"))));
                for (String k : new String[]{"totalMoneyToday", "presentedMoney", "settlementSettledMoney",
                        "alreadyPresentedMoney", "presentedFrozenMoney"}) {
                    o.addProperty(k, m(money(c, k)));
                }
                return o;
            }
            case 6014:
            case 6015: {
                List<JsonObject> items = list(d.arr(pid == 6014 ? "income" : "withdrawals"));
                Data.newestFirst(items, "created");
                return Data.page(items, i(in, "pageNo", 1), i(in, "pageSize", 20));
            }
            case 6105:
                return bindBankCard(d, in);
            case 6106: {
                String mobile = s(in, "mobile");
                if (!mobile.matches("1\\d{10}")) {
                    throw new Fail(610601, "请输入正确的手机号");
                }
                RbApi.issueCode(d, mobile);
                return new JsonPrimitive("验证码已发送");
            }
            case 6107: {
                JsonObject o = new JsonObject();
                o.add("data", d.arr("withdrawTypes").deepCopy());
                return o;
            }
            case 6108:
                return withdrawPage(d, i(in, "withdrawType", 0));
            case 6109:
                return withdraw(d, in);
            case 6110: {
                String mobile = s(in, "mobile");
                if (s(in, "openid").isEmpty()) {
                    throw new Fail(611001, "请先完成微信授权");
                }
                RbApi.checkCode(d, mobile, s(in, "verificationCode"));
                d.root.add("wallet", pick(in, "openid", "nick", "mobile"));
                return new JsonPrimitive("绑定成功");
            }
            case 6111: {
                int type = i(in, "withdrawType", 0);
                BigDecimal amount = amount(in);
                BigDecimal fee = fee(d, type, amount);
                JsonObject o = new JsonObject();
                o.addProperty("cmmsAmt", m(fee));
                o.addProperty("realFee", m(amount.subtract(fee)));
                return o;
            }
            default:
                throw new Fail(404, "unknown protocol " + pid);
        }
    }

    // ---------------------------------------------------------------- orders

    private static final int[] STATUSES = {2, 3, 9, 10, 11, 22, 33, 66, 77, 99};
    private static final String[] STATUS_DESC = {"待付款", "待接单", "待自提", "待配送", "待收货", "已完成", "待退款", "退款中", "已退款", "已取消"};

    private static JsonObject order(Data d, JsonObject in) {
        JsonObject o = find(d.arr("orders"), "orderNo", s(in, "orderNo"));
        if (o == null) {
            throw new Fail(401401, "订单不存在");
        }
        return o;
    }

    /** The order as the app reads it, with the descriptive texts derived from its codes. */
    private static JsonObject view(JsonObject order) {
        JsonObject o = order.deepCopy();
        o.remove("statusBeforeRefund");
        o.remove("credited");
        int status = i(o, "orderStatus", 0);
        for (int k = 0; k < STATUSES.length; k++) {
            if (STATUSES[k] == status) {
                o.addProperty("orderStatusDesc", STATUS_DESC[k]);
            }
        }
        boolean paid = status != 2 && status != 99 || !s(o, "payFinishDateTime").isEmpty();
        o.addProperty("payStatus", paid ? 1 : 0);
        o.addProperty("payStatusDesc", paid ? "已付款" : "待付款");
        o.addProperty("pickupTypeDesc", i(o, "pickupType", 1) == 1 ? "到店自提" : "送货上门");
        o.addProperty("valuationTypeDesc", i(o, "valuationType", 1) == 1 ? "线上计价" : "线下计价");
        int quantity = 0;
        JsonArray items = o.has("orderItemVoList") ? o.getAsJsonArray("orderItemVoList") : new JsonArray();
        for (JsonObject item : list(items)) {
            quantity += i(item, "amount", 0);
        }
        o.addProperty("skuCategoryQuantity", items.size());
        o.addProperty("skuQuantity", quantity);
        return o;
    }

    private static JsonObject orders(Data d, JsonObject in) {
        boolean all = !in.has("orderStatus") || in.get("orderStatus").isJsonNull();
        int status = i(in, "orderStatus", 0);
        String search = s(in, "pickupCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(d.arr("orders"))) {
            boolean match = search.isEmpty() || search.equals(s(o, "pickupCode"))
                    || s(o, "customerMobile").contains(search) || s(o, "orderNo").contains(search);
            if ((all || i(o, "orderStatus", 0) == status) && match) {
                out.add(view(o));
            }
        }
        Data.newestFirst(out, "created");
        return Data.page(out, i(in, "pageNo", 1), i(in, "pageSize", 20));
    }

    private static JsonObject counts(Data d) {
        String[] keys = {"waitPayNum", "unreceivedNum", "waitSelfLiftingNum", "waitDeliveryNum", "waitCustomerConfirm",
                "finishedNum", "waitRefundNum", "refundingNum", "refundedNum", "canceledNum"};
        int[] n = new int[keys.length];
        List<JsonObject> orders = list(d.arr("orders"));
        for (JsonObject o : orders) {
            for (int k = 0; k < STATUSES.length; k++) {
                if (STATUSES[k] == i(o, "orderStatus", 0)) {
                    n[k]++;
                }
            }
        }
        JsonObject out = new JsonObject();
        for (int k = 0; k < keys.length; k++) {
            out.addProperty(keys[k], n[k]);
        }
        out.addProperty("allNum", orders.size());
        return out;
    }

    /** 4023: the store takes an order waiting for it; self pickup goes to 9, delivery to 10. */
    private static JsonObject accept(Data d, JsonObject o, JsonObject in) {
        if (i(o, "orderStatus", 0) != 3) {
            throw new Fail(402301, "订单状态已变更，请刷新后重试");
        }
        String deliverId = s(in, "deliverId");
        if (!deliverId.isEmpty()) {
            JsonObject person = find(d.arr("staff"), "personId", deliverId);
            if (person == null) {
                throw new Fail(402302, "配送员不存在");
            }
            o.addProperty("storeRemark", s(person, "realName") + " " + s(person, "mobile"));
        }
        if (i(o, "valuationType", 1) == 2) {
            BigDecimal total = money(in, "orderTotal");
            if (total == null || total.signum() <= 0) {
                throw new Fail(402303, "请输入订单金额");
            }
            o.addProperty("realPaymentMoney", total);
            o.addProperty("orderTotalMoney", total);
        }
        o.addProperty("orderStatus", i(o, "pickupType", 1) == 1 ? 9 : 10);
        o.addProperty("acceptOrderDatetime", Data.now());
        return new JsonObject();
    }

    /** 4024: 9 (picked up at the store) finishes the order, 10 (handed to the customer) goes to 11. A sent pickup code must match. */
    private static JsonObject pickup(Data d, JsonObject o, String code) {
        int status = i(o, "orderStatus", 0);
        if (status != 9 && status != 10) {
            throw new Fail(402401, "订单状态已变更，请刷新后重试");
        }
        if (!code.isEmpty() && !code.equals(s(o, "pickupCode"))) {
            throw new Fail(402402, "提货码错误");
        }
        if (status == 9) {
            o.addProperty("orderStatus", 22);
            o.addProperty("pickupDateTime", Data.now());
            o.addProperty("finishDateTime", Data.now());
            credit(d, o, money(o, "realPaymentMoney"), "订单收入");
            o.addProperty("credited", true);
        } else {
            o.addProperty("orderStatus", 11);
            o.addProperty("pickupDateTime", Data.now());
        }
        return new JsonObject();
    }

    /** 4022: agree 1 refunds (77), agree 0 returns the order to where it was. */
    private static JsonObject refund(Data d, JsonObject o, int agree) {
        if (i(o, "orderStatus", 0) != 33) {
            throw new Fail(402201, "订单不在待退款状态");
        }
        if (agree == 1) {
            o.addProperty("orderStatus", 77);
            o.addProperty("refundDateTime", Data.now());
            if (o.has("credited") && o.get("credited").getAsBoolean()) {
                credit(d, o, money(o, "realPaymentMoney").negate(), "订单退款");
                o.addProperty("credited", false);
            }
        } else if (agree == 0) {
            o.addProperty("orderStatus", i(o, "statusBeforeRefund", 22));
        } else {
            throw new Fail(402202, "参数错误");
        }
        return new JsonObject();
    }

    /** Order money goes to the settlement balance and the transaction list. */
    private static void credit(Data d, JsonObject order, BigDecimal amount, String what) {
        JsonObject c = d.obj("capital");
        c.addProperty("settlementSettledMoney", m(money(c, "settlementSettledMoney").add(amount)));
        c.addProperty("totalMoneyToday", m(money(c, "totalMoneyToday").add(amount)));
        JsonObject r = new JsonObject();
        r.addProperty("created", Data.now());
        r.addProperty("transactionDate", Data.now());
        r.addProperty("orderNo", s(order, "orderNo"));
        r.addProperty("money", (amount.signum() >= 0 ? "+" : "") + m(amount));
        r.addProperty("totalFee", m(amount.abs()));
        r.addProperty("realFee", m(amount.abs()));
        r.addProperty("cmmsAmt", "0.00");
        r.addProperty("status", "1");
        r.addProperty("flowDirectionName", what);
        d.arr("income").add(r);
    }

    // ---------------------------------------------------------------- capital

    private static BigDecimal amount(JsonObject in) {
        BigDecimal amount = money(in, "totalFee");
        if (amount == null || amount.signum() <= 0) {
            throw new Fail(610901, "请输入正确的提现金额");
        }
        return amount;
    }

    /** Bank card withdrawals (type 2) pay bankRate, at least minCmmsAmt; WeChat (type 1) is free. */
    private static BigDecimal fee(Data d, int type, BigDecimal amount) {
        if (type != 2) {
            return BigDecimal.ZERO.setScale(2);
        }
        JsonObject c = d.obj("capital");
        BigDecimal fee = amount.multiply(new BigDecimal(s(c, "bankRate").isEmpty() ? "0" : s(c, "bankRate")))
                .setScale(2, RoundingMode.HALF_UP).max(money(c, "minCmmsAmt"));
        return fee.min(amount);
    }

    private static JsonObject withdrawPage(Data d, int type) {
        JsonObject c = d.obj("capital");
        JsonObject o;
        if (type == 1) {
            o = pick(d.obj("wallet"), "openid", "nick", "mobile");
        } else {
            JsonObject card = d.obj("bankCard");
            o = pick(card, "cardNumber", "bankUserName", "swiftCode", "mobile");
            String number = s(card, "cardNumber");
            o.addProperty("userAcountName", number.isEmpty() ? ""
                    : s(card, "bankName") + "(" + number.substring(Math.max(0, number.length() - 4)) + ")");
        }
        o.addProperty("rate", type == 2 ? Double.parseDouble(s(c, "bankRate").isEmpty() ? "0" : s(c, "bankRate")) : 0);
        o.addProperty("presented_money", m(money(c, "presentedMoney")));
        o.addProperty("total_moeny", String.valueOf(i(c, "singleLimit", 50000)));
        o.addProperty("minMoney", money(c, "minMoney").doubleValue());
        return o;
    }

    /** 6109: checked against the bound account, the minimum, the single limit and the balance; then the money moves. */
    private static JsonElement withdraw(Data d, JsonObject in) {
        int type = i(in, "withdrawType", 0);
        BigDecimal amount = amount(in);
        JsonObject c = d.obj("capital");
        String account;
        if (type == 1) {
            account = s(d.obj("wallet"), "openid");
        } else if (type == 2) {
            account = s(d.obj("bankCard"), "cardNumber");
        } else {
            throw new Fail(610902, "不支持的提现方式");
        }
        if (account.isEmpty()) {
            throw new Fail(610903, "请先设置提现账户");
        }
        if (!s(in, "paymentAccount").isEmpty() && !account.equals(s(in, "paymentAccount"))) {
            throw new Fail(610904, "提现账户与绑定账户不一致");
        }
        if (amount.compareTo(money(c, "minMoney")) < 0) {
            throw new Fail(610905, "单笔提现金额不能低于" + m(money(c, "minMoney")) + "元");
        }
        if (amount.compareTo(new BigDecimal(i(c, "singleLimit", 50000))) > 0) {
            throw new Fail(610906, "超出单笔提现限额");
        }
        if (amount.compareTo(money(c, "presentedMoney")) > 0) {
            throw new Fail(610907, "可提现余额不足");
        }
        BigDecimal fee = fee(d, type, amount);
        c.addProperty("presentedMoney", m(money(c, "presentedMoney").subtract(amount)));
        c.addProperty("alreadyPresentedMoney", m(money(c, "alreadyPresentedMoney").add(amount)));
        String no = "W" + Data.date(System.currentTimeMillis(), "yyyyMMddHHmmss") + d.nextId();
        String name = s(in, "flowDirectionName").isEmpty() ? (type == 1 ? s(d.obj("wallet"), "nick") : s(d.obj("bankCard"), "bankName"))
                : s(in, "flowDirectionName");
        JsonObject w = new JsonObject();
        w.addProperty("withdrawalsNo", no);
        w.addProperty("created", Data.now());
        w.addProperty("updated", Data.now());
        w.addProperty("transactionDate", Data.now());
        w.addProperty("totalFee", m(amount));
        w.addProperty("cmmsAmt", m(fee));
        w.addProperty("realCmmsAmt", m(fee));
        w.addProperty("realFee", m(amount.subtract(fee)));
        w.addProperty("rate", type == 2 ? s(c, "bankRate") : "0");
        w.addProperty("flowDirectionName", name);
        w.addProperty("flowDirectionType", type);
        w.addProperty("paymentAccount", account);
        w.addProperty("status", "1");
        w.addProperty("auditStatus", "1");
        w.addProperty("auditDesc", "审核中");
        w.addProperty("callbackStatus", 0);
        w.addProperty("errorMessage", "");
        w.addProperty("createdByName", s(d.store(), "shopkeeper"));
        d.arr("withdrawals").add(w);
        JsonObject r = pick(w, "created", "transactionDate", "totalFee", "cmmsAmt", "realFee", "withdrawalsNo", "paymentAccount", "status");
        r.addProperty("money", "-" + m(amount));
        r.addProperty("flowDirectionName", "提现");
        r.addProperty("orderNo", "");
        d.arr("income").add(r);
        return new JsonPrimitive("提现申请已提交");
    }

    private static JsonElement bindBankCard(Data d, JsonObject in) {
        if (s(in, "bankName").isEmpty() || s(in, "bankUserName").isEmpty()) {
            throw new Fail(610501, "请填写开户银行和持卡人");
        }
        if (!s(in, "cardNumber").matches("\\d{12,19}")) {
            throw new Fail(610502, "请输入正确的银行卡号");
        }
        RbApi.checkCode(d, s(in, "mobile"), s(in, "verificationCode"));
        d.root.add("bankCard", pick(in, "bankName", "cardNumber", "bankUserName", "bandBranchName", "mobile", "swiftCode"));
        return new JsonPrimitive("绑定成功");
    }
}
