/*
 * Builds a FlightStopsViewModel whose two constructor arguments are both resolved from the Koin
 * scope, each by the type its position declares; the call parameters go unused.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.cartype.FlightStopsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DealsViewModelFactory : Function2<Scope, ParametersHolder, FlightStopsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FlightStopsViewModel =
        FlightStopsViewModel(
            scope.get(),
            scope.get(),
        )
}
