/*
 * Creates a FrontDoorStorage from the Context resolved in the scope, so a Context definition must
 * be registered there; caller parameters are unused.
 */
package com.pelratra.android.di

import android.content.Context
import com.pelratra.android.frontdoor.FrontDoorStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FrontDoorStorageDefinition : Function2<Scope, ParametersHolder, FrontDoorStorage> {
    override fun invoke(scope: Scope, params: ParametersHolder) = FrontDoorStorage(scope.get<Context>())
}
