package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PriceFreezeLookupViewModelDefinition : Function2<Scope, ParametersHolder, PriceFreezeLookupViewModel> {
    /**
     * The second dependency is the scheduler provider; the third is a different type named b_2.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = PriceFreezeLookupViewModel(
            scope.get<Application>(),
            scope.get<SchedulerProvider>(),
            scope.get<io.reactivex.rxjava3.disposables.CompositeDisposable>()
    )
}
