package net.zenvotro.component;

import android.text.TextUtils;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsResource;

/**
 * Bundle keys shared between modules, the device-check results, and the texts of FC click events.
 */
public class WinCRMConstant {

    public static final String PLAYER_VIDEO_ID = "player_video_id";
    public static final String USER_CODE = "user_code";
    public static final String TOPIC_ID = "topic_id";
    public static final String MUSIC_ID = "music_id";

    /** Device check results as the check service reports them. */
    public static final String WINCRM_CHECK_DEFAULT = "0";
    public static final String WINCRM_CHECK_SUCCESS = "1";
    public static final String WINCRM_CHECK_SIMULATOR = "2";

    /** Extras of the device-check dialog: the error text and the network error code. */
    public static final String WINCRM_CHECK_ERROR_CODE = "wincrm_check_error_code";
    public static final String WINCRM_CHECK_NETWORK_CODE = "wincrm_check_network_code";

    /**
     * The description of an FC click event: the string resource named as the FC with '-' as '_'
     * ("FC-7000-ClickVer" reads R.string.FC_7000_ClickVer), or "" when there is none.
     */
    public static String getFCDescription(String fc) {
        if (TextUtils.isEmpty(fc)) {
            return "";
        }
        int id = UtilsResource.getStringResIdByName(fc.replace('-', '_'));
        return id == 0 ? "" : WinBase.getApplicationContext().getString(id);
    }
}
