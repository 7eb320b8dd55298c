/*
 * Builds a CarDriverAgeViewModel from the application and server selection store in the Koin
 * scope, plus a driver age passed in by the caller.
 */
package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.frontdoor.cartype.CarDriverAgeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CarDriverAgeViewModelDefinition : Function2<Scope, ParametersHolder, CarDriverAgeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CarDriverAgeViewModel {
        // Destructuring reads the first caller-supplied parameter as a nullable Int, so callers
        // must pass the driver age first.
        val (driverAge: Int?) = params
        return CarDriverAgeViewModel(
                scope.get<Application>(),
                scope.get<ServerSelectionStore>(),
                driverAge
        )
    }
}
