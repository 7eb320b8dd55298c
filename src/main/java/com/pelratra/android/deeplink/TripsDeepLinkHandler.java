/*
 * Opens trip screens from /trips links. handles() requires the path to start with /trips and the
 * full URI string to match one of two regexes: a bare trips-list URL, or one carrying a
 * six-character trip id. constructIntent then chooses by path segment count. Four segments give an
 * id and a hash, two give an id with an optional "!"-joined hash, and any other count opens only
 * the trip summaries.
 */
package com.pelratra.android.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;

import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import java.util.regex.Pattern;

public class TripsDeepLinkHandler extends DeepLinkHandler {
    /**
     * Matches "http..." URLs ending in /trips, with an optional trailing slash and query.
     */
    private static final String TRIP_DEEPLINK_HANDLES_REGEX = "http.*/trips(?:/)?(?:\\?.*)?";
    private static final String TRIP_DEEPLINK_REGEX = "http.*/trips/!?([^/!]{6})(?:/h/)?([^/?]*).*";

    public TripsDeepLinkHandler(Context context) {
        super(context);
    }

    // Back stack: search form, trip summaries and, when a trip id is given, the trip details.
    private Intent[] createIntent(String tripId, String tripHash, String referralPath) {
        SearchFormIntentHelper searchFormIntentHelper = SearchFormIntentHelper.INSTANCE;
        Intent rootIntent = new Intent(this.applicationContext, searchFormIntentHelper.getSearchFormActivityClass());
        Intent tripSummariesIntent = new Intent(this.applicationContext, TripsSummariesActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.applicationContext);
        stackBuilder.addNextIntent(rootIntent);
        stackBuilder.addNextIntent(tripSummariesIntent);
        // Without an id the stack ends at the summaries screen.
        if (!TextUtils.isEmpty(tripId)) {
            Intent tripDetailsIntent = new Intent(this.applicationContext, TripDetailsActivity.class);
            tripDetailsIntent.putExtra("KEY_TRIP_ID", tripId);
            tripDetailsIntent.putExtra("KEY_OPENED_FROM_DEEPLINK", true);
            if (!TextUtils.isEmpty(referralPath)) {
                tripDetailsIntent.putExtra("TripDetailsActivity.KEY_REFERRAL_PATH", referralPath);
            }
            if (!TextUtils.isEmpty(tripHash)) {
                tripDetailsIntent.putExtra("KEY_TRIP_HASH", tripHash);
            }
            stackBuilder.addNextIntent(tripDetailsIntent);
        }
        return stackBuilder.getIntents();
    }

    private boolean isValidTripsUrl(Uri uri) {
        // Both patterns are compiled on each call, and only matches() is used; the groups are
        // never read.
        return Pattern.compile(TRIP_DEEPLINK_HANDLES_REGEX).matcher(uri.toString()).matches() || Pattern.compile(TRIP_DEEPLINK_REGEX).matcher(uri.toString()).matches();
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        String referralPath = uri.getQueryParameter("ref");
        // With four segments, as in /trips/ABCDEF/h/xyz, index 1 is the id and index 3 the hash,
        // and the "h" segment is skipped.
        if (uri.getPathSegments().size() == 4) {
            return createIntent(uri.getPathSegments().get(1), uri.getPathSegments().get(3), referralPath);
        }
        if (uri.getPathSegments().size() == 2) {
            String tripUrl = uri.getPathSegments().get(1);
            // "!" prefix: six-character trip id, optionally followed by the trip hash
            if (tripUrl.charAt(0) == '!') {
                // Example: "!ABCDEFxyz" gives id "ABCDEF" and hash "xyz", while "!ABCDEF" gives no
                // hash.
                String tripId = tripUrl.substring(1, 7);
                String tripHash = tripUrl.length() > 7 ? tripUrl.substring(7, tripUrl.length()) : null;
                return createIntent(tripId, tripHash, referralPath);
            }
            return createIntent(tripUrl, null, referralPath);
        }
        // Reached for "/trips" itself: a single intent opens the summaries, with no search form
        // beneath it.
        return asSingleIntentArray(new Intent(this.applicationContext, TripsSummariesActivity.class));
    }

    @Override
    public boolean handles(Uri uri) {
        return pathStartsWith(uri, "/trips") && isValidTripsUrl(uri);
    }
}
