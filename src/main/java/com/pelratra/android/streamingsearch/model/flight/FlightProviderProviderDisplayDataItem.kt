/*
 * Extends ProviderProviderDisplayDataItem with a visibility value for a quality flag, which starts
 * as View.GONE.
 */
package com.pelratra.android.streamingsearch.model.flight

import android.view.View
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem

class FlightProviderProviderDisplayDataItem(index: Int, logoDisplayed: Boolean, bookButtonType: String?) :
        ProviderProviderDisplayDataItem(index, logoDisplayed, bookButtonType) {

    var qualityFlagVisibility = View.GONE

    /**
     * Copies only the index, logo flag and book button type, so qualityFlagVisibility stays
     * View.GONE.
     */
    constructor(source: ProviderProviderDisplayDataItem) : this(source.index, source.isLogoDisplayed, source.bookButtonType)
}
