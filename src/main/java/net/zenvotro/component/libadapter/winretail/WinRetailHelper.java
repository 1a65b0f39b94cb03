/*
 * Bridges this component to classes that live in the host application or in optional modules,
 * reaching them only by reflection or by class name in an Intent, so this code compiles without
 * them. Class names are either fixed strings or a suffix appended to the running application's
 * package name, so the same call can resolve different classes in different host apps. The
 * reflective helpers catch the checked reflection exceptions, log them through WinLog, and then
 * return null, an empty string or nothing. The navigation helpers set an Intent's target class and
 * hand it to NaviEngine, NaviEngineBase or startActivity. The three nested interfaces are the
 * types that reflectively built objects are cast to.
 */
package net.zenvotro.component.libadapter.winretail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import net.zenvotro.component.R;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.naviengine.NaviEngineBase;
import net.zenvotro.component.protocol.p7xx.model.M731Response;
import net.zenvotro.component.protocol.p7xx.model.ProductItem;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winkeep.Dealer;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.winif.IMallCallback;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

public class WinRetailHelper {

    /**
     * Contract that the dealer manager built by brandGetInstance must implement, because the new
     * instance is cast straight to this type; callers reach that host class only through these
     * three methods.
     */
    public static interface IBrandMgr {

        void saveDefaultDealer(Context context, String prodId, Dealer dealer, IMallCallback<Boolean> callback, boolean isShowDialogFragmeng);

        Dealer getDefaultDealer(String productId);

        void loadProdDetailInfo(String prodId, IMallCallback<Response> callback);
    }

    /**
     * Resolves the host's dealer manager by package-derived name and gets its instance through
     * getInstance called with a null receiver, which works only for a static method. It then calls
     * clear on that instance. With package name x.y, the class looked up is
     * x.y.frame.winretail.BrandDealerManager. Any of the four caught exceptions is logged and the
     * method returns quietly. Unchecked exceptions propagate, for example the NullPointerException
     * that invoke throws if getInstance returned null.
     */
    public static void brandDealerManagerClear() {
        try {
            String className = WinBase.getApplicationContext().getPackageName() + ".frame.winretail.BrandDealerManager";
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getMethod("getInstance");
            Object object = method.invoke(null);

            // getDeclaredMethod finds clear even if it is not public, but without setAccessible a
            // non-public clear makes invoke throw IllegalAccessException, which the catch below
            // logs.
            method = clazz.getDeclaredMethod("clear");
            method.invoke(object);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        }
    }

    /**
     * Calls the same static getInstance and discards its result, so the only effect is whatever
     * side effect getInstance itself has.
     */
    public static void brandDealerManagerGetInstance() {
        try {
            String className = WinBase.getApplicationContext().getPackageName() + ".frame.winretail.BrandDealerManager";
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getMethod("getInstance");
            method.invoke(null);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        }
    }

    /**
     * Creates a fresh task through its accessible no-argument constructor and calls start on it.
     * The class name is fixed rather than package-derived, so it resolves the same in every host.
     * If the module is absent, ClassNotFoundException is logged and nothing runs.
     */
    public static void startLoadTask() {
        try {
            String className = "net.zenvotro.wincrm.frame.common.task.StartLoadTask";
            Class<?> clazz = Class.forName(className);
            Object obj = clazz.newInstance();
            Method method = clazz.getMethod("start");
            method.invoke(obj);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        } catch (InstantiationException e) {
            WinLog.e(e);
        }
    }

    /**
     * Builds a new photo database manager and returns what its queryAllPhoto(boolean) returns,
     * with status autoboxed to Boolean for invoke. A null result means either a logged reflection
     * failure or a null from queryAllPhoto itself, and callers cannot tell these apart.
     */
    public static List queryUploadFile(boolean status) {
        try {
            String className = "net.zenvotro.wincrm.frame.common.task.WinPhotoInfoDbManager";
            Class<?> clazz = Class.forName(className);
            Object obj = clazz.newInstance();
            Method method = clazz.getMethod("queryAllPhoto", boolean.class);
            // A return value that is not a List throws ClassCastException here, which is not among
            // the caught types and reaches the caller.
            return (List) method.invoke(obj, status);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        } catch (InstantiationException e) {
            WinLog.e(e);
        }
        return null;
    }

