/*
 * Registers the Koin module that wires currency settings, server preference holders, the cookie
 * debug screen and log reading. Each `single` yields one shared instance per Koin container, each
 * `factory` builds a new object per request, and each `viewModel` is created per Android
 * view-model owner. Network service interfaces come from ServiceFactory.newService, and the
 * currency DAO comes from the Room database. Koin resolves `get()` when an entry is first
 * requested, so CurrencyRepository can depend on CurrencySelection even though it is declared
 * later.
 */
package com.pelratra.android.di

import android.content.Context
import com.pelratra.android.common.currency.CurrencyConverterFactory
import com.pelratra.android.common.models.ServerDomainList
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.currency.CurrencyListApi
import com.pelratra.android.currency.MobileUtilApi
import com.pelratra.android.preferences.SettingsVerificationEventTracker
import com.pelratra.android.preferences.SettingsVerificationTracker
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.dao.CurrencyRepository as CurrencyDao
import com.pelratra.android.preferences.currency.selection.CurrencySelection
import com.pelratra.android.preferences.currency.selection.CurrencyPreferenceStore
import com.pelratra.android.preferences.currency2.CurrencyViewModel
import com.pelratra.android.preferences.database.PreferencesRoomDatabase
import com.pelratra.android.preferences.serverpreferences.ServerCountryPreference
import com.pelratra.android.preferences.serverpreferences.CurrencyCodePreference
import com.pelratra.android.preferences.serverpreferences.ServerPreferencesPreference
import com.pelratra.android.preferences.serverpreferences.ServerPreferenceFlag
import com.pelratra.android.serverfeatures.ServerFeaturesRepository
import com.pelratra.android.setting.about.LogStore
import com.pelratra.android.setting.about.logcat.LogcatReader
import com.pelratra.android.setting.cookies.v2.AddCookieViewModel
import com.pelratra.android.setting.cookies.v2.api.MetaDebugCookieApi
import com.pelratra.android.setting.cookies.v2.api.CookieRepository
import com.pelratra.android.setting.cookies.v2.api.CookieRepositoryImpl
import com.pelratra.android.streamingsearch.params.currency.CurrencyItemController
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object CurrencyKoinModules {

    @JvmField
    val currencyModule: Module = module {
        // Callers must supply a VestigoActivityInfo through parametersOf. The other five
        // constructor arguments are resolved by their declared types.
        viewModel { (vestigoActivityInfo: VestigoActivityInfo) ->
            CurrencyViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                vestigoActivityInfo
            )
        }
        // Bound to the interface type, so consumers must request SettingsVerificationEventTracker,
        // not the implementation class.
        single<SettingsVerificationEventTracker> { SettingsVerificationTracker(get()) }
        // These preference holders are singletons, so every consumer shares the same instance.
        single { ServerCountryPreference() }
        single<ServerDomainList> { ServerDomainList() }
        single { ServerPreferencesPreference() }
        single { ServerPreferenceFlag() }
        single { CurrencyCodePreference() }
        single<ServerFeaturesRepository> { ServerFeaturesRepository() }
        // As a factory, this creates a new service object for each injection. The cast fixes the
        // registered type to MetaDebugCookieApi.
        factory {
            ServiceFactory.newService(MetaDebugCookieApi::class.java) as MetaDebugCookieApi
        }
        single<CookieRepository> { CookieRepositoryImpl() }
        viewModel {
            AddCookieViewModel(get())
        }
        // Requests for LogStore receive one shared LogcatReader.
        single<LogStore> { LogcatReader() }
        // Unlike CurrencyListApi, this service is built with the converter from
        // CurrencyConverterFactory.create().
        factory<MobileUtilApi> {
            ServiceFactory.newService(
                MobileUtilApi::class.java,
                CurrencyConverterFactory.create()
            )
        }
        factory<CurrencyListApi> { ServiceFactory.newService(CurrencyListApi::class.java) }
        // This is registered under the DAO type, aliased as CurrencyDao, and is separate from the
        // preferences CurrencyRepository below. The inner get() supplies the Context, and the `!!`
        // throws if currencyDao() returns null.
        single<CurrencyDao> { PreferencesRoomDatabase.getInstance(get()).currencyDao()!! }
        single<CurrencyRepository> {
            // dependencies are resolved in this order before the repository is built
            val context: Context = get()
            val currencyDao: CurrencyDao = get()
            val currencySelection: CurrencySelection = get()
            val serverPreferences: ServerPreferencesPreference = get()
            // The argument order differs from the resolution order above: the selection comes
            // before the DAO, and the fourth argument is resolved by its type.
            CurrencyRepository(context, currencySelection, currencyDao, get(), serverPreferences)
        }
        // Because this is a single, CurrencyRepository and CurrencyItemController's consumers
        // share one selection store.
        single<CurrencySelection> { CurrencyPreferenceStore(get(), get()) }
        // A factory, so every request builds a new CurrencyItemController, and each one needs its own
        // VestigoActivityInfo parameter.
        factory { (vestigoActivityInfo: VestigoActivityInfo) -> CurrencyItemController(get(), get(), vestigoActivityInfo) }
    }
}
