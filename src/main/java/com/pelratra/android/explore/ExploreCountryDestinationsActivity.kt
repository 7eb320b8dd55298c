/*
 * Shows the explore destinations for one country. Callers build the intent extras with newBundle,
 * and onCreate reads the same keys back. It sets the action bar title to the country and the
 * subtitle to a pluralised destination count, then passes the list and search context to a
 * Koin-supplied ExploreListManager. That manager is the activity-scoped instance that a hosted
 * fragment reaches through sharedViewModel.
 */
package com.pelratra.android.explore

import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.explore.countries.ExploreListManager
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExploreCountryDestinationsActivity : BaseDrawerActivity() {

    companion object {
        const val KEY_COUNTRY = "KEY_COUNTRY"
        const val KEY_DESTINATIONS = "KEY_DESTINATIONS"
        const val KEY_AIRPORTS_PARAMS = "KEY_AIRPORTS_PARAMS"
        const val KEY_FILTER_STATE = "KEY_FILTER_STATE"
        const val KEY_SHOW_COVID_INFO = "KEY_SHOW_COVID_INFO"

        @JvmStatic
        fun newBundle(
            country: String,
            destinations: List<ExploreResult>,
            airportParams: FlightSearchAirportParams,
            filterState: ExploreFilterState,
            showCovidInfo: Boolean
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_COUNTRY, country)
            // putParcelableArrayList only accepts an ArrayList, so the incoming List is copied
            // into one.
            bundle.putParcelableArrayList(KEY_DESTINATIONS, ArrayList<ExploreResult>(destinations))
            bundle.putParcelable(KEY_AIRPORTS_PARAMS, airportParams)
            bundle.putParcelable(KEY_FILTER_STATE, filterState)
            bundle.putBoolean(KEY_SHOW_COVID_INFO, showCovidInfo)
            return bundle
        }
    }

    /**
     * The manager is created lazily on first access, and Koin hands this activity to its
     * definition through parametersOf.
     */
    private val viewModel: ExploreListManager by viewModel { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.explore_country_destinations_activity)

        // The non-null assertions here and below need the intent to carry newBundle's extras; a
        // missing key throws NullPointerException.
        val destinations = intent.getParcelableArrayListExtra<ExploreResult>(KEY_DESTINATIONS)!!
        // The size is both the plural selector and the format argument, so three results pick the
        // "other" form with 3 filled in.
        val resultsText = resources.getQuantityString(R.plurals.EXPLORE_DESTINATIONS, destinations.size, destinations.size)
        supportActionBar?.title = intent.getStringExtra(KEY_COUNTRY)
        supportActionBar?.subtitle = resultsText

        val flightSearchAirportParams = intent.getParcelableExtra<FlightSearchAirportParams>(KEY_AIRPORTS_PARAMS)!!
        val exploreFilterState = intent.getParcelableExtra<ExploreFilterState>(KEY_FILTER_STATE)!!
        // A missing flag falls back to false.
        val showCovidInfo = intent.getBooleanExtra(KEY_SHOW_COVID_INFO, false)
        // This is the first access to viewModel, so the manager is created here and then filled.
        viewModel.update(destinations, flightSearchAirportParams, exploreFilterState, showCovidInfo)
    }
}
