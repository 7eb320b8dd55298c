/*
 * Returns a newly constructed ActionDispatcher on every invocation; it needs no dependencies, so
 * the scope and parameters go unused.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.actions.ActionDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NoArgSingletonFactory : (Scope, ParametersHolder) -> ActionDispatcher {

    override operator fun invoke(scope: Scope, koinScope: ParametersHolder): ActionDispatcher {
        return ActionDispatcher()
    }
}
