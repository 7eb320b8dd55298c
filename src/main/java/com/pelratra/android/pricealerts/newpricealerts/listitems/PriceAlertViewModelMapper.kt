/*
 * Turns a PriceAlert into a list item by choosing the item class from the runtime type of the
 * alert's details. Every item it builds gets the same four callbacks. The callbacks are lateinit,
 * so all four must be set before createViewModel runs, or reading them throws
 * UninitializedPropertyAccessException. Each private factory casts details to the type that
 * createViewModel already tested, so the casts only hold when they are reached through that
 * dispatch.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils
import com.pelratra.android.appbase.ui.adapter.AdapterItem

class PriceAlertViewModelMapper(private val appContext: Context, private val priceAlertsAppUtils: PriceAlertsAppUtils) {

    /**
     * The current function values are read when an item is built, so assigning a new lambda here
     * later does not change items that already exist.
     */
    lateinit var switchAction: (PriceAlert, Boolean) -> Unit
    lateinit var foregroundClick: (PriceAlertItem<*>) -> Unit
    lateinit var deleteButtonClicked: (PriceAlert) -> Unit
    lateinit var cancelButtonClicked: (PriceAlertItem<*>) -> Unit

    /**
     * Reached only from createViewModel after a FlightsTopCitiesPriceAlertDetails check; a direct
     * call with other details would throw ClassCastException.
     */
    private fun createTopCitiesViewModel(priceAlert: PriceAlert): TopCitiesPriceAlertItem {
        return TopCitiesPriceAlertItem(appContext,
                priceAlert.details as FlightsTopCitiesPriceAlertDetails,
                priceAlert,
                switchAction,
                foregroundClick,
                deleteButtonClicked,
                cancelButtonClicked
        )
    }


    private fun createExactDateFlightViewModel(priceAlert: PriceAlert): FlightsExactDatesPriceAlertListItem {
        return FlightsExactDatesPriceAlertListItem(
                appContext,
                priceAlert.details as FlightsExactDatesPriceAlertDetails,
                priceAlert,
                switchAction,
                foregroundClick,
                deleteButtonClicked,
                cancelButtonClicked)
    }

    private fun createExactDateHotelViewModel(priceAlert: PriceAlert): HotelsExactDatesPriceAlertListItem {
        return HotelsExactDatesPriceAlertListItem(
                appContext,
                priceAlert.details as HotelsExactDatesPriceAlertDetails,
                priceAlert,
                switchAction,
                foregroundClick,
                deleteButtonClicked,
                cancelButtonClicked)
    }

    private fun createLowestFareViewModel(priceAlert: PriceAlert): FlightsLowestFaresPriceAlertListItem {
        return FlightsLowestFaresPriceAlertListItem(appContext, priceAlert.details as FlightsLowestFaresPriceAlertDetails, priceAlert, switchAction, foregroundClick, deleteButtonClicked, cancelButtonClicked)
    }

    /**
     * The when picks the first matching type check. For example, details of type
     * HotelsExactDatesPriceAlertDetails yield a HotelsExactDatesPriceAlertListItem. Any other
     * details type throws IllegalStateException naming its class, so the caller must only pass the
     * four supported kinds.
     */
    fun createViewModel(priceAlert: PriceAlert): AdapterItem {
        val priceAlertDetails = priceAlert.details
        return when {
            priceAlertDetails is FlightsExactDatesPriceAlertDetails -> createExactDateFlightViewModel(priceAlert)
            priceAlertDetails is FlightsLowestFaresPriceAlertDetails -> createLowestFareViewModel(priceAlert)
            priceAlertDetails is FlightsTopCitiesPriceAlertDetails -> createTopCitiesViewModel(priceAlert)
            priceAlertDetails is HotelsExactDatesPriceAlertDetails -> createExactDateHotelViewModel(priceAlert)
            else -> throw IllegalStateException("PriceAlertDetail ${priceAlert.details.javaClass.name} is not a supported detail for the PriceAlertList")
        }
    }
}
