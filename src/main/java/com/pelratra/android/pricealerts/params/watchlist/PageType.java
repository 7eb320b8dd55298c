/*
 * Lists the four kinds of watchlist page, each tied to the string resource for its tab title.
 * PageTypeDialog uses ordinals as row positions, so declaration order is display order.
 */
package com.pelratra.android.pricealerts.params.watchlist;

import androidx.annotation.StringRes;

import com.pelratra.android.checkfelix.R;

public enum PageType {
    LOWEST_FARES(R.string.FAREALERT_DETAIL_LOWEST_SCREEN_TITLE),
    TOP_CITIES(R.string.FAREALERT_DETAIL_TOPCITIES_SCREEN_TITLE),
    EXACT_DATES_ROUND_TRIP(R.string.FAREALERT_DETAIL_EXACT_ROUND_TRIP_SCREEN_TITLE),
    EXACT_DATES_ONE_WAY(R.string.FAREALERT_DETAIL_EXACT_ONE_WAY_SCREEN_TITLE);

    private final int tabTitleId;

    PageType(@StringRes int tabTitleId) {
        this.tabTitleId = tabTitleId;
    }

    @StringRes
    public int getTabTitleId() {
        return tabTitleId;
    }

}
