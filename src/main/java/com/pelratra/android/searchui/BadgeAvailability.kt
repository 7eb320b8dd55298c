/*
 * Decides, for each result type, whether a flight, car or stay result shows an action-icon badge
 * or a text badge. Both need price alerts to be allowed. The action badge also needs the
 * save-for-later feature and the PwC cart switched off, while the text badge needs the PwC cart
 * switched on, so the two cannot both hold for one cart setting.
 */
package com.pelratra.android.searchui

import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.streamingsearch.model.car.CarSearchResult
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult

/**
 * Checks if the action/text badges should be available for flights/cars/stays.
 */
class BadgeAvailability(private val appConfig: ExtendedAppConfig,
                        private val applicationSettings: AppConfig) {

    private val areActionBadgeFeaturesEnabled: Boolean
        get() = applicationSettings.isPriceAlertsAllowed
                && appConfig.Feature_SaveForLater_RP()
                && !applicationSettings.isPwCCartEnabled

    private val areTextBadgeFeaturesEnabled: Boolean
        get() = applicationSettings.isPriceAlertsAllowed
                && applicationSettings.isPwCCartEnabled

    /* Flights */

    fun isActionIconBadgeAvailable(result: MergedFlightSearchResult): Boolean {
        // Flights also require save-for-later on the result and exclude sponsored results; cars
        // have no sponsored check.
        return areActionBadgeFeaturesEnabled && result.isSaveForLaterEnabled && !result.isSponsored
    }

    fun isTextBadgeAvailable(result: MergedFlightSearchResult): Boolean {
        return areTextBadgeFeaturesEnabled && result.isSaveForLaterEnabled && !result.isSponsored
    }

    /* Cars */

    fun isActionIconBadgeAvailable(result: CarSearchResult): Boolean {
        return areActionBadgeFeaturesEnabled && result.isSaveForLaterEnabled
    }

    fun isTextBadgeAvailable(result: CarSearchResult): Boolean {
        return areTextBadgeFeaturesEnabled && result.isSaveForLaterEnabled
    }

    /* Stays */

    fun isActionIconBadgeAvailable(result: HotelResult): Boolean {
        // Stays have no save-for-later flag, so any watch state other than UNDETERMINED qualifies.
        return areActionBadgeFeaturesEnabled && result.watchState !== WatchState.UNDETERMINED
    }

    fun isTextBadgeAvailable(result: HotelResult): Boolean {
        return areTextBadgeFeaturesEnabled && result.watchState !== WatchState.UNDETERMINED
    }
}
