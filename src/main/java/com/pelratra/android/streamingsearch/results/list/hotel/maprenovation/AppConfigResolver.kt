/*
 * Supplies the AppConfig from Koin on demand, so the lookup happens only when invoke is called
 * rather than when the resolver is built.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.maprenovation

import com.pelratra.android.core.config.AppConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves from the component's own scope when it has one, else from the root scope.
 */
class AppConfigResolver(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<com.pelratra.android.core.config.AppConfig> {
    override fun invoke(): com.pelratra.android.core.config.AppConfig {
        // The qualifier and parameters are passed through unchanged on both branches, and a null
        // qualifier selects the unqualified definition; if Koin finds no matching definition, get
        // throws instead of returning null.
        return if (koinComponent is KoinScopeComponent) {
            koinComponent.scope.get(qualifier, parameters)
        } else {
            koinComponent.getKoin().get(qualifier, parameters)
        }
    }
}
