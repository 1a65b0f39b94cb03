/*
 * Builds a lookup table that lets a path string reach a public method on a WinGuiProvider instance
 * through reflection. The constructor creates the target object and, for the path
 * /showwebviewdialog, stores the Method, its argument names and its argument type names under
 * three suffixed keys. invoke hands the path, the caller's parameters, the target and this table
 * to ModuleDelegater.
 */
package net.zenvotro.winarouter.module;

import android.app.Activity;

import java.util.HashMap;

import net.zenvotro.winarouter.ParamsWrapper;
import net.zenvotro.winarouter.VPromise;
import net.zenvotro.winarouter.interfaces.IMirror;
import net.zenvotro.wingui.provider.WinGuiProvider;

public final class Mirror_hxd_winguiprovider implements IMirror {

    private final Object                    original;
    private final HashMap<String, Object>   mapping;

    public Mirror_hxd_winguiprovider()
            throws Exception
    {
        mapping     = new HashMap<String, Object>();
        // Reflective creation needs an accessible no-argument constructor; any failure here
        // propagates out of this constructor.
        original    = WinGuiProvider.class.newInstance();

        Class[] params_0 = {
                Activity.class,
                String.class,
                VPromise.class,
        };

        // getMethod finds only public methods and throws NoSuchMethodException if the signature
        // does not match params_0 exactly, so construction fails early.
        mapping.put(
                "/showwebviewdialog_METHOD",
                original.getClass().getMethod(
                        "showWebviewProtocolDialog",
                        params_0
                )
        );
        // The names here and the type names below list the three parameters in the same order as
        // params_0.
        String param_0 = "activity,url,promise";
        mapping.put("/showwebviewdialog_AGRS", param_0);
        String param_type0 = "android.app.Activity,java.lang.String,net.zenvotro.winarouter.VPromise";
        mapping.put("/showwebviewdialog_TYPES", param_type0);
    }

    public final void invoke(String path, ParamsWrapper paramsWrapper) throws Exception {
        ModuleDelegater.invoke(path, paramsWrapper, original, mapping);
    }

}