    /**
     * Looks up a payment module's controller by fixed name and calls initData(Application) on it.
     * getConstructor requires a public no-argument constructor even though no instance is created,
     * and NoSuchMethodException is logged if it is missing. The Constructor object is passed as
     * the invoke receiver, and Method.invoke ignores the receiver when the target method is
     * static.
     */
    public static void initData(Application application) {
        try {
            String className = "com.lkl.pay.app.application.ApplicationController";
            Class<?> clazz = Class.forName(className);
            Constructor<?> ctor = clazz.getConstructor();
            Method method = clazz.getMethod("initData", new Class[]{Application.class});
            method.invoke(ctor, application);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        }
    }

    /**
     * Resolves a fixed init class and calls its init(Context), passing the Constructor object as
     * the receiver as in initData. install, onCreateBegin and onCreateEnd below repeat the same
     * steps for their own method names. Each call looks the class up anew, so nothing is cached
     * between them. A missing class or method is only logged, and the caller continues.
     */
    public static void initNewlens(Context context) {
        try {
            String className = "net.zenvotro.newlens.NewlensInit";
            Class<?> clazz = Class.forName(className);
            Constructor<?> ctor = clazz.getConstructor();
            Method method = clazz.getMethod("init", new Class[]{Context.class});
            method.invoke(ctor, context);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        }
    }

    /**
     * Calls install(Context) on the same init class. It needs a public no-argument constructor and
     * a public install method taking exactly Context.
     */
    public static void install(Context context) {
        try {
            String className = "net.zenvotro.newlens.NewlensInit";
            Class<?> clazz = Class.forName(className);
            Constructor<?> ctor = clazz.getConstructor();
            Method method = clazz.getMethod("install", new Class[]{Context.class});
            method.invoke(ctor, context);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        }
    }

    /**
     * Calls onCreateBegin(Context) on the same init class. A missing class or method only logs, as
     * in the sibling methods.
     */
    public static void onCreateBegin(Context context) {
        try {
            String className = "net.zenvotro.newlens.NewlensInit";
            Class<?> clazz = Class.forName(className);
            Constructor<?> ctor = clazz.getConstructor();
            Method method = clazz.getMethod("onCreateBegin", new Class[]{Context.class});
            method.invoke(ctor, context);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        }
    }

    /**
     * Calls onCreateEnd(Context) on the same init class, with the same lookup and error handling
     * as onCreateBegin.
     */
    public static void onCreateEnd(Context context) {
        try {
            String className = "net.zenvotro.newlens.NewlensInit";
            Class<?> clazz = Class.forName(className);
            Constructor<?> ctor = clazz.getConstructor();
            Method method = clazz.getMethod("onCreateEnd", new Class[]{Context.class});
            method.invoke(ctor, context);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        }
    }

