/*
 * Backs the profile airports screen, which shows the home airport, the saved secondary airports
 * and suggested airports, and lets a signed-in user change or extend them. refreshPage loads the
 * suggested and secondary airports from ProfileRepository into two private lists. Each update
 * method then rebuilds its adapter's rows from one of those lists, so every change to a list must
 * be followed by the matching update call. Picking an airport opens a flight search screen for a
 * result, and onActivityResult routes the returned airport by request code to a repository write.
 * Repository calls run on the io scheduler, deliver on the main scheduler, and are collected in
 * disposables until onCleared.
 */
package com.pelratra.android.profile.airports

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.account.AccountPreferencesLiveEvent
import com.pelratra.android.core.account.PreferencesLiveEvent
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.user.models.Airport
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.tracking.SmartyTracker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

class AirportsViewModel(
    app: Application,
    private val disposables: CompositeDisposable,
    private val schedulersProvider: SchedulerProvider,
    private val userRepository: ProfileRepository,
    private val i18NUtils: LocalizedStrings,
    userLiveData: PreferencesLiveEvent,
    accountPreferencesLiveEvent: AccountPreferencesLiveEvent,
    private val applicationSettings: AppConfig
) : BaseViewModel(app) {

    /**
     * Besides mapping to the signed-in flag, each emission of userLiveData reruns refreshPage. The
     * lists therefore reload on every user preferences event, but only while this LiveData has an
     * observer.
     */
    val onlySignedInViewsVisibility: LiveData<Boolean> =
        Transformations.map(userLiveData) {
            refreshPage()
            userRepository.isSignedIn
        }

    val loadingViewVisibility = MutableLiveData(false)

    val homeAirportText: LiveData<String> =
        Transformations.map(accountPreferencesLiveEvent) {
            // Both the code and the city must be present; a set code with a null city still falls
            // back to the add-home-airport prompt.
            if (userRepository.homeAirportCode.isNotBlank() && !userRepository.homeAirportCity.isNullOrBlank())
                i18NUtils.getString(
                    R.string.ADD_AIRPORTS_AIRPORT_CODE_AIRPORT_CITY,
                    userRepository.homeAirportCode,
                    userRepository.homeAirportCity
                )
            else getString(R.string.ADD_HOME_AIRPORT)
        }

    val homeAirportDrawableStart: LiveData<Int?> =
        Transformations.map(accountPreferencesLiveEvent) {
            // Uses the same condition as homeAirportText, so the plus icon appears exactly when
            // the add prompt is shown, and there is no icon beside a real airport.
            if (userRepository.homeAirportCode.isNotBlank() && !userRepository.homeAirportCity.isNullOrBlank()) null
            else R.drawable.ic_plus_elevation_app_content
        }

    val secondaryAirportsAdapter: ItemAdapter<AirportRowItem> = ItemAdapter()
    /**
     * Backing list for secondaryAirportsAdapter; the adapter changes only when
     * updateSecondaryAirportsAdapter copies this list into it.
     */
    private val secondaryAirports = mutableListOf<Airport>()
    val suggestedAirportsTitleVisibility = MutableLiveData(true)
    val suggestedAirportsVisibility = MutableLiveData(true)
    val suggestedSecondaryAirportsAdapter: ItemAdapter<SuggestedAirportItem> = ItemAdapter()
    private val suggestedAirports = mutableListOf<Airport>()
    val signInButtonLayoutVisible = MutableLiveData(!userRepository.isSignedIn)
    /**
     * Only the initial value; refreshPage posts the same flag again on every reload.
     */
    val secondaryAirportsVisible = MutableLiveData(!applicationSettings.isPwCProfileEnabled)

    init {
        // refreshPage can also run again once onlySignedInViewsVisibility is observed and
        // userLiveData emits.
        refreshPage()
    }

    private fun addSecondaryAirport(airportCode: String, cityName: String) {
        // The airport is added to the local list only after the repository call succeeds; on
        // failure onError runs and the list stays unchanged.
        disposables.add(userRepository.addSecondaryAirport(airportCode)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                {
                    secondaryAirports.add(Airport(airportCode, cityName))
                    updateSecondaryAirportsAdapter()
                }, ::onError
            )
        )
    }

    private fun handleHomeAirportChange(data: Intent) {
        // If the extra is missing, nothing is written and the home airport stays as it was.
        val smartyItem = data.getParcelableExtra<SmartyResultAirport>("SmartyResults.EXTRA_SMARTY_ITEM")
        smartyItem?.let {
            // After saving, the whole page reloads through refreshPage instead of one list being
            // patched; the home airport text itself follows accountPreferencesLiveEvent.
            disposables.add(userRepository.updateHomeAirportAndRefreshPref(it.airportCode)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { refreshPage() },
                    ::onError
                )
            )
        }
    }

    private fun onRemoveSecondaryAirportClicked(airport: Airport) {
        disposables.add(userRepository.deleteSecondaryAirport(airport.airportCode)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                {
                    // Drops every entry with the deleted code, including duplicates. The list is
                    // then refilled in place because it is a val that the adapter builders read.
                    val airports = secondaryAirports.filter { airport1 -> airport1.airportCode != airport.airportCode }
                    secondaryAirports.clear()
                    secondaryAirports.addAll(airports)
                    updateSecondaryAirportsAdapter()
                }, ::onError
            )
        )
    }

    private fun onSuggestedAirportClicked(airport: Airport) {
        // The suggestion leaves the list at once, before the save finishes, so if the save fails
        // it stays hidden until the next refreshPage.
        addSecondaryAirport(airport.airportCode, airport.cityName)
        val airports = suggestedAirports.filter { airport1 -> airport1.airportCode != airport.airportCode }
        suggestedAirports.clear()
        suggestedAirports.addAll(airports)
        updateSuggestedAirportsAdapter()
    }

    private fun refreshPage() {
        secondaryAirportsVisible.postValue(!applicationSettings.isPwCProfileEnabled)
        // Assigned with value rather than postValue, so refreshPage must run on the main thread.
        signInButtonLayoutVisible.value = !userRepository.isSignedIn
        // Signed-out users get no lists: the suggestion views are hidden and nothing is fetched.
        if (!userRepository.isSignedIn) {
            suggestedAirportsTitleVisibility.postValue(false)
            suggestedAirportsVisibility.postValue(false)
            return
        }

        // Loads suggested and saved secondary airports together. Both answers come back to the
        // main thread first, so the lists are refilled where the rest of the model reads them.
        disposables.add(userRepository.suggestedAirports.observeOn(schedulersProvider.main()).zipWith(
            userRepository.secondaryAirports.observeOn(schedulersProvider.main()),
            { suggested, secondary ->
                suggestedAirports.clear()
                secondaryAirports.clear()
                suggestedAirports.addAll(suggested)
                secondaryAirports.addAll(secondary)
            }
        )
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .doOnSubscribe {
                // The spinner shows only while no suggestions are cached, so it appears on the
                // first load and not on a reload after suggestions were filled.
                loadingViewVisibility.postValue(suggestedAirports.isEmpty())
            }
            .doFinally {
                // Runs after success, error or disposal alike, so the spinner never stays visible.
                loadingViewVisibility.postValue(false)
            }
            .subscribe(
                {
                    // These posts are overridden by the ones in updateSuggestedAirportsAdapter,
                    // which posts isNotEmpty last, so an empty suggestion list still ends up
                    // hidden.
                    suggestedAirportsTitleVisibility.postValue(true)
                    suggestedAirportsVisibility.postValue(true)
                    updateSuggestedAirportsAdapter()
                    updateSecondaryAirportsAdapter()
                }
            ) { e ->
                onError(
                    e
                )
            })
    }

    private fun updateSecondaryAirportsAdapter() {
        // Rows are rebuilt from the whole list each time, labelled city first and then code, and
        // each row is wired to the removal handler.
        val airportRowItems = secondaryAirports.map { airport ->
            AirportRowItem(
                i18NUtils.getString(
                    R.string.ADD_AIRPORTS_CITY_NAME_AIRPORT_CODE,
                    airport.cityName,
                    airport.airportCode
                ),
                airport,
                this::onRemoveSecondaryAirportClicked
            )
        }
        secondaryAirportsAdapter.updateItems(airportRowItems)
    }

    private fun updateSuggestedAirportsAdapter() {
        val suggestedAirportItems = suggestedAirports.map { airport ->
            SuggestedAirportItem(
                i18NUtils.getString(
                    R.string.ADD_AIRPORTS_CITY_NAME_AIRPORT_CODE,
                    airport.cityName,
                    airport.airportCode
                ),
                airport,
                this::onSuggestedAirportClicked
            )
        }
        suggestedSecondaryAirportsAdapter.updateItems(suggestedAirportItems)
        // Hides both the title and the list when no suggestions remain, for example after the user
        // has tapped the last one.
        suggestedAirportsTitleVisibility.postValue(suggestedAirports.isNotEmpty())
        suggestedAirportsVisibility.postValue(suggestedAirports.isNotEmpty())
    }

    fun homeAirportClick(view: View) {
        // castContextTo may yield null, in which case the safe call below skips opening the
        // search.
        val activity = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)
        val intent = SmartyIntentBuilder(activity)
            .setSmartyKind(SmartyVertical.FLIGHT)
            .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
            .setVestigoDataBundle(KoinJavaComponent.get<VestigoIntent>(VestigoIntent::class.java).fromPreferedAirports())
            .build()
        // This request code is the one onActivityResult checks to route the result to
        // handleHomeAirportChange.
        activity?.startActivityForResult(intent, getInteger(R.integer.REQUEST_HOME_AIRPORT_CHANGED))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data carries no airport, so no branch below can act on it.
        if (data == null) return
        if (resultCode == Activity.RESULT_OK
            && requestCode == resources.getInteger(R.integer.REQUEST_HOME_AIRPORT_CHANGED)
        ) {
            handleHomeAirportChange(data)
        } else if (resultCode == Activity.RESULT_OK
            && requestCode == resources.getInteger(R.integer.REQUEST_ADD_SECONDARY_AIRPORT)
        ) {
            // The cast assumes the search returned an airport item; any other result type would
            // throw ClassCastException.
            val pickedAirport = SmartyResultIntents.getSmartyItem(data) as SmartyResultAirport
            // An airport already saved as secondary or home is not added again
            val alreadyAdded = secondaryAirports.any { it.airportCode == pickedAirport.airportCode }
            // For example, if the code is already the home airport or is in secondaryAirports, an
            // error dialog is shown and no repository call is made.
            if (alreadyAdded || userRepository.homeAirportCode == pickedAirport.airportCode) {
                showExpectedErrorDialogCommand.postValue(R.string.ALREADY_ADDED_THIS_AIRPORT)
            } else {
                // A missing localized city is stored as an empty name, so that row's label has an
                // empty city part.
                addSecondaryAirport(pickedAirport.airportCode, pickedAirport.localizedCityOnly ?: "")
            }
        }
    }

    override fun onCleared() {
        // Disposing cancels pending repository calls, so their callbacks cannot touch the lists or
        // LiveData after the model is cleared.
        disposables.dispose()
        super.onCleared()
    }

    fun secondaryAirportsSearchViewClick(view: View) {
        val activity = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)
        val intent = SmartyIntentBuilder(activity)
            .setSmartyKind(SmartyVertical.FLIGHT)
            .setVestigoDataBundle(KoinJavaComponent.get<VestigoIntent>(VestigoIntent::class.java).fromPreferedAirports())
            .build()
        // This request code selects the add-secondary-airport branch of onActivityResult.
        activity?.startActivityForResult(intent, getInteger(R.integer.REQUEST_ADD_SECONDARY_AIRPORT))
    }

    fun signInClick(view: View) {
        val activity = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)
        SmartyTracker.onSignInClick()
        // Nothing here reloads the page; after sign-in the screen updates only when userLiveData
        // emits through onlySignedInViewsVisibility.
        LoginSignupActivity.showLoginSignup(activity, LoginSource.LOG_IN)
    }
}
