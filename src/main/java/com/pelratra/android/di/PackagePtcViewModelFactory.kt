/*
 * Builds a PackagePTCViewModel from one scope-resolved dependency and a PackagePTCDelegate that
 * the caller must supply as the first Koin parameter, so the delegate can differ per request.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.cartype.PackagePTCViewModel
import com.pelratra.android.streamingsearch.params.ptc.PackagePTCDelegate
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PackagePtcViewModelFactory : Function2<Scope, ParametersHolder, PackagePTCViewModel> {
    /**
     * Requesting this without parameters fails, because the destructuring needs a value at the
     * first position.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PackagePTCViewModel {
        // the delegate is the first positional parameter
        val (ptcDelegate: PackagePTCDelegate) = parameters
        return PackagePTCViewModel(
            scope.get(),
            ptcDelegate,
        )
    }
}
