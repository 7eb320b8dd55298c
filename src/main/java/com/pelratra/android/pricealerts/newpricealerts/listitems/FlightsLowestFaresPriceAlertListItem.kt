/*
 * Backs a row for a flight alert that watches lowest fares over time frames rather than fixed
 * dates. Its four display strings are built once in the constructor from the inherited details,
 * the alert and shared formatting utilities, then posted to LiveData for the bound layout. Updates
 * produce a new row instead of reposting.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.actions.WatchlistDetailsAction

class FlightsLowestFaresPriceAlertListItem(
    context: Context,
    item: FlightsLowestFaresPriceAlertDetails,
    alert: PriceAlert,
    switchAction: (PriceAlert, Boolean) -> Unit,
    foregroundClick: (PriceAlertItem<FlightsLowestFaresPriceAlertDetails>) -> Unit,
    deleteClick: (PriceAlert) -> Unit,
    cancelClick: (PriceAlertItem<FlightsLowestFaresPriceAlertDetails>) -> Unit
) : PriceAlertItem<FlightsLowestFaresPriceAlertDetails>(
    context,
    item,
    alert,
    switchAction,
    foregroundClick,
    deleteClick,
    cancelClick
), AdapterItem {

    val departureTimeFrameText = MutableLiveData<String>()
    val returnTimeFrameText = MutableLiveData<String>()
    val nonStopText = MutableLiveData<String>()
    val maxPriceText = MutableLiveData<String>()

    /**
     * Values are posted asynchronously, so each field reads null until the main thread delivers
     * them.
     */
    init {
        departureTimeFrameText.postValue(setupDepartureTimeFrame())
        returnTimeFrameText.postValue(setupReturnTimeFrame())
        nonStopText.postValue(setupNonStop())
        maxPriceText.postValue(setupMaxPrice())
    }

    private fun setupDepartureTimeFrame(): String {
        val departureTimeFrame = priceAlertsAppUtils.formatTimeFrameForDeparture(item, alert.type)
        return context.getString(R.string.WATCHLIST_DEPART_LABEL, departureTimeFrame)
    }

    private fun setupMaxPrice(): String {
        val priceLimitText = priceAlertsAppUtils.formatPriceLimitForDisplay(alert)
        // Elvis binds tighter than the comparison, so a null limit counts as 0 and the label is
        // dropped; e.g. a limit of 300 with non-empty formatted text shows the max price label,
        // while a limit of 0 shows nothing.
        return if (priceLimitText.isNotEmpty() && alert.priceLimit ?: 0 > 0) {
            context.getString(R.string.WATCHLIST_MAX_PRICE_LABEL, priceLimitText)
        } else ""
    }

    /**
     * Picks between two format resources: with nonstop only, the nonstop label is passed into the
     * search-details string; otherwise a fixed string without arguments is used.
     */
    private fun setupNonStop(): String = if (item.nonstopOnly) {
        val nonstopLabel = context.getString(R.string.EXPLORE_NONSTOP_ONLY_LABEL)
        context.getString(R.string.WATCHLIST_NON_EXACT_DATE_SEARCH_DETAILS, nonstopLabel)
    } else {
        context.getString(R.string.WATCHLIST_NON_EXACT_DATE_SEARCH_DETAILS_CABIN_CLASS_ONLY)
    }


    private fun setupReturnTimeFrame(): String {
        val returnTimeFrame = priceAlertsAppUtils.formatTimeFrameForReturn(item, alert.type)
        return context.getString(R.string.WATCHLIST_RETURN_LABEL, returnTimeFrame)
    }

    /**
     * Carries the same callbacks over to the replacement row; the details cast throws if the
     * updated alert holds another details type.
     */
    override fun updateAlert(priceAlert: PriceAlert): AdapterItem = FlightsLowestFaresPriceAlertListItem(
        context = context,
        item = priceAlert.details as FlightsLowestFaresPriceAlertDetails,
        alert = priceAlert,
        switchAction = switchAction,
        foregroundClick = foregroundClick,
        deleteClick = deleteButtonClicked,
        cancelClick = cancelButtonClicked
    )

    // 38 is the data binding variable id of the list item
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.pricealert_listitem_flightsearch_lowestfares, 38)

    override fun getOpenAction(): WatchlistDetailsAction = WatchlistDetailsAction(this)
}
