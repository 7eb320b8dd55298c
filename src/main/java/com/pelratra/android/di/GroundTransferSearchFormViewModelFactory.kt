/*
 * Creates a GroundTransferSearchFormViewModel by mixing scope-resolved dependencies with three
 * values the caller supplies when requesting it. The request, the destination autofocus flag and
 * the default departure are destructured from the parameters and placed between the fourth and
 * fifth scope lookups.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.searchforms.groundtransfer.GroundTransferSearchFormViewModel
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroundTransferSearchFormViewModelFactory : Function2<Scope, ParametersHolder, GroundTransferSearchFormViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GroundTransferSearchFormViewModel {
        // parameters are read by position, in the order the caller passed them
        val (request: StreamingGroundTransportationSearchRequest, autoFocusDestination: Boolean, defaultDeparture: GroundTransferSearchParams) = parameters
        // Constructor slots five to seven take the caller's values, so the caller must pass
        // exactly these three in request, flag, departure order; the other six arguments come from
        // the scope.
        return GroundTransferSearchFormViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                request,
                autoFocusDestination,
                defaultDeparture,
                scope.get(),
                scope.get(),
                scope.get(),
        )
    }
}
