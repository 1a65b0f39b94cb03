package net.zenvotro.winbase.datasrc.protocol;

import android.content.Context;

import net.zenvotro.winbase.datasrc.entity.DataSrcEntity;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;

/**
 * 399: the data list of a data source (home page sections, banners). GET; the request is the
 * DataSrcEntity's JSON, or "{}" when a subclass builds its own.
 */
public class WinProtocol399 extends WinProtocolBase {

    private DataSrcEntity mEntity;

    public WinProtocol399(Context context) {
        super(context);
        PID = 399;
    }

    public WinProtocol399(Context context, DataSrcEntity entity) {
        this(context);
        mEntity = entity;
    }

    @Override
    public String getRequestInfo() {
        return mEntity == null ? "{}" : mEntity.toJson();
    }

    @Override
    public int getProtocalType() {
        return GET;
    }

    @Override
    public void onResult(int pid, Response response, String userData) {
    }
}
