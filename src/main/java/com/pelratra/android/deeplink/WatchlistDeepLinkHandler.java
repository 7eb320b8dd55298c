/*
 * Handles /alerts and /profile/watchlist links by returning a fixed three-level back stack of
 * search form, profile and price alert list, with the list on top. Nothing from the URI beyond its
 * path prefix is used.
 */
package com.pelratra.android.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.TaskStackBuilder;

import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import com.pelratra.android.profile.ProfileActivity;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;

public class WatchlistDeepLinkHandler extends DeepLinkHandler {
    protected WatchlistDeepLinkHandler(Context context) {
        super(context);
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        SearchFormIntentHelper searchFormIntentHelper = SearchFormIntentHelper.INSTANCE;
        Intent rootIntent = new Intent(this.applicationContext, searchFormIntentHelper.getSearchFormActivityClass());
        Intent profileIntent = new Intent(this.applicationContext, ProfileActivity.class);
        Intent intent = new Intent(this.applicationContext, PriceAlertListActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.applicationContext);
        stackBuilder.addNextIntent(rootIntent);
        stackBuilder.addNextIntent(profileIntent);
        stackBuilder.addNextIntent(intent);
        // getIntents returns the intents in the order added, so the router treats the price alert
        // list, the last element, as the deep-link target and adds its flags and extras there.
        return stackBuilder.getIntents();
    }

    @Override
    public boolean handles(Uri uri) {
        // These are prefix checks, so a path such as "/alertsfoo" also matches.
        return pathStartsWith(uri, "/alerts") || pathStartsWith(uri, "/profile/watchlist");
    }
}
