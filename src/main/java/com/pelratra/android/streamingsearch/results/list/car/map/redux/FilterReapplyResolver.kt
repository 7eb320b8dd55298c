/*
 * Packages a Koin lookup as a no-argument function: each invoke asks the stored component's
 * container for a FilterReapplyController with the stored qualifier and parameters. Koin throws
 * when no definition fits.
 */
package com.pelratra.android.streamingsearch.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.streamingsearch.filterreapply.FilterReapplyController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a [FilterReapplyController] from the Koin container of the given component.
 */
internal class FilterReapplyResolver(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Any?> {
    /**
     * Supplies the Koin instance every time invoke runs.
     */
    private val callbacks: ComponentCallbacks = callbacks
    private val qualifier: Qualifier? = qualifier
    /**
     * Passed to Koin on each call, so definition parameters are evaluated per lookup.
     */
    private val parameters: ParametersDefinition? = parameters

    /**
     * Narrows the inherited Any? return type to non-null Any.
     */
    override operator fun invoke(): Any {
        return callbacks.getKoin().get(
            FilterReapplyController::class,
            qualifier,
            parameters
        )
    }
}
