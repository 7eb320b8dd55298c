/*
 * Looks up the PollingLocationLiveData in Koin only when invoked, so construction costs nothing
 * and the actual resolution is postponed to first use.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.maprenovation

import com.pelratra.android.core.location.PollingLocationLiveData
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves from the component's own scope when it has one, else from the root scope.
 */
class PollingLocationLiveDataResolver(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<com.pelratra.android.core.location.PollingLocationLiveData> {
    override fun invoke(): com.pelratra.android.core.location.PollingLocationLiveData {
        // The KoinScopeComponent check decides which container answers the lookup. The qualifier
        // and the parameters definition reach get unchanged, so a null qualifier asks for the
        // type's default definition.
        return if (koinComponent is KoinScopeComponent) {
            koinComponent.scope.get(qualifier, parameters)
        } else {
            koinComponent.getKoin().get(qualifier, parameters)
        }
    }
}
