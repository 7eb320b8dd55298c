/*
 * Registers Koin bindings for provider styling: a repository wrapping a Retrofit service from
 * ServiceFactory, and a view model combining that repository with a scheduler provider.
 */
package com.pelratra.android.di

import app.rx.SchedulerProvider
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.streamingsearch.service.provider.ProviderRepository
import com.pelratra.android.streamingsearch.service.provider.ProviderRepositoryImpl
import com.pelratra.android.streamingsearch.service.provider.ProviderService as ProviderStylingScriptsRetrofitService
import com.pelratra.android.streamingsearch.service.provider.ProviderStylingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ProviderStylingModule {
    val providerStylingModule = module {

            // A factory, so each lookup, including each new view model, gets its own repository
            // and newly created service.
            factory<ProviderRepository> {
                ProviderRepositoryImpl(
                    ServiceFactory.newService(
                        ProviderStylingScriptsRetrofitService::class.java
                    )
                )
            }

            // Declared with Koin's view model DSL, so the instance is tied to its
            // ViewModelStoreOwner.
            viewModel<ProviderStylingViewModel> {
                ProviderStylingViewModel(
                    repository = get<ProviderRepository>(),
                    schedulersProvider = get<SchedulerProvider>(),
                )
            }
    }
}
