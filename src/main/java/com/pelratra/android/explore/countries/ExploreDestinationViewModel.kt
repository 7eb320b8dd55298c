/*
 * Binds one explore destination card and, when it is tapped, turns the card's result into a
 * round-trip flight search and opens the streaming results screen. The display values arrive
 * already formatted in the constructor, while exploreResult, filterState and airportParams are
 * kept only to build the request. onItemClicked calls createFlightRequest, persists the request,
 * logs it when the host is ExploreMapActivity, invalidates the explore component id and then
 * starts the results activity. The request built here is always one adult in economy over two
 * exact-date legs, whatever passengersCount or cabinType show.
 */
package com.pelratra.android.explore.countries

import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.vestigo.ComponentIdProvider
import com.pelratra.android.appbase.vestigo.VestigoVertical
import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.explore.ExploreFilterState
import com.pelratra.android.explore.ExploreMapActivity
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.ptc.PtcParams
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExploreDestinationViewModel(
    val cardWidth: Int,
    val cardTopMargin: Int,
    val cardStartMargin: Int,
    val cardEndMargin: Int,
    val destinationImageUrl: String,
    val destinationName: String,
    val dates: String,
    val price: String,
    val cabinType: String,
    val availabilityVisible: Boolean,
    val availabilityLabel: String?,
    val availabilityColor: Int?,
    private val exploreResult: ExploreResult,
    private val filterState: ExploreFilterState,
    private val airportParams: FlightSearchAirportParams,
    val destinationErrorImage: Int = R.drawable.trip_destination_placeholder,
    val passengersCount: String = "1",
) : BaseObservable(), AdapterItem, KoinComponent {

    /**
     * Injected lazily through Koin, so it is resolved on first use inside onItemClicked, not when
     * the card is created.
     */
    private val vestigoComponentIdUtil: ComponentIdProvider by inject()

    /**
     * Inflates explore_destination_adapter_item and binds this object to its viewModel variable.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.explore_destination_adapter_item, BR.viewModel)

    fun onItemClicked(view: View) {
        // When castContextTo yields null for the view's context, ?.let skips the whole block and
        // the tap has no effect.
        ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)?.let { activity ->
            val request = createFlightRequest()

            AbsFlightSearchParamsDelegate.persistFlightRequest(activity, request)

            // Only an ExploreMapActivity host logs the search form; any other BaseDrawerActivity
            // host skips logging.
            if (activity is ExploreMapActivity) activity.logSearchForm(request, null, true)

            val intent = StreamingSearchResultsIntents.createBaseIntent(activity, request)

            // The tapped view is passed so that the reveal extras are taken from this card's
            // position.
            StreamingSearchResultsIntents.addCircularRevealExtras(intent, view)

            // The search has been triggered from within explore
            vestigoComponentIdUtil.invalidateComponentId(VestigoVertical.EXPLORE)

            activity.startActivity(intent)
            // Runs after startActivity so that it applies to the transition that was just started.
            StreamingSearchResultsIntents.disableTransitionAnimationIfRequired(activity)
        }
    }

    /**
     * Leg A goes from the selected origin to the result's airport on departDate; leg B reverses
     * origin and destination on returnDate. Both legs use EXACT departure flexibility.
     */
    private fun createFlightRequest(): StreamingFlightSearchRequest {
        val legBuilderA = StreamingFlightSearchRequestLeg.Builder().setDepartureFlex(DatePickerFlexibleDateOption.EXACT)
        val legBuilderB = StreamingFlightSearchRequestLeg.Builder().setDepartureFlex(DatePickerFlexibleDateOption.EXACT)

        // The airport shortName serves as both the primary label and the airport code, and the
        // airport name serves as both the display name and the secondary label.
        val destinationParams = FlightSearchAirportParams.Builder().apply {
            exploreResult.run {
                setDisplayName(airport.name)
                setSearchFormPrimary(airport.shortName)
                setSearchFormSecondary(airport.name)
                setAirportCode(airport.shortName)
                setCityId(city.id)
                setCityName(city.name)
            }
        }.build()

        legBuilderA.apply {
            setOrigin(airportParams)
            setDestination(destinationParams)
            setDepartureDate(exploreResult.departDate)
        }

        legBuilderB.apply {
            setOrigin(destinationParams)
            setDestination(airportParams)
            setDepartureDate(exploreResult.returnDate)
        }

        // The legs list keeps the outbound leg first, and the encoded filter string carries the
        // explore filters into the search.
        return StreamingFlightSearchRequest(
            PtcParams.singleAdult(),
            CabinClass.ECONOMY,
            arrayListOf(legBuilderA.build(), legBuilderB.build()),
            filterState.encodedFlightFilterStateString,
            SearchPageType.FRONT_DOOR,
        )
    }
}
