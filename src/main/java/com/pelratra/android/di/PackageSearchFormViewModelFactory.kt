/*
 * Creates a PackageSearchFormViewModel from sixteen scope-resolved dependencies plus three caller
 * values: the search request, a destination autofocus flag and a default origin. The caller's
 * values are destructured from the parameters by position and fill constructor slots nine to
 * eleven, between the eighth and ninth scope lookups.
 */
package com.pelratra.android.di

import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PackageSearchFormViewModelFactory : Function2<Scope, ParametersHolder, PackageSearchFormViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PackageSearchFormViewModel {
        // parameters are read by position, in the order the caller passed them
        val (request: StreamingPackageSearchRequest, autoFocusDestination: Boolean, defaultOrigin: PackageSearchOriginParams) = parameters
        // Only the first three parameters are read, so extra ones are ignored; the three must
        // arrive in request, flag, origin order to reach the right slots.
        return PackageSearchFormViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                request,
                autoFocusDestination,
                defaultOrigin,
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
        )
    }
}
