/*
 * Sends /trips-preferences links to the trip settings screen for a signed-in user, and to the trip
 * summaries otherwise. A tracking event is logged on each call.
 */
package com.pelratra.android.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelratra.android.account.trips.AccountTripsSettingsActivity;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.trips.tracking.TripFrontDoorTracking;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import org.koin.java.KoinJavaComponent;

public class TripsPreferencesDeepLinkHandler extends DeepLinkHandler {
    protected TripsPreferencesDeepLinkHandler(Context context) {
        super(context);
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        // Tracking runs before the sign-in check, so it fires for both outcomes.
        TripFrontDoorTracking.onShowTripSettings();
        UserInfo user = ((LoginService) KoinJavaComponent.get(LoginService.class)).getCurrentUser();
        if (user == null || !user.isSignedIn()) {
            return asSingleIntentArray(new Intent(this.applicationContext, TripsSummariesActivity.class));
        }
        return asSingleIntentArray(new Intent(this.applicationContext, AccountTripsSettingsActivity.class));
    }

    @Override
    public boolean handles(Uri uri) {
        return pathStartsWith(uri, "/trips-preferences");
    }
}
