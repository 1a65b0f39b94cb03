/*
 * Fetches start-page adverts through protocol 330, downloads their files, and answers whether a
 * cached advert can be shown. loadAdFromNet queues one LoadAdFromNet task per process. Its
 * callback compares the new list with the previously stored JSON, starts downloads for new or
 * unusable entries, then stores the raw response under startpage_ad. On the read side, hasAdvert,
 * getInitedAdFunctionView and getAdvertFile parse that same stored JSON and check each entry's
 * time window and its file under the advert folder. That stored string is the only state shared
 * between fetch and checks, so the checks see the previous response until the callback overwrites
 * or clears it.
 */
package net.zenvotro.wincrm.frame.main.mgr;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.zenvotro.component.libadapter.baidulocation.BaiduMapHelper;
import net.zenvotro.component.libadapter.winframe.WinSyncRunnable;
import net.zenvotro.component.protocol.datamodle.M330Advert;
import net.zenvotro.component.protocol.p3xx.WinProtocol330;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.IWinUserManager;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.windownload2018.IWinDownload;
import net.zenvotro.winbase.libadapter.windownload2018.WinDownloadHelper;
import net.zenvotro.winbase.libadapter.windownload2018.WinDownloadStrategy;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.utils.UtilsAssets;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.utils.UtilsFile;
import net.zenvotro.winbase.utils.UtilsNetwork;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告管理类
 *
 */
public class AdvertManager {

    /**
     * Advert type codes compared with getAdvertType in isHasAdvert when no downloader instance
     * exists; any other type value gives false there.
     */
    public static final String IMAGE = "1";

    public static final String VIDEO = "2";

    /**
     * Static guard: once set, further loadAdFromNet calls do nothing for the life of the process,
     * whatever the first request's outcome.
     */
    private static boolean mGet330;

    /**
     * Eager singleton; the private constructor leaves this as the only instance.
     */
    private static AdvertManager mAdvManager = new AdvertManager();

    private AdvertManager() {
    }

    public static AdvertManager getInstance() {
        return mAdvManager;
    }

    /**
     * M330广告接口协议
     */
    public void loadAdFromNet() {

        if (!mGet330) {

            // The flag is set right after queuing, without waiting for the result.
            new LoadAdFromNet().add();
            mGet330 = true;
        }
    }

    /**
     * Queued through add; it calls notifyTaskFinished in the no-network branch, when run throws,
     * and at the end of the protocol callback.
     */
    private static class LoadAdFromNet extends WinSyncRunnable {

