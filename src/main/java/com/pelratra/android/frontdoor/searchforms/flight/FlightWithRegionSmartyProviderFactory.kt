/*
 * Creates a new smarty client for the flight-with-region vertical on every invocation.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.api.SmartyClient

object FlightWithRegionSmartyProviderFactory {
    internal operator fun invoke() = SmartyClient(SmartyVertical.FLIGHT_WITH_REGION)
}
