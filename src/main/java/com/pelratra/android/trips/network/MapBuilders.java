/*
 * Provides fluent builders that fill a map supplied by the caller through chained put calls and
 * then return that same map from toMap. One variant stores every pair exactly as given; the other
 * drops pairs whose value is null and leaves any earlier entry for that key untouched. Both keep a
 * reference to the map rather than a copy, so each put is visible in the caller's map at once.
 */
package com.pelratra.android.trips.network;

import java.util.HashMap;
import java.util.Map;

public final class MapBuilders {

    public static <K, V, M extends Map<K, V>> MapBuilder<K, V, M> fromMap(M map) {
        return new DirectMapBuilder<K, V, M>(map);
    }

    public static <K, V, M extends Map<K, V>> MapBuilder<K, V, M> fromSafeMap(M map) {
        return new NullSkippingMapBuilder<K, V, M>(map);
    }

    /**
     * Builds over a new HashMap with the null-skipping variant, so put("a", null) adds no key at
     * all.
     */
    public static MapBuilder<String, String, HashMap<String, String>> fromStringHashMap() {
        return fromSafeMap(new HashMap<String, String>());
    }

    public static interface MapBuilder<K, V, M extends Map<K, V>> {

        MapBuilder<K, V, M> put(K key, V value);

        M toMap();

    }

    private static class DirectMapBuilder<K, V, M extends Map<K, V>> implements MapBuilder<K, V, M> {

        protected final M map;

        public DirectMapBuilder(final M map) {
            this.map = map;
        }

        @Override
        public MapBuilder<K, V, M> put(final K key, final V value) {
            map.put(key, value);
            return this;
        }

        @Override
        public M toMap() {
            return map;
        }

    }

    private static class NullSkippingMapBuilder<K, V, M extends Map<K, V>> implements MapBuilder<K, V, M> {

        protected final M map;

        public NullSkippingMapBuilder(final M map) {
            this.map = map;
        }

        @Override
        public MapBuilder<K, V, M> put(final K key, final V value) {
            // Only the value is checked; a null key is passed on, and the map's own rules decide
            // whether it is accepted.
            if (value != null) {
                map.put(key, value);
            }
            return this;
        }

        @Override
        public M toMap() {
            return map;
        }

    }

}
