package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel
import app.rx.b_2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PriceFreezeLookupViewModelDefinition : Function2<Scope, DefinitionParameters, PriceFreezeLookupViewModel> {
    /**
     * The second dependency is a different b_2 type; only its package name tells it apart.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = PriceFreezeLookupViewModel(
            scope.get<Application>(),
            scope.get<b_2>(),
            scope.get<g.b.m.c.b_2>()
    )
}
