package net.zenvotro.component.usermgr;

import android.content.Context;

import java.util.ArrayList;

/**
 * The logged-in user as stored by IWinUserManager.save.
 */
public interface IWinUserInfo {

    /**
     * The customer id ("customerId").
     */
    String getId();

    /**
     * The stored value of key, "" when absent.
     */
    String getString(String key);

    ArrayList<UserAddress> getAddresses(Context context);
}
