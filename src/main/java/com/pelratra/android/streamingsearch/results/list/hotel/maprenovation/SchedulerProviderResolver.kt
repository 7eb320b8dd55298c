/*
 * Resolves the SchedulerProvider from Koin lazily, on every invoke, giving callers a function they
 * can call whenever schedulers are needed.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.maprenovation

import app.rx.SchedulerProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves from the component's own scope when it has one, else from the root scope.
 */
class SchedulerProviderResolver(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<app.rx.SchedulerProvider> {
    override fun invoke(): app.rx.SchedulerProvider {
        // Both paths forward the same qualifier and parameters. If nothing matches, Koin raises an
        // exception from invoke rather than returning null.
        return if (koinComponent is KoinScopeComponent) {
            koinComponent.scope.get(qualifier, parameters)
        } else {
            koinComponent.getKoin().get(qualifier, parameters)
        }
    }
}
