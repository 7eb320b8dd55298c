package com.pelratra.android.frontdoor

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratra.android.appbase.tracking2.Vertical
import com.pelratra.android.checkfelix.R
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.streamingsearch.params.SearchParamsStorage

/**
 * The verticals of the front door tabs and search forms. [storageKey] is the tab key saved in
 * [SearchParamsStorage], [trackingName] the vertical's name in tracking events, and [isEnabled]
 * reads the vertical's search feature flag each time.
 */
enum class SearchVertical(
    @StringRes val label: Int,
    @DrawableRes val iconResId: Int,
    val trackingName: String,
    val storageKey: String,
) {
    FLIGHTS(R.string.FLIGHTS, R.drawable.ic_flight, Vertical.FLIGHTS.trackingName, SearchParamsStorage.FLIGHTS_TAB_KEY),
    HOTELS(R.string.HOTELS, R.drawable.ic_hotel, Vertical.HOTELS.trackingName, SearchParamsStorage.HOTELS_TAB_KEY),
    CARS(R.string.CARS, R.drawable.ic_car_brand_white, Vertical.CARS.trackingName, SearchParamsStorage.CARS_TAB_KEY),
    PACKAGES(R.string.SEARCH_VERTICAL_PACKAGES, R.drawable.ic_search_form_package, Vertical.PACKAGES.trackingName, SearchParamsStorage.PACKAGES_TAB_KEY),
    GROUND_TRANSPORTATION(R.string.SEARCH_VERTICAL_GROUND_TRANSPORTATION, R.drawable.ic_bus, Vertical.GROUND_TRANSFER.trackingName, SearchParamsStorage.GROUND_TRANSPORTATION_TAB_KEY);

    val isEnabled: Boolean
        get() = when (this) {
            FLIGHTS -> FeatureManager.get().Feature_Flights_Search()
            HOTELS -> FeatureManager.get().Feature_Hotels_Search()
            CARS -> FeatureManager.get().Feature_Cars_Search()
            PACKAGES -> FeatureManager.get().Feature_Package_Search()
            GROUND_TRANSPORTATION -> FeatureManager.get().Feature_Ground_Transfer_Search()
        }

    /**
     * The hint of the front door's search field while this vertical is selected.
     */
    @get:StringRes
    val searchHintResId: Int
        get() = when (this) {
            FLIGHTS -> R.string.SMARTY_HINT_TEXT_FLIGHT_SEARCH_DESTINATION
            HOTELS -> R.string.SMARTY_HINT_TEXT_HOTEL_SEARCH
            CARS -> R.string.SMARTY_HINT_TEXT_CAR_SEARCH_PICKUP
            PACKAGES -> R.string.SMARTY_HINT_TEXT_FLIGHT_SEARCH_DESTINATION
            GROUND_TRANSPORTATION -> R.string.GT_SMARTY_HINT_SEARCH_DESTINATION
        }
}
