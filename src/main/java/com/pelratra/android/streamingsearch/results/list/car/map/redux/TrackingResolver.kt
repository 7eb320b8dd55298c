/*
 * Wraps a Koin lookup as a callable: each invoke fetches a PermissionTracker from the stored
 * component's container with the stored qualifier and parameters. Koin throws when no definition
 * matches.
 */
package com.pelratra.android.streamingsearch.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.tracking.PermissionTracker
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a [PermissionTracker] from the Koin container of the given component.
 */
internal class TrackingResolver(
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
     * Passed to Koin on every call, so parameters are evaluated per lookup.
     */
    private val parameters: ParametersDefinition? = parameters

    /**
     * Declares a non-null Any result in place of the inherited Any?.
     */
    override operator fun invoke(): Any {
        return callbacks.getKoin().get(
            PermissionTracker::class,
            qualifier,
            parameters
        )
    }
}
