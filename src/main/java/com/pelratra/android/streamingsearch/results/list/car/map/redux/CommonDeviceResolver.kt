/*
 * Wraps a Koin lookup as a Function0: the stored component, qualifier and parameters are reused on
 * every invoke to fetch an ExtendedAppConfig. Koin throws if no definition matches.
 */
package com.pelratra.android.streamingsearch.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.common.ExtendedAppConfig
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves an [ExtendedAppConfig] from the Koin container of the given component.
 */
internal class CommonDeviceResolver(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Any?> {
    /**
     * Gives access to the Koin instance each time invoke runs.
     */
    private val callbacks: ComponentCallbacks = callbacks
    private val qualifier: Qualifier? = qualifier
    /**
     * Handed to Koin on every call, so definition parameters are built per lookup.
     */
    private val parameters: ParametersDefinition? = parameters

    /**
     * Overrides Function0's Any? with a non-null Any result.
     */
    override operator fun invoke(): Any {
        return callbacks.getKoin().get(
            ExtendedAppConfig::class,
            qualifier,
            parameters
        )
    }
}
