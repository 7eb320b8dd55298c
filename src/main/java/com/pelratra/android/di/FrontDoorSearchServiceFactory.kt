/*
 * Builds a NearbyHotelsViewModel with seven constructor arguments, all fetched from the Koin
 * scope; no runtime parameters are read.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.stays.NearbyHotelsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FrontDoorSearchServiceFactory : Function2<Scope, ParametersHolder, NearbyHotelsViewModel> {
    /**
     * Each lookup is typed by the constructor parameter at that position, so any of the seven
     * types missing from the graph makes resolution throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NearbyHotelsViewModel =
            NearbyHotelsViewModel(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
            )
}
