/*
 * Produces a CarTypeCarouselViewModel from four scope lookups and no caller parameters.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.stays.CarTypeCarouselViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FrontDoorAnalyticsServiceFactory : Function2<Scope, ParametersHolder, CarTypeCarouselViewModel> {
    /**
     * Each scope.get() takes its type from its constructor position, so changing the constructor's
     * parameter types changes what is fetched here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CarTypeCarouselViewModel =
        CarTypeCarouselViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
