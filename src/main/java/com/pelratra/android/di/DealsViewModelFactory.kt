package com.pelratra.android.di

import com.pelratra.android.frontdoor.cartype.FlightStopsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object DealsViewModelFactory : Function2<Scope, k.b.c.j.a, FlightStopsViewModel> {
    /**
     * Resolves two scope dependencies by constructor type. No caller parameters are used.
     */
    override fun invoke(scope: Scope, parameters: k.b.c.j.a): FlightStopsViewModel =
        FlightStopsViewModel(
            scope.get(),
            scope.get(),
        )
}
