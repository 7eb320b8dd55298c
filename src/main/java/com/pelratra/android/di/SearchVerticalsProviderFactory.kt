/*
 * Obtains a VerticalsProvider by passing the ExtendedAppConfig resolved from the scope to
 * FrontDoorModule.getSearchVerticalsProvider, implementing Function2 by delegating to that lambda;
 * parameters are ignored.
 */
package com.pelratra.android.di

import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.frontdoor.VerticalsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object SearchVerticalsProviderFactory :
        Function2<Scope, ParametersHolder, VerticalsProvider> by { scope: Scope, koinScope: ParametersHolder ->
            FrontDoorModule.getSearchVerticalsProvider(scope.get<ExtendedAppConfig>())
        }
