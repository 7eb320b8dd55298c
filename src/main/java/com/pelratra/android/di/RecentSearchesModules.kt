/*
 * Builds the Koin module for recent searches, which provides a Retrofit search-history API, a
 * tracker, a repository and the view model that combines them. The view model pulls
 * SchedulerProvider and FrontDoorTracker from other modules, so those must be loaded before it is
 * first created. The API binding relies on buildGsonConverter so that account-history search
 * entries are parsed by a custom deserializer.
 */
package com.pelratra.android.di

import android.app.Application
import com.google.gson.GsonBuilder
import com.pelratra.android.account.history.model.AccountHistoryDeserializer
import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.frontdoor.recentsearch2.RecentSearchTracker
import com.pelratra.android.frontdoor.recentsearches.RecentSearchesViewModel
import com.pelratra.android.frontdoor.recentsearches.SearchHistoryRepository
import com.pelratra.android.smarty.api.SearchHistoryApi
import com.pelratra.android.tracking.analytics.TrackingManager
import app.rx.SchedulerProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

object RecentSearchesModules {

    @JvmField
    val recentSearchesModule  = module {

        // A factory, so each injection builds a new service and a new Gson converter rather than
        // sharing one instance.
        factory<SearchHistoryApi> {

            ServiceFactory.newService(
                SearchHistoryApi::class.java,
                buildGsonConverter()
            )

        }

        single<RecentSearchTracker> {
            RecentSearchTracker(get<TrackingManager>())
        }

        // Created with no arguments, so this binding does not pass the SearchHistoryApi from this
        // module into the repository.
        single<SearchHistoryRepository> {
            SearchHistoryRepository()
        }

        viewModel {
            RecentSearchesViewModel(get<Application>(),
                get<SearchHistoryRepository>(),
                get<SchedulerProvider>(),
                get<RecentSearchTracker>(),
                get<FrontDoorTracker>()
            )
        }

    }

    /**
     * The adapter is registered for the exact AccountHistorySearchBase type. Fields declared with
     * that type go through AccountHistoryDeserializer, and every other type keeps Gson's default
     * reflective parsing.
     */
    internal fun buildGsonConverter() : GsonConverterFactory {
        return GsonConverterFactory.create(GsonBuilder()
            .registerTypeAdapter(
                AccountHistorySearchBase::class.java,
                AccountHistoryDeserializer()
            )
            .create()
        )
    }

}
