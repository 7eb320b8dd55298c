/*
 * Drives a price-alert toggle for an explore result: it shows whether a saved alert matches the
 * current origin airport and result, and saves or removes one on click. The caller stores the pair
 * through update, which also asks the repository to fetch alerts. The injected alerts LiveData and
 * the stored pair feed two mediators, one recomputing the matched alert and one the button
 * visibility. Matching runs on the computation scheduler and delivers on main, while save and
 * remove run on io and report through a Snackbar.
 */
package com.pelratra.android.explore.details

import android.app.Application
import android.content.Intent
import android.util.Pair
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.pricealerts.PriceAlertsLiveData
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.streamingsearch.params.ptc.PtcParams
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Maybe
import org.koin.core.component.inject

class ExploreDetailsPriceAlertViewModel(app: Application) : BaseViewModel(app) {

    private val applicationSettings: AppConfig by inject()
    private val schedulersProvider: SchedulerProvider by inject()
    private val priceAlertsRepository: PriceAlertsRepository by inject()
    private val priceAlerts: PriceAlertsLiveData by inject()
    private val loginController: LoginService by inject()

    /**
     * Set only by update; each new value re-runs matching and the visibility check.
     */
    private val originAirportAndExploreResult = MutableLiveData<Pair<String, ExploreResult>>()

    /**
     * Null means no alert matched, or alerts are disallowed or empty. A non-null value switches
     * the icon to saved and makes a click remove the alert instead of creating one.
     */
    private val resultPriceAlert = MediatorLiveData<PriceAlert>().apply {
        addSource(priceAlerts) { findMatchingPriceAlert(priceAlerts = it) }
        addSource(originAirportAndExploreResult) { findMatchingPriceAlert(originAirportAndExploreResult = it) }
    }

    /**
     * Also fires on an explicit null, so clearing the match resets the icon to not saved.
     */
    val imageSrc: LiveData<Int> = Transformations.map(resultPriceAlert) {
        if (it == null) PriceAlertIcon.NOT_SAVED_SEARCH_RESULTS.icon
        else PriceAlertIcon.SAVED_SEARCH_RESULTS.icon
    }

