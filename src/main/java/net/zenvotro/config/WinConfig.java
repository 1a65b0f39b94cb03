package net.zenvotro.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import selratec.net.zenvotro.wincrm.frame.fragment.login.RetailRbLoginMainFragment;

/**
 * The seller app's hooks that WinLibInitHelper looks up by name.
 */
public class WinConfig {

    /** The login screen: the seller login fragment, which NaviEngine hosts; it copies the bundle on. */
    public static Intent getLoginIntent(Activity activity, Bundle bundle) {
        return new Intent(activity, RetailRbLoginMainFragment.class);
    }

    /** The seller app has no activation step: a stored user is logged in. */
    public static Boolean needCheckActivited() {
        return Boolean.FALSE;
    }
}
