/*
 * Builds a HotelGuestsOptionsViewModel for Koin, fetching its single dependency from the scope by
 * the constructor's declared type and ignoring any passed parameters.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.cartype.HotelGuestsOptionsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExploreViewModelFactory : Function2<Scope, ParametersHolder, HotelGuestsOptionsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HotelGuestsOptionsViewModel =
        HotelGuestsOptionsViewModel(
            scope.get()
        )
}
