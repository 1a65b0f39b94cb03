/*
 * Wraps objects in dynamic proxies whose calls go through a WeakReference, so holding the proxy
 * does not keep the target alive. getWRP also records the handler in a map keyed by the target,
 * which keeps the target strongly reachable until removeStrongReference or onDestroy.
 * getWRPFromField keeps only the handler, so the target can be collected once its other references
 * go. After onDestroy, every proxy call returns a default value. The proxies implement only the
 * interfaces declared directly on the target's own class.
 */
package net.zenvotro.wingui.winactivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.winbase.winlog.WinLog;

public class WinWeakReferenceHelper {

    /**
     * Keys are the targets themselves, held strongly and matched by their equals and hashCode; a
     * second getWRP for an equal object replaces the earlier entry.
     */
    private HashMap<Object, WeakReferenceInvocationHandler> mCallbackMap = new HashMap<>();
    /**
     * Holds the getWRPFromField handlers only so onDestroy can clear them; each holds its target
     * weakly.
     */
    private List<WeakReferenceInvocationHandler> mHandlerList = new ArrayList<>();
    
    /**
     * 释放掉所有用于实现弱引用
     */
    public void onDestroy() {
        for (WeakReferenceInvocationHandler handler : mCallbackMap.values()) {
            handler.clear();
        }
        for (WeakReferenceInvocationHandler handler : mHandlerList) {
            handler.clear();
        }
        mCallbackMap.clear();
        mHandlerList.clear();
    }
    
    /**
     * 释放持有接口引用者的强引用
     * @param refOwnerObj RefOwnerObj 持有接口引用者的对象
     */
    public <T> void removeStrongReference(T refOwnerObj) {
        // Drops only the strong key; the handler and proxy keep working while something else still
        // reaches the target, and onDestroy no longer clears this handler.
        mCallbackMap.remove(refOwnerObj);
    }
    
    /**
     * 对象会被强引用，直到调用 removeStrongReference
     * @param object 接口
     * @return 加了弱引用代理的接口
     */
    public <T> T getWRP(T object) {
        // The handler captures the target weakly, and the map entry added next is what keeps it
        // reachable.
        WeakReferenceInvocationHandler handler = new WeakReferenceInvocationHandler(object);
        mCallbackMap.put(object, handler);
        return (T) Proxy.newProxyInstance(object.getClass().getClassLoader(), object.getClass().getInterfaces(), handler);
    }
    
    /**
     * 类的字段使用该方法才能被垃圾回收
     * @param object 接口
     * @return 加了弱引用代理的接口
     */
    public <T> T getWRPFromField(T object) {
        WeakReferenceInvocationHandler handler = new WeakReferenceInvocationHandler(object);
        mHandlerList.add(handler);
        return (T) Proxy.newProxyInstance(object.getClass().getClassLoader(), object.getClass().getInterfaces(), handler);
    }
    
    private static class WeakReferenceInvocationHandler implements InvocationHandler {
        private WeakReference<Object> mRef;
        
        public WeakReferenceInvocationHandler(Object object) {
            this.mRef = new WeakReference<Object>(object);
        }
        
        public void clear() {
            this.mRef.clear();
            WinLog.e();
        }
    
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The target is looked up fresh on every call, so it can vanish between two calls.
            Object object = mRef.get();
            WinLog.e();
            // When the target is gone the call answers null, or zero or false for a primitive
            // return type, which a proxy may not answer with null.
            Object result = null;
            if (object != null) {
                WinLog.e();
                try {
                    result = method.invoke(object, args);
                } catch (InvocationTargetException e) {
                    // Rethrows the target's own exception instead of the reflection wrapper, so
                    // callers catch what the target threw.
                    throw e.getCause();
                }
            } else {
                WinLog.e();
                if (method.getReturnType().isPrimitive() && method.getReturnType() != void.class) {
                    // A new primitive array of length 1 holds that type's default, e.g. int gives
                    // 0 and boolean gives false; void and reference return types keep null.
                    result = Array.get(Array.newInstance(method.getReturnType(), 1), 0);
                }
            }
            return result;
        }
    }

}
