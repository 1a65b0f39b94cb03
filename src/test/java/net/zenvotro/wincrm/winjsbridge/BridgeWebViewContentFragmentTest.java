package net.zenvotro.wincrm.winjsbridge;

import android.app.Activity;
import android.view.View;

import net.zenvotro.component.common.WinResFragmentActivity1;
import net.zenvotro.wincrm.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selratec.net.zenvotro.wincrm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewContentFragmentTest {

    @Test
    public void registerLinkOpensRemoteRegisterPageWhoseCallsRun() throws Exception {
        AppRun.server();
        Activity login = AppRun.start().get();
        login.findViewById(R.id.tv_register).performClick();
        Activity register = AppRun.follow(login).get();
        assertTrue(((WinResFragmentActivity1) register).getFragment() instanceof BridgeWebViewContentFragment);

        H5Page page = new H5Page(register);
        assertTrue(page.url, page.url.startsWith("http://127.0.0.1:") && page.url.contains("/app-h5/index.html")
                && page.url.endsWith("#/regist"));
        assertEquals(View.VISIBLE, register.findViewById(R.id.title_bar).getVisibility());
        page.load();
        assertEquals(View.GONE, register.findViewById(R.id.title_bar).getVisibility());
    }
}
