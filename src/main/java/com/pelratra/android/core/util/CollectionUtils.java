package com.pelratra.android.core.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe helpers for collections and maps: a null collection counts as empty and has size 0.
 */
public final class CollectionUtils {

    private CollectionUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * @return the size of the collection, or 0 for null.
     */
    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * @return true when the collection has more than {@code index} items, so that
     * {@code index} is a valid position in it (false for null or a negative index).
     */
    public static boolean gt(Collection<?> collection, int index) {
        return index >= 0 && getSize(collection) > index;
    }

    /**
     * @return true when both are null, or both are non-null and hold as many items.
     */
    public static boolean isSameSize(Collection<?> first, Collection<?> second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.size() == second.size();
    }

    /**
     * Null-safe equality: two nulls are equal, a null equals no collection.
     */
    public static boolean eq(Collection<?> first, Collection<?> second) {
        return first == null ? second == null : first.equals(second);
    }
}
