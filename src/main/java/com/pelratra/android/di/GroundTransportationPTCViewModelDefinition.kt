/*
 * Builds a GroundTransportationPTCViewModel from the application in the scope and a delegate
 * supplied by the caller.
 */
package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.frontdoor.cartype.GroundTransportationPTCViewModel
import com.pelratra.android.streamingsearch.params.ptc.GroundTransportationPTCDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GroundTransportationPTCViewModelDefinition : Function2<Scope, ParametersHolder, GroundTransportationPTCViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): GroundTransportationPTCViewModel {
        // The delegate is not resolved from the scope, so it must be passed as the first caller
        // parameter.
        val (ptcDelegate: GroundTransportationPTCDelegate) = params
        return GroundTransportationPTCViewModel(
                scope.get<Application>(),
                ptcDelegate
        )
    }
}
