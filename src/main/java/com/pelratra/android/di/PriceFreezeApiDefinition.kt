/*
 * Supplies a PriceFreezeApi from ServiceFactory.newService, given the interface's Java class; the
 * declared type allows null, and the scope and caller parameters go unused.
 */
package com.pelratra.android.di

import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.pricefreeze.PriceFreezeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PriceFreezeApiDefinition : Function2<Scope, ParametersHolder, PriceFreezeApi?> {
    override fun invoke(scope: Scope, params: ParametersHolder): PriceFreezeApi? = ServiceFactory.newService(
            PriceFreezeApi::class.java)
}
