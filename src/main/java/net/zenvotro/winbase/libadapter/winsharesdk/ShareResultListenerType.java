package net.zenvotro.winbase.libadapter.winsharesdk;

/**
 * Outcome of a share or WeChat binding, also sent as a local broadcast action (its name).
 */
public enum ShareResultListenerType {
    SHARE_SUCCESS,
    SHARE_FAILED,
    FINISH_SHARE_ACTIVITY_BY_CANCEL,
    WECHAT_UNINSTALL,
    SHARE_PLATEFORM,
    BINDING_CANCLE_FAILED
}
