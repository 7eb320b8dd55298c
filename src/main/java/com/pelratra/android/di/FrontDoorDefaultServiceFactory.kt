/*
 * Creates a FrontDoorRepository with its no-argument constructor, touching neither the Koin scope
 * nor the parameters; each invoke constructs a new object, and sharing depends on how the
 * definition is registered.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.feed.FrontDoorRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FrontDoorDefaultServiceFactory : Function2<Scope, ParametersHolder, FrontDoorRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FrontDoorRepository = FrontDoorRepository()
}
