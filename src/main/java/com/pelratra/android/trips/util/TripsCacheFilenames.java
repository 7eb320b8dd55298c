/*
 * Builds the names of cache files that share one prefix, so clearCache can remove them together by
 * passing only that prefix to FileStore. buildFilename joins the prefix, an optional "-type"
 * segment and the extension: checkIn("t1", 1000) gives "trips-jsonv3-t1-1000-check-in.txt".
 */
package com.pelratra.android.trips.util;

import com.pelratra.android.common.storage.FileStore;

public class TripsCacheFilenames {

    private static final String TXT_EXTENSION = ".txt";

    private static final String PREFIX = "trips-jsonv3";

    private TripsCacheFilenames() {
        // do not instantiate
    }

    private static String buildFilename(String type, String extension) {
        StringBuilder filenameBuilder = new StringBuilder(PREFIX);
        // With a null type the name is just the prefix plus the extension.
        if (type != null) {
            filenameBuilder.append("-").append(type);
        }
        filenameBuilder.append(extension);
        return filenameBuilder.toString();
    }

    public static String checkIn(String tripId, long eventTimestamp) {
        return buildFilename(tripId + "-" + eventTimestamp + "-check-in", TXT_EXTENSION);
    }

    public static void clearCache() {
        FileStore.deleteByPrefix(PREFIX);
    }

    public static String preferencesOverview() {
        return buildFilename("prefsover", TXT_EXTENSION);
    }

}
