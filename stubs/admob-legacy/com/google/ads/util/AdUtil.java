/*
 * Stand-in for the legacy AdMob SDK (com.google.ads), which no registry serves here; not the real one.
 * Ads: it requests and shows no ad; the ad view stays an empty layout and its listener is never called.
 */
package com.google.ads.util;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

/** Helpers of the legacy SDK, whose method names were obfuscated in the SDK itself. */
public final class AdUtil {
    private AdUtil() {
    }

    /** The device id used for test devices: the upper-case MD5 hex of ANDROID_ID, or null if there is none. */
    public static String a(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"));
            return String.format(Locale.US, "%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            return null;
        }
    }
}