    /**
     * Creates a new dealer manager through its declared Context constructor and returns it cast to
     * IBrandMgr. setAccessible lets a private constructor be used. This path bypasses getInstance,
     * so every successful call returns a distinct object. Reflection failures are logged and give
     * null. A class that does not implement IBrandMgr throws ClassCastException to the caller.
     */
    public static IBrandMgr brandGetInstance(Context context) {
        try {
            String className = WinBase.getApplicationContext().getPackageName() + ".frame.winretail.BrandDealerManager";
            Object object = null;
            Class<?> clazz = Class.forName(className);
            Object[] paramsData = new Object[]{context};

            // getDeclaredConstructor matches exact parameter types, so a constructor declared with
            // Activity or Application instead of Context is not found and leads to a logged
            // NoSuchMethodException.
            Constructor<?> c = clazz.getDeclaredConstructor(new Class[]{Context.class});
            c.setAccessible(true);
            object = c.newInstance(paramsData);
            return (IBrandMgr) object;
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (InstantiationException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        }
        return null;
    }

    /**
     * Contract for the host's barcode handler returned by barcodeCenterInstance. askDecideDealer
     * takes an IBrandMgr and an IProductAdapter, so it combines objects produced by the other two
     * factories in this class.
     */
    public static interface IBarcodeCenter {

        void showNoProductHit(int type, String key, String productType, Activity activity, Runnable callback);

        void showMsg(String key, Activity activity, Runnable callback);

        void askDecideDealer(ProductItem p, final boolean isAutoBind, final IBrandMgr brandMgr, final IProductAdapter ProdAdapter,
                final WinStatBaseActivity context, final boolean isDecideDealerForProd, final List<ProductItem> prodItemList,
                final Map<String, ProductItem> prodItemMap);
    }

    /**
     * Calls the static getInstance first and discards its result, then separately constructs a new
     * instance through the declared no-argument constructor. The object returned is that new
     * instance, not the one getInstance returned. If getInstance is missing, NoSuchMethodException
     * is raised before any instance is built, and the method returns null.
     */
    public static IBarcodeCenter barcodeCenterInstance() {
        try {
            String className = WinBase.getApplicationContext().getPackageName() + ".frame.utils.BarcodeCenter";
            Object object = null;
            Class<?> clazz = Class.forName(className);

            Constructor<?> c = clazz.getDeclaredConstructor();
            // Made accessible so that newInstance also works when the no-argument constructor is
            // private.
            c.setAccessible(true);

            Method method = clazz.getMethod("getInstance");
            method.invoke(null);
            object = c.newInstance();
            return (IBarcodeCenter) object;
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (InstantiationException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        }
        return null;
    }

    /**
     * Contract for the host's product list adapter built by productAdapter. setDataSource and
     * setCallback let a caller replace the list and the listener after construction.
     */
    public static interface IProductAdapter {
        void setCallback(IMallCallback callback);

        void setDataSource(List<ProductItem> data);

        void inputCountDialog(ProductItem prodItem, Dealer dealer);

    }

    /**
     * Builds the adapter through a public constructor whose parameter types are exactly (Activity,
     * List); getConstructor ignores non-public constructors. Failures are logged and give null. A
     * result that is not an IProductAdapter throws ClassCastException to the caller.
     */
    public static IProductAdapter productAdapter(Activity context, List<ProductItem> datas) {
        try {
            String className = WinBase.getApplicationContext().getPackageName() + ".frame.adapter.ProdAdapter";
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getConstructor(Activity.class,List.class);
            Object[] paramsData = new Object[]{context,datas};
            return (IProductAdapter) constructor.newInstance(paramsData);
        } catch (InstantiationException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        }
        return null;
    }

    /**
     * Returns the welcome page Class under the host package without instantiating it, or null
     * after a logged ClassNotFoundException.
     */
    public static Class getMainBeforePageFragment() {
        Class mainBefore = null;
        try {
            String className = WinBase.getApplicationContext().getPackageName() + ".frame.activity.RetailWelcomePageFragment";
            mainBefore = Class.forName(className);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
        return mainBefore;
    }

    /**
     * Opens the system settings page for this app's details. On API 9 and above it uses the
     * application-details action with a package: URI built from the activity's package name.
     * Because SDK_INT is always either at least 9 or at most 8, the else branch covers every older
     * level. There it targets the settings app's installed-app-details activity directly and
     * passes the package name as an extra. In both cases NaviEngine.doJumpForward performs the
     * start.
     */
    public static void getAppDetailSettingIntent(Activity activity) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName",
                    activity.getPackageName());
        }
        NaviEngine.doJumpForward(activity, localIntent);
    }



    /**
     * Targets a fixed web bridge class and lets NaviEngineBase.changeIntent adjust the intent
     * before context.startActivity runs. setFlags replaces every flag the caller already set with
     * FLAG_ACTIVITY_NEW_TASK alone, which Android requires when starting an activity from a
     * non-Activity Context. A null context or intent makes the call do nothing.
     */
    public static void getBridgewebViewFragment(Context context, Intent intent, Bundle bundle) {
        String clsName = "net.zenvotro.wincrm.winjsbridge.BridgewebViewFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngineBase.changeIntent(context, intent);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the dealer order detail screen through NaviEngine.doJumpForwardWithResult with the
     * caller's requestCode. Context must be non-null because its package name is read before the
     * check; a null intent makes the call do nothing.
     */
    public static void toDealerOrderInfoForResult(Activity context, Intent intent, int requestCode ) {
        String clsName = context.getPackageName() + ".frame.activity.order.RetailDealerOrderInfoFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            NaviEngine.doJumpForwardWithResult(context, intent, requestCode);
        }
    }

