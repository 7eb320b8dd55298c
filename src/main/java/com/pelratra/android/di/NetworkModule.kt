/*
 * Declares the Koin module that wires networking, session handling and API service objects for the
 * app. Bindings declared with single are created once, on first request, and shared afterwards.
 * Bindings declared with factory build a new service through ServiceFactory on every injection.
 * The ClientBuilderFactory receives two interceptor lists. The application list holds logging,
 * headers and an offline check; the network list holds Stetho, only when enabled. Every get()
 * resolves lazily when its binding is first requested, so each type it needs must be bound in a
 * loaded module by then.
 */
package com.pelratra.android.di

import android.content.Context
import android.os.Build
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.pelratra.android.common.appsettings.ClientIdentityProvider
import com.pelratra.android.common.communication.InMemoryCookieStore
import com.pelratra.android.common.loading.network.NetworkServiceConfig
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.config.SessionSettings
import com.pelratra.android.core.connectivity.ActiveNetworkConnectivityProvider
import com.pelratra.android.core.connectivity.ConnectionTypeProvider
import com.pelratra.android.core.connectivity.LegacyConnectivityProvider
import com.pelratra.android.core.connectivity.PersistentCookieStore
import com.pelratra.android.core.connectivity.SessionCookieManager
import com.pelratra.android.core.network.DefaultOkHttpClientBuilderFactory
import com.pelratra.android.core.network.NetworkStatusLiveData
import com.pelratra.android.core.network.OkHttpClientBuilderFactory
import com.pelratra.android.core.network.OkHttpClientProvider
import com.pelratra.android.core.network.OkHttpClientProviderImpl
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.network.okhttp.HcCookieJar
import com.pelratra.android.core.network.okhttp.HeadersInterceptor
import com.pelratra.android.core.network.okhttp.ApiServicesFactoryHelper
import com.pelratra.android.core.network.okhttp.OfflineAwareInterceptor
import com.pelratra.android.core.session.SessionListener
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.core.session.SessionManagerImpl
import com.pelratra.android.core.session.SessionUpdateListener
import com.pelratra.android.hotelscombined.AttributionApi
import com.pelratra.android.hotelscombined.HcVisitorApi
import com.pelratra.android.preferences.PreferencesRepository
import com.pelratra.android.preferences.PreferencesRepositoryImpl
import com.pelratra.android.profile.api.CreditCardApi
import com.pelratra.android.profile.api.RewardProgramApi
import com.pelratra.android.profile.api.TravelerApi
import com.pelratra.android.smarty.api.PopularDestinationsRepository
import com.pelratra.android.smarty.api.PopularDestinationsSource
import com.pelratra.android.smarty.api.PopularDestinationsApi
import com.pelratra.android.startup.AppSessionUpdateListener
import e.c.mapping.network.ClientBuilderFactory
import e.c.mapping.network.ClientBuilderFactoryImpl
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module

object NetworkModule {

