package net.zenvotro.wincrm.frame.common;

import android.widget.AbsListView;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Lists registered under the same linkage key scroll together: when one is scrolled by the user,
 * the others show the same first row.
 */
public class ScrollLinkageHelper {
    private static ScrollLinkageHelper sInstance;
    private final Map<String, List<WeakReference<ListView>>> mGroups = new HashMap<String, List<WeakReference<ListView>>>();
    private boolean mSyncing;

    public static synchronized ScrollLinkageHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ScrollLinkageHelper();
        }
        return sInstance;
    }

    public void setListViewListener(final String key, ListView listView) {
        List<WeakReference<ListView>> group = mGroups.get(key);
        if (group == null) {
            group = new ArrayList<WeakReference<ListView>>();
            mGroups.put(key, group);
        }
        group.add(new WeakReference<ListView>(listView));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                follow(key, view, firstVisibleItem);
            }
        });
    }

    private void follow(String key, AbsListView source, int firstVisibleItem) {
        List<WeakReference<ListView>> group = mGroups.get(key);
        if (mSyncing || group == null) {
            return;
        }
        mSyncing = true;
        try {
            for (Iterator<WeakReference<ListView>> it = group.iterator(); it.hasNext(); ) {
                ListView other = it.next().get();
                if (other == null) {
                    it.remove();
                } else if (other != source && other.getFirstVisiblePosition() != firstVisibleItem) {
                    other.setSelection(firstVisibleItem);
                }
            }
        } finally {
            mSyncing = false;
        }
    }
}