    /**
     * Exposed as LiveData but built as a MediatorLiveData, which is a MutableLiveData, so
     * onImageVisibilityUpdated can cast it and set values.
     */
    val imageVisibility: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(priceAlerts) { onImageVisibilityUpdated(priceAlerts = it) }
        addSource(originAirportAndExploreResult) { onImageVisibilityUpdated(originAirportAndExploreResult = it) }
    }

    /**
     * Each mediator callback passes only the source that changed, and the default arguments read
     * the other source's current value.
     */
    private fun findMatchingPriceAlert(
        originAirportAndExploreResult: Pair<String, ExploreResult>? = this.originAirportAndExploreResult.value,
        priceAlerts: List<PriceAlert>? = this.priceAlerts.value
    ) {
        // An empty list clears the match at once without scheduling work.
        if (applicationSettings.isPriceAlertsAllowed && originAirportAndExploreResult != null && !priceAlerts.isNullOrEmpty()) {
            val originAirportCode = originAirportAndExploreResult.first
            val exploreResult = originAirportAndExploreResult.second
            // If no alert matches, the Maybe completes empty and the completion handler sets null.
            // For example, three alerts with none matching end with resultPriceAlert null.
            Maybe.fromCallable { priceAlerts.firstOrNull { exploreResult.matches(originAirportCode, it) } }
                .subscribeOn(schedulersProvider.computation()).observeOn(schedulersProvider.main())
                .subscribe(
                    { resultPriceAlert.setValue(it) },
                    Rx3Utils.rx3LogExceptions(),
                    { resultPriceAlert.setValue(null) }
                )
        } else {
            resultPriceAlert.value = null
        }
    }

    private fun isUserLoggedIn(): Boolean = loginController.isUserSignedIn

    private fun onImageVisibilityUpdated(
        originAirportAndExploreResult: Pair<String, ExploreResult>? = this.originAirportAndExploreResult.value,
        priceAlerts: List<PriceAlert>? = this.priceAlerts.value
    ) {
        // Unlike matching, an empty alert list still counts as enabled. The button then shows with
        // the not-saved icon.
        val priceAlertsEnabled = applicationSettings.isPriceAlertsAllowed &&
                originAirportAndExploreResult != null &&
                priceAlerts != null
        (imageVisibility as MutableLiveData).value = if (priceAlertsEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Only shows feedback on success. resultPriceAlert is not touched here, so it changes only
     * when one of its sources emits again.
     */
    private fun removeResult(view: View, priceAlert: PriceAlert) {
        priceAlertsRepository.removePriceAlert(priceAlert.id)
            .subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main())
            .subscribe(
                { Snackbar.make(view, PriceAlertMessage.REMOVED.message, Snackbar.LENGTH_SHORT).show() },
                {
                    Rx3Utils.rx3LogExceptions().accept(it)
                    Snackbar.make(view, PriceAlertMessage.REMOVED_ERROR.message, Snackbar.LENGTH_SHORT).show()
                }
            )
    }

    /**
     * A new alert uses fixed settings: one adult, weekly delivery, economy, round trip and no
     * maximum price, in the currently selected currency.
     */
    private fun saveResult(view: View, originAirportCode: String, exploreResult: ExploreResult) {
        val ptcParams: PtcParams = PtcParams.singleAdult()
        val createAlertRequest = PriceAlertCreationRequest(
            isUserLoggedIn = isUserLoggedIn(),
            deliveryFrequencyKey = PriceAlertFrequency.WEEKLY,
            currencyCode = applicationSettings.selectedCurrencyCode,
            originAirportCode = originAirportCode,
            destinationAirportCode = exploreResult.airport.shortName,
            departureDate = exploreResult.departDate,
            returnDate = exploreResult.returnDate,
            isOneWay = false,
            isNonStopOnly = false,
            adultCount = ptcParams.adultsCount,
            studentCount = ptcParams.studentsCount,
            seniorCount = ptcParams.seniorsCount,
            youthCount = ptcParams.youthsCount,
            childCount = ptcParams.childrenCount,
            seatInfantCount = ptcParams.seatInfantsCount,
            lapInfantCount = ptcParams.lapInfantsCount,
            cabinClass = PriceAlertCabinClass.ECONOMY,
            maximumPrice = null
        )

        // ignoreElement discards the created alert. Only success or failure matters for the
        // Snackbar.
        priceAlertsRepository.createPriceAlert(createAlertRequest).ignoreElement()
            .subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main())
            .subscribe(
                {
                    Snackbar.make(view, PriceAlertMessage.SAVED.message, Snackbar.LENGTH_SHORT)
                        .setAction(R.string.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_NOTIFICATIONS) {
                            // Uses the context of the clicked action view to open the alert list.
                            val context = it.context
                            context.startActivity(Intent(context, PriceAlertListActivity::class.java))
                        }.show()
                },
                {
                    Rx3Utils.rx3LogExceptions().accept(it)
                    Snackbar.make(view, PriceAlertMessage.SAVED_ERROR.message, Snackbar.LENGTH_SHORT).show()
                }
            )
    }

    fun onButtonClicked(view: View) {
        // Does nothing until update has stored a pair.
        val value = originAirportAndExploreResult.value ?: return
        val originAirportCode = value.first
        val exploreResult = value.second
        // The fields of the platform Pair are checked explicitly, since the framework class does
        // not guarantee they are non-null.
        if (originAirportCode == null || exploreResult == null) return

        // The last settled match decides the direction of the toggle. If matching is still
        // pending, the click acts on the previous value.
        val priceAlert = resultPriceAlert.value
        if (priceAlert != null) removeResult(view, priceAlert)
        else saveResult(view, originAirportCode, exploreResult)
    }

    /**
     * Setting the pair triggers both mediators immediately. When alerts are disallowed, no fetch
     * is made and the match is cleared directly.
     */
    fun update(originAirportCode: String, exploreResult: ExploreResult) {
        originAirportAndExploreResult.value = Pair(originAirportCode, exploreResult)
        if (applicationSettings.isPriceAlertsAllowed) priceAlertsRepository.fetchPriceAlerts()
        else resultPriceAlert.value = null
    }
}
