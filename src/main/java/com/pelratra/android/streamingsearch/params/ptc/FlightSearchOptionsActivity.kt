/*
 * Lets the user edit passenger types and cabin class for a flight search, then hands the edited
 * values back to the caller as the activity result. onCreate reads the PtcParams and cabin class
 * from the launching intent and gives them to the FlightSearchOptionsView as its arguments. The
 * apply button forwards to that view, with this activity as the callback that receives
 * onFlightSearchOptionsResult. The result intent reuses the input extra keys. The screen then
 * finishes, either directly or through the transition helper.
 */
package com.pelratra.android.streamingsearch.params.ptc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.pelratra.android.cart.ActivityTransitionHelper
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.search.flight.model.CabinClass as FlightCabinClass
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker

class FlightSearchOptionsActivity : BaseDrawerActivity(), FlightSearchOptionsView.SearchOptionsCallback {

    /**
     * The extra defaults to true, so the helper is null only when the caller explicitly passes
     * false; both onCreate and setResultAndFinish branch on it.
     */
    private val transitionsDelegate: ActivityTransitionHelper? by lazy {
        if (intent.getBooleanExtra(EXTRA_USE_SCENE_TRANSITION, true)) ActivityTransitionHelper(this) else null
    }

    /**
     * Back sets no result, so the caller receives Activity's default RESULT_CANCELED and keeps its
     * previous values.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.flightsearch_params_search_options_activity)

        // Both extras are required; a missing PTC extra fails the !! and a missing cabin class
        // fails the non-null cast.
        val ptcParams = intent.getParcelableExtra<PtcParams>(EXTRA_PTC_PARAMS)!!
        val cabinClass = intent.getSerializableExtra(EXTRA_CABIN_CLASS) as FlightCabinClass
        val flightSearchOptionsView = findViewById<FlightSearchOptionsView>(R.id.fragment)
        flightSearchOptionsView.arguments = FlightSearchOptionsView.createArgumentBundle(ptcParams, cabinClass)

        transitionsDelegate?.handleTransitionAnimations(savedInstanceState, SCENE_TRANSITION_NAME)

        findViewById<View>(R.id.applyButton).setOnClickListener { flightSearchOptionsView.onApplyButtonClicked(this) }

        if (ptcParams.studentsCount > 0) {
            flightSearchOptionsView.animateStudentWarning()
        }
    }

    private fun setResultAndFinish(ptcParams: PtcParams, cabinClass: FlightCabinClass) {
        FlightSearchParamsTracker.onFlightSearchOptionsApplyTapped()
        val intent = Intent().apply {
            putExtra(EXTRA_PTC_PARAMS, ptcParams)
            putExtra(EXTRA_CABIN_CLASS, cabinClass)
        }
        setResult(RESULT_OK, intent)

        // The helper's finish is used so the exit matches the scene-transition entry; without a
        // helper a plain finish is enough.
        if (transitionsDelegate == null) {
            finish()
        } else {
            transitionsDelegate!!.finishActivity()
        }
    }

    override fun onFlightSearchOptionsResult(ptcParams: PtcParams, cabinClass: FlightCabinClass) {
        setResultAndFinish(ptcParams, cabinClass)
    }

    companion object {
        const val EXTRA_PTC_PARAMS = "FlightSearchOptionsActivity.EXTRA_PTC_PARAMS"
        const val EXTRA_CABIN_CLASS = "FlightSearchOptionsActivity.EXTRA_CABIN_CLASS"
        const val EXTRA_USE_SCENE_TRANSITION = "FlightSearchOptionsActivity.EXTRA_USE_SCENE_TRANSITION"
        private const val SCENE_TRANSITION_NAME = "FlightSearchOptionsActivity.SCENE_TRANSITION"

        /**
         * Callers pass this bundle when starting the activity; it must use the same
         * SCENE_TRANSITION_NAME that onCreate hands to handleTransitionAnimations.
         */
        @JvmStatic
        fun getSceneTransitionBundle(activity: Activity, transitioningView: View): Bundle? {
            return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitioningView, SCENE_TRANSITION_NAME).toBundle()
        }
    }
}