    val networkModule = module {
        single<SessionSettings> { ClientIdentityProvider(get()) }
        single<SessionCookieManager> { InMemoryCookieStore(get(), get()) }
        // The connectivity implementation is chosen by API level when the single is first created.
        // A device on API 23 (M) or later gets ActiveNetworkConnectivityProvider; one on API 21
        // gets LegacyConnectivityProvider.
        single<ConnectionTypeProvider> { getNetworkController() }
        single { NetworkStatusLiveData(get()) }
        single<SessionUpdateListener> { AppSessionUpdateListener() }
        // Each get() resolves by the parameter's type, so Context, AppConfig, SessionSettings,
        // SessionUpdateListener and SessionListener must all be bound.
        single<SessionManager> { getSessionManager(get(), get(), get(), get(), get()) }

        single<ApiServicesFactoryHelper> { NetworkServiceConfig(get()) }

        // Because this is a factory, Koin keeps no instance. Each injection calls newService
        // again.
        factory<PopularDestinationsApi> {
            ServiceFactory.newService(PopularDestinationsApi::class.java)
        }
        single<PopularDestinationsSource> { PopularDestinationsRepository() }

        single<ClientBuilderFactory> {
            // The application interceptors are built from AppConfig and ApiServicesFactoryHelper,
            // which is bound above as NetworkServiceConfig.
            val applicationInterceptors = getApplicationInterceptors(get(), get())
            val networkInterceptors = getNetworkInterceptors(get())
            ClientBuilderFactoryImpl(networkInterceptors, applicationInterceptors)
        }

        // Its four constructor arguments are resolved by their parameter types, so each of those
        // types needs its own binding.
        single<OkHttpClientBuilderFactory> { DefaultOkHttpClientBuilderFactory(get(), get(), get(), get()) }
        single<OkHttpClientProvider> {
            // Explicit type arguments are used here because the two values are held in locals
            // rather than passed straight into a typed parameter.
            val applicationSettings = get<AppConfig>()
            val okHttpClientBuilderFactory = get<OkHttpClientBuilderFactory>()
            OkHttpClientProviderImpl(okHttpClientBuilderFactory, applicationSettings)
        }

        // The cookie store and the HcCookieJar are both singletons, so every client built with
        // that jar shares one cookie state.
        single { PersistentCookieStore(get(), get()) }
        single { HcCookieJar(get()) }
        factory<HcVisitorApi> {
            ServiceFactory.newService(HcVisitorApi::class.java)
        }
        factory<AttributionApi> {
            ServiceFactory.newService(AttributionApi::class.java)
        }

        single<PreferencesRepository> { PreferencesRepositoryImpl(get()) }

        factory<CreditCardApi> {
            ServiceFactory.newService(CreditCardApi::class.java)
        }
        // This service uses a dedicated caching client instead of the default one, with nulls
        // passed for the two middle arguments. The size 20480L is in bytes, which is 20 × 1024.
        factory<RewardProgramApi> {
            // travelers cache: 20 KB kept for 30 days
            ServiceFactory.newService(
                RewardProgramApi::class.java,
                null,
                null,
                ServiceFactory.getCachingOkHttpClient(
                    "travelers-cache",
                    20480L,
                    30,
                    TimeUnit.DAYS
                )
            )
        }
        factory<TravelerApi> { ServiceFactory.newService(TravelerApi::class.java) }
    }

    /**
     * The logging level depends on isDebugMode: BASIC in debug builds and NONE otherwise, so
     * release traffic is not logged.
     */
    private fun getApplicationInterceptors(
        applicationSettings: AppConfig,
        apiServicesFactoryHelper: ApiServicesFactoryHelper
    ): List<Interceptor> {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level =
            if (applicationSettings.isDebugMode) HttpLoggingInterceptor.Level.BASIC else HttpLoggingInterceptor.Level.NONE

        return listOf(
            loggingInterceptor,
            HeadersInterceptor(applicationSettings),
            OfflineAwareInterceptor {
                // The lambda reads isDeviceOffline each time it is invoked, so the interceptor
                // sees the current value rather than one captured when the list was built.
                apiServicesFactoryHelper.isDeviceOffline
            }
        ).toList()
    }

    private fun getNetworkController(): ConnectionTypeProvider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        ActiveNetworkConnectivityProvider()
    } else {
        LegacyConnectivityProvider()
    }

    /**
     * When Stetho is off, this returns an empty list, so no network interceptor is added.
     */
    private fun getNetworkInterceptors(applicationSettings: AppConfig): List<Interceptor> =
        if (applicationSettings.isStethoUsedOnRequests) {
            listOf(StethoInterceptor())
        } else {
            emptyList()
        }

    /**
     * The five arguments are forwarded in the same order to SessionManagerImpl.
     */
    private fun getSessionManager(
        applicationContext: Context,
        applicationSettings: AppConfig,
        sessionSettings: SessionSettings,
        sessionUpdateListener: SessionUpdateListener,
        sessionGATrackingListener: SessionListener
    ): SessionManager = SessionManagerImpl(
        applicationContext,
        applicationSettings,
        sessionSettings,
        sessionUpdateListener,
        sessionGATrackingListener
    )
}
