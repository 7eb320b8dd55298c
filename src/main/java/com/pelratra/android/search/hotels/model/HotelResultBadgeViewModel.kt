package com.pelratra.android.search.hotels.model

import android.view.View

/**
 * An interface to support multiple Hotel Result badges.
 */
interface HotelResultBadgeViewModel {

    /**
     * Called when hotel result badge is clicked.
     * @param view - a view containing hotel result badge.
     */
    fun onBadgeClick(view: View)

    /**
     * Called when hotel result badge button is clicked.
     * @param view - a view containing hotel result badge button.
     */
    fun onBadgeButtonClick(view: View)
}
