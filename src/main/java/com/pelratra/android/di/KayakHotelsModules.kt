/*
 * Wires the hotel-stay features into Koin: one module registers repositories, a Room database,
 * Retrofit services and view models, and consumers receive them by type through get(). Definitions
 * declared with single are shared app-wide, while factory definitions build a fresh service on
 * every lookup. The manage-your-stay service parses responses with a Gson that hands Banner to
 * UnitJsonDeserializer, and trip summaries use TripsGson instead.
 */
package com.pelratra.android.di

import com.google.gson.GsonBuilder
import com.pelratra.android.banner.Banner
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.dashboard.DashboardNavigator
import com.pelratra.android.dashboard.DashboardNavigatorImpl
import com.pelratra.android.dynamicunits.network.UnitJsonDeserializer
import com.pelratra.android.kayakhotels.chat.messages.ChatService
import com.pelratra.android.kayakhotels.chat.messages.ChatRepository as RemoteChatRepository
import com.pelratra.android.kayakhotels.chat.messages.RetrofitChatRepository
import com.pelratra.android.kayakhotels.chat.model.ChatMessageRepositoryImpl
import com.pelratra.android.kayakhotels.chat.model.ChatRepository
import com.pelratra.android.kayakhotels.database.KayakHotelsRoomDatabase
import com.pelratra.android.kayakhotels.manageyourstay.ManageYourStayPreferences
import com.pelratra.android.kayakhotels.manageyourstay.actions.ActionDispatcher
import com.pelratra.android.kayakhotels.manageyourstay.banner.FrontDoorBannerViewModel
import com.pelratra.android.kayakhotels.manageyourstay.feed.ManageYourStayRepository
import com.pelratra.android.kayakhotels.manageyourstay.feed.ManageYourStayRepositoryImpl
import com.pelratra.android.kayakhotels.manageyourstay.feed.ManageYourStayRequests
import com.pelratra.android.kayakhotels.manageyourstay.feed.ManageYourStayService
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.KeylessEntryViewModel
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.ManageYourStayDashboardViewModel
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.ManageYourStayFeedViewModel
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.ManageYourStayGettingHereViewModel
import com.pelratra.android.trips.dates.TripsGson
import com.pelratra.android.trips.network.services.TripSummariesService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

object KayakHotelsModules {

    /**
     * gson converter using [UnitJsonDeserializer]
     */
    fun buildGsonConverterDynamicUnits(): GsonConverterFactory =
        GsonConverterFactory.create(
            GsonBuilder().registerTypeAdapter(
                Banner::class.java,
                UnitJsonDeserializer()
            ).create()
        )

    /**
     * JvmField exposes the module as a plain static field, so Java code can pass it to Koin
     * without going through a getter.
     */
    @JvmField
    val kayakHotelsModule = module {

        // createdAtStart makes Koin build this repository while the module loads, so every get()
        // it calls must already resolve from the loaded modules or startup fails. It is bound only
        // to the model ChatRepository interface, so a lookup by ChatMessageRepositoryImpl finds
        // nothing.
        single<ChatRepository>(createdAtStart = true) {
            ChatMessageRepositoryImpl(
                application = get(),
                appConfig = get(),
                tripsDatabaseDelegate = get(),
                kayakHotelsDatabase = get(),
                networkRepository = get(),
                schedulersProvider = get(),
                loginSessionRenewLiveData = get(),
                loginStateLiveData = get()
            )
        }

        // Each lookup builds a new TripSummariesService with its own converter, so callers should
        // hold on to the instance they receive rather than asking again.
        factory { ServiceFactory.newService(TripSummariesService::class.java, GsonConverterFactory.create(TripsGson.TRIPS_GSON)) }

        single { KayakHotelsRoomDatabase.createDatabase(get()) }
        // The alias keeps this network-facing ChatRepository apart from the model one above. Its
        // get() is filled by the ChatService factory on the next line.
        single<RemoteChatRepository> { RetrofitChatRepository(get()) }
        factory { ServiceFactory.newService(ChatService::class.java) }
        // buildGsonConverterDynamicUnits runs on every lookup, so each service instance gets a new
        // Gson with the Banner adapter registered.
        factory { ServiceFactory.newService(ManageYourStayService::class.java, buildGsonConverterDynamicUnits()) }
        single { ManageYourStayRequests() }
        single { ManageYourStayPreferences(context = get()) }
        single<ManageYourStayRepository> { ManageYourStayRepositoryImpl(get()) }
        single<DashboardNavigator> { DashboardNavigatorImpl() }
        single { ActionDispatcher() }
        // Koin ties each viewModel definition to the owner that requests it, so instances are not
        // shared the way single definitions are.
        viewModel { ManageYourStayDashboardViewModel(app = get()) }
        viewModel {
            ManageYourStayGettingHereViewModel(
                app = get(),
                repository = get()
            )
        }
        viewModel {
            KeylessEntryViewModel(
                savedStateHandle = get(),
                app = get()
            )
        }
        viewModel {
            ManageYourStayFeedViewModel(
                get(),
                appConfig = get(),
                repository = get(),
                manageYourStayFeedRequestBuilder = get(),
                manageYourStayStorage = get(),
                schedulers = get(),
                disposables = get(),
                tracker = get()
            )
        }
        viewModel {
            FrontDoorBannerViewModel(app = get())
        }
    }
}
