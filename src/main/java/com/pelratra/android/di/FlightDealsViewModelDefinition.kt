/*
 * Builds a FlightDealsViewModel by resolving seven dependencies from the Koin scope and passing
 * them by position to its constructor; caller parameters are ignored.
 */
package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.frontdoor.deals.FrontDoorDealsSource
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.frontdoor.flightdeals.FlightDealsViewModel
import com.pelratra.android.preferences.currency.PriceFormatter
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FlightDealsViewModelDefinition : Function2<Scope, ParametersHolder, FlightDealsViewModel> {
    /**
     * The argument order must match the FlightDealsViewModel constructor, and each scope.get fails
     * at resolution time if no definition of that type is registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = FlightDealsViewModel(
            scope.get<Application>(),
            scope.get<SchedulerProvider>(),
            scope.get<FrontDoorDealsSource>(),
            scope.get<AppConfig>(),
            scope.get<PriceFormatter>(),
            scope.get<FrontDoorTracker>(),
            scope.get<ImageUrlResizer>()
    )
}
