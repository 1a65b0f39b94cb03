/*
 * Gives fragments weak-reference proxies from one WinWeakReferenceHelper and clears them all in
 * onDestroy. After that, calls through those proxies reach no target. getWinWeakReferenceHelper
 * exposes the same helper to other code through IShareWinWeakReferenceHelper.
 */
package net.zenvotro.wingui.winactivity;

public class WinWRPBaseFragment extends WinToastBaseFragment implements IShareWinWeakReferenceHelper {
    
    private WinWeakReferenceHelper mHelper = new WinWeakReferenceHelper();

    /**
     * 释放掉所有用于实现弱引用
     */
    @Override
    public void onDestroy() {
        // Runs before the superclass teardown, so the weak references are cleared before the
        // fragment itself is torn down.
        mHelper.onDestroy();
        super.onDestroy();
    }
    
    /**
     * 释放持有接口引用者的强引用
     * @param refOwnerObj RefOwnerObj 持有接口引用者的对象
     */
    protected <T> void removeStrongReference(T refOwnerObj) {
        mHelper.removeStrongReference(refOwnerObj);
    }
    
    /**
     * 对象会被强引用，直到调用 removeStrongReference
     * @param object 接口
     * @return 加了弱引用代理的接口
     */
    protected <T> T getWRP(T object) {
        return mHelper.getWRP(object);
    }
    
    /**
     * 类的字段使用该方法才能被垃圾回收
     * @param object 接口
     * @return 加了弱引用代理的接口
     */
    protected <T> T getWRPFromField(T object) {
        return mHelper.getWRPFromField(object);
    }

    @Override
    public WinWeakReferenceHelper getWinWeakReferenceHelper() {
        return mHelper;
    }
}
