/*
 * Builds an ACTION_DIAL intent for a phone destination, checks through the package manager that
 * some installed activity can handle it, and only then launches it. startDialer builds the intent
 * once and reuses it for both the check and the launch. onError runs both when nothing resolves
 * and when starting the activity throws, so callers have a single failure path.
 */
package com.pelratra.android.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.pelratra.android.core.callback.Action0;

public final class DialerIntents {

    private DialerIntents() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    @NonNull
    public static Intent buildIntent(@NonNull String destination) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Uri.fromParts encodes the destination as the scheme-specific part, so characters such as
        // '#' in a number are escaped instead of being read as a fragment.
        intent.setData(Uri.fromParts("tel", destination, null));
        return intent;
    }

    public static boolean canDial(@NonNull Context ctx, @NonNull Intent dialIntent) {
        return dialIntent.resolveActivity(ctx.getPackageManager()) != null;
    }

    public static boolean canDial(@NonNull Context ctx, @NonNull String destination) {
        return canDial(ctx, buildIntent(destination));
    }

    public static void startDialer(@NonNull Context ctx, @NonNull String destination, @NonNull Action0 onError) {
        Intent intent = buildIntent(destination);
        if (canDial(ctx, intent)) {
            try {
                ctx.startActivity(intent);
            }
            catch (Exception exc) {
                // Should never happen since we check to see if a handler is available
                KayakLogger.crashlytics(exc);
                onError.call();
            }
        }
        else {
            onError.call();
        }
    }
}
