/*
 * Builds an IncludedBagsViewModel whose two dependencies are both taken from the Koin scope by the
 * constructor's declared types; the passed parameters are not read.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.cartype.IncludedBagsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OffersViewModelFactory : Function2<Scope, ParametersHolder, IncludedBagsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IncludedBagsViewModel =
        IncludedBagsViewModel(
            scope.get(),
            scope.get(),
        )
}
