package com.pelratra.android.streamingsearch.results.filters.flight.airports

import com.pelratra.android.common.ExtendedAppConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Factory object to create flights filter fragments.
 */
object FlightFilterFactory : KoinComponent {

    private val appConfig: ExtendedAppConfig by inject()

    /**
     * Returns the appropriate flight filter fragment based on whether or not the Iris API is enabled.
     */
    @JvmStatic
    fun createFragment() : BaseAirportsFilterFragment {
        // The flag is read on each call, so every new fragment follows the current config: Iris
        // gives AirportsFilterFragment, otherwise V8AirportsFilterFragment.
        return if (appConfig.Feature_Iris_Flights()) {
            AirportsFilterFragment()
        } else {
            V8AirportsFilterFragment()
        }
    }
}
