/*
 * Builds a StaysPropertyTypeFilterViewModel from three dependencies resolved in the Koin scope by
 * their constructor types; it takes no caller parameters, so it can be requested without
 * arguments.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.cartype.StaysPropertyTypeFilterViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelFactory : Function2<Scope, ParametersHolder, StaysPropertyTypeFilterViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StaysPropertyTypeFilterViewModel =
        StaysPropertyTypeFilterViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