    /**
     * Activity overload, navigating through NaviEngine.doJumpForward. Java picks an overload from
     * the static argument type, so an Activity held in a Context variable goes to the Context
     * overload below.
     */
    public static void toRetailDealerOrderInfo(Activity context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.activity.order.RetailDealerOrderInfoFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngine.doJumpForward(context, intent);
        }
    }

    /**
     * Context overload: it runs NaviEngineBase.changeIntent and then context.startActivity
     * directly, without adding FLAG_ACTIVITY_NEW_TASK. Any flag a non-Activity context needs must
     * therefore already be on the intent.
     */
    public static void toRetailDealerOrderInfo(Context context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.activity.order.RetailDealerOrderInfoFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngineBase.changeIntent(context, intent);
            context.startActivity(intent);
        }
    }

    /**
     * Same Activity path as toRetailDealerOrderInfo, but targets the saler order detail class
     * under the host package.
     */
    public static void toRetailSalerOrderInfo(Activity context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.activity.order.RetailSalerOrderInfoFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngine.doJumpForward(context, intent);
        }
    }

    /**
     * Context counterpart of the method above, following the changeIntent-then-startActivity path.
     */
    public static void toRetailSalerOrderInfo(Context context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.activity.order.RetailSalerOrderInfoFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngineBase.changeIntent(context, intent);
            context.startActivity(intent);
        }
    }

    /**
     * Only an Activity overload exists here; it targets the order management detail class under
     * the host package.
     */
    public static void toExpressOrderInfo(Activity context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.activity.RetailOrderManageDetailFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngine.doJumpForward(context, intent);
        }
    }

    /**
     * Activity path for the order detail class in the activity subpackage; bundle extras are
     * merged into the intent only when the bundle is non-null.
     */
    public static void toRetailLsrOrderInfo(Activity context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.activity.RetailLsrOrderInfoFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngine.doJumpForward(context, intent);
        }
    }

    /**
     * Context path to the same class as the overload above.
     */
    public static void toRetailLsrOrderInfo(Context context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.activity.RetailLsrOrderInfoFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngineBase.changeIntent(context, intent);
            context.startActivity(intent);
        }
    }

    /**
     * Context-only helper whose target, RetailOrderInfoFragment, differs from the class that
     * toExpressOrderInfo opens.
     */
    public static void toRetailExpressOrderInfo(Context context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.activity.RetailOrderInfoFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngineBase.changeIntent(context, intent);
            context.startActivity(intent);
        }
    }

    /**
     * Activity path to the retail dealer list class under the host package.
     */
    public static void toDealerListRetail(Activity context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.activity.DealerListRetailFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngine.doJumpForward(context, intent);
        }
    }

    /**
     * Context path to the same dealer list class.
     */
    public static void toDealerListRetail(Context context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.activity.DealerListRetailFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngineBase.changeIntent(context, intent);
            context.startActivity(intent);
        }
    }

    /**
     * Activity path to the express in-storage order detail class.
     */
    public static void toRetailExpressInStorageOrderInfo(Activity context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.activity.RetailExpressInStorageOrderInfoFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngine.doJumpForward(context, intent);
        }
    }

    /**
     * Context path to the same in-storage order detail class.
     */
    public static void toRetailExpressInStorageOrderInfo(Context context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.activity.RetailExpressInStorageOrderInfoFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngineBase.changeIntent(context, intent);
            context.startActivity(intent);
        }
    }

    /**
     * Uses a fixed class name. setClassName(Context, String) sets the component's package to the
     * context's own package, so the class must belong to this app.
     */
    public static void toChatCustomer(Context context, Intent intent, Bundle bundle) {
        String clsName = "net.zenvotro.hxsdk.customer.activity.ChatCustomerFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngineBase.changeIntent(context, intent);
            context.startActivity(intent);
        }
    }

    /**
     * Activity path to a fixed chat class, with the same package rule as toChatCustomer.
     */
    public static void toHxChat(Activity context, Intent intent, Bundle bundle) {
        String clsName = "net.zenvotro.hxsdk.customer.activity.HxChatFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngine.doJumpForward(context, intent);
        }
    }

    /**
     * Context path to the same fixed chat class.
     */
    public static void toHxChat(Context context, Intent intent, Bundle bundle) {
        String clsName = "net.zenvotro.hxsdk.customer.activity.HxChatFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngineBase.changeIntent(context, intent);
            context.startActivity(intent);
        }
    }

    /**
     * Has the same effect as the Activity overload of toRetailSalerOrderInfo: it targets the same
     * class and makes the same navigation call.
     */
    public static void toRetailSalersOrderInfo(Activity context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.activity.order.RetailSalerOrderInfoFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngine.doJumpForward(context, intent);
        }
    }

    /**
     * Sets the receiver class on the intent and sends it through LocalBroadcastManager. The
     * broadcast stays inside this process and reaches only receivers registered with that manager
     * whose filter matches. The Context overload below behaves the same way.
     */
    public static void toSyncContactsDataCompletedReceiver(Activity context, Intent intent) {
        String clsName = "net.zenvotro.nimsdk.receiver.SyncContactsDataCompletedReceiver";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static void toSyncContactsDataCompletedReceiver(Context context, Intent intent) {
        String clsName = "net.zenvotro.nimsdk.receiver.SyncContactsDataCompletedReceiver";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static void toReplaceOrder(Context context, Intent intent, Bundle bundle) {
        // A null bundle or a missing key leaves the source value null.
        String repalce_order_from = bundle != null ? bundle.getString("repalce_order_from") : null;
        // The constant comes first, so a null source is simply unequal and never throws. The h5
        // source records one click event and the nim source records another, each labelled with a
        // string resource; any other value records nothing.
        if ("repalce_order_from_h5".equals(repalce_order_from)) {
            WinStatHelper.getInstance().addClickEvent("click_SMS_ydd", null, null, context.getString(R.string.CLICK_SMS_YDD));
        } else if ("repalce_order_from_nim".equals(repalce_order_from)) {
            WinStatHelper.getInstance().addClickEvent("click_yunxin_ydd", null, null,
                    context.getString(R.string.CLICK_YUNXIN_YDD));
        }
        // After the statistics step, the commit screen opens through the same Context path as the
        // other helpers. The earlier getString call already requires a non-null context.
        String clsName = context.getPackageName() + ".frame.activity.RetailSalerOrderCommitFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngineBase.changeIntent(context, intent);
            context.startActivity(intent);
        }
    }

    /**
     * Activity path to a tab page class in the fragment.tv subpackage of the host package.
     */
    public static void toHuiTvMineOther(Activity context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.fragment.tv.HuiTvMineOtherFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngine.doJumpForward(context, intent);
        }
    }

    /**
     * Context path to the same class.
     */
    public static void toHuiTvMineOther(Context context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.fragment.tv.HuiTvMineOtherFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngineBase.changeIntent(context, intent);
            context.startActivity(intent);
        }
    }

    /**
     * Returns the user info Class under the host package. Unlike the getters further down, it lets
     * ClassNotFoundException reach the caller instead of logging and returning null.
     */
    public static Class salerUserInfoFrgt() throws ClassNotFoundException {
        String clsName = WinBase.getApplicationContext().getPackageName() + ".frame.view.FcMyUserInfoFragment";
        return Class.forName(clsName);
    }

    /**
     * Like salerUserInfoFrgt, it throws ClassNotFoundException to the caller when the store
     * management class is absent.
     */
    public static Class storeManagement() throws ClassNotFoundException {
        String clsName = WinBase.getApplicationContext().getPackageName() + ".frame.fragment.storemanagement.FvStoreManagementFragment";
        return Class.forName(clsName);
    }

    /**
     * Performs no null checks, so both context and intent must be non-null.
     */
    public static void toSrTaskListFragment(Activity context, Intent intent) {
        String clsName = context.getPackageName() + ".frame.fragment.RetailSrTaskListFragment";
        intent.setClassName(context, clsName);
        NaviEngine.doJumpForward(context, intent);
    }

    /**
     * This getter and the five after it share one pattern: build a name, load it with
     * Class.forName, and return the Class, or null after logging. getDealerFV1N01Fragment uses a
     * fixed name; the others use the given context's package.
     */
    public static Class getExpressFV_1N00Fragment(Context context) {
        String clsName = context.getPackageName() + ".frame.fragment.FV_1N00Fragment";
        try {
            return Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
        return null;
    }

    /**
     * Has the same simple class name as getExpressFV1N01Fragment but lives in a different, fixed
     * package, so the two return different classes.
     */
    public static Class getDealerFV1N01Fragment() {
        String clsName = "net.zenvotro.hxdorder.fragment.FV1N01Fragment";
        try {
            return Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
        return null;
    }

    public static Class getExpressFV1N01Fragment(Context context) {
        String clsName = context.getPackageName() + ".frame.fragment.FV1N01Fragment";
        try {
            return Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
        return null;
    }

    /**
     * Resolves the same class name that toRetailDealerOrderInfo and toDealerOrderInfoForResult
     * start.
     */
    public static Class getDealerOrderInfoFragment(Context context) {
        String clsName = context.getPackageName() + ".frame.activity.order.RetailDealerOrderInfoFragment";
        try {
            return Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
        return null;
    }

    /**
     * Resolves the class that toRetailSalerOrderInfo and toRetailSalersOrderInfo start.
     */
    public static Class getSalerOrderInfoFragment(Context context) {
        String clsName = context.getPackageName() + ".frame.activity.order.RetailSalerOrderInfoFragment";
        try {
            return Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
        return null;
    }

    /**
     * Resolves the class that toRetailLsrOrderInfo starts.
     */
    public static Class getSrOrderInfoFragment(Context context) {
        String clsName = context.getPackageName() + ".frame.activity.RetailLsrOrderInfoFragment";
        try {
            return Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
        return null;
    }

    /**
     * Returns only the fully qualified name; nothing is loaded here, so a wrong name surfaces only
     * when the string is used.
     */
    public static String getSalerRegisterStep(Context context) {
        String clsName = context.getPackageName() + ".frame.activity.loginandregister.WinRetailRegisterStep1Activity";
        return clsName;
    }

    /**
     * Returns the same class name that toRetailSalerMyInfo targets, without loading it.
     */
    public static String getSalerMineInfo(Context context) {
        String clsName = context.getPackageName() + ".frame.fragment.storeinfo.MineStoreFragment";
        return clsName;
    }

    public static void toRetailSalerMyInfo(Activity context, Intent intent, Bundle bundle) {
        String clsName = context.getPackageName() + ".frame.fragment.storeinfo.MineStoreFragment";
        if (context != null && intent != null) {
            intent.setClassName(context, clsName);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            NaviEngine.doJumpForward(context, intent);
        }
    }

    /**
     * Only context is checked, so a null intent throws at setClassName. Navigation goes through
     * doJumpForwardFinish rather than doJumpForward.
     */
    public static void preOrderCommitSuccessFragment(Activity context, Intent intent) {
        String className = "net.zenvotro.wincrm.frame.order.PreOrderCommitSuccessFragment";
        if (context != null) {
            intent.setClassName(context, className);
            NaviEngine.doJumpForwardFinish(context, intent);
        }
    }

    /**
     * Calls a static showDialog(Activity) on a host-package class, using a null receiver.
     * getMethod sees only public methods, so showDialog must be public. A failure is logged and no
     * dialog appears.
     */
    public static void showPerInfoDialog(Activity activity) {
        String currentPkg = WinBase.getApplicationContext().getPackageName();
        String threadClName = currentPkg + ".frame.view.ShowPerInfoDialog";

        Class<?> threadClazz;
        try {
            threadClazz = Class.forName(threadClName);
            Method onMethod = threadClazz.getMethod("showDialog", Activity.class);
            onMethod.invoke(null, activity);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        }
    }

    /**
     * Returns an empty string when the helper class or method cannot be reached. An empty result
     * is therefore either a logged failure or an empty pay type, and a null from the helper is
     * passed through as null. As in initData, the Constructor object is the receiver, which invoke
     * ignores for a static method.
     */
    public static String getPayType(Context context, M731Response response) {
        String className = "net.zenvotro.hxdorder.utils.OrderUtils";
        String payType = "";
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> ctor = clazz.getConstructor();
            Method method = clazz.getMethod("getPayType", new Class[]{Context.class, M731Response.class});
            payType = (String) method.invoke(ctor, context, response);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        }
        return payType;
    }
}
