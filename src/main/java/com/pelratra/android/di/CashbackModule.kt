/*
 * Registers the cashback onboarding dependencies with Koin: storage and the status event live in
 * one shared instance each, while the two onboarding view models are built per owner and read the
 * shared objects through get(). The content view model also takes five values that the caller must
 * pass at creation time.
 */
package com.pelratra.android.di

import com.pelratra.android.cashback.CashbackOnboardingCardViewModel
import com.pelratra.android.cashback.CashbackOnboardingContentViewModel
import com.pelratra.android.cashback.CashbackOnboardingViewModel
import com.pelratra.android.cashback.CashbackStorage
import com.pelratra.android.core.account.CashBackStatusLiveEvent
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object CashbackModule {

    val cashbackModule = module {
        // Koin finds the one constructor argument by its type.
        single { CashbackStorage(get()) }
        single { CashBackStatusLiveEvent() }
        // Each of the eight get() calls is resolved by the matching constructor parameter's type,
        // so each of those types must be registered in some loaded module.
        viewModel { CashbackOnboardingViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
        // The caller must pass these five values through parametersOf in exactly this order,
        // because Koin matches them by position; the assets pair is then split so its Int and
        // String go in as separate arguments.
        viewModel { (title: String, subtitle: String, buttonText: String, assets: Pair<Int, String>, items: List<CashbackOnboardingCardViewModel>) ->
            CashbackOnboardingContentViewModel(get(), title, subtitle, buttonText, assets.first, assets.second, items)
        }
    }
}
