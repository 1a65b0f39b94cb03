/*
 * Resolves what should happen when a resource node is chosen, then opens the matching screen,
 * add-on, executor or web page. The constructor records the node, its action and its tree codes.
 * When the node has no action, it takes the parent's action and the parent's tree code instead.
 * doAction first handles special FC codes: FC_REFER and FC_REFER_CON jump by tree code, and
 * FC_X007 builds JSON extra params. The remaining cases are dispatched on the action type, after
 * an authority check. Screens that the engine opens receive a "bundledata" Bundle built by
 * buildBundle. Any extra params, extra bundle or execute callback must be set before doAction is
 * called.
 */
package net.zenvotro.component.naviengine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.zenvotro.component.activity.FCNotFoundFragment;
import net.zenvotro.component.audio.AudioPlayManager;
import net.zenvotro.component.authenticator.AuthorityMgr;
import net.zenvotro.component.common.WinResFragmentActivity;
import net.zenvotro.component.libadapter.wincordova.WinCordovaHelper;
import net.zenvotro.component.resmgr.object.ResourceObjAction;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.resmgr.utils.UtilsGetResTitleOrActionName;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.component.xmlparser.FcFvXMLManager;
import net.zenvotro.winbase.TempData;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.constant.WinFcConstant;
import net.zenvotro.winbase.libadapter.winconfig.WinLibInitHelper;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.shared.WinBaseShared;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers cover login, register and dialing; instances handle navigation for one resource
 * node.
 */
public class NaviEngine extends NaviEngineBase {

    public static final String ACTIVITY_DECTOR_VIEW = "dectorView";

    /**
     * Bundle key read in doJumpToNormal; a non-zero int stored under it replaces the launched
     * intent's flags.
     */
    public static final String STARTFLAG = "startflg";

    /**
     * Keys of the JSON object that the FC_X007 branch sends as extra params.
     */
    private static final String JUMP = "jump";

    private static final String GROUP_NAME = "group_name";

    private static final String TITLE_RIGHT_TO_TREECODE = "title_right_to_treecode";

    private static final String SCAPE_TREECODE = "scape_treecode";

    private static final String TITLE = "title";

    /**
     * When set, an execute action still goes to NaviExecutor even if no path is mapped for its FC
     * code.
     */
    private NaviExecuteCallback mNaviExecuteCallback;

    private Activity mActivity;

    private ResourceObject mResObj;

    private ResourceObjAction mAction;

    private String mTreeCode;

    /**
     * Starts as the node's own parent tree code, but is replaced by the parent object's tree code
     * when the action falls back to the parent.
     */
    private String mParentTreeCode;

    private ResourceObject mParentResObj;

    /**
     * Put into the bundle under "extra_params"; the FC_X007 branch overwrites whatever was set
     * here.
     */
    private String mBundleExtraParams = null;

    /**
     * Merged last in buildBundle, so its keys win over any key of the same name that buildBundle
     * wrote.
     */
    private Bundle mExtraBundle = null;

    /**
     * resobj must be non-null, because getAction is called on it straight away; parentobj may be
     * null.
     */
    public NaviEngine(ResourceObject parentobj, ResourceObject resobj, Activity acvt) {
        mActivity = acvt;
        mResObj = resobj;
        mAction = resobj.getAction();
        mTreeCode = resobj.getTreeCode();
        mParentTreeCode = resobj.getParentTreeCode();
        mParentResObj = parentobj;
        // Without a parent, mAction stays null, so doAction(Bundle) does nothing for this node.
        if (mAction == null) {
            if (mParentResObj != null) {
                mAction = mParentResObj.getAction();
                mParentTreeCode = mParentResObj.getTreeCode();
            }
        }
    }

