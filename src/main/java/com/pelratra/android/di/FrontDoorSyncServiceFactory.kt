/*
 * Builds a StaysByPropertyTypeViewModel from seven dependencies pulled out of the Koin scope.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.stays.StaysByPropertyTypeViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FrontDoorSyncServiceFactory : Function2<Scope, ParametersHolder, StaysByPropertyTypeViewModel> {
    /**
     * None of the arguments come from the ParametersHolder, so the caller passes nothing, but
     * every one of the seven types must already be bound in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StaysByPropertyTypeViewModel =
        StaysByPropertyTypeViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
