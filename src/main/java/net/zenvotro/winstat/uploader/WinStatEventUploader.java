/*
 * Base class for protocol-specific uploaders, and the entry point that picks one. doUpLoader maps
 * protocol ids 433, 444 and 432 to their subclasses and calls uploadEvent on the one it creates;
 * any other id does nothing. Subclasses load events through initEvents and upload them through
 * uploadEvent. They share the context, the event list and an UploadStrategy parsed from a JSON
 * strategy string.
 */
package net.zenvotro.winstat.uploader;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;

import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.utils.UtilsNetwork;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.winstat.event.WinStatBaseEvent;

import org.json.JSONObject;

public abstract class WinStatEventUploader implements IOnResultCallback
{
    public static final String TAG = "WinStatEventUploader";

    public int mProtocolId;

    /**
     * Set only by the three-argument constructor; the other two constructors leave it null.
     */
    protected UploadStrategy mUploadStrategy;

    protected ArrayList<WinStatBaseEvent> mEvents;

    protected Context mContext;

    protected WinProtocolBase mWinProtocol;



    public WinStatEventUploader(Context con, int pid)
    {
        mProtocolId = pid;
        mContext    = con;
        mEvents = new ArrayList<WinStatBaseEvent>();
    }

    public WinStatEventUploader(Context con, String pid)
    {
        WinLog.t("create uploader for protocol id: " + pid);
        // Throws NumberFormatException if pid is not a decimal integer.
        mProtocolId = Integer.parseInt(pid);
        mContext    = con;
        mEvents = new ArrayList<WinStatBaseEvent>();
    }

    public WinStatEventUploader(Context con, int pid, String strategy)
    {
        WinLog.t("create uploader for protocol id: " + pid);
        mProtocolId       = pid;
        mContext          = con;
        mEvents           = new ArrayList<WinStatBaseEvent>();
        mUploadStrategy = new UploadStrategy(strategy);
    }

    public static void doUpLoader(Context con, int pid, String strategy)
    {
        WinStatEventUploader uploader = null;
        switch(pid)
        {
            case 433:
                uploader = new WinStatEventUploaderFor433(con, pid, strategy);
                break;
            case 444:
                uploader = new WinStatEventUploaderFor444(con, pid, strategy);
                break;
            case 432:
                uploader = new WinStatEventUploaderFor432(con, pid, strategy);
                break;
        }

        if(uploader != null)
        {
            uploader.uploadEvent();
        }
    }

    public abstract void uploadEvent();
    public abstract void initEvents(Cursor cursor);

    /**
     * A non-static inner class, so readyToUpdaload uses the enclosing uploader's mContext.
     */
    public class UploadStrategy
    {
        private static final String DICE   = "dice";
        private static final String AMOUNT = "amount";
        private static final String NETENV = "netenv";

        private static final int ALWAYS_UPLOAD = 0;
        private static final int WIFI_UPLOAD = 1;
        private static final int G3_G4_UPLOAD = 2;

        int mDice;
        int mAmount;
        int mNetEnv;

        /**
         * A null or empty string gives dice 100, amount -1 and upload on any network. Otherwise
         * amount defaults to -1, while dice and netenv stay at the int default 0 when their keys
         * are absent. On a parse error, any values read before the error are kept.
         */
        public UploadStrategy(String strategy)
        {
            if(TextUtils.isEmpty(strategy))
            {
                mDice = 100;
                mAmount = -1;
                mNetEnv = ALWAYS_UPLOAD;
            }
            else
            {
                mAmount = -1;

                try
                {
                    JSONObject obj = new JSONObject(strategy);
                    if(obj.has(DICE))
                    {
                        mDice = obj.getInt(DICE);
                    }

                    if(obj.has(AMOUNT))
                    {
                        mAmount = obj.getInt(AMOUNT);
                    }

                    if(obj.has(NETENV))
                    {
                        mNetEnv = obj.getInt(NETENV);
                    }
                }
                catch (Exception e)
                {
                    WinLog.e(e);
                }
            }

        }

        public int getUploadAmount()
        {
            return mAmount;
        }

        /**
         * netenv 1 requires Wi-Fi and 2 requires a mobile connection; any other value, including
         * 0, allows the upload.
         */
        public boolean readyToUpdaload()
        {
            boolean result = true;

            if (mNetEnv == WIFI_UPLOAD)
            {
                boolean isWifi = UtilsNetwork.isWifiAvailableConnected(mContext);
                if(!isWifi)
                {
                    result = false;
                }
            }
            else if (mNetEnv == G3_G4_UPLOAD)
            {
                boolean mobilenet = UtilsNetwork.isMobileAvailableConnected(mContext);
                result = mobilenet;
            }

            return result;
        }
    }
}
