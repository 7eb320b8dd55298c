package com.pelratra.android.streamingsearch.results.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.FlavorChecker
import com.pelratra.android.common.view.BaseChromeTabsActivity
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.streamingsearch.filterreapply.FlightsFilterSelections
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity
import org.koin.java.KoinJavaComponent

object StreamingSearchResultsIntents {

    /**
     * Prepare boundaries for circular reveal animation.
     * This call does nothing when using a non-Momondo brand
     */
    @JvmStatic
    fun addCircularRevealExtras(intent: Intent) = addCircularRevealExtras(intent, null)

    /**
     * Prepare boundaries for circular reveal animation, starting from the center of a given view.
     * This call does nothing when using a non-Momondo brand
     */
    @JvmStatic
    fun addCircularRevealExtras(intent: Intent, transitioningView: View?) {
        // Both the interstitial flag and the reveal center are added only for Momondo; other
        // brands get the intent back unchanged.
        if (KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo) {
            intent.putExtra(BaseChromeTabsActivity.EXTRA_SHOW_CIRCULAR_REVEAL_INTERSTITIAL, true)
            transitioningView?.let {
                // Index 0 is the x and index 1 the y of the view's on-screen center. With no view,
                // only the interstitial flag is set.
                val coordinates = TextViewUtils.getCenterLocationOnScreenFrom(it)
                intent.putExtra(BaseChromeTabsActivity.EXTRA_INTERSTITIAL_CENTER_X_REVEAL, coordinates[0])
                intent.putExtra(BaseChromeTabsActivity.EXTRA_INTERSTITIAL_CENTER_Y_REVEAL, coordinates[1])
            }
        }
    }

    /**
     * Disable the default transition animation of the given activity.
     *
     * This call does nothing when using a non-Momondo brand
     */
    @JvmStatic
    fun disableTransitionAnimationIfRequired(context: Context) {
        // Non-Activity contexts are skipped because only an Activity can override its pending
        // transition.
        if (KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo && context is Activity) {
            // Zero for both the enter and exit animation resources means no animation is played.
            context.overridePendingTransition(0, 0)
        }
    }

    @JvmStatic
    fun addPreFilteringExtra(intent: Intent, preFiltering: FlightsFilterSelections) {
        intent.putExtra("StreamingFlightSearchResultsActivity.EXTRA_PRE_FILTERING", preFiltering)
    }

    /**
     * This is built on createBaseIntent, so the flight request extra is always present.
     */
    @JvmStatic
    fun createInterstitialIntentToClearStack(context: Context, request: StreamingFlightSearchRequest): Intent {
        val intent = createBaseIntent(context, request)
        // Assigning flags replaces any flags set earlier. CLEAR_TOP with SINGLE_TOP finishes the
        // activities above an existing results activity in the task and delivers this intent to
        // that activity instead of creating a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL", true)
        return intent
    }

    @JvmStatic
    fun createBaseIntent(context: Context, request: StreamingFlightSearchRequest): Intent {
        val intent = Intent(context, StreamingFlightSearchResultsActivity::class.java)
        intent.putExtra("StreamingFlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST", request)
        return intent
    }
}
