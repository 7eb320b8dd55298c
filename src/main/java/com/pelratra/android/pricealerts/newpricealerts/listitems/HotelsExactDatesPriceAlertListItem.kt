/*
 * Backs a row for a hotel price alert with fixed check-in and check-out dates, formatting the
 * dates and the room and guest counts into LiveData strings for data binding. All three strings
 * are computed and posted in the constructor. A changed alert is shown by building a new instance
 * through updateAlert.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.actions.HotelAlertAction

class HotelsExactDatesPriceAlertListItem(
    context: Context,
    item: HotelsExactDatesPriceAlertDetails,
    alert: PriceAlert,
    switchAction: (PriceAlert, Boolean) -> Unit,
    foregroundClick: (PriceAlertItem<HotelsExactDatesPriceAlertDetails>) -> Unit,
    deleteClick: (PriceAlert) -> Unit,
    cancelClick: (PriceAlertItem<HotelsExactDatesPriceAlertDetails>) -> Unit
) : PriceAlertItem<HotelsExactDatesPriceAlertDetails>(
    context,
    item,
    alert,
    switchAction,
    foregroundClick,
    deleteClick,
    cancelClick
) {

    val checkinDateText = MutableLiveData<String>()
    val checkoutDateText = MutableLiveData<String>()
    val roomGuestsText = MutableLiveData<String>()

    init {
        checkinDateText.postValue(setupCheckInDate())
        checkoutDateText.postValue(setupCheckOutDate())
        roomGuestsText.postValue(setupRoomGuests())
    }

    private fun getGuestsText(): String {
        // guestCount must be set: a null value throws NullPointerException while the row is being
        // constructed. The same number selects the plural form and fills its placeholder.
        val guests: Int = item.guestCount!!
        return context.resources.getQuantityString(
            R.plurals.NUMBER_OF_GUESTS,
            guests,
            guests
        )
    }

    private fun getRoomsText(): String {
        // roomCount has the same non-null precondition as guestCount.
        val rooms: Int = item.roomCount!!
        return context.resources.getQuantityString(
            R.plurals.NUMBER_OF_ROOMS,
            rooms,
            rooms
        )
    }

    /**
     * A missing check-in date yields an empty string rather than a label with no date.
     */
    private fun setupCheckInDate(): String {
        return item.checkInDate?.let { date ->
            val localDate = formatDate(date)
            context.getString(R.string.WATCHLIST_CHECKIN_LABEL, localDate)
        } ?: ""
    }

    private fun setupCheckOutDate(): String {
        return item.checkOutDate?.let { date ->
            val localDate = formatDate(date)
            context.getString(R.string.WATCHLIST_CHECKOUT_LABEL, localDate)
        } ?: ""
    }

    private fun setupRoomGuests(): String {
        // Rooms come before guests in the comma-joined text.
        return context.getString(R.string.COMMA_SEPARATED, getRoomsText(), getGuestsText())
    }

    /**
     * The replacement keeps the current callbacks; details of another type fail the cast.
     */
    override fun updateAlert(priceAlert: PriceAlert): AdapterItem = HotelsExactDatesPriceAlertListItem(
        context = context,
        item = priceAlert.details as HotelsExactDatesPriceAlertDetails,
        alert = priceAlert,
        switchAction = switchAction,
        foregroundClick = foregroundClick,
        deleteClick = deleteButtonClicked,
        cancelClick = cancelButtonClicked
    )

    override fun getOpenAction(): HotelAlertAction = HotelAlertAction(this)

    // 38 is the data binding variable id of the list item
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.pricealert_listitem_hotelsearch, 38)
}
