/*
 * Creates a FrontDoorTravelersViewModel as a Koin definition, resolving its one dependency from
 * the calling scope by type.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BannerViewModelFactory : Function2<Scope, ParametersHolder, FrontDoorTravelersViewModel> {
    /**
     * The parameters are ignored, so callers need to pass none.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        FrontDoorTravelersViewModel(
            scope.get()
        )
}
