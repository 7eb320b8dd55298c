/*
 * Fetches the HotelSearchLiveData from Koin each time it is invoked, letting a component hand out
 * a deferred supplier instead of holding the instance itself.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.maprenovation

import com.pelratra.android.hotels.config.HotelSearchLiveData
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves from the component's own scope when it has one, else from the root scope.
 */
class HotelSearchLiveDataResolver(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<HotelSearchLiveData> {
    override fun invoke(): HotelSearchLiveData {
        // Scope-aware components see definitions visible from their own scope. Other components
        // use the global Koin container, and in either case a missing definition makes get throw.
        return if (koinComponent is KoinScopeComponent) {
            koinComponent.scope.get(qualifier, parameters)
        } else {
            koinComponent.getKoin().get(qualifier, parameters)
        }
    }
}
