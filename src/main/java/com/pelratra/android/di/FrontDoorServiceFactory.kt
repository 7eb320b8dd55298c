/*
 * Creates the FrontDoorService network interface through ServiceFactory, pairing it with the Gson
 * converter that FrontDoorModule builds for front-door units; no scope lookups are made.
 */
package com.pelratra.android.di

import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.frontdoor.feed.FrontDoorService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FrontDoorServiceFactory : Function2<Scope, ParametersHolder, FrontDoorService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FrontDoorService {
        // The converter builder is called again on every invoke rather than once.
        return ServiceFactory.newService(FrontDoorService::class.java, FrontDoorModule.buildGsonConverterForFrontDoorUnit())
    }
}
