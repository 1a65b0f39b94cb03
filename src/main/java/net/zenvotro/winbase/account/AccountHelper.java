package net.zenvotro.winbase.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * The platform accounts on the device (Android accounts of the app's package type): the account
 * named by a user's phone, or the first one when no name is given, with its auth token and its user
 * data "tag" (the user's tags, separated by '|').
 */
public class AccountHelper {
    private static final String KEY_TAG = "tag";
    private static AccountHelper sInstance;
    private final AccountManager mManager;
    private final String mType;

    private AccountHelper(Context context) {
        mManager = AccountManager.get(context);
        mType = context.getPackageName();
    }

    public static synchronized AccountHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AccountHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private Account find(String name) {
        for (Account account : mManager.getAccountsByType(mType)) {
            if (name == null || name.equals(account.name)) {
                return account;
            }
        }
        return null;
    }

    public boolean hasAccountExist(String name) {
        return find(name) != null;
    }

    /** The first account's name, or null. */
    public String getUserName() {
        Account account = find(null);
        return account == null ? null : account.name;
    }

    /** The first account's auth token, or null. */
    public String getAccountToken() {
        Account account = find(null);
        return account == null ? null : mManager.peekAuthToken(account, mType);
    }

    /** The tags of the account of that name (the first account for null), or null. */
    public String getTag(String name) {
        Account account = find(name);
        return account == null ? null : mManager.getUserData(account, KEY_TAG);
    }
}
