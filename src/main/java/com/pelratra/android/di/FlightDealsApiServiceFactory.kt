/*
 * Creates the FlightDealsApi service, imported here under the alias FlightDealsApiService, by
 * passing its Java class to ServiceFactory.newService; neither the scope nor the injection
 * parameters are used.
 */
package com.pelratra.android.di

import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.flightdeals.FlightDealsApi as FlightDealsApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FlightDealsApiServiceFactory : (Scope, ParametersHolder) -> FlightDealsApiService {

    override operator fun invoke(scope: Scope, koinScope: ParametersHolder): FlightDealsApiService {
        return ServiceFactory.newService(FlightDealsApiService::class.java)
    }
}
