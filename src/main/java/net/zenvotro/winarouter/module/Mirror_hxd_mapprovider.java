package net.zenvotro.winarouter.module;

import java.util.HashMap;

import net.zenvotro.component.libadapter.baidulocation.MapProvider;
import net.zenvotro.winarouter.ParamsWrapper;
import net.zenvotro.winarouter.interfaces.IMirror;

/**
 * Exposes the route "/getlocation" by binding it reflectively to MapProvider.getLocation, which
 * takes no parameters and answers with the stored location.
 */
public final class Mirror_hxd_mapprovider implements IMirror {

    private final Object original;
    private final HashMap<String, Object> mapping;

    public Mirror_hxd_mapprovider() throws Exception {
        mapping = new HashMap<String, Object>();
        original = MapProvider.class.newInstance();
        mapping.put("/getlocation_METHOD", original.getClass().getMethod("getLocation"));
        mapping.put("/getlocation_AGRS", "");
        mapping.put("/getlocation_TYPES", "");
    }

    public final void invoke(String path, ParamsWrapper paramsWrapper) throws Exception {
        ModuleDelegater.invoke(path, paramsWrapper, original, mapping);
    }
}
