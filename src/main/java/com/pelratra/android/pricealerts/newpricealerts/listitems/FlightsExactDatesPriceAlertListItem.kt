/*
 * Backs a row for a flight price alert with fixed dates, turning the alert details into display
 * strings held in LiveData fields for data binding. The constructor posts every string once, from
 * helpers that read the inherited item, alert and context. An update replaces the whole row with a
 * fresh instance rather than changing these fields. Missing dates become empty strings instead of
 * labels.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.actions.FlightAlertAction
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils
import org.koin.java.KoinJavaComponent

class FlightsExactDatesPriceAlertListItem(
    context: Context,
    item: FlightsExactDatesPriceAlertDetails,
    alert: PriceAlert,
    switchAction: (PriceAlert, Boolean) -> Unit,
    foregroundClick: (PriceAlertItem<FlightsExactDatesPriceAlertDetails>) -> Unit,
    deleteClick: (PriceAlert) -> Unit,
    cancelClick: (PriceAlertItem<FlightsExactDatesPriceAlertDetails>) -> Unit
) : PriceAlertItem<FlightsExactDatesPriceAlertDetails>(
    context,
    item,
    alert,
    switchAction,
    foregroundClick,
    deleteClick,
    cancelClick
), AdapterItem {

    val searchDetails = MutableLiveData<String>()
    val departureDate = MutableLiveData<String>()
    val returnDate = MutableLiveData<String>()
    val returnDateVisibility = MutableLiveData<Boolean>()
    val isFlexDate = item.isFlexDate

    /**
     * postValue delivers on the main thread later, so the fields still hold null right after
     * construction.
     */
    init {
        searchDetails.postValue(setupSearchDetails())
        departureDate.postValue(setupDepartureDate())
        // The return line is hidden for one-way alerts; its text is still built, and it is empty
        // when no return date is set.
        returnDateVisibility.postValue(!item.oneWay)
        returnDate.postValue(setupReturnDate())
    }

    private fun setupCabinClass(): String {
        val cabinClass = item.cabinClass
        // A null cabin class gives an empty string, leaving the comma-joined search details with
        // an empty first part.
        return cabinClass?.let { KoinJavaComponent.get<PriceAlertsAppUtils>(PriceAlertsAppUtils::class.java).toHumanString(it) } ?: ""
    }

    private fun setupDepartureDate(): String {
        return item.departureDate?.let { date ->
            val localDate = formatDate(date)
            context.getString(R.string.WATCHLIST_DEPART_LABEL, localDate)
        } ?: ""
    }

    private fun setupReturnDate(): String {
        return item.returnDate?.let { date ->
            val localDate = formatDate(date)
            context.getString(R.string.WATCHLIST_RETURN_LABEL, localDate)
        } ?: ""
    }

    private fun setupSearchDetails(): String {
        val cabinClass = setupCabinClass()
        val travelers = setupTravelersText()
        return context.getString(R.string.COMMA_SEPARATED, cabinClass, travelers)
    }

    /**
     * With any minors, the total passengerCount is shown under the travelers plural; otherwise
     * adults and seniors are summed, e.g. 2 adults and 1 senior give a count of 3 for the adults
     * plural.
     */
    private fun setupTravelersText(): String =
        if (item.minorCount > 0) {
            val adults = item.passengerCount
            context.resources.getQuantityString(R.plurals.NUMBER_OF_TRAVELERS_LOWERCASE, adults, adults)
        } else {
            val passengers = (item.adultCount + item.seniorCount)
            context.resources.getQuantityString(R.plurals.PTC_ADULTS_LOWERCASE, passengers, passengers)
        }

    /**
     * Builds a new row from the updated alert with the same callbacks; the details must be
     * FlightsExactDatesPriceAlertDetails or the cast throws ClassCastException.
     */
    override fun updateAlert(priceAlert: PriceAlert): AdapterItem = FlightsExactDatesPriceAlertListItem(
        context = context,
        item = priceAlert.details as FlightsExactDatesPriceAlertDetails,
        alert = priceAlert,
        switchAction = switchAction,
        foregroundClick = foregroundClick,
        deleteClick = deleteButtonClicked,
        cancelClick = cancelButtonClicked
    )

    // 38 is the data binding variable id of the list item
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.pricealert_listitem_flightsearch_exactdates, 38)

    override fun getOpenAction(): FlightAlertAction = FlightAlertAction(this)
}
