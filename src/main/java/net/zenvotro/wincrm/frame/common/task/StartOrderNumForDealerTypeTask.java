/*
 * Counts new orders for the signed-in user's tag and broadcasts the total. start queues a
 * LoadOrderNumberFromNet runnable with add. Its run checks the network, the main tab activity, the
 * user manager, the user info and a non-empty user id, reads the user's "tag" string, and asks
 * MallManager for the order counts under that tag. The success callback sums the counts and sends
 * a message bean carrying the same tag. Each early return, each callback and the catch call
 * notifyTaskFinished, so the queued task is marked finished on every path that reaches them.
 */
package net.zenvotro.wincrm.frame.common.task;

import android.app.Activity;
import android.text.TextUtils;

import java.util.List;

import net.zenvotro.component.common.MallLocalizeUtil;
import net.zenvotro.component.common.MessageBeanBuilder;
import net.zenvotro.component.libadapter.winframe.WinSyncRunnable;
import net.zenvotro.component.protocol.p7xx.model.M731OrderCountResponse;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.IWinUserManager;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsNetwork;
import net.zenvotro.winbase.winif.IMallCallback;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.frame.mall.manager.MallManager;

/**
 * 启动有类别的订单
 */
public class StartOrderNumForDealerTypeTask {

    public StartOrderNumForDealerTypeTask() {

    }

    public void start() {
        final LoadOrderNumberFromNet load = new LoadOrderNumberFromNet();
        load.add();
    }

    /**
     * Static nested class, so it holds no reference to the task object that queued it.
     */
    private static class LoadOrderNumberFromNet extends WinSyncRunnable {
        @Override
        public void run() {
            try {
                WinLog.t();
                final Activity activity = WinBase.getMainTabActivity();
                if(!UtilsNetwork.isNetworkConnected(WinBase.getApplicationContext())) {
                    notifyTaskFinished();
                    return;
                }

                if (activity == null) {
                    notifyTaskFinished();
                    return;
                }

                final IWinUserManager userManager = WinUserManagerHelper.getUserManager(WinBase.getApplicationContext());
                if (userManager == null) {
                    notifyTaskFinished();
                    return;
                }

                final IWinUserInfo userInfo = userManager.getUserInfo();
                if (userInfo == null) {
                    notifyTaskFinished();
                    return;
                }
                WinLog.t();
                final String uid = userInfo.getId();
                // The tag is read before the uid check and passed unchanged to both the request
                // and the message, whatever value getString returns.
                final String sTag = userInfo.getString("tag");
                if (TextUtils.isEmpty(uid)) {
                    notifyTaskFinished();
                    return;
                }

                final MallManager manager = new MallManager();
                manager.getOrderCount(activity, uid, 1, sTag, new IMallCallback<List<M731OrderCountResponse>>() {

                    @Override
                    public void onFail(int errorCode, String msg, String json) {
                        // 确保程序继续执行
                        notifyTaskFinished();
                    }

                    @Override
                    public void onSucc(List<M731OrderCountResponse> result, String json) {
                        // Sums orderNewCount over all entries, and an entry that does not parse
                        // adds nothing: counts "4", "" and "1" give 5, and an empty or null result
                        // sends 0.
                        int all = 0;

                        if (!UtilsCollections.isEmpty(result)) {
                            for (int nIndex = 0; nIndex < result.size(); nIndex++) {
                                try {
                                    all += Integer.parseInt(result.get(nIndex).orderNewCount);
                                } catch(Exception ex) {
                                    all += 0;
                                }
                            }
                        }
                        WinLog.t(all);
                        // The same tag goes into the message as into the request, beside the order
                        // total, with IM off and zero IM messages.
                        MessageBeanBuilder build = new MessageBeanBuilder.Builder()
                                .setOrder(true)
                                .setCntNew(all)
                                .setIm(false)
                                .setImNew(0)
                                .setTag(sTag)
                                .build();
                        MallLocalizeUtil.sendMessage(build);
                        notifyTaskFinished();
                    }
                });
            } catch (Exception ex) {
                // An exception thrown before the request is sent still finishes the task.
                notifyTaskFinished();
            }

        }
    }
}
