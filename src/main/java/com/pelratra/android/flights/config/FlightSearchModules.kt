/*
 * Koin module that wires flight search: a Retrofit service factory for FlightPollApi registered
 * under a named qualifier, the filter, sort and search mappers, the poller, the repoll classes,
 * the repository, and filter merging and results processing. Each dependency is resolved by type
 * through get(). A single is built once and shared. A factory builds a new instance on every
 * resolution.
 */
package com.pelratra.android.flights.config

import app.rx.SchedulerProvider
import com.pelratra.android.core.network.OkHttpClientBuilderFactory
import com.pelratra.android.core.network.RetrofitServiceFactory
import e.c.mapping.network.ServiceFactory
import com.pelratra.android.flights.filter.model.FilterCategory as FilterData
import com.pelratra.android.flights.filter.model.SortOrder as SortType
import com.pelratra.android.flight.legselect.ContinuousPollInteractor
import com.pelratra.android.flight.legselect.RepollInteractor
import com.pelratra.android.flight.legselect.RepollProvider
import com.pelratra.android.flight.legselect.RepollProviderImpl
import com.pelratra.android.flight.legselect.LegPollProcessor as ResultsProcessor
import com.pelratra.android.flight.legselect.SortedResultsProcessor
import com.pelratra.android.search.poll.service.FlightPollApi
import com.pelratra.android.search.poll.service.FlightSearchPoller
import com.pelratra.android.search.poll.service.SearchPoller
import com.pelratra.android.flights.search.iris.mapping.ApiSearchRequestMapper
import com.pelratra.android.flights.search.iris.mapping.ApplicationSortTypeMapper
import com.pelratra.android.flights.search.iris.mapping.CompositeFilterMapper
import com.pelratra.android.flights.search.iris.mapping.SearchRequestMapper
import com.pelratra.android.flights.search.iris.mapping.SearchResponseMapper
import com.pelratra.android.flights.search.iris.mapping.SearchResultMapper
import com.pelratra.android.filter.mapper.FilterMapper
import com.pelratra.android.filter.mapper.InlineAdsMapper as SortTypeMapper
import com.pelratra.android.results.filters.merge.DefaultFilterMerger
import com.pelratra.android.results.filters.merge.DefaultItemFilterVisibility
import com.pelratra.android.results.filters.merge.FilterMerger
import com.pelratra.android.results.filters.merge.ItemFilterVisibility
import org.koin.dsl.module

val flightSearchModule = module {

    // This qualifier must match the one passed to get() for FlightSearchPoller. Koin cannot
    // resolve an unqualified request for this type, because this definition is registered only
    // under the qualifier.
    factory<ServiceFactory<FlightPollApi>>(qualifier = IrisServiceKeys.IRIS_FLIGHTS_API_SERVICE) {
        val clientBuilderFactory: OkHttpClientBuilderFactory = get()
        val schedulerProvider: SchedulerProvider = get()
        // Being a factory, each injection builds a new RetrofitServiceFactory from the shared
        // client builder factory and scheduler provider.
        RetrofitServiceFactory(schedulerProvider, clientBuilderFactory, FlightPollApi::class.java, get())
    }

    single<FilterMapper<FilterData>> {
        CompositeFilterMapper()
    }

    single<SortTypeMapper<SortType>> {
        ApplicationSortTypeMapper(get())
    }

    single<SearchResultMapper> {
        SearchResponseMapper(get(), get())
    }

    single<SearchRequestMapper> {
        ApiSearchRequestMapper(get())
    }

    // The first argument asks for the qualified FlightPollApi service factory. A plain get() would
    // not find the definition at 35.
    factory<SearchPoller> {
        FlightSearchPoller(get(IrisServiceKeys.IRIS_FLIGHTS_API_SERVICE), get(), get())
    }

    factory<RepollInteractor> {
        ContinuousPollInteractor(get(), get())
    }

    factory<RepollProvider> {
        RepollProviderImpl(get())
    }

    // Because RepollProvider is also a factory, each repository created here receives its own
    // provider instance.
    factory<SearchRepository> {
        FlightSearchRepositoryImpl(get())
    }

    single<ItemFilterVisibility> {
        DefaultItemFilterVisibility()
    }

    single<FilterMerger> {
        DefaultFilterMerger()
    }

    // As a single, its two constructor dependencies are resolved once, when the processor is first
    // requested, and kept for the app's lifetime.
    single<ResultsProcessor> {
        SortedResultsProcessor(get(), get())
    }
}
