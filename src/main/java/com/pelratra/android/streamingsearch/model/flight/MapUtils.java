/*
 * Key lookup that treats a null map as having no keys.
 */
package com.pelratra.android.streamingsearch.model.flight;

import java.util.Map;

class MapUtils {
    static boolean hasKey(Map<String, String> map, String key) {
        return map != null && map.containsKey(key);
    }
}
