/*
 * Adapts a Koin lookup to Function0: each invoke fetches a SchedulerProvider from the stored
 * component's container with the stored qualifier and parameters. Koin throws if no definition
 * matches.
 */
package com.pelratra.android.streamingsearch.results.list.car.map.redux

import android.content.ComponentCallbacks
import app.rx.SchedulerProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a [SchedulerProvider] from the Koin container of the given component.
 */
internal class SchedulerProviderResolver(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Any?> {
    /**
     * Reached on every invoke to obtain its Koin instance.
     */
    private val callbacks: ComponentCallbacks = callbacks
    private val qualifier: Qualifier? = qualifier
    /**
     * Handed to Koin per call, so parameters are built per lookup.
     */
    private val parameters: ParametersDefinition? = parameters

    /**
     * Overrides Function0's Any? result with a non-null Any.
     */
    override operator fun invoke(): Any {
        return callbacks.getKoin().get(
            SchedulerProvider::class,
            qualifier,
            parameters
        )
    }
}
