/*
 * Builds a FlightTransportationTypesViewModel from three dependencies resolved in the scope;
 * caller parameters are ignored.
 */
package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.frontdoor.cartype.FlightTransportationTypesViewModel
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FlightTransportationTypesViewModelDefinition : Function2<Scope, ParametersHolder, FlightTransportationTypesViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): FlightTransportationTypesViewModel {
        // Unlike the car driver age definition, this constructor takes the scheduler provider
        // between the application and the server selection store.
        return FlightTransportationTypesViewModel(
                scope.get<Application>(),
                scope.get<SchedulerProvider>(),
                scope.get<ServerSelectionStore>())
    }
}
