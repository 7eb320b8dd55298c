package com.pelratra.android.di

import com.pelratra.android.frontdoor.cartype.IncludedBagsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object OffersViewModelFactory : Function2<Scope, k.b.c.j.a, IncludedBagsViewModel> {
    /**
     * Both dependencies come from the scope. Caller-supplied parameters are not read here.
     */
    override fun invoke(scope: Scope, parameters: k.b.c.j.a): IncludedBagsViewModel =
        IncludedBagsViewModel(
            scope.get(),
            scope.get(),
        )
}
