/*
 * Opens video player, recording, editing, topic and music screens by building an Intent with a
 * target class name and extras, then passing it to NaviEngine. It also reaches the background
 * video publishing queue by calling static methods of net.zenvotro.qcloudsdk.WinQCloudPushHelper
 * through reflection. Target classes are named by string, so a renamed or absent class shows up
 * only when navigation runs. The player overloads differ in the extras they set, and all but the
 * first choose the barrage player when Project.isWinretailsaler is true.
 */
package net.zenvotro.component.libadapter.qcloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.List;

import net.zenvotro.component.WinCRMConstant;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.naviengine.NaviEngineBase;
import net.zenvotro.component.protocol.p2xx.modle.M286Response;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.Project;
import net.zenvotro.winbase.TempData;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.winlog.WinLog;

public class WinQCloudHelper {
    /**
     * Sets no isReward or isNeed287Request extra and always opens QVodPlayerFragment, whatever
     * Project.isWinretailsaler returns.
     */
    public static void toPlayerActivity(M286Response videoItem, String playRecordId, Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "net.zenvotro.qcloudsdk.qvodplayer.QVodPlayerFragment");
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoItem", videoItem);
        bundle.putString("playRecordId", playRecordId);
        intent.putExtras(bundle);
        NaviEngine.doJumpForward(activity, intent);
    }

    public static void toPlayerActivity(M286Response videoItem, String playRecordId, String isReward, Activity activity) {
        Intent intent = new Intent();
        if (Project.isWinretailsaler()) {
            intent.setClassName(activity, "net.zenvotro.qcloudsdk.qvodplayer.QVodPlayerWithBarrageFragment");
        }else {
            intent.setClassName(activity, "net.zenvotro.qcloudsdk.qvodplayer.QVodPlayerFragment");
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("videoItem", videoItem);
        bundle.putString("playRecordId", playRecordId);
        bundle.putString("isReward", isReward);
        intent.putExtras(bundle);
        NaviEngine.doJumpForward(activity, intent);
    }

    /**
     * Same as the six-argument overload with isNeed287Request fixed to true.
     */
    public static void toPlayerActivity(M286Response videoItem, String playRecordId, String isReward, Activity activity, boolean isShowNickName) {
        Intent intent = new Intent();
        if (Project.isWinretailsaler()) {
            intent.setClassName(activity, "net.zenvotro.qcloudsdk.qvodplayer.QVodPlayerWithBarrageFragment");
        }else {
            intent.setClassName(activity, "net.zenvotro.qcloudsdk.qvodplayer.QVodPlayerFragment");
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("videoItem", videoItem);
        bundle.putString("playRecordId", playRecordId);
        bundle.putString("isReward", isReward);
        bundle.putBoolean("isShowNickName", isShowNickName);
        bundle.putBoolean("isNeed287Request", true);
        intent.putExtras(bundle);
        NaviEngine.doJumpForward(activity, intent);
    }

    /**
     * The keys used here (videoItem, playRecordId, isReward, isNeed287Request, isShowNickName) are
     * the contract with the player screen, so renaming one breaks the hand-off.
     */
    public static void toPlayerActivity(M286Response videoItem, String playRecordId, String isReward, Activity activity, boolean isNeed287Request, boolean isShowNickName) {
        Intent intent = new Intent();
        if (Project.isWinretailsaler()) {
            intent.setClassName(activity, "net.zenvotro.qcloudsdk.qvodplayer.QVodPlayerWithBarrageFragment");
        }else {
            intent.setClassName(activity, "net.zenvotro.qcloudsdk.qvodplayer.QVodPlayerFragment");
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("videoItem", videoItem);
        bundle.putString("playRecordId", playRecordId);
        bundle.putString("isReward", isReward);
        bundle.putBoolean("isNeed287Request", isNeed287Request);
        bundle.putBoolean("isShowNickName", isShowNickName);
        intent.putExtras(bundle);
        NaviEngine.doJumpForward(activity, intent);
    }

    /**
     * Opens by video id only, so no M286Response is passed and isNeed287Request is always true;
     * instead of NaviEngine.doJumpForward it lets NaviEngineBase.changeIntent adjust the intent
     * and then starts it directly from context.
     */
    public static void toPlayerActivity(String videoId, Context context, boolean isFlag) {
        Intent intent = new Intent();
        if (Project.isWinretailsaler()) {
            // 判断 是否为htv定制版
            String isHtvNew = WinUserManagerHelper.getUserManager(WinBase.getApplicationContext()).getUserInfo().getString("htvnew");
            // An htvnew value equal to "1" selects QVodNewPlayerWithBarrageFragment; null or any
            // other value falls back to the usual barrage player, and "1".equals needs no null
            // check.
            if ("1".equals(isHtvNew)){
                intent.setClassName(context, "net.zenvotro.qcloudsdk.activity.QVodNewPlayerWithBarrageFragment");
            }else {
                intent.setClassName(context, "net.zenvotro.qcloudsdk.qvodplayer.QVodPlayerWithBarrageFragment");
            }
        }else {
            intent.setClassName(context, "net.zenvotro.qcloudsdk.qvodplayer.QVodPlayerFragment");
        }

        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        bundle.putBoolean("isNeed287Request", true);
        intent.putExtras(bundle);
        // Pass isFlag true when context is not an Activity, since Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context; setFlags replaces any
        // flags already on the intent.
        if (isFlag) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // changeIntent runs before startActivity so that its changes to the intent take effect.
        NaviEngineBase.changeIntent(context, intent);
        context.startActivity(intent);
    }

    public static void openPlayerVideoActivity(Activity activity, String videoId) {
        Intent intent = new Intent();
        intent.setClassName(activity, "net.zenvotro.qcloudsdk.activity.QVodNewPlayerWithBarrageFragment");
        Bundle bundle = new Bundle();
        bundle.putString(WinCRMConstant.PLAYER_VIDEO_ID, videoId);
        intent.putExtras(bundle);
        // Request code 2 marks this launch, so result handling in the calling activity has to test
        // for that value.
        NaviEngine.doJumpForwardWithResult(activity, intent, 2);
    }

    public static void openTvMainOtherActivity(Activity activity, String userCode) {
        Intent intent = new Intent();
        String currVersionName = activity.getPackageName();
        // The class name is the app's package name plus a fixed suffix, so the fragment must sit
        // under that package; a package p gives p.frame.fragment.tv.HuiTvMineOtherFragment.
        intent.setClassName(activity, currVersionName + ".frame.fragment.tv.HuiTvMineOtherFragment");
        Bundle bundle = new Bundle();
        bundle.putString(WinCRMConstant.USER_CODE, userCode);
        intent.putExtras(bundle);
        NaviEngine.doJumpForward(activity, intent);
    }

    public static void openRecordingActivity(WinRecordInfo musicInfo, Activity activity) {
        Intent intent = new Intent();
        // WinRecordInfo is Parcelable, so this putExtra overload stores it through its
        // writeToParcel.
        intent.putExtra("musicvalue", musicInfo);
        intent.setClassName(activity, "net.zenvotro.qcloudsdk.activity.QVodRecordingFragment");
        // The notitle flag goes into TempData before the jump and is not cleared here.
        TempData.put("notitle",true);
        NaviEngine.doJumpForward(activity, intent);
    }

    public static void openEditerActivity(WinRecordInfo musicInfo, Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("musicvalue", musicInfo);
        intent.setClassName(activity, "net.zenvotro.qcloudsdk.activity.QVodEditerFragment");
        TempData.put("notitle",true);
        NaviEngine.doJumpForward(activity, intent);
    }

    public static void openRecordingHome(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "net.zenvotro.component.common.MainTabFragmentActivity");
        NaviEngine.doJumpForward(activity, intent);
    }

    /**
     * 增加监听，监听后台视频发布进度事件
     */
    public static void addListener(IVideoPublishListener listener){
        // invoke with a null receiver works only for a static method, so addListener on the target
        // must be static; the class and method are looked up again on every call.
        String brokerName = "net.zenvotro.qcloudsdk.WinQCloudPushHelper";
        try {
            Class<?> videoHelper = Class.forName(brokerName);
            Method addLis = videoHelper.getMethod("addListener",
                    new Class[]{IVideoPublishListener.class});
            addLis.invoke(null, listener);
        } catch (Exception ex){
            WinLog.e(ex);
        }
    }

    /**
     * 取消视频后台发布
     */
    public static void cancelPublishVideo(WinVideoInfo winRecordInfo){
        String brokerName = "net.zenvotro.qcloudsdk.WinQCloudPushHelper";
        try {
            Class<?> videoHelper = Class.forName(brokerName);
            Method push = videoHelper.getMethod("cancelVideo",
                    new Class[]{WinVideoInfo.class});
            // The argument must be this package's WinVideoInfo, because getMethod matches that
            // exact parameter type.
            push.invoke(null, winRecordInfo);
        } catch (Exception ex){
            WinLog.e(ex);
        }
    }

    /**
     * 获取当前发布视频队列
     */
    public static List<WinVideoInfo> getPublishVideo(){
        String brokerName = "net.zenvotro.qcloudsdk.WinQCloudPushHelper";
        try {
            Class<?> videoHelper = Class.forName(brokerName);
            Method push = videoHelper.getMethod("getPublishVideo",
                    new Class[]{});
            // Unchecked cast of whatever the target returns; on any exception the method logs and
            // returns null, so callers must handle null as well as an empty list.
            return (List<WinVideoInfo>) push.invoke(null);
        } catch (Exception ex){
            WinLog.e(ex);
        }
        return null;
    }

    public static void toCommonTopic(Activity activity, String topicId) {
        Intent intent = new Intent();
        String currVersionName = activity.getPackageName();
        // Built like openTvMainOtherActivity, but the topic id goes straight onto the intent
        // instead of into a separate Bundle.
        intent.setClassName(activity, currVersionName + ".frame.fragment.HuiTvTopicFragment");
        intent.putExtra(WinCRMConstant.TOPIC_ID, topicId);
        NaviEngine.doJumpForward(activity, intent);
    }

    public static void toCommonMusic(Activity activity, String musicId) {
        Intent intent = new Intent();
        String currVersionName = activity.getPackageName();
        intent.setClassName(activity, currVersionName + ".frame.fragment.HuiTvMusicFragment");
        intent.putExtra(WinCRMConstant.MUSIC_ID, musicId);
        NaviEngine.doJumpForward(activity, intent);
    }
}
