/*
 * List adapter for a home screen that shows many layouts in one ListView. Each HomeItem carries a
 * type number that getView maps to a layout and a view holder class; holders are stored as the
 * row's tag for reuse and are also collected so that carousels can be started, stopped and
 * destroyed together. When the data is set, two second counters are also rebuilt, one per
 * position: the time until an item's activity, and a fixed count of 8. Each counter has its own
 * background thread that lowers it once a second, and the holders for types 3 and 10 receive those
 * arrays. setArrayList replaces the data, and destoryView stops both threads and releases every
 * holder.
 */
package net.zenvotro.wincrm.frame.common.fcactivity.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.frame.common.fcactivity.model.HomeItem;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeCategoryTitle;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeBanner;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeBase;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeBrand;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeError;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeGridThree;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeGridTwo;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeHeadLine;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeProd;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeV3;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeV4;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeV5;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeV7;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeV8;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeV9;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeTypeViewPage;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * 首页多种布局适配器
 */
public class ProHomeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private WinStatBaseActivity mActivity;
    /**
     * Source of every row. Its size is the row count, and each item's getItemType is the row's
     * view type.
     */
    private List<HomeItem> mProdDatas;
    /**
     * getItemViewType must stay within 0 to TYPESIZE - 1 for ListView recycling; itemType's
     * fallback of 19 is the highest value that fits.
     */
    private static final int TYPESIZE = 20;
    private String mTreeCode;
    private String mPtc;
    /**
     * Holders collected by getView, one entry per distinct holder, used for carousel control and
     * teardown.
     */
    private List<HomeTypeBase> mHomeTypeBases;
    /**
     * The thread that counts mTimeMap down. A running thread exits as soon as this no longer
     * points at it, so setting it to null stops the thread at its next tick.
     */
    private volatile Thread mCountThread;
    private volatile Thread mCountTimeThread;
    /**
     * True while a mTimeMap thread is meant to run; start() only creates a thread when this is
     * false.
     */
    private volatile boolean mIsCountTime = false;
    private volatile boolean mCountTime = false;
    /**
     * Per-position seconds until an item's activity time, shared with type-3 holders and changed
     * by the count thread under its own lock.
     */
    private SparseArray<Long> mTimeMap = new SparseArray<>();
    /**
     * Per-position counter set to 8 for every row, shared with type-10 holders and counted down by
     * mCountTimeThread.
     */
    private SparseArray<Long> mCountTimeArray = new SparseArray<>();

    /**
     * 构造方法
     * 
     * @param activity WinStatBaseActivity 父activity
     * @param datas List<HomeItem> json解析的首页数据
     */
    public ProHomeAdapter(WinStatBaseActivity activity, List<HomeItem> datas) {

        // The inflater comes from the application context, not the activity.
        Context context = WinBase.getApplicationContext();
        mInflater = LayoutInflater.from(context);
        mActivity = activity;
        mHomeTypeBases = new ArrayList<>();
        // datas must not be null here: both counter builders call size() on it.
        updateProdType(datas);

    }

    /**
     * 更新首页的布局
     * 
     * @param pds List<HomeItem> json解析的首页数据
     */
    private void updateProdType(List<HomeItem> pds) {
        mProdDatas = pds;
        // Both counter arrays are rebuilt from the new list, each under its own lock, before any
        // redraw.
        addCountTimeToMap(mProdDatas);
        addCountTime(mProdDatas);
    }

    /**
     * 返回长度
     */
    @Override
    public int getCount() {
        int res = 0;
        if (mProdDatas != null) {
            res = mProdDatas.size();
        }
        return res;
    }

    /**
     * 返回当前布局的编号
     * 
     * @return int 当前布局的编号
     */
    @Override
    public int getItemViewType(int position) {
        // The default from BaseAdapter is used only for positions outside the list.
        int type = super.getItemViewType(position);
        if (mProdDatas != null && position < mProdDatas.size()) {
            type = mProdDatas.get(position).getItemType();
        }
        return type;
    }

    /**
     * 获得所有布局数量
     * 
     * @return int 布局数量
     */
    @Override
    public int getViewTypeCount() {
        return TYPESIZE;
    }

    /**
     * 获得HomeItem 实体
     * 
     * @param position int 角标
     * @return HomeItem HomeItem 实体
     */
    @Override
    public Object getItem(int position) {
        return mProdDatas.get(position);
    }

    /**
     * 获得ID
     * 
     * @param position int 角标
     * @return int 角标
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 返回不同样式的View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeItem homeItem = mProdDatas.get(position);
        HomeTypeBase holder;
        // ListView passes only a convertView from a row of the same view type, so each cast of the
        // tag below matches the holder class made in the same case, even where several types share
        // the brand layout.
        int itemViewType = homeItem.getItemType();
        List<Data399Item> tlList = homeItem.getTalentShowList();
        switch (itemViewType) {
            case 0:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_wgt_home_pager, null);
                    holder = new HomeTypeViewPage(mActivity, mTreeCode, mPtc, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeViewPage) convertView.getTag();
                }
                break;
            case 1:

                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_wgt_home_brand, null);
                    holder = new HomeTypeBrand(mActivity, mTreeCode, mPtc, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeBrand) convertView.getTag();
                }
                break;
            case 2:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_wgt_home_brand, null);
                    holder = new HomeTypeHeadLine(mActivity, mTreeCode, mPtc, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeHeadLine) convertView.getTag();
                }
                break;
            case 3:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_item_promotion_brand, null);
                    holder = new HomeTypeBanner(mActivity, mTreeCode, mPtc, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeBanner) convertView.getTag();
                }
                // Type-3 holders get the live activity countdown map, which the background thread
                // keeps lowering.
                holder.setCountDownTime(mTimeMap);
                break;
            case 4:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_wgt_home_brand, null);
                    holder = new HomeTypeGridTwo(mActivity, mTreeCode, mPtc, convertView, 2);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeGridTwo) convertView.getTag();
                }
                break;
            case 5:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_wgt_home_brand, null);
                    holder = new HomeTypeGridThree(mActivity, mTreeCode, mPtc, convertView, 3);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeGridThree) convertView.getTag();
                }
                break;
            case 6:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_wgt_home_v3, null);
                    holder = new HomeTypeV3(mActivity, mTreeCode, mPtc, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeV3) convertView.getTag();
                }
                break;
            case 7:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_wgt_home_v4, null);
                    holder = new HomeTypeV4(mActivity, mTreeCode, mPtc, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeV4) convertView.getTag();
                }
                break;
            case 8:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_wgt_home_v5, null);
                    holder = new HomeTypeV5(mActivity, mTreeCode, mPtc, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeV5) convertView.getTag();
                }
                break;
            case 9:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_wgt_home_title, null);
                    holder = new HomeCategoryTitle(mActivity, mTreeCode, mPtc, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeCategoryTitle) convertView.getTag();
                }
                break;
            case 10:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_wgt_home_v7, null);
                    holder = new HomeTypeV7(mActivity, mTreeCode, mPtc, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeV7) convertView.getTag();
                }
                // Type-10 holders get the counter array that starts at 8 for each position.
                holder.setCountDown(mCountTimeArray);
                break;
            case 11:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_wgt_home_v8, null);
                    holder = new HomeTypeV8(mActivity, mTreeCode, mPtc, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeV8) convertView.getTag();
                }
                break;
            case 12:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_item_home_prod, null);
                    holder = new HomeTypeProd(mActivity, mTreeCode, mPtc, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeProd) convertView.getTag();
                }
                // Type-12 rows also show the dealer of the item.
                holder.showDealerProd(homeItem.getDealer());
                break;
            case 13:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_wgt_home_brand, null);
                    holder = new HomeTypeV9(mActivity, mTreeCode, mPtc, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeV9) convertView.getTag();
                }
                break;
            default:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.crm_wgt_home_brand, null);
                    holder = new HomeTypeError(mActivity, mTreeCode, mPtc, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HomeTypeError) convertView.getTag();
                }
                break;
        }
        // A recycled holder is bound to its new position and the item's list each time the row is
        // shown.
        holder.setPosition(position);
        holder.startViewCreator(tlList);
        // Recycled rows give back a holder already in the list, so this check keeps each holder
        // listed once; the list grows only when a new row view is inflated.
        if (!mHomeTypeBases.contains(holder)) {
            mHomeTypeBases.add(holder);
        }
        return convertView;
    }

    /**
     * 再次更新布局及数据
     * 
     * @param arraylist List<HomeItem> 重新解析的json
     * @param treeCode String 导航页面的tc
     * @param lastPtc String 父页面的ptc
     */
    public void setArrayList(List<HomeItem> arraylist, String treeCode, String lastPtc) {
        // Tree code and ptc are passed into holder constructors, so only holders built after this
        // call receive the new values; rows that already exist keep the old ones.
        mTreeCode = treeCode;
        mPtc = lastPtc;
        updateProdType(arraylist);
        notifyDataSetChanged();
    }

    /**
     * 根据uitype返回对应的布局号
     * 
     * @param actualTypeParam String uitype
     * @return int 布局号
     */
    public int itemType(String actualTypeParam) {
        // The checks run in order and the first prefix wins, so "v10" gives 4. Examples: "21"
        // gives 0, "5a" gives 3, "V3" is lowercased and gives 6, "abc" gives 19. The argument must
        // not be null. The results are 0 to 11, 13 or 19.
        int res;
        String uiType = actualTypeParam.toLowerCase();
        if (uiType.startsWith("2") && (!uiType.startsWith("v"))) {
            res = 0;
        } else if (uiType.startsWith("3") && (!uiType.startsWith("v"))) {
            res = 1;
        } else if (uiType.startsWith("4") && (!uiType.startsWith("v"))) {
            res = 2;
        } else if (uiType.startsWith("5") && (!uiType.startsWith("v"))) {
            res = 3;
        } else if (uiType.startsWith("v1")) {
            res = 4;
        } else if (uiType.startsWith("v2")) {
            res = 5;
        } else if (uiType.startsWith("v3")) {
            res = 6;
        } else if (uiType.startsWith("v4")) {
            res = 7;
        } else if (uiType.startsWith("v5")) {
            res = 8;
        } else if (uiType.startsWith("v6")) {
            res = 9;
        } else if (uiType.startsWith("v7")) {
            res = 10;
        } else if (uiType.startsWith("v8")) {
            res = 11;
        } else if (uiType.startsWith("v9")) {
            res = 13;
        } else {
            res = 19;
        }
        return res;
    }

    /**
     * 添加计时器 数组
     * 
     * @param prodDatas List<HomeItem> 首页上的一级数据
     */
    private void addCountTime(List<HomeItem> prodDatas) {
        int lenth;
        // The lock keeps the count thread from lowering values while the array is rebuilt.
        synchronized (mCountTimeArray) {
            // Every position 0 to size - 1 gets 8, so with three items the array is {0:8, 1:8,
            // 2:8}; an empty list leaves it empty and starts no thread.
            mCountTimeArray.clear();
            for (lenth = 0; lenth < prodDatas.size(); lenth++) {
                mCountTimeArray.put(lenth, 8L);
                // Called once per item but starts a thread only when none is running. A new thread
                // blocks on this lock until the loop ends.
                countTime();
            }
        }
    }

    /**
     * 开始自动播放
     */
    public void startCarousel() {

        // Only holders that getView has created are affected.
        for (HomeTypeBase view : mHomeTypeBases) {
            view.startCarousel();
        }
    }

    /**
     * 停止自动播放
     */
    public void stopCarousel() {
        for (HomeTypeBase view : mHomeTypeBases) {
            view.stopCarousel();
        }
    }

    /**
     * 销毁view
     */
    public void destoryView() {
        // Each holder is released and destroyed before the list is cleared.
        for (HomeTypeBase view : mHomeTypeBases) {
            view.setCallbackRelease();
            view.destory();
        }
        // Clearing both flags and both references makes each count thread return at its next
        // check, within about one second.
        mIsCountTime = false;
        mCountThread = null;
        mCountTime = false;
        mCountTimeThread = null;
        mHomeTypeBases.clear();
    }

    /**
     * 添加多组计时器
     * 
     * @param prodDatas List<HomeItem> 首页上的一级数据
     */
    private void addCountTimeToMap(List<HomeItem> prodDatas) {
        synchronized (mTimeMap) {
            String startTime;
            String nowTimes;
            long activityTimeLong;
            long nowTimesLong;
            // Positions without a usable first entry get no key, so the map can have gaps.
            mTimeMap.clear();
            for (int i = 0; i < prodDatas.size(); i++) {
                HomeItem homeItem = prodDatas.get(i);
                List<Data399Item> tlList = homeItem.getTalentShowList();
                if (!UtilsCollections.isEmpty(tlList)) {
                    // Only the first entry of an item's list sets its countdown.
                    startTime = tlList.get(0).activityTime;
                    nowTimes = tlList.get(0).nowTime;
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(nowTimes)) {
                        // Both values must be numeric strings; otherwise NumberFormatException
                        // leaves this method and the whole update.
                        activityTimeLong = Long.parseLong(startTime);
                        nowTimesLong = Long.parseLong(nowTimes);
                        // The difference is divided by 1000 and truncated, for example
                        // activityTime 125000 and nowTime 5000 give 120. A negative result is
                        // stored as it is, and the thread never lowers it.
                        mTimeMap.put(i, ((activityTimeLong - nowTimesLong) / 1000));
                        // Called for each timed item, but only the first call starts a thread;
                        // later calls see the flag set.
                        start();
                    }
                }
            }
        }
    }

    /**
     * 计时器线程
     */
    private void start() {
        if (!mIsCountTime) { // 当不在倒计时状态的时候，开始此动作
            mIsCountTime = true;
            mCountThread = new Thread() {
                @Override
                public void run() {
                    while (mIsCountTime) {
                        synchronized (mTimeMap) {
                            // A thread that has been replaced, or cleared by destoryView, returns
                            // here instead of touching the map.
                            if (mCountThread != this) {
                                return;
                            }
                            // An empty map ends the thread and clears the flag, so the next
                            // start() can create a new one.
                            if (mTimeMap.size() == 0) {
                                mIsCountTime = false;
                                return;
                            }
                            // put on a key that already exists only replaces its value, so the
                            // loop can walk by index safely. Values fall by one each second and
                            // stop at -1; a value of 2 goes 1, 0, -1.
                            for (int i = 0; i < mTimeMap.size(); i++) {
                                int key = mTimeMap.keyAt(i);
                                long time = mTimeMap.valueAt(i);
                                if (time > -1) {
                                    mTimeMap.put(key, time - 1);
                                }
                            }
                        }
                        // The sleep is outside the lock so that the rebuild and the holders can
                        // reach the map between ticks.
                        SystemClock.sleep(1000L);
                    }
                }
            };
            mCountThread.start();
        }
    }

    /**
     * Works the same way as start() but for mCountTimeArray: one thread at a time, a one-second
     * tick, values stop at -1, and the thread ends on an empty array or when its reference is
     * replaced.
     */
    private void countTime() {
        if (!mCountTime) { // 当不在倒计时状态的时候，开始此动作
            mCountTime = true;
            mCountTimeThread = new Thread() {
                @Override
                public void run() {
                    // After every value reaches -1 the loop keeps running once a second until the
                    // array is emptied or the thread is stopped.
                    while (mCountTime) {
                        synchronized (mCountTimeArray) {
                            if (mCountTimeThread != this) {
                                return;
                            }
                            if (mCountTimeArray.size() == 0) {
                                mCountTime = false;
                                return;
                            }
                            for (int i = 0; i < mCountTimeArray.size(); i++) {
                                int key = mCountTimeArray.keyAt(i);
                                long time = mCountTimeArray.valueAt(i);
                                if (time > -1) {
                                    mCountTimeArray.put(key, time - 1);
                                }
                            }
                        }
                        SystemClock.sleep(1000L);
                    }
                }
            };
            mCountTimeThread.start();
        }
    }
}
