package net.zenvotro.winbase.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UtilsCollections {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** True when both lists hold the same items, in any order (two empty or null lists are equal). */
    public static <T extends Comparable<? super T>> boolean equalsAndSort(List<T> first, List<T> second) {
        if (isEmpty(first) || isEmpty(second)) {
            return isEmpty(first) && isEmpty(second);
        }
        List<T> a = new ArrayList<T>(first);
        List<T> b = new ArrayList<T>(second);
        Collections.sort(a);
        Collections.sort(b);
        return a.equals(b);
    }
}
