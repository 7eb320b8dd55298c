/*
 * Builds a CabinClassViewModel from two scope lookups; the return type is inferred from the
 * expression body and matches the Function2 result type.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.cartype.CabinClassViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationViewModelFactory : Function2<Scope, ParametersHolder, CabinClassViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CabinClassViewModel(
            scope.get(),
            scope.get(),
        )
}