    public static void doJumpToCallPhone(Activity activity, String phonenum) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent("android.intent.action.DIAL", Uri
                .parse("tel:" + phonenum));
        doJumpForwardWithoutChangeIntent(activity, intent);
    }

    /**
     * A request code of -1 forwards and finishes the current screen; any other value starts the
     * login screen for a result. Nothing happens when no login intent is returned.
     */
    public static void doJumpToLogin(Activity activity,
            int requestCode, Bundle bundle) {
        Intent intent = WinLibInitHelper.getLoginIntent(activity, bundle);

        if (bundle != null && intent != null) {
            intent.putExtras(bundle);
        }
        if (null != intent) {
            if (-1 == requestCode) {
                doJumpForwardFinishNow(activity, intent);
            } else {
                doJumpForwardWithResult(activity, intent, requestCode);
            }
        }
    }

    public static void doJumpToLogin(Activity activity, int requestCode) {
        doJumpToLogin(activity, requestCode, null);
    }

    public static void doJumpToRegister(Activity activity, String pfc) {
        // Always uses -1, so registration opens as a plain forward jump with no result expected.
        doJumpToRegisterWithResult(activity, -1, pfc);
    }

    /**
     * Looks up the SDK init class, trying the true variant first and then the false one, and calls
     * its static getRegistIntent(Activity, Bundle) with a null bundle. Any failure along the way
     * is logged, and no screen opens.
     */
    private static void doJumpToRegisterWithResult(Activity activity, int requestCode, String pfc) {
        try {
            Class<?> cls = WinLibInitHelper.getSDKInitClass(activity, true);
            if (null == cls) {
                cls = WinLibInitHelper.getSDKInitClass(activity, false);
            }
            if (null != cls) {
                Method method = cls.getMethod("getRegistIntent",
                        new Class<?>[] {
                                Activity.class, Bundle.class
                        });
                Intent intent = (Intent) method.invoke(null,
                        new Object[] {
                                activity, null
                        });
                intent.putExtra("pfc", pfc);
                if (-1 == requestCode) {
                    doJumpForward(activity, intent);
                } else {
                    doJumpForwardWithResult(activity, intent, requestCode);
                }
            }
        } catch (Exception e) {
            WinLog.e(e);
        }
    }

    public static void doAction(ResourceObject parentobj, ResourceObject subobj, Activity acvt,
            String extraParams, Bundle extraBundle) {
        NaviEngine engine = new NaviEngine(parentobj, subobj, acvt);
        // An empty extraParams string or a null bundle leaves the engine's defaults as null.
        if (!TextUtils.isEmpty(extraParams)) {
            engine.setExtraParams(extraParams);
        }
        if (null != extraBundle) {
            engine.setExtraBundle(extraBundle);
        }
        engine.doAction();
    }

    public static void doAction(ResourceObject parentobj, ResourceObject subobj, Activity acvt,
            String extraParams, Bundle extraBundle, int result) {
        NaviEngine engine = new NaviEngine(parentobj, subobj, acvt);
        if (!TextUtils.isEmpty(extraParams)) {
            engine.setExtraParams(extraParams);
        }
        if (null != extraBundle) {
            engine.setExtraBundle(extraBundle);
        }
        // Goes through doActionForResult, which calls the private doAction directly and skips the
        // null-action check in doAction(Bundle).
        engine.doActionForResult(result);
    }

    public void doAction(Bundle bundle) {
        if (mAction != null) {
            doAction(bundle, -1);
        }
    }

    /**
     * Runs the full dispatch; a requestCode of -1 means a plain start, and any other value starts
     * for a result.
     */
    private void doAction(Bundle bundle, int requestCode) {

        // 播放媒体文件
        if (!TextUtils.isEmpty(mResObj.getResData().getMedia())) {
            // Media plays before any navigation, even when the jump later ends on the not-found
            // screen or is blocked by authority.
            AudioPlayManager audioPlayer = AudioPlayManager.getInstance(mActivity);
            audioPlayer.play(mResObj.getResData().getMedia());
        }

        String fccode = mResObj.getFCCode();
        if (TextUtils.isEmpty(fccode)) {
            WinLog.e("fc code empty,error!");
        } else {
            // An empty path means no screen is mapped for this FC code; the branches below test it
            // together with isPropertiesValue.
            String path = FcFvXMLManager.getInstance().getFC(mResObj.getFCCode());
            if ("FC_REFER".equalsIgnoreCase(fccode)) {// 编码跳转
                // The target tree code is the node's SAP code. This branch runs before the action
                // and authority checks, so neither of them applies to it.
                String treecode = mResObj.getResData().getSapCode();
                NaviTreecodeJump naviTreeJump = new NaviTreecodeJump(mActivity);
                naviTreeJump.setExtraParams(mBundleExtraParams);
                naviTreeJump.doJump(treecode);
                WinStatHelper.getInstance()
                        .addClickEvent(mActivity, fccode, mTreeCode, mParentTreeCode,
                                mResObj.getResData().getName());
            } else if ("FC_REFER_CON".equalsIgnoreCase(fccode)) {// 依赖城市编码的跳转
                // The target is the node's tree code with the city code appended, e.g. "A01" and
                // "021" give "A01021". Unlike FC_REFER, no extra params are passed.
                String treecode = mResObj.getTreeCode() + UtilsSharedPreferencesCommonSetting.getCityCode();
                new NaviTreecodeJump(mActivity).doJump(treecode);
                WinStatHelper.getInstance()
                        .addClickEvent(mActivity, fccode, mTreeCode, mParentTreeCode,
                                mResObj.getResData().getName());
            } else {
                // FC_X007 replaces any extra params set earlier with this JSON. It then falls
                // through to the normal dispatch below.
                if ("FC_X007".equalsIgnoreCase(fccode)) {

                    JSONObject jobj = new JSONObject();
                    try {
                        jobj.put(GROUP_NAME, WinBase.getGroupString());
                        jobj.put(TITLE, mResObj.getResData().getDesc());
                        jobj.put(TITLE_RIGHT_TO_TREECODE, mResObj.getResData().getSapCode());
                        jobj.put(SCAPE_TREECODE, mResObj.getResData().getSpec());
                        jobj.put(JUMP, mResObj.getResData().getJump());

                    } catch (JSONException e) {
                        // If a put fails, the JSON that holds only the keys written so far is
                        // still used.
                        WinLog.e(e);
                    }
                    setExtraParams(jobj.toString());
                    WinStatHelper.getInstance()
                            .addClickEvent(mActivity, fccode, mTreeCode, mParentTreeCode,
                                    mResObj.getResData().getName());
                }
                // These checks come after the FC_X007 handling, so its click event is recorded
                // even when the jump stops here.
                if (mAction == null) {
                    return;
                }
                if (!AuthorityMgr.authCheck(mResObj.getTreeCode(), true)) {
                    return;
                }
                switch (mAction.getType()) {
                    case addon:
                        // The not-found screen opens only when there is no path and the FC code is
                        // not a properties value; otherwise control goes to the add-on jump.
                        if (TextUtils.isEmpty(path)
                                && !WinFcConstant.isPropertiesValue(fccode)) {

                            doJumpForward(mActivity, new Intent(mActivity, FCNotFoundFragment.class));
                        } else {
                            WinStatHelper.getInstance()
                                    .addClickEvent(mActivity, mAction.getTarget(), mTreeCode,
                                            mParentTreeCode,
                                            mAction.getName());
                            doJumpToAddOn(bundle);
                        }
                        break;
                    case execute:
                        WinLog.t(path);
                        WinLog.t(fccode);
                        // A set execute callback keeps this branch off the not-found screen even
                        // when no path is mapped.
                        if (TextUtils.isEmpty(path)
                                && !WinFcConstant.isPropertiesValue(fccode)
                                && mNaviExecuteCallback == null) {
                            doJumpForward(mActivity, new Intent(mActivity, FCNotFoundFragment.class));
                        } else {
                            WinStatHelper.getInstance()
                                    .addClickEvent(mActivity, fccode, mTreeCode, mParentTreeCode,
                                            mResObj.getResData().getName());
                            NaviExecutor naviExecutor = new NaviExecutor(mActivity, mResObj,
                                    this.mNaviExecuteCallback);
                            naviExecutor.execute();
                        }
                        break;
                    default:
                        // A node that no screen maps but that has a page address is a web-action
                        // node: its page opens in the web-action page.
                        if (TextUtils.isEmpty(path) && !WinFcConstant.isPropertiesValue(fccode)
                                && !TextUtils.isEmpty(mAction.getDownloadUrl())) {
                            doJumpToWeb(bundle, requestCode);
                        } else if (TextUtils.isEmpty(path) && !WinFcConstant.isPropertiesValue(fccode)) {
                            doJumpForward(mActivity, new Intent(mActivity, FCNotFoundFragment.class));
                        } else {
                            doJumpToNormal(bundle, requestCode);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Null bundle and request code -1, through the null-action check in doAction(Bundle).
     */
    public void doAction() {
        doAction(null);
    }

    /**
     * The executor receives the callback when it is created, so set it before calling doAction.
     */
    public void setNaviExecuteCallback(NaviExecuteCallback listener) {
        mNaviExecuteCallback = listener;
    }

    public void removeNaviExecuteCallback() {
        mNaviExecuteCallback = null;
    }

    /**
     * 跳转回调由onActivityResult方法处理
     */
    public void doActionForResult(int requestCode) {
        doAction(null, requestCode);
    }

    public void doActionForResult(Bundle bundle, int requestCode) {
        doAction(bundle, requestCode);
    }

    /**
     * Behaves exactly like doAction(bundle) and opens with request code -1.
     */
    public void doJump(Bundle bundle, int animattype) {
        doAction(bundle);
    }

    public void doJump(int animattype) {
        doAction();
    }

    /**
     * 跳转到插件
     *
     * @param data
     */
    private void doJumpToAddOn(Bundle data) {
        // The target is a '|'-separated list of package names; the first one installed is
        // launched. With "a.b|c.d", c.d is checked only when a.b is not installed.
        String addonTag = mAction.getTarget();
        if (!TextUtils.isEmpty(addonTag)) {
            boolean isInstalled = false;
            String installedAndPkgName = "";
            String[] addonTags = addonTag.split("\\|");
            // split can return an empty array, e.g. a target of "|" gives zero names, so nothing
            // counts as installed and the add-on download starts.
            if (addonTags.length > 0) {
                for (String name : addonTags) {
                    isInstalled = isInstall(mActivity.getPackageManager(), name);
                    if (isInstalled) {
                        installedAndPkgName = name;
                        break;
                    }
                }
            }

            if (isInstalled) {
                PackageManager pack = mActivity.getPackageManager();
                Intent intent = pack.getLaunchIntentForPackage(installedAndPkgName);
                // When the package has no launch intent, nothing is opened and no download starts.
                if (intent != null) {
                    Bundle bundle = data;
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle = buildBundle(bundle);
                    intent.putExtra("fromCRM", true);
                    intent.putExtra("bundledata", bundle);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    doJumpForward(mActivity, intent, 2);
                }
            } else {
                // No listed package is installed, so the add-on download flow starts instead.
                NaviAddon naviAddon = new NaviAddon(mActivity, mResObj);
                naviAddon.doDownloadAddon();
            }
        } else {
            // An empty target falls back to the in-host screen with request code 0, which is not
            // -1, so that screen is started for a result.
            doJumpToNormal(data, 0);
        }
    }

    /**
     * 判断应用是否安装
     *
     * @param packageManager Local package manager to look for the package.
     * @param packageName    to check if installed
     * @return true if it is installed, otherwise false.
     */
    private boolean isInstall(PackageManager packageManager, String packageName) {
        // A package that is not found is logged and reported as not installed.
        boolean installed = false;
        try {
            PackageInfo pi = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            WinLog.e(e);
        }
        return installed;
    }

    /**
     * Writes into the given bundle and returns that same object. The action is stored as the
     * ordinal of its type, so reordering that enum changes the stored number.
     */
    private Bundle buildBundle(Bundle bundle) {
        bundle.putString("treecode",
                mResObj.getTreeCode());
        bundle.putString("title",
                UtilsGetResTitleOrActionName.getTitleText(mResObj));
        bundle.putString("fccode", mResObj.getFCCode());
        bundle.putString("fvcode", mResObj.getFVCode());

        // 调试开关打开时缓存标记固定为1
        String debugOpen = WinBaseShared.getShared(mActivity,
                "wincrm_debug_flag");
        // While the debug flag is "1", the cache value is forced to "1" whatever the node says.
        if ("1".equals(debugOpen)) {
            bundle.putString("cache", "1");
        } else {
            bundle.putString("cache",
                    mResObj.getCache());
        }
        bundle.putInt("action",
                mAction.getType().ordinal());
        // The parent keys are written only when a parent object exists.
        if (mParentResObj != null) {
            bundle.putString("ptreecode",
                    mParentResObj.getTreeCode());
            bundle.putString("pfc", mParentResObj.getFCCode());
        }

        if (!TextUtils.isEmpty(mBundleExtraParams)) {
            bundle.putString("extra_params", mBundleExtraParams);
        }

        if (null != mExtraBundle) {
            bundle.putAll(mExtraBundle);
        }

        return bundle;
    }

    /**
     * 在宿主中找可以处理的对应模块
     *
     * @param data
     */
    private void doJumpToNormal(Bundle data, int requestCode) {
        // The bundle is built before the login check, so it is ready when no login is needed.
        Bundle bundle = data;
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle = buildBundle(bundle);

        WinLog.t();

        // 需要先去登录 确保登录后的跳到登录之前的地方
        if (!jumpToLoginFirst(data)) {
            String activityname = FcFvXMLManager.getInstance().getFC(
                    mResObj.getFCCode());
            // The properties-value case skips the not-found screen, but an empty class name then
            // fails in Class.forName below, and that failure is logged and returns.
            if (TextUtils.isEmpty(activityname)
                    && !WinFcConstant.isPropertiesValue(mResObj.getFCCode())) {
                doJumpForward(mActivity, new Intent(mActivity, FCNotFoundFragment.class));
            } else {
                Intent intent = null;
                try {
                    Class<?> superCls = WinResFragmentActivity.class;
                    Class<?> cls = Class.forName(activityname);
                    // For WinResFragmentActivity subclasses, the fragment's static
                    // getActivityTheme result is stored under "themeid" in TempData before the
                    // activity starts. Failures while reading the theme are logged, and the jump
                    // still goes ahead.
                    if (superCls.isAssignableFrom(cls)) {// 从fragment读取activity的主题
                        String fragmentname = FcFvXMLManager.getInstance()
                                        .getFragment(mResObj.getFCCode(), mResObj.getFVCode());
                        Class<?> fragmentcls = Class.forName(fragmentname);
                        try {
                            Method method = fragmentcls.getMethod("getActivityTheme");
                            TempData.put("themeid", ((Integer) method.invoke(null)).intValue());
                        } catch (NoSuchMethodException e) {
                            WinLog.e(e);
                        } catch (InvocationTargetException e) {
                            WinLog.e(e);
                        } catch (IllegalAccessException e) {
                            WinLog.e(e);
                        }
                    }
                    intent = new Intent(mActivity, cls);
                } catch (Exception e) {
                    WinLog.e(e);
                    return;
                }
                intent.putExtra("bundledata", bundle);
                // getInt returns 0 when the key is absent, so the default flags stay in place
                // unless a caller supplied STARTFLAG.
                int flags = bundle.getInt(STARTFLAG);
                if (0 != flags) {
                    intent.setFlags(flags);
                }
                if (-1 == requestCode) {
                    doJumpForward(mActivity, intent, 2);
                } else {
                    doJumpForwardWithResult(mActivity, intent, requestCode,
                            2);
                }
            }
        }
    }

    /**
     * Returns true only when the node's default value is "1" and the user is not logged in. In
     * that case it first opens login with request code 6789.
     */
    private boolean jumpToLoginFirst(Bundle data) {
        boolean needToLogin = false;
        String dk = mResObj.getResData().getDefault();
        WinLog.t();
        // 跳转前判断是否需要登录
        if ("1".equals(dk) &&
                //没有登录的
                !WinUserManagerHelper.getUserManager(mActivity).isLogin()) {
            NaviEngine.doJumpToLogin(mActivity, 6789);
            needToLogin = true;
        }
        return needToLogin;
    }

    private void doJumpToWeb(Bundle data, int requestCode) {
        Bundle bundle = data;
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle = buildBundle(bundle);

        WinLog.t();

        // 需要先去登录 确保登录后的跳到登录之前的地方
        if (!jumpToLoginFirst(bundle)) {
            Intent intent = null;
            // When no web-action class is available, nothing is opened.
            Class<?> cls = WinCordovaHelper.getWebActionCommonFragment();
            if (cls != null) {
                intent = new Intent(mActivity, cls);
                intent.putExtra("bundledata", bundle);
            }

            if (cls != null) {
                if (-1 == requestCode) {
                    doJumpForward(mActivity, intent, 2);
                } else {
                    doJumpForwardWithResult(mActivity, intent, requestCode,
                            2);
                }
            }
        }
    }

    /**
     * Must be set before doAction; buildBundle and the FC_REFER jump read it at that time.
     */
    public void setExtraParams(String params) {
        mBundleExtraParams = params;
    }

    public void setExtraBundle(Bundle bundle) {
        mExtraBundle = bundle;
    }
}
