/*
 * Wires notification, subscription and trip-preference classes into a Koin module. It uses
 * per-request factories for network services, app-wide singletons for repositories and the push
 * manager, and view models declared through Koin's viewModel DSL. Constructor arguments are filled
 * with get(), so each needs a matching definition in this or another loaded module. Koin resolves
 * them only when a consumer first asks, so the order of declarations here does not matter.
 */
package com.pelratra.android.di

import com.google.gson.GsonBuilder
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.notifications.NotificationSettingsViewModel
import com.pelratra.android.notifications.push.item.PushNotificationManager
import com.pelratra.android.notifications.push.viewmodel.NotificationsViewModel
import com.pelratra.android.subscriptions.repository.SubscriptionApi
import com.pelratra.android.subscriptions.repository.SubscriptionRepository
import com.pelratra.android.subscriptions.viewmodel.SubscriptionListViewModel
import com.pelratra.android.trips.database.room.repository.TripDetailsRoomRepository
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitSegment
import com.pelratra.android.trips.models.preferences.PreferencesOverview
import com.pelratra.android.trips.network.deserializers.EventDetailsDeserializer
import com.pelratra.android.trips.network.deserializers.PreferencesOverviewDeserializer
import com.pelratra.android.trips.network.deserializers.TransitTravelSegmentDeserializer
import com.pelratra.android.trips.network.services.PreferencesService
import com.pelratra.android.trips.preferences.TripPreferencesRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

object NotificationsModules {

    val notificationsModule = module {
        factory { ServiceFactory.newService(SubscriptionApi::class.java) }
        single { SubscriptionRepository() }
        // The four get() calls are resolved by parameter type, so a missing definition for any of
        // them fails only when this view model is first created.
        viewModel { SubscriptionListViewModel(get(), get(), get(), get()) }
        // PreferencesService gets its own Gson converter, so PreferencesOverview, EventDetails and
        // TransitSegment payloads go through the custom deserializers instead of Gson's reflective
        // mapping. SubscriptionApi above is built without this argument.
        factory {
            ServiceFactory.newService(
                PreferencesService::class.java,
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(PreferencesOverview::class.java, PreferencesOverviewDeserializer())
                        .registerTypeAdapter(EventDetails::class.java, EventDetailsDeserializer())
                        .registerTypeAdapter(TransitSegment::class.java, TransitTravelSegmentDeserializer())
                        .create()
                )
            )
        }
        single { TripDetailsRoomRepository(get()) }
        single { TripPreferencesRepository(get(), get()) }
        single { PushNotificationManager(get(), get(), get()) }
        viewModel { NotificationsViewModel(get()) }
        viewModel { NotificationSettingsViewModel(get(), get(), get(), get()) }
    }

}
