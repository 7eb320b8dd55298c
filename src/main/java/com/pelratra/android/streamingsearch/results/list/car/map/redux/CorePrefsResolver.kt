/*
 * Exposes a Koin lookup as a Function0: every invoke fetches a PollingLocationLiveData from the
 * stored component's container with the stored qualifier and parameters. Koin throws if no
 * definition matches.
 */
package com.pelratra.android.streamingsearch.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.core.location.PollingLocationLiveData
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a [PollingLocationLiveData] from the Koin container of the given component.
 */
internal class CorePrefsResolver(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Any?> {
    /**
     * Used on each invoke to reach its Koin instance.
     */
    private val callbacks: ComponentCallbacks = callbacks
    private val qualifier: Qualifier? = qualifier
    /**
     * Forwarded to Koin on every call, so parameters are built per lookup.
     */
    private val parameters: ParametersDefinition? = parameters

    /**
     * Declares a non-null Any result in place of Function0's Any?.
     */
    override operator fun invoke(): Any {
        return callbacks.getKoin().get(
            PollingLocationLiveData::class,
            qualifier,
            parameters
        )
    }
}
