/*
 * Adapts a Koin lookup to a no-argument function: the component, qualifier and parameters are
 * stored, and each invoke asks that component's Koin container for a ServerSelectionStore. Koin
 * throws when no matching definition exists.
 */
package com.pelratra.android.streamingsearch.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.common.servers.ServerSelectionStore
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a [ServerSelectionStore] from the Koin container of the given component.
 */
internal class CommonAppSettingsResolver(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Any?> {
    /**
     * Used on every invoke to reach its Koin instance.
     */
    private val callbacks: ComponentCallbacks = callbacks
    private val qualifier: Qualifier? = qualifier
    /**
     * Passed to Koin each time, so they are evaluated per lookup.
     */
    private val parameters: ParametersDefinition? = parameters

    /**
     * The return type narrows Function0's Any? to non-null Any.
     */
    override operator fun invoke(): Any {
        return callbacks.getKoin().get(
            ServerSelectionStore::class,
            qualifier,
            parameters
        )
    }
}
