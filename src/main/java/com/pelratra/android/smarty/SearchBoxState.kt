package com.pelratra.android.smarty

/**
 * Describes the input state of the Smarty search box.
 */
interface SearchBoxState {

    /**
     * Return whether the search box is flight style.
     */
    val isFlightStyle: Boolean

    /**
     * Return true if user should see upsell for search history.
     */
    fun shouldUpsellSearchHistory(): Boolean

    /**
     * Return current location configuration.
     */
    val currentLocationConfig: CurrentLocationConfig?

    /**
     * Return whether there is any text that has been entered in the search box.
     */
    fun hasTextInSearchBox(): Boolean

    /**
     * The text is nullable, so callers must handle null even after checking hasTextInSearchBox().
     */
    fun getTextInSearchBox(): String?

    fun getOriginCityNameForPopularResults(): String?

    /** @return true when the multicity history should be hidden.
     */
    val isHideMulticityHistory: Boolean
}
