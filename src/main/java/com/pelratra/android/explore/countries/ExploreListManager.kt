/*
 * Builds the item list for the explore country list and pushes it into one ItemAdapter. update is
 * the entry point: it replaces all items with a price disclaimer, a small spacer, one destination
 * card per ExploreResult in input order, and then a closing spacer. Dates, price, image URL and
 * availability are formatted here, so each card only displays them and builds its search when
 * tapped. The date formatter and the image sizes are fixed at construction from app resources.
 */
package com.pelratra.android.explore.countries

import android.app.Application
import android.view.ViewGroup
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.explore.ExploreFilterState
import com.pelratra.android.explore.RestrictionInfoFormatter
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import java.time.format.DateTimeFormatter

class ExploreListManager(
    app: Application,
    private val priceFormatter: PriceFormatter,
    private val resizeServlet: ImageUrlResizer,
) : ObservableAppViewModel(app) {

    /**
     * The date pattern comes from a string resource, so its style follows the app's localized
     * resources.
     */
    private val monthDayFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern(app.getString(R.string.WEEKDAY_COMMA_MONTH_DAY))
    /**
     * These pixel sizes are sent with every city image URL so that a resized image is requested.
     */
    private val imageWidth: Int = getDimensionPixelSize(R.dimen.explore_list_view_destination_card_width)
    private val imageHeight: Int = getDimensionPixelSize(R.dimen.explore_list_view_search_destination_card_height)

    val adapter: ItemAdapter<AdapterItem> = ItemAdapter()

    private fun createExploreDestinationViewModel(
        exploreResult: ExploreResult,
        selectedAirportParams: FlightSearchAirportParams,
        filterState: ExploreFilterState,
        showCovidInfo: Boolean
    ): ExploreDestinationViewModel {

        // Read again for each card, so every card uses the currency that is current when update
        // runs.
        val currencyCode = AppSettings.getCurrencyCode()

        // Both dates go through monthDayFormatter and are inserted into the DATE_RANGE template as
        // departure followed by return.
        val dateRange = app.getString(
            R.string.DATE_RANGE,
            exploreResult.departDate.format(monthDayFormatter),
            exploreResult.returnDate.format(monthDayFormatter)
        )

        val price = app.getString(
            R.string.MM_EXPLORE_PRICE_FORMAT,
            priceFormatter.formatPriceRounded(
                exploreResult.flightInfo.price,
                currencyCode
            )
        )

        // The result may be null, as orEmpty below shows; in that case the card receives an empty
        // URL.
        val imageUrl = resizeServlet.getImageResizeUrl(exploreResult.city.imageUrl, imageWidth, imageHeight, true)

        return ExploreDestinationViewModel(
            cardWidth = ViewGroup.LayoutParams.MATCH_PARENT,
            cardTopMargin = getDimensionPixelSize(R.dimen.gap_small),
            cardStartMargin = getDimensionPixelSize(R.dimen.gap_x_small),
            cardEndMargin = getDimensionPixelSize(R.dimen.gap_x_small),
            destinationImageUrl = imageUrl.orEmpty(),
            destinationName = exploreResult.city.name,
            dates = dateRange,
            price = price,
            cabinType = getString(R.string.EXPLORE_CABIN_TYPE_ECONOMY),
            availabilityVisible = showCovidInfo && exploreResult.restrictionInfo != null,
            availabilityLabel = exploreResult.restrictionInfo?.let {
                RestrictionInfoFormatter.getLabel(it, context)
            },
            availabilityColor = exploreResult.restrictionInfo?.let {
                RestrictionInfoFormatter.getColorResId(it)
            },
            exploreResult = exploreResult,
            filterState = filterState,
            airportParams = selectedAirportParams
        )
    }

    fun update(
        countryDestinations: List<ExploreResult>,
        selectedAirportParams: FlightSearchAirportParams,
        filterState: ExploreFilterState,
        showCovidInfo: Boolean
    ) {
        // An empty countryDestinations still yields three items (disclaimer and two spacers), and
        // n results yield n + 3 items.
        val items = ArrayList<AdapterItem>().apply {
            add(PriceDisclaimerItem())
            add(ExploreSpacerViewModel(getDimensionPixelSize(R.dimen.gap_x_small)))
            addAll(countryDestinations.map {
                createExploreDestinationViewModel(
                    exploreResult = it,
                    selectedAirportParams = selectedAirportParams,
                    filterState = filterState,
                    showCovidInfo = showCovidInfo
                )
            })
            add(ExploreSpacerViewModel(getDimensionPixelSize(R.dimen.gap_x_small)))
        }

        // Replaces the whole adapter content with the freshly built list on every call.
        this.adapter.updateItems(items)
    }
}
