/*
 * Writes every extra of an Intent to the shared logger under a given tag, one line per key, or one
 * line noting that there are no extras.
 */
package com.pelratra.android.core.util;

import android.content.Intent;
import android.os.Bundle;

import java.util.Set;

public final class IntentUtils {

    private IntentUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Dump all the extras for this intent.
     */
    public static void dumpIntentExtrasToFabric(final Intent intent, final String tag) {
        final Bundle bundle = intent.getExtras();
        if (bundle != null) {
            final Set<String> keySet = bundle.keySet();
            for (final String key : keySet) {
                // Each value is turned into text through string concatenation, so null values
                // appear as null.
                KayakLogger.crashlyticsLogExtra(tag, "intent extra: " + key + " = " + bundle.get(key));
            }
        } else {
            KayakLogger.crashlyticsLogExtra(tag, "intent extras were null");
        }
    }

}
