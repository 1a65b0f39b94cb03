/*
 * Ends the pre-order flow and opens the main tab screen, first starting an IM login when the
 * current user carries IM credentials. The login goes through the chat helper with a callback that
 * only logs its outcome. The broadcast and the jump are therefore issued right away, and they
 * never wait for or depend on the login result.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.utils;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import net.zenvotro.component.libadapter.winim.IMequestCallback;
import net.zenvotro.component.libadapter.winim.IWinChatIF;
import net.zenvotro.component.libadapter.winim.WinChatParserHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.resmgr.object.ResourceObjBase;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

public class RetailEnterMainFragtUtils {

    public static void toMainActivity(final WinStatBaseActivity mActivity){
        IWinUserInfo ui = WinUserManagerHelper.getUserManager(WinBase.getApplicationContext()).getUserInfo();
        if (ui != null) {
            String imId = ui.getString("imuser");
            String imPwd = ui.getString("impwd");
            WinLog.t(imId);
            // Login is attempted only when both imuser and impwd are non-empty and a chat helper
            // is available. Otherwise the method goes straight to the broadcast and the
            // navigation.
            if (!TextUtils.isEmpty(imId) &&
                    !TextUtils.isEmpty(imPwd)) {
                IWinChatIF chatHelper = WinChatParserHelper.getWinChatLibHelper();
                if (chatHelper != null) {
                    // The IM id is lowercased before login, while the password is passed
                    // unchanged.
                    chatHelper.login(imId.toLowerCase(), imPwd, new IMequestCallback() {
                        @Override
                        public void onSuccess() {
                            WinLog.t("im login onSuccess");
                        }

                        @Override
                        public void onFailed(int code) {
                            WinLog.t("im login onFailed code =" + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            WinLog.t("im login onException" + exception.getMessage());
                        }
                    });
                }
            }
        }
        // The action goes only to receivers in this process through LocalBroadcastManager, and it
        // is sent before the jump is requested.
        LocalBroadcastManager.getInstance(WinBase.getApplicationContext()).sendBroadcast(
                new Intent("selratec.net.zenvotro.action.ACTION_PREORDER_FINISH"));

        // 跳转到主页
        Intent intent = ResourceObjBase.getMainTabIntent(WinBase.getApplicationContext());
        NaviEngine.doJumpForwardFinishNow(mActivity, intent);
    }

}
