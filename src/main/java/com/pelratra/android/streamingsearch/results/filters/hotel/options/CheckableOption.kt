package com.pelratra.android.streamingsearch.results.filters.hotel.options

import android.view.View

/**
 * [CheckableOption] represents the UI state of a single item used to choose between one or multiple possibilities.
 */
interface CheckableOption {
    /**
     * Returns the 'checked' UI state of an option item.
     */
    val isChecked: Boolean

    /**
     * Returns whether the click events can performed for the [CheckableOption] or not.
     */
    val isEnabled: Boolean

    /**
     * Returns the option title.
     */
    val title: CharSequence

    /**
     * Returns the option subtitle.
     */
    val subtitle: CharSequence?

    /**
     * Returns the option min price string.
     */
    val minPrice: CharSequence?

    /**
     * If true will show the subtitle of the option or it will be hidden
     */
    val isSubtitleVisible: Boolean
    /**
     * If true will show the minimum price from the subtitle
     */
    val isMinPriceVisible: Boolean

    /**
     * On click listener for the option item.
     */
    val clickListener: View.OnClickListener?
}
