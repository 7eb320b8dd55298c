/*
 * Defers lookup of the ExtendedAppConfig from Koin until invoke is called, so the resolver can be
 * created before the dependency graph is ready.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.maprenovation

import com.pelratra.android.common.ExtendedAppConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves from the component's own scope when it has one, else from the root scope.
 */
class ExtendedAppConfigResolver(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<ExtendedAppConfig> {
    override fun invoke(): ExtendedAppConfig {
        // Both branches forward the same qualifier and parameters. A missing definition surfaces
        // as a Koin exception at invoke time, not at construction.
        return if (koinComponent is KoinScopeComponent) {
            koinComponent.scope.get(qualifier, parameters)
        } else {
            koinComponent.getKoin().get(qualifier, parameters)
        }
    }
}
