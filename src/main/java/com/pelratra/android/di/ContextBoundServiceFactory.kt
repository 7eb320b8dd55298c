/*
 * Supplies the FrontDoorDealsSource contract with a FrontDoorDealsRepository, so consumers see
 * only the interface; all five constructor arguments come from the Koin scope.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.deals.FrontDoorDealsRepository
import com.pelratra.android.frontdoor.deals.FrontDoorDealsSource
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextBoundServiceFactory : Function2<Scope, ParametersHolder, FrontDoorDealsSource> {
    /**
     * Each scope.get() takes its type from the matching constructor parameter, so a type missing
     * from the graph makes resolution throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FrontDoorDealsSource =
            FrontDoorDealsRepository(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
            )
}
