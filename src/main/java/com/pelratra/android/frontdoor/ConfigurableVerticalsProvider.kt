/*
 * Supplies the front door's enabled search verticals in a flights-first order, and picks a default
 * that configuration flags can switch to hotels or cars.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.common.ExtendedAppConfig

internal class ConfigurableVerticalsProvider(private val appConfig: ExtendedAppConfig) : VerticalsProvider {

    override val orderedEnabledVerticals: List<SearchVertical>
        get() {
            // The list is rebuilt and filtered on every read, so a vertical that gets disabled
            // drops out at the next access.
            return listOf(
                SearchVertical.FLIGHTS,
                SearchVertical.HOTELS,
                SearchVertical.CARS,
                SearchVertical.PACKAGES,
                SearchVertical.GROUND_TRANSPORTATION,
            ).filter { it.isEnabled }
        }

    override val defaultVertical: SearchVertical
        get() {
            // Hotels is checked first, so when both flags are on, HOTELS wins. If neither applies
            // and no vertical is enabled, first() throws NoSuchElementException.
            return when {
                SearchVertical.HOTELS.isEnabled && appConfig.Feature_HFD_Default() -> SearchVertical.HOTELS
                SearchVertical.CARS.isEnabled && appConfig.Feature_CFD_Default() -> SearchVertical.CARS
                else -> orderedEnabledVerticals.first()
            }
        }
}
