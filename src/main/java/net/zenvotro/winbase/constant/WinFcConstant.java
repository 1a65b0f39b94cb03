package net.zenvotro.winbase.constant;

import net.zenvotro.component.xmlparser.FcFvXMLManager;

/**
 * FC codes that are properties of a node rather than screens: the FC/FV map marks them.
 */
public class WinFcConstant {

    public static boolean isPropertiesValue(String fc) {
        return FcFvXMLManager.getInstance().isProperty(fc);
    }
}