        @Override
        public void run() {

            try {
                if (UtilsNetwork.isNetworkConnected(WinBase
                        .getApplicationContext())) {

                    // Coordinates come from the location helper and are sent as strings, longitude
                    // first; userId stays null when there is no user manager or user info.
                    double latitude = BaiduMapHelper.getLatitude();
                    double longitude = BaiduMapHelper.getLongitude();

                    String userId = null;
                    IWinUserManager winUserManager = WinUserManagerHelper
                            .getUserManager(WinBase.getApplicationContext());
                    if (winUserManager != null) {
                        IWinUserInfo winUserInfo = winUserManager.getUserInfo();
                        if (winUserInfo != null) {
                            userId = winUserInfo.getId();
                        }
                    }

                    WinProtocol330 pt330 = new WinProtocol330(WinBase.getApplicationContext(),
                            userId, "" + longitude, "" + latitude);
                    pt330.setCallback(new IOnResultCallback() {

                        @Override
                        public void onProtocolResult(int type, Response rsp,
                                                     String name) {
                            if (rsp != null && rsp.mError == 0) {
                                if (!TextUtils.isEmpty(rsp.mContent)) {
                                    try {
                                        JSONObject json = new JSONObject(rsp.mContent);
                                        if (json.has("advert")) {
                                            // Read before the new response is saved below, so urls
                                            // holds the image URLs of the previous response.
                                            List<M330Advert> olds = AdvertManager.mAdvManager.getAdvertsFromSharedPreference();
                                            Set<String> urls = new HashSet<String>();
                                            if (olds != null && !olds.isEmpty()) {
                                                for (M330Advert a : olds) {
                                                    urls.add(a.getImgUrl());
                                                }
                                            }

                                            JSONArray jarr = json
                                                    .getJSONArray("advert");
                                            List<M330Advert> advertList = new ArrayList<M330Advert>();
                                            for (int i = 0; i < jarr.length(); i++) {
                                                M330Advert ad = new M330Advert(
                                                        jarr.getString(i));
                                                String imgUrl = ad.getImgUrl();

                                                // Entries without an image URL are skipped. A known
                                                // URL is downloaded again only when isHasAdvert
                                                // rejects the cached copy, for example a missing
                                                // file, an unfinished download, or a time window
                                                // that no longer covers now.
                                                if (!TextUtils.isEmpty(imgUrl)) {
                                                    if (!urls.contains(imgUrl)) {
                                                        advertList.add(ad);
                                                    } else {
                                                        if (!AdvertManager
                                                                .getInstance()
                                                                .isHasAdvert(ad)) {
                                                            advertList.add(ad);
                                                        }
                                                    }
                                                }
                                            }
                                            // 保存广告数据组
                                            saveTask(advertList);
                                            urls.clear();
                                        }
                                    } catch (JSONException ex) {
                                        WinLog.e(ex);
                                    }
                                }
                                // The raw content is saved even when it is empty or its JSON
                                // failed to parse, replacing the previous list.
                                UtilsSharedPreferencesCommonSetting
                                        .setStringValue("startpage_ad",
                                                rsp.mContent);
                            } else {
                                // 清空SharedPreferences
                                UtilsSharedPreferencesCommonSetting
                                        .setStringValue("startpage_ad",
                                                "");
                            }

                            // Called after either branch so the sync queue can move on.
                            notifyTaskFinished();
                        }

                        private void saveTask(List<M330Advert> advertList) {
                            IWinDownload download = WinDownloadHelper.getNewInstance();
                            // Without a downloader instance nothing is downloaded, but the
                            // response is still stored by the caller, so those adverts later fail
                            // the file check.
                            if (download == null) {
                                return;
                            }
                            String imgUrl;
                            for (M330Advert ma : advertList) {
                                imgUrl = ma.getImgUrl();
                                String fileName = ma.getFileName();
                                WinLog.t("save ad image started at:" + fileName);
                                // Each file goes under the advert folder with the name from
                                // getFileName, the same path getAdFilePath builds when checking.
                                download.start(imgUrl, fileName, UtilsDir.getAdvertPath(), new WinDownloadStrategy().setError(2), null, null);
                            }
                        }
                    });
                    pt330.sendRequest(false);
                } else {
                    notifyTaskFinished();
                }
            } catch (Exception e) {
                notifyTaskFinished();
            }
        }
    }

    /**
     * 从配置文件中获得本地缓存的Advert对象
     */
    private List<M330Advert> getAdvertsFromSharedPreference() {
        // Returns null when nothing is stored, an empty list when the JSON has no advert key, and
        // the entries parsed so far if parsing fails partway; entries without an image URL are
        // dropped.
        List<M330Advert> adverts = null;
        String str = UtilsSharedPreferencesCommonSetting.getStringValue("startpage_ad");
        if (!TextUtils.isEmpty(str)) {
            try {
                adverts = new ArrayList<M330Advert>();
                JSONObject json = new JSONObject(str);
                if (json.has("advert")) {
                    JSONArray jsonArray = json.getJSONArray("advert");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        M330Advert ad = new M330Advert(jsonArray.getString(i));
                        if (!TextUtils.isEmpty(ad.getImgUrl())) {
                            adverts.add(ad);
                        }
                    }
                }
            } catch (JSONException e) {
                WinLog.e(e);
            }
        }

