/*
 * Base type for deep-link handlers: the router calls constructIntent(uri) only after handles(uri)
 * returns true, and launches the returned intents in order as a back stack with the last one on
 * top.
 */
package com.pelratra.android.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class DeepLinkHandler {
    protected final Context applicationContext;

    protected DeepLinkHandler(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    public abstract Intent[] constructIntent(Uri uri);

    public abstract boolean handles(Uri uri);

    protected static String cleanUpDisplayName(String displayName) {
        // Example: "New+York-JFK,US" becomes "New York JFK, US", since the plus and hyphen each
        // become a space and each comma gains a following space.
        return displayName.replace("+", " ").replace("-", " ").replace(",", ", ");
    }

    protected static boolean isSurvey(Uri uri) {
        for (String pathSegment : uri.getPathSegments()) {
            if (pathSegment.equals("survey")) {
                return true;
            }
        }
        return false;
    }

    protected boolean pathStartsWith(Uri uri, String path) {
        // A URI with no path never matches any prefix.
        return uri.getPath() != null && uri.getPath().startsWith(path);
    }

    protected Intent[] asSingleIntentArray(Intent intent) {
        return new Intent[]{intent};
    }
}
