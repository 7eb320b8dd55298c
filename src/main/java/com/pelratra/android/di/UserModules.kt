/*
 * Registers the user, login and account dependencies with Koin. Retrofit services, repositories
 * and the social account manager are factories, so every injection builds a new instance, while
 * login storage, live-data holders, the login service and the experiments repository are singles,
 * created once on first request and then shared. Each mutable live-data holder is registered
 * twice: once under its own type for code that writes to it, and once under a read-only interface
 * that returns that same instance, so readers observe exactly what writers post. View models are
 * declared last and pull their constructor arguments from these definitions.
 */
package com.pelratra.android.di

import android.app.Application
import com.google.gson.GsonBuilder
import com.pelratra.android.common.login.storage.LoginStorage
import com.pelratra.android.core.account.AccountPreferencesLiveEvent
import com.pelratra.android.core.account.BooleanLiveData
import com.pelratra.android.core.account.BooleanLiveValue
import com.pelratra.android.core.account.MutableBooleanLiveData
import com.pelratra.android.core.account.MutableBooleanLiveValue
import com.pelratra.android.core.account.PreferencesLiveEvent
import com.pelratra.android.core.account.api.AccountPreferencesApi
import com.pelratra.android.core.v.login.DistinctStringLiveData
import com.pelratra.android.core.v.login.DistinctValueLiveData
import com.pelratra.android.core.v.login.LastLoginLiveData
import com.pelratra.android.core.v.login.LoginManager
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.v.login.ObjectLiveData
import com.pelratra.android.core.v.login.StringLiveData
import com.pelratra.android.core.v.login.UserStorage
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.user.models.PlaceType
import com.pelratra.android.core.user.models.PlaceTypeDeserializer
import com.pelratra.android.experiments.ExperimentsRepository
import com.pelratra.android.login.LoginTypesViewModel
import com.pelratra.android.preferences.social.SocialConnectionsViewModel
import com.pelratra.android.preferences.social.api.SocialAuthApi
import com.pelratra.android.profile.ccpa.CcpaViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object UserModules {

    val userModule = module {

        // The Gson instance used for this service's JSON converter has PlaceTypeDeserializer
        // registered, so any PlaceType field in AccountPreferencesApi responses is parsed by that
        // adapter rather than by Gson's default handling.
        factory {
            val builder = GsonBuilder()
            builder.registerTypeAdapter(PlaceType::class.java, PlaceTypeDeserializer())
            ServiceFactory.newService(AccountPreferencesApi::class.java, retrofit2.converter.gson.GsonConverterFactory.create(builder.create()))
        }

        factory {
            ServiceFactory.newService(SocialAuthApi::class.java)
        }

        single<UserStorage> {
            LoginStorage()
        }
        // Registered under its own type so writers can resolve it; the ObjectLiveData definition
        // below resolves this same singleton.
        single {
            DistinctValueLiveData()
        }
        // get() resolves the DistinctValueLiveData single above, so get<ObjectLiveData>() and
        // get<DistinctValueLiveData>() return one object.
        single<ObjectLiveData> {
            getLoginStateLiveData(get())
        }
        single {
            DistinctStringLiveData()
        }
        single<StringLiveData> {
            getLoginSessionRenewLiveData(get())
        }
        single {
            LastLoginLiveData()
        }
        single {
            PreferencesLiveEvent()
        }
        // Backs the BooleanLiveValue binding below in the same way the login-state holder backs
        // ObjectLiveData.
        single {
            MutableBooleanLiveValue()
        }
        single<BooleanLiveValue> {
            getLoginNotificationRequiredLiveData(get())
        }
        single {
            MutableBooleanLiveData()
        }
        single<BooleanLiveData> {
            getFeaturesUpdateLiveData(get())
        }
        // The nine get() calls are resolved by LoginManager's parameter types when the service is
        // first requested; a missing definition for any of them fails at that point, not when the
        // module loads.
        single<LoginService> {
            LoginManager(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        single<ExperimentsRepository> {
            ExperimentsRepository()
        }
        single {
            AccountPreferencesLiveEvent()
        }
        // A new repository is built on every injection, but its four dependencies may be shared
        // singles.
        factory<com.pelratra.android.core.account.UserAccountRepository> {
            com.pelratra.android.core.account.SharedPreferencesUserAccountRepository(
                get(),
                get(),
                get(),
                get()
            )
        }
        factory<com.pelratra.android.profile.preferences2.ProfileRepository> {
            com.pelratra.android.profile.preferences2.UserPreferencesRepository(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),

                )
        }

        factory {
            com.pelratra.android.preferences.social.SocialAccountManager(get(), get(), get())
        }
        // SocialAccountManager is a factory, so each view model gets its own manager, attached
        // after construction through its repository property.
        viewModel {
            SocialConnectionsViewModel(get(), get(), get()).apply {
                repository = get<com.pelratra.android.preferences.social.SocialAccountManager>()
            }
        }
        viewModel {
            com.pelratra.android.pricealerts.optin.StrongOptinViewModel(get(), get(), get(), get(), get())
        }
        viewModel {
            // The explicit type arguments make Koin look up CompositeDisposable and
            // SchedulerProvider definitions for the second and third parameters.
            CcpaViewModel(get(), get<io.reactivex.rxjava3.disposables.CompositeDisposable>(), get<app.rx.SchedulerProvider>(), get(), get())
        }
        viewModel { LoginTypesViewModel(get<Application>()) }
    }

    /**
     * Returns its argument unchanged as the narrower interface, so callers holding the result
     * cannot reach the mutable type's API without a cast.
     */
    private fun getLoginStateLiveData(loginStateMutableLiveData: DistinctValueLiveData): ObjectLiveData =
        loginStateMutableLiveData

    private fun getLoginSessionRenewLiveData(loginSessionRenewMutableLiveData: DistinctStringLiveData): StringLiveData =
        loginSessionRenewMutableLiveData

    private fun getLoginNotificationRequiredLiveData(mutableStateLiveData: MutableBooleanLiveValue): BooleanLiveValue =
        mutableStateLiveData

    private fun getFeaturesUpdateLiveData(mutableStateLiveData: MutableBooleanLiveData): BooleanLiveData =
        mutableStateLiveData
}