        return adverts;
    }

    /**
     * 组成广告文件的绝对路径
     *
     * @param advert 广告 Advert 对象
     * @param path   广告文件 所在的文件夹路径
     */
    private String getAdFilePath(M330Advert advert, String path) {
        String name = advert.getFileName();
        // Plain concatenation, so the folder path must already end with a separator: folder
        // "/ads/" and name "a.jpg" give "/ads/a.jpg".
        return path + name;
    }

    /**
     * 缓存的广告中没有一个可用时，返回false
     */
    public boolean hasAdvert() {

        boolean hasAdvert = false;

        // 先查看默认广告文件是否存在
        if (UtilsAssets.isAssetsFileExisted(WinBase.getApplicationContext())) {
            hasAdvert = true;
        }

        List<M330Advert> adverts = getAdvertsFromSharedPreference();
        if (null != adverts && !adverts.isEmpty()) {

            // Stops at the first usable advert; if none is usable the result ends as false, and an
            // empty or missing cache also gives false.
            for (M330Advert advert : adverts) {

                hasAdvert = isHasAdvert(advert);

                if (hasAdvert) {
                    break;
                }
            }

        } else {
            hasAdvert = false;
        }

        return hasAdvert;
    }

    /**
     * 判断一个广告资源是否可用
     */
    private boolean isHasAdvert(M330Advert advert) {

        boolean hasAdvert = false;

        if (advert != null) {

            // 开始时间
            Date start = UtilsDate.getyyyyMMddHHmmss(advert.getStartTime());
            // 结束时间
            Date end = UtilsDate.getyyyyMMddHHmmss(advert.getEndTime());
            // 当前时刻
            Date cur = UtilsDate.getNowDate();

            // Both bounds are inclusive, and a null bound leaves that side open: an advert whose
            // end equals the current time still counts.
            if ((start == null || !start.after(cur))
                    && (end == null || !cur.after(end))) {

                // 查看广告文件是否存在
                String imgUrl = advert.getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    File file = new File(getAdFilePath(advert, UtilsDir.getAdvertPath()));
                    if (file.exists() && file.isFile()) {
                        String ext = UtilsFile.getExtension(advert.getFileName());
                        // A file name without an extension is rejected before any downloader or
                        // type check.
                        if (!TextUtils.isEmpty(ext)) {
                            IWinDownload download = WinDownloadHelper.getNewInstance();
                            if (download != null) {
                                // When a downloader instance exists, its finished state for the
                                // URL decides alone and the type checks below are skipped.
                                hasAdvert = download.isFinished(imgUrl);
                            } else {
                                // 从广告判断类型
                                String type = advert.getAdvertType();
                                if (!TextUtils.isEmpty(type)) {
                                    // A video counts as soon as its file exists; an image must
                                    // also open and have its header read without an exception.
                                    if (type.equals(VIDEO)) {
                                        hasAdvert = true;
                                    } else if (type.equals(IMAGE)) {
                                        // 确定图片文件没有问题
                                        try (FileInputStream in = new FileInputStream(file)) {
                                            BitmapFactory.Options opts = new BitmapFactory.Options();
                                            // Only the bounds are decoded, so no pixel buffer is
                                            // allocated; the return value is not checked, so only
                                            // an exception rejects the file.
                                            opts.inJustDecodeBounds = true;
                                            BitmapFactory.decodeStream(in,
                                                    null, opts);
                                            hasAdvert = true;
                                        } catch (Exception ex) {
                                            WinLog.e(ex);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return hasAdvert;
    }

    /**
     * 得到广告实际文件
     */
    public File getAdvertFile(M330Advert advert) {
        // Same path that isHasAdvert checks, but nothing is checked here, so the file may not
        // exist.
        return new File(getAdFilePath(advert, UtilsDir.getAdvertPath()));
    }

    /**
     * 返回本地缓存的广告列表
     */
    public List<M330Advert> getInitedAdFunctionView() {

        WinLog.t();

        // May return null when no response is stored.
        return getAdvertsFromSharedPreference();
    }
}
