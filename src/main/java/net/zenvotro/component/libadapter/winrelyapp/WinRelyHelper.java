/*
 * Supplies an IRelyCheck implementation that is loaded by class name, so the implementing module
 * can be left out of the build. The class is resolved once at class load. Each call to
 * getWinRelyCheck builds a new instance through the public no-arg constructor, and it returns null
 * when the class is missing or construction fails.
 */
package net.zenvotro.component.libadapter.winrelyapp;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * 依赖检测帮助类
 */
public class WinRelyHelper {

    private static Class<?> sClsRely;

    static {

        try {
            sClsRely = Class.forName("net.zenvotro.rely.WinRelyImpl");
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
    }

    public static IRelyCheck getWinRelyCheck() {
        IRelyCheck relyCheck = null;
        try{
            if (sClsRely != null) {
                Constructor<?> constructor = sClsRely.getConstructor();
                relyCheck = (IRelyCheck) constructor.newInstance();
            }

        } catch(NoSuchMethodException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InstantiationException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        }

        return relyCheck;

    }
}
