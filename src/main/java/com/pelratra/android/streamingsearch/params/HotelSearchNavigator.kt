/*
 * Opens the hotel details and hotel results screens from the search form, and shows error dialogs
 * by handing pending actions to the hosting drawer activity. Activity tracking info is taken from
 * the activity once, at construction, and attached to every details intent. startResultsActivity
 * checks the dates before doing anything else. If they fail, it returns before it fetches the
 * controller, launches a screen, logs tracking or marks the search timer.
 */
package com.pelratra.android.streamingsearch.params

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import com.pelratra.android.checkfelix.R
import com.pelratra.android.cart.tracking.hotels.SuggestedHotelsTracker
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.dialogs.NoInternetDialog
import com.pelratra.android.hotels.search.HotelSearchController
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.streamingsearch.results.list.common.BaseSearchResultsActivity
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity
import com.pelratra.android.streamingsearch.service.SearchTimer
import java.time.LocalDate
import org.koin.java.KoinJavaComponent

class HotelSearchNavigator(val activity: BaseDrawerActivity, vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) {

    /**
     * Extracted once when the navigator is built and reused for every openHotelDetails call.
     */
    private val vestigoActivityInfo: VestigoActivityInfo = vestigoActivityInfoExtractor.extractActivityInfo(activity)

    /**
     * Null dates count as invalid but show no message. Check-in is tested before checkout, so only
     * one dialog appears; if both dates are past, only the check-in message shows. isBefore is
     * strict, so a date equal to today passes.
     */
    private fun areDatesInvalid(searchDates: HotelSearchRequestDates?): Boolean {
        return when {
            searchDates == null -> true
            searchDates.checkIn.isBefore(LocalDate.now()) -> {
                showInvalidSearch(R.string.HOTEL_VALIDATION_CHECKIN_DATE_IN_PAST)
                true
            }
            searchDates.checkOut.isBefore(LocalDate.now()) -> {
                showInvalidSearch(R.string.HOTEL_VALIDATION_CHECKOUT_DATE_IN_PAST)
                true
            }
            else -> false
        }
    }

    private fun showInvalidSearch(@StringRes errorMessage: Int) {
        activity.addPendingAction {
            InvalidSearchDialog.showWith(
                    activity.supportFragmentManager,
                    errorMessage
            )
        }
    }

    /**
     * A null request does nothing. The shared-element animation is used only when the image view
     * exists and has a transition name; otherwise a null bundle gives a plain launch.
     */
    fun openHotelDetails(request: StaysSearchRequest?, imageView: ImageView? = null) {
        request?.let {
            val intent = HotelResultDetailsActivity.buildIntent(activity, it, vestigoActivityInfo)

            val transitionName = if (imageView != null) {
                ViewCompat.getTransitionName(imageView)
            } else {
                null
            }

            val options = if (imageView != null && transitionName != null) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    imageView,
                    transitionName
                )
            } else {
                null
            }

            activity.startActivity(intent, options?.toBundle())
        }
    }

    fun showNoInternetDialog() {
        activity.addPendingAction {
            NoInternetDialog.showWith(activity.supportFragmentManager)
        }
    }

    fun startResultsActivity(request: StaysSearchRequest, transitioningView: View? = null) {
        // Ensure dates are valid
        if (areDatesInvalid(request.dates)) {
            return
        }

        // The controller is looked up from Koin on every call, not held as a field.
        val getHotelSearchController: HotelSearchController = KoinJavaComponent.get<HotelSearchController>(HotelSearchController::class.java)

        getHotelSearchController.idleIfNotPerformingInstasearch()

        val intent = Intent(activity, HotelSearchResultsActivity::class.java)
        // These extras use plain string literal keys, so the results screen must read exactly the
        // same strings.
        intent.putExtra("HotelSearchResultsActivity.EXTRA_STAYS_REQUEST", request)
        intent.putExtra("PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL", true)

        if (transitioningView != null) {
            val bundle = BaseSearchResultsActivity.getSceneTransitionBundle(activity, transitioningView)
            activity.startActivity(intent, bundle)
        } else {
            activity.startActivity(intent)
        }
        // Tracking and the search timer run only after a launch, never on a date-validation
        // failure.
        SuggestedHotelsTracker.logFindMoreHotels()
        SearchTimer.markSearchStart()
    }
}
