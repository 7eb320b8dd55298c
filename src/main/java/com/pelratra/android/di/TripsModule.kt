/*
 * Builds the Koin module for the trips feature. Room-backed DAOs and repositories are shared
 * singletons. Retrofit services are rebuilt on every lookup, each with a Gson converter over the
 * trips Gson instance. Higher-level repositories and controllers get those through get(), which
 * Koin matches by type, so the declared binding type decides which implementation each constructor
 * receives.
 */
package com.pelratra.android.di

import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.flighttracker.api.FlightTrackerRepository
import com.pelratra.android.trips.TripDetailsIntentFactory
import com.pelratra.android.trips.TripDetailsIntentFactoryImpl
import com.pelratra.android.trips.TripNotesDownloader
import com.pelratra.android.trips.TripNotesService
import com.pelratra.android.trips.bookingreceipts.EmailSyncController
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider
import com.pelratra.android.trips.database.room.repository.RoomFlightTrackerRepository
import com.pelratra.android.trips.database.room.repository.TripDetailsRoomRepository
import com.pelratra.android.trips.database.room.repository.TripSummaryRoomRepository
import com.pelratra.android.trips.details.TripsRepository
import com.pelratra.android.trips.dates.TripsGson
import com.pelratra.android.trips.events.editing.TripEventRepository
import com.pelratra.android.trips.events.editing.api.TripEventService
import com.pelratra.android.trips.model.TripStatsViewModel
import com.pelratra.android.trips.network.services.TripService
import com.pelratra.android.trips.storage.FlightTrackerDao
import com.pelratra.android.trips.storage.TripDetailsDao
import com.pelratra.android.trips.storage.TripSummaryDao
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

object TripsModule {

    /**
     * Exposes the module as a plain static field so Java callers can read it without the companion
     * getter.
     */
    @JvmField
    val tripsBaseModule = module {
        single<FlightTrackerDao> {
            RoomFlightTrackerRepository(get())
        }

        // Bound under its concrete type. The single<TripSummaryDao> below builds its own separate
        // instance under the interface type.
        single {
            TripSummaryRoomRepository(get())
        }

        single<TripDetailsDao> {
            TripDetailsRoomRepository(get())
        }

        single<TripSummaryDao> {
            TripSummaryRoomRepository(get())
        }

        // A factory, so each injection calls ServiceFactory.newService again instead of reusing
        // one service object.
        factory {
            ServiceFactory.newService(TripEventService::class.java, GsonConverterFactory.create(TripsGson.TRIPS_GSON))
        }

        factory {
            ServiceFactory.newService(TripService::class.java, GsonConverterFactory.create(TripsGson.TRIPS_GSON))
        }

        factory {
            ServiceFactory.newService(TripNotesService::class.java, GsonConverterFactory.create(TripsGson.TRIPS_GSON))
        }

        single {
            TripNotesDownloader()
        }

        single {
            // Each get() resolves by that constructor parameter's type and fails at runtime if no
            // loaded module binds it.
            TripEventRepository(get(), get(), get())
        }

        single {
            TripsRepository.newInstance(get())
        }

        single {
            FlightTrackerRepository.newInstance(get())
        }

        // A factory, so every injection site receives a fresh controller.
        factory {
            EmailSyncController.newInstance(get())
        }

        factory {
            TripsAdapterItemsProvider.newInstance(get())
        }

        single<TripDetailsIntentFactory> {
            TripDetailsIntentFactoryImpl()
        }

        // The provider is passed by the caller as a parameter at injection time. The factory
        // binding above does not supply it.
        viewModel { (tripsController: TripsAdapterItemsProvider) ->
            TripStatsViewModel(tripsController)
        }
    }
}
