/*
 * Registers the Koin definitions for the explore feature so its network service, data layer and
 * view models can be resolved by type. The Retrofit-backed service factory feeds
 * ExploreDataSourceImpl, and every other constructor receives its arguments through get(), which
 * Koin matches by parameter type when the instance is created. Nothing is built until
 * exploreModule is loaded into a Koin container, and any type a get() asks for must be defined
 * somewhere in that container or resolution fails at runtime.
 */
package com.pelratra.android.di

import com.pelratra.android.core.network.RetrofitServiceFactory
import com.pelratra.android.explore.frontdoor.ExploreCasesDataSource
import com.pelratra.android.explore.countries.ExploreListViewModel
import com.pelratra.android.explore.countries.ExploreListManager
import com.pelratra.android.explore.countries.ExploreToggleViewModel
import com.pelratra.android.explore.details.AvailabilityGraph
import com.pelratra.android.explore.details.PriceTrendGraph
import com.pelratra.android.explore.net.ExploreApiService
import com.pelratra.android.explore.net.ExploreDataSource
import com.pelratra.android.explore.net.ExploreDataSourceImpl
import com.pelratra.android.explore.net.ExploreResultsProvider
import com.pelratra.android.explore.net.ExploreResultsProviderImpl
import com.pelratra.android.explore.repository.ExploreRepository
import com.pelratra.android.explore.repository.ExploreRepositoryImpl
import com.pelratra.android.frontdoor.explore.ExploreDiscoveryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import e.c.mapping.network.ServiceFactory

object ExploreModule {

    /**
     * Exposes exploreModule as a static field, so Java callers read it without a getter.
     */
    @JvmField
    val exploreModule = module {
        // As a single, this factory is created once per container and shared, and
        // ExploreDataSourceImpl's get() is matched against this exact generic type.
        single<ServiceFactory<ExploreApiService>> {
            RetrofitServiceFactory(
                clientBuilderFactory = get(),
                applicationSettings = get(),
                serviceClass = ExploreApiService::class.java,
                rx3SchedulersProvider = get()
            )
        }

        single<ExploreDataSource> {
            ExploreDataSourceImpl(
                serviceFactory = get()
            )
        }

        single<ExploreRepository> { ExploreRepositoryImpl(get(), get(), get()) }

        // Declared with factory, so every injection receives a new ExploreResultsProviderImpl.
        factory<ExploreResultsProvider> { ExploreResultsProviderImpl(get()) }

        // Each viewModel definition is kept by its ViewModelStoreOwner, so the same instance
        // survives configuration changes within one owner.
        viewModel { ExploreListViewModel(get(), get(), get(), get(), get(), get()) }

        viewModel { ExploreListManager(get(), get(), get()) }

        viewModel { AvailabilityGraph(get(), get()) }
        viewModel { PriceTrendGraph(get(), get()) }
        viewModel { ExploreToggleViewModel(get()) }
        viewModel { ExploreDiscoveryViewModel(get(), get(), get(), get(), get(), get(), get()) }
        // the first definition parameter is the list of cases
        viewModel { params -> ExploreCasesDataSource(get(), params.elementAt(0, List::class)) }
    }
}
