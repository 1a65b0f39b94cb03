// Stand-in for ShareSDK's SMS platform (cn.sharesdk.system.text, Mob's vendor repository).
package cn.sharesdk.system.text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * Shares by opening the SMS app with the text as the message body.
 */
public class ShortMessage extends Platform {
    public static final String NAME = "ShortMessage";

    public ShortMessage(Context context, HashMap<String, String> devInfo) {
        super(context, devInfo);
    }

    @Override
    public String getName() {
        return NAME;
    }

    private Intent smsIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public boolean isClientValid() {
        return smsIntent("").resolveActivity(getContext().getPackageManager()) != null;
    }

    @Override
    protected void doShare(ShareParams params) {
        try {
            getContext().startActivity(smsIntent(params.getText()));
            notifyComplete(ACTION_SHARE, new HashMap<String, Object>());
        } catch (Exception e) {
            notifyError(ACTION_SHARE, e);
        }
    }
}
