package net.zenvotro.component.resmgr;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items; subclasses draw the rows.
 */
public abstract class CommAdapter<T> extends BaseAdapter {
    protected List<T> mDatas;

    public CommAdapter(List<T> datas) {
        mDatas = datas;
    }
}
