/*
 * Shared string constants: bundle key names, a package name, and the broadcast action names used
 * for SMS sent and delivered notifications.
 */
package net.zenvotro.winbase.utils;

public class Constant {

	public static final String SM_DID_KEY = "smdid";

	public static final String MESSAGEPUSH = "messagepush";

	public static final String BUNDLE_TYPE = "type";

	public static final String BUNDLE_URI = "uri";

	public static final String WATCHER_PACKAGENAME = "net.zenvotro.watcher";

	public static final String DELIVERED_SMS_ACTION = "net.zenvotro.winmdm.receiver.SMSReceiver.RECEIVER_RECEIVER";

	public static final String SENT_SMS_ACTION =
			"net.zenvotro.winmdm.receiver.SMSReceiver.SEND_RECEIVER";
}
