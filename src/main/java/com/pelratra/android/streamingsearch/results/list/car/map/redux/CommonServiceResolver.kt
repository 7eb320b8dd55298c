/*
 * Turns a Koin lookup into a callable: each invoke asks the stored component's container for a
 * MapStyleApplier, using the stored qualifier and parameters. Koin throws when nothing matches.
 */
package com.pelratra.android.streamingsearch.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.common.MapStyleApplier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a [MapStyleApplier] from the Koin container of the given component.
 */
internal class CommonServiceResolver(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Any?> {
    /**
     * Source of the Koin instance on each invoke.
     */
    private val callbacks: ComponentCallbacks = callbacks
    private val qualifier: Qualifier? = qualifier
    /**
     * Passed to Koin on each call, so parameters are produced per lookup.
     */
    private val parameters: ParametersDefinition? = parameters

    /**
     * Narrows the inherited Any? return to a non-null Any.
     */
    override operator fun invoke(): Any {
        return callbacks.getKoin().get(
            MapStyleApplier::class,
            qualifier,
            parameters
        )
    }
}
