package net.zenvotro.winstat.uploader;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.datemodel.M444Request;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Sends the phone's contacts through protocol 444 when the strategy's network allows; the
 * strategy's amount, when set, caps how many.
 */
public class WinStatEventUploaderFor444 extends WinStatEventUploader {

    private M444Request mRequest = new M444Request();

    public WinStatEventUploaderFor444(Context con, int pid, String strategy) {
        super(con, pid, strategy);
    }

    @Override
    public void uploadEvent() {
        if (!mUploadStrategy.readyToUpdaload()) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        } catch (SecurityException e) {
            WinLog.e(e);
        }
        if (cursor == null) {
            return;
        }
        initEvents(cursor);
        cursor.close();
        if (mRequest.getContacts().isEmpty()) {
            return;
        }
        WinProtocol444 protocol = new WinProtocol444(mContext, mRequest);
        protocol.setCallback(this);
        mWinProtocol = protocol;
        protocol.sendRequest(true);
    }

    @Override
    public void initEvents(Cursor cursor) {
        int amount = mUploadStrategy.getUploadAmount();
        while (cursor.moveToNext() && (amount < 0 || mRequest.getContacts().size() < amount)) {
            mRequest.addContact(cursor.getString(0), cursor.getString(1));
        }
    }

    @Override
    public void onProtocolResult(int pid, Response response, String userData) {
        WinLog.t(TAG, "contacts uploaded", response.mError);
    }
}
