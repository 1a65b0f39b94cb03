package net.zenvotro.winstat.uploader;

import android.content.Context;
import android.database.Cursor;

import java.util.Random;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.winstat.db.WinStatDBOperator;
import net.zenvotro.winstat.event.WinStatEvent;

/**
 * Sends the oldest stored view and click events through protocol 433 when the strategy allows
 * (network, and a dice percentage), and deletes them once the server has taken them.
 */
public class WinStatEventUploaderFor433 extends WinStatEventUploader {

    private static final int DEFAULT_AMOUNT = 100;

    public WinStatEventUploaderFor433(Context con, int pid, String strategy) {
        super(con, pid, strategy);
    }

    @Override
    public void uploadEvent() {
        if (!mUploadStrategy.readyToUpdaload() || new Random().nextInt(100) >= mUploadStrategy.mDice) {
            WinLog.t(TAG, "upload skipped by strategy", mProtocolId);
            return;
        }
        int amount = mUploadStrategy.getUploadAmount() > 0 ? mUploadStrategy.getUploadAmount() : DEFAULT_AMOUNT;
        Cursor cursor = WinStatDBOperator.getInstance(mContext).getStatEvents(amount);
        if (cursor == null) {
            return;
        }
        initEvents(cursor);
        cursor.close();
        if (mEvents.isEmpty()) {
            return;
        }
        WinProtocol433 protocol = new WinProtocol433(mContext);
        protocol.initEvent(mEvents);
        protocol.setCallback(this);
        mWinProtocol = protocol;
        protocol.sendRequest(true);
    }

    @Override
    public void initEvents(Cursor cursor) {
        while (cursor.moveToNext()) {
            mEvents.add(new WinStatEvent(cursor));
        }
    }

    @Override
    public void onProtocolResult(int pid, Response response, String userData) {
        if (response.mError == 0) {
            WinStatDBOperator.getInstance(mContext).deleteStatEvents(mEvents);
        }
    }
}
