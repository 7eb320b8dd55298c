/*
 * Creates a smarty client for the flight vertical each time it is invoked.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.api.SmartyClient

object FlightSmartyProviderFactory {
    internal operator fun invoke() = SmartyClient(SmartyVertical.FLIGHT)
}
