/*
 * Holds the search-started action names used by the search-params trackers, which extend this
 * abstract class so they can refer to the names unqualified. It declares only constants.
 */
package com.pelratra.android.tracking.analytics2;

public abstract class SearchActions {

    public static final String ACTION_SEARCH_STARTED = "search-started";
    public static final String ACTION_SEARCH_STARTED_ACCOUNT_HISTORY = "search-started-account-history";
    public static final String ACTION_SEARCH_STARTED_EXPIRED = "search-started-expired";
    public static final String ACTION_SEARCH_STARTED_TRIPS_FIND_MORE = "search-started-trips-find-more";

    public static final String ACTION_SEARCH_STARTED_FROM_PUSH = "search-started-push";
    public static final String ACTION_SEARCH_STARTED_FROM_DEEP_LINK = "search-started-deeplink";
}
