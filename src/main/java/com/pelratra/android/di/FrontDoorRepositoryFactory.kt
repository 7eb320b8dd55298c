/*
 * Builds a VestigoFrontDoorTracker from two scope-resolved dependencies. The declared return type
 * is FrontDoorTracker, so the definition exposes the interface rather than the concrete tracker
 * class.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.frontdoor.tracking.VestigoFrontDoorTracker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FrontDoorRepositoryFactory : Function2<Scope, ParametersHolder, FrontDoorTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FrontDoorTracker =
            VestigoFrontDoorTracker(
                    scope.get(),
                    scope.get(),
            )
}
