/*
 * Keeps mall data in a private shared-preferences file: the shopping-cart count and per-category
 * "702" strings. Every write uses commit(), which blocks until the value is written. sendMessage
 * turns a MessageBeanBuilder into one local broadcast carrying order or chat new-message counts.
 */
package net.zenvotro.component.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.winlog.WinLog;

public class MallLocalizeUtil {

    private static final String MALL_SHARED_NAME = "mall_shared_preference";

    private static final String KEY_SHOPPING_CART_COUNT = "key_shopping_cart_count";
    private static final String KEY_MALL_702 = "key_mall_702_cache";

    private static SharedPreferences getSharedPre(){
        return WinBase.getApplicationContext().getSharedPreferences(MALL_SHARED_NAME, Context.MODE_PRIVATE);
    }

    public static void setShopCartCount(int count) {
        getSharedPre().edit().putInt(KEY_SHOPPING_CART_COUNT, count).commit();
    }

    public static int getShopCartCount() {
        // 0 when no count has been stored yet.
        return getSharedPre().getInt(KEY_SHOPPING_CART_COUNT, 0);
    }

    private static String get702Key(String catcode) {
        // For example, catcode "c1" gives "key_mall_702_cache-c1"; a null catcode gives a key
        // ending in "-null".
        return KEY_MALL_702 + '-' + catcode;
    }

    public static void store702(String catcode, String data) {
        setString(get702Key(catcode), data);
    }

    public static String get702(String catcode) {
        return getString(get702Key(catcode));
    }

    public static void setString(String key, String value) {
        getSharedPre().edit().putString(key, value).commit();
    }

    public static String getString(String key) {
        // null when the key has never been stored.
        return getSharedPre().getString(key, null);
    }

    public static void sendMessage(MessageBeanBuilder builder) {
        Intent intent = new Intent();
        int cntNew = builder.cntNew;
        // An order with a tag uses the tagged action and extras; without a tag it uses the general
        // order action.
        if (builder.order) {
            String tag = builder.tag;
            if (!TextUtils.isEmpty(tag)) {
                intent.setAction("ORDER_INCOME_TAG_NEW_MESSAGE_ACTION");
                intent.putExtra("ORDER_MRG_TAG_MESSAGE_COUNT", cntNew);
                intent.putExtra("ORDER_INCOME_TAG_NEW_MESSAGE", tag);

            } else {
                intent.setAction("ORDER_INCOME_NEW_MESSAGE_ACTION");
                intent.putExtra("ORDER_MRG_MESSAGE_COUNT", cntNew);
            }
        }

        int imNew = builder.imNew;
        if (builder.im) {
            // When both order and im are set, this replaces the order action, so the single
            // broadcast carries the chat action with both sets of extras.
            intent.setAction("CHAT_INCOME_NEW_MESSAGE");
            intent.putExtra("NIM_CLICK_MESSAGE_COUNT", imNew);
        }
        // Sent even when neither flag is set, in which case the intent has no action.
        LocalBroadcastManager.getInstance(WinBase.getApplication())
                .sendBroadcast(intent);

        WinLog.t("order:" + builder.order + " =" + cntNew
                + " im:" + builder.im + " =" + imNew);
    }
}
