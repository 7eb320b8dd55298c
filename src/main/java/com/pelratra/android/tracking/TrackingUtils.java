/*
 * Holds tracking helpers: an HMAC-SHA1 signer that returns raw bytes or URL-safe Base64 text, and
 * a router that reports how a search was started. hmacSha1 builds on hmacSha1Bytes and passes on
 * any null from it as a null result. trackSearchOrigin reads launch flags from the Intent and
 * hands the matching origin label to the tracker for the request's search type.
 */
package com.pelratra.android.tracking;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.tracking.analytics2.CarSearchParamsTracker;
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker;
import com.pelratra.android.tracking.analytics2.HotelSearchParamsTracker;
import com.pelratra.android.tracking.analytics2.PackageSearchParamsTracker;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utilities for tracking.
 */
public final class TrackingUtils {

    public static final String UID_SECRET = "UID_SECRET_PLACEHOLDER";
    public static final String SESSIONID_SECRET = "SESSIONID_SECRET_PLACEHOLDER";

    /** Key for indicating a launch from a push notification. */
    public static final String KEY_LAUNCHED_FROM_NOTIFICATION = "GATrackerUtils.KEY_LAUNCHED_FROM_NOTIFICATION";

    /**
     * Generate an HMAC-SHA1 hash as a {@link String}.
     */
    public static String hmacSha1(String key, String body) {
        // A null body returns null before any key handling.
        if (body == null) {
            return null;
        }

        final byte[] bytes = hmacSha1Bytes(key, body);
        if (bytes == null) {
            return null;
        }

        // A SHA-1 MAC is 20 bytes, which encodes to 28 characters with one = pad; URL_SAFE only
        // swaps + and / for - and _, and without NO_WRAP Android appends a line break.
        return Base64.encodeToString(bytes, Base64.URL_SAFE);
    }

    /**
     * Generate an HMAC-SHA1 hash as a byte array.
     */
    public static byte[] hmacSha1Bytes(String key, String body) {
        if (body == null) {
            return null;
        }

        try {
            // Key and body are both encoded as UTF-8, so the same strings always give the same
            // MAC; each checked exception caught below leads to a null result instead of a throw.
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            return mac.doFinal(body.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Checks the launch flags in a fixed order: push wins over deep link, deep link over saved
     * items group, and that over account history. If no flag is set, or the request is none of the
     * four types, nothing is tracked.
     */
    public static void trackSearchOrigin(Intent intent, Object searchRequest) {
        String searchStartOrigin = null;

        if (intent.getBooleanExtra(KEY_LAUNCHED_FROM_NOTIFICATION, false)) {
            searchStartOrigin = "search-started-push";
        } else if (intent.getBooleanExtra("com.pelratra.android.linking.KEY_LAUNCHED_FROM_DEEP_LINK", false)) {
            searchStartOrigin = "search-started-deeplink";
        } else if (intent.getBooleanExtra("com.pelratra.android.trips.details.KEY_LAUNCHED_FROM_SAVED_ITEMS_GROUP", false)) {
            searchStartOrigin = "search-started-trips-find-more";
        } else if (intent.getBooleanExtra("com.pelratra.android.account.history.KEY_LAUNCHED_FROM_ACCOUNT_HISTORY", false)) {
            searchStartOrigin = "search-started-account-history";
        }

        if (!TextUtils.isEmpty(searchStartOrigin)) {
            if (searchRequest instanceof StaysSearchRequest) {
                HotelSearchParamsTracker.trackSearchStarted(searchStartOrigin);
            } else if (searchRequest instanceof StreamingFlightSearchRequest) {
                StreamingFlightSearchRequest flightRequest = (StreamingFlightSearchRequest) searchRequest;
                // Flight tracking also needs the page type derived from the request's trip type,
                // plus the request itself.
                FlightSearchParamsTracker.trackSearchStarted(searchStartOrigin, flightRequest.getTripType().toPageType(), flightRequest);
            } else if (searchRequest instanceof StreamingCarSearchRequest) {
                CarSearchParamsTracker.trackSearchStarted(searchStartOrigin, (StreamingCarSearchRequest) searchRequest);
            } else if (searchRequest instanceof StreamingPackageSearchRequest) {
                PackageSearchParamsTracker.trackSearchStarted(searchStartOrigin);
            }
        }
    }
}
