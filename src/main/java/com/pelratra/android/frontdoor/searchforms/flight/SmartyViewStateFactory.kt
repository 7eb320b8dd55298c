/*
 * Each invocation returns a new FlightSearchHistory instance.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.smarty.api.FlightSearchHistory

object SmartyViewStateFactory {
    internal operator fun invoke() = FlightSearchHistory()
}
