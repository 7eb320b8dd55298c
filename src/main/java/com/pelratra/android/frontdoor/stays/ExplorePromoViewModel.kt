/*
 * Backs the Explore promo card. `updateTitle` picks an origin city for a highlighted title and
 * remembers its airport code. It falls back in turn through the account's home airport, the last
 * submitted flight search origin, the selected server's explore configuration, and finally an
 * asynchronous nearby-airport lookup from device location. `onTitleClick` opens a flight airport
 * picker for a result. `handleHomeAirportChange` takes the returned Intent and stores the chosen
 * airport locally, or first on the server for signed-in users, then recomputes the title.
 * `selectedAirportCode` is written by each of these paths and read only by `onClick`, which saves
 * it before invoking the callback.
 */
package com.pelratra.android.frontdoor.stays

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.Spannable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.explore.repository.ExploreRepository
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.serverproperties.ExploreSearchConfig
import com.pelratra.android.serverproperties.ServerStaticProperties
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import org.koin.java.KoinJavaComponent

class ExplorePromoViewModel(
    context: Application,
    private val appConfig: ExtendedAppConfig,
    private val exploreRepository: ExploreRepository,
    private val accountPreferencesStorage: UserAccountRepository,
    private val nearbyAirportsRepository: NearbyAirportsService,
    private val schedulers: SchedulerProvider,
    private val locationController: LocationProvider,
    private val serversRepository: ServerSelectionStore,
    private val userRepository: ProfileRepository,
    private val clickCallback: () -> Unit
) : BaseViewModel(context), AdapterItem {

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.front_door_explore_promo, 86)

    /**
     * Hidden until `updateTitle` runs; `titleText` stays null until then.
     */
    val visible = MutableLiveData<Boolean>(false)
    val titleText = MutableLiveData<CharSequence>()

    /**
     * May be null when no source yields a code or the lookup fails; `onClick` then skips saving.
     */
    private var selectedAirportCode: String? = null

    fun updateTitle() {
        // With the feature off, the title and the selected code keep their previous values.
        if (!appConfig.Feature_Explore()) {
            visible.value = false
        } else {
            visible.value = true
            val homeAirportCity: String? = accountPreferencesStorage.homeAirportCity
            val homeAirportCode: String? = accountPreferencesStorage.homeAirportCode
            val staticProperties: ServerStaticProperties? = serversRepository.selectedServer.staticProperties
            val exploreSearchConfig: ExploreSearchConfig? = staticProperties?.exploreSearchConfig
            val flightOrigin: FlightSearchAirportParams? = SearchParamsStorage.getFlightOrigin(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null);

            when {
                // Needs both city and code. The city is cut at the first comma, so "Boston, MA"
                // highlights "Boston".
                homeAirportCity != null && homeAirportCode != null -> {
                    val cityName = homeAirportCity.substringBefore(',')
                    val titleText = context.getString(R.string.FRONT_DOOR_EXPLORE_PROMO_TITLE, cityName)
                    this.titleText.value = addSpan(titleText, cityName)
                    this.selectedAirportCode = homeAirportCode
                }
                // Blank city or code strings fall through to the server configuration.
                flightOrigin != null && (flightOrigin.cityName != null && !flightOrigin.cityName.isNullOrBlank()) && (flightOrigin.airportApiCode != null && !flightOrigin.airportApiCode.isNullOrBlank()) -> {
                        val titleText = context.getString(R.string.FRONT_DOOR_EXPLORE_PROMO_TITLE, flightOrigin.cityName)
                        titleText.let {
                            this.titleText.value = addSpan(titleText, flightOrigin.cityName)
                            this.selectedAirportCode = flightOrigin.airportApiCode
                        }
                }
                // Only the city is checked, so the code assigned here may be null.
                exploreSearchConfig?.homeAirportCity != null -> {
                    val titleText = context.getString(R.string.FRONT_DOOR_EXPLORE_PROMO_TITLE, exploreSearchConfig.homeAirportCity)
                    this.titleText.value = addSpan(titleText, exploreSearchConfig.homeAirportCity)
                    this.selectedAirportCode = exploreSearchConfig.homeAirportCode
                }
                else -> {
                    // The generic label shows at once. The lookup may later replace it and the
                    // selected code, which keeps its old value until the lookup finishes.
                    this.titleText.value = context.getString(R.string.MAIN_SCREEN_TILE_EXPLORE_OPTION_LABEL)
                    checkLocationAndFindAirport()
                }
            }
        }
    }

    /**
     * Colors the city text inside the title with the default action color.
     */
    private fun addSpan(titleText: String, span: String): Spannable {
        return TextViewUtils.highlightSubstring(titleText,
            span,
            ContextCompat.getColor(context, R.color.foreground_action_default))
    }

    private fun checkLocationAndFindAirport() {
        // The location and the airport list are fetched on the io scheduler. Results come back on
        // main because LiveData's `value` setter must be called on the main thread.
        locationController.getFastLocationCoordinatesSingle()
            .observeOn(schedulers.io())
            .flatMap { nearbyAirportsRepository.listNearbyAirports(it.first, it.second, false) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                // Only the first airport is used. An empty list sets the code to null and leaves
                // the generic label.
                val cachedAirport = it.firstOrNull()
                selectedAirportCode = cachedAirport?.airportCode

                // An airport without a city still sets the code but leaves the title unchanged.
                cachedAirport?.cityName?.let {
                    val titleText = context.getString(R.string.FRONT_DOOR_EXPLORE_PROMO_TITLE, it)
                    this@ExplorePromoViewModel.titleText.value = addSpan(titleText, it)
                }
            }, {
                // On failure the code is cleared and the title stays as the generic label.
                KayakLogger.crashlytics(it)
                selectedAirportCode = null
            })
    }

    fun handleHomeAirportChange(data: Intent?) {
        val airport = data?.getParcelableExtra<SmartyResultAirport>("SmartyResults.EXTRA_SMARTY_ITEM")
        airport?.let {
            // Sign-in state here comes from `userRepository`.
            if (userRepository.isSignedIn) {
                updateServerHomeAirport(it)
            } else {
                // Signed out: the airport is saved locally and the title refreshed at once. With a
                // non-null city name, the first branch of `updateTitle` then applies.
                accountPreferencesStorage.updateHomeAirport(it.airportCode, it.localizedCityName)
                updateTitle()
            }
        }
    }

    private fun updateServerHomeAirport(airport: SmartyResultAirport) {
        val airportCode = airport.airportCode
        // The local copy and the title change only after the server call succeeds, so a failure
        // leaves the old airport shown.
        userRepository.updateHomeAirportAndRefreshPref(airportCode)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                accountPreferencesStorage.updateHomeAirport(airport.airportCode, airport.localizedCityName)
                updateTitle()
            }, {
                // Errors are logged only while online; offline failures are dropped with no user
                // feedback.
                if (this.isDeviceOnline()) {
                    KayakLogger.crashlytics(it)
                }
            })
    }

    fun onClick() {
        // The callback runs even when there is no code to save.
        selectedAirportCode?.let { exploreRepository.saveHomeAirportCode(it) }
        clickCallback.invoke()
    }

    fun onTitleClick(view: View) {
        // The cast throws ClassCastException if the view's context is not an Activity.
        val activity = view.context as Activity
        val smartyIntentBuilder: SmartyIntentBuilder = SmartyIntentBuilder(activity).setSmartyKind(SmartyVertical.FLIGHT)
            .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
        val intent: Intent = smartyIntentBuilder.setVestigoDataBundle(KoinJavaComponent.get<VestigoIntent>(VestigoIntent::class.java).fromExplorePromo()).build()
        // The request code comes from an integer resource; the picker's result Intent carries the
        // airport that `handleHomeAirportChange` reads.
        activity.startActivityForResult(intent, this.getInteger(R.integer.REQUEST_HOME_AIRPORT_CHANGED))
    }
}
