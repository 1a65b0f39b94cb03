package net.zenvotro.winbase.utils;

import java.util.List;

/**
 * Tests on lists of strings.
 */
public class UtilsStringList {

    /** True when some string is in both lists; a null list has none. */
    public static boolean haveSameString(List<String> first, List<String> second) {
        if (first == null || second == null) {
            return false;
        }
        for (String s : first) {
            if (second.contains(s)) {
                return true;
            }
        }
        return false;
    }
}
