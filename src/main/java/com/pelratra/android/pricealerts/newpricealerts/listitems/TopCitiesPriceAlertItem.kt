/*
 * Shows a top-cities flight alert, adding departure and return time frames, a nonstop or
 * cabin-class summary and an optional maximum price to the shared fields of PriceAlertItem. These
 * four strings are formatted once when the item is built, after the base class has set up its own
 * fields and injected helpers.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.actions.AlertDetailsAction

class TopCitiesPriceAlertItem(context: Context,
                              item: FlightsTopCitiesPriceAlertDetails,
                              alert: PriceAlert,
                              switchAction: (PriceAlert, Boolean) -> Unit,
                              foregroundClick: (PriceAlertItem<FlightsTopCitiesPriceAlertDetails>) -> Unit,
                              deleteClick: (PriceAlert) -> Unit,
                              cancelClick: (PriceAlertItem<FlightsTopCitiesPriceAlertDetails>) -> Unit) :
    PriceAlertItem<FlightsTopCitiesPriceAlertDetails>(context, item, alert, switchAction, foregroundClick, deleteClick, cancelClick) {


    /**
     * These initializers run after the base constructor, so item, alert and priceAlertsAppUtils
     * are ready when the setup methods are called.
     */
    val departureTimeFrameText = MutableLiveData<String>().apply { postValue(setupDepartureTimeFrame()) }
    val returnTimeFrameText = MutableLiveData<String>().apply { postValue(setupReturnTimeFrame()) }
    val nonStopText = MutableLiveData<String>().apply { postValue(setupNonStop()) }
    val maxPriceText = MutableLiveData<String>().apply { postValue(setupMaxPrice()) }


    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.pricealert_listitem_flightsearch_topcities, BR.item)

    /**
     * Builds a fresh item rather than updating this one, reusing all callbacks; priceAlert.details
     * must be FlightsTopCitiesPriceAlertDetails or the cast throws ClassCastException.
     */
    override fun updateAlert(priceAlert: PriceAlert): AdapterItem =
        TopCitiesPriceAlertItem(context,
            priceAlert.details as FlightsTopCitiesPriceAlertDetails, priceAlert,
            switchAction,
            foregroundClick,
            deleteButtonClicked,
            cancelButtonClicked)


    override fun getOpenAction(): AlertDetailsAction = AlertDetailsAction(this)

    private fun setupDepartureTimeFrame(): String {
        val timeFrame = priceAlertsAppUtils.formatTimeFrameForDeparture(item, alert.type)
        return context.getString(R.string.WATCHLIST_DEPART_LABEL, timeFrame)
    }

    /**
     * Nonstop alerts insert the nonstop label into the general details template; otherwise a
     * separate template without that slot is used.
     */
    private fun setupNonStop(): String {
        return if (item.nonstopOnly) {
            val nonStopOnly = context.getString(R.string.EXPLORE_NONSTOP_ONLY_LABEL)
            context.getString(R.string.WATCHLIST_NON_EXACT_DATE_SEARCH_DETAILS, nonStopOnly)
        } else {
            context.getString(R.string.WATCHLIST_NON_EXACT_DATE_SEARCH_DETAILS_CABIN_CLASS_ONLY)
        }
    }

    private fun setupReturnTimeFrame(): String {
        val timeFrame = priceAlertsAppUtils.formatTimeFrameForReturn(item, alert.type)
        return context.getString(R.string.WATCHLIST_RETURN_LABEL, timeFrame)
    }

    /**
     * Shows a label only when the formatted limit is non-empty and the raw limit is positive; a
     * null limit counts as 0, so a null or 0 limit yields an empty string.
     */
    private fun setupMaxPrice(): String {
        val priceLimit = priceAlertsAppUtils.formatPriceLimitForDisplay(alert)

        return if (priceLimit.isNotEmpty() && (alert.priceLimit ?: 0) > 0) {
            context.getString(R.string.WATCHLIST_MAX_PRICE_LABEL, priceLimit)
        } else {
            ""
        }
    }

}
