/*
 * A saved-hotel row that builds on SavedEventViewModel and shows hotel name, stay dates, rooms and
 * guests, address and a thumbnail through LiveData fields set once during construction. The
 * thumbnail comes from the wrapped hotel search response when that response is successful and
 * holds exactly one result. Otherwise it comes from the image URL stored on the event. Sort keys
 * and the delete subtitle are read from the event, and changing the alert returns a new row.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.actions.ItemAction
import com.pelratra.android.search.hotels.model.HotelPollResponse
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.util.TripDateFormatter
import org.koin.java.KoinJavaComponent
import java.time.Instant
import java.time.LocalDate

class SavedHotelItem(context: Context,
                     eventWrapper: SavedEventWrapper<HotelDetails>,
                     alert: PriceAlert?,
                     viewTripAction: (ItemAction<*>) -> Unit,
                     togglePriceAlertAction: (PriceAlert, Boolean) -> Unit,
                     foregroundClickAction: (SavedEventViewModel<HotelDetails>) -> Unit,
                     deleteClickAction: (Int) -> Unit,
                     cancelClickAction: (SavedEventViewModel<HotelDetails>) -> Unit) : SavedEventViewModel<HotelDetails>(
    context, eventWrapper, alert, viewTripAction, togglePriceAlertAction, foregroundClickAction, deleteClickAction, cancelClickAction) {

    // 38 is the data binding variable id
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.pricealert_listitem_savedhotel, 38)

    override val deleteSubtitleText: String
        get() = eventWrapper.event.place.name
    override fun getSortableCreationInstant(): Instant = eventWrapper.event.sortableCreationInstant

    override fun getSortableDestination(): String? = eventWrapper.event.sortableDestination

    override fun getSortableStartDate(): LocalDate? = eventWrapper.event.sortableStartDate

    /**
     * Each field gets its value from the init block below and is never updated again by this
     * class.
     */
    val thumbnailUrl = MutableLiveData<String>()
    val hotelNameText = MutableLiveData<String>()
    val checkinDateText = MutableLiveData<String>()
    val checkoutDateText = MutableLiveData<String>()
    val roomsGuestsText = MutableLiveData<String>()
    val locationText = MutableLiveData<String>()

    /**
     * postValue hands the value to the main thread later, so reading value right after
     * construction may still give null. Observers get the values once the posts run.
     */
    init {
        thumbnailUrl.postValue(setupThumbnailUrl())
        hotelNameText.postValue(setupHotelNameText())
        checkinDateText.postValue(setupCheckinDate())
        checkoutDateText.postValue(setupCheckoutDate())
        roomsGuestsText.postValue(setupRoomGuestsText())
        locationText.postValue(setupLocationText())
    }

    private fun setupCheckinDate(): String {
        return context.getString(R.string.WATCHLIST_CHECKIN_LABEL, TripDateFormatter.monthDayDigits(eventWrapper.event.checkinTimestamp))
    }

    private fun setupCheckoutDate(): String {
        return context.getString(R.string.WATCHLIST_CHECKOUT_LABEL, TripDateFormatter.monthDayDigits(eventWrapper.event.checkoutTimestamp))
    }

    private fun setupHotelNameText() = eventWrapper.event.place.name

    /**
     * This removes the first address line plus " ," from the raw address: with raw "Main St 1
     * ,Berlin" and address1 "Main St 1", the result is "Berlin". Without that exact text, the raw
     * address is left unchanged.
     */
    private fun setupLocationText() = eventWrapper.event.place.localizedRawAddress.replace(eventWrapper.event.place.localizedAddress1 + " ,", "")

    /**
     * Each count is used both to choose the plural form and as the format argument. With 2 rooms
     * and 3 guests, both plural strings are built and then joined by the localized label.
     */
    private fun setupRoomGuestsText(): String {
        val numberOfRooms = eventWrapper.event.numberOfRooms
        val numberOfGuests = eventWrapper.event.numberOfGuests
        val roomsText = context.resources.getQuantityString(R.plurals.NUMBER_OF_ROOMS, numberOfRooms, numberOfRooms)
        val guestsText = context.resources.getQuantityString(R.plurals.NUMBER_OF_GUESTS, numberOfGuests, numberOfGuests)
        return KoinJavaComponent.get<LocalizedStrings>(LocalizedStrings::class.java).getString(R.string.PRICE_ALERTS_HOTEL_GUESTS_ROOMS_COUNT_LABEL, roomsText, guestsText)
    }

    /**
     * A null, failed, or multi-result response falls back to the event's own image. The response
     * is cast to HotelPollResponse before use.
     */
    private fun setupThumbnailUrl(): String {
        val pollResponse = eventWrapper.response

        return if(pollResponse != null && pollResponse.isSuccessful() && pollResponse.rawResultsCount == 1) {
            setupThumbnailUrlFromResponse(pollResponse as HotelPollResponse)
        } else {
            setupThumbnailUrlFromEventDetail(eventWrapper.event)
        }
    }

    /**
     * The result is an empty string when the event has no image URL or the resizer returns null.
     * The same thumbnail dimension is used for both width and height.
     */
    private fun setupThumbnailUrlFromEventDetail(hotelDetails: HotelDetails): String {
        val hotelImageURL = hotelDetails.hotelImageURL
        var urlFromEvent = ""
        if (!hotelImageURL.isNullOrEmpty()) {
            val thumbnailSize = context.resources.getDimensionPixelSize(R.dimen.watchlist_saved_hotel_thumbnail)
            val imageUrlResizer = KoinJavaComponent.get<ImageUrlResizer>(ImageUrlResizer::class.java)
            urlFromEvent = imageUrlResizer.getImageResizeUrl(hotelImageURL, thumbnailSize, thumbnailSize, true).orEmpty()
        }
        return urlFromEvent
    }

    /**
     * Index 0 always exists here because the caller only takes this path when rawResultsCount is
     * 1. The resized path is turned into a full URL through AppConfig, and a null from it becomes
     * an empty string.
     */
    private fun setupThumbnailUrlFromResponse(pollResponse: HotelPollResponse): String {
        val thumbnailSize = context.resources.getDimensionPixelSize(R.dimen.watchlist_saved_hotel_thumbnail)
        val hotelResult = pollResponse.rawResults[0]
        val thumbnailPath = KoinJavaComponent.get<ImageUrlResizer>(ImageUrlResizer::class.java).pathReplacingWidthAndHeight(hotelResult.thumbnailPath, thumbnailSize, thumbnailSize)
        return KoinJavaComponent.get<AppConfig>(AppConfig::class.java).getServerImageUrl(thumbnailPath) ?: ""
    }

    override fun onForegroundClicked() {
        super.onForegroundClicked()
        priceAlertTracker.trackSearchSeeAllHotels()
    }

    override fun updateAlert(priceAlert: PriceAlert): AdapterItem {
        return SavedHotelItem(context, eventWrapper, priceAlert, viewTripAction, toggleAlertAction, foregroundClickAction, deleteButtonClicked, cancelButtonClicked)
    }

    /**
     * A non-empty phone number on the place chooses the call prompt; otherwise the general price
     * info string is used.
     */
    override fun setupInfoPriceText(event: HotelDetails): String {
        val infoPriceText: String
        val phoneNumber = event.place.phoneNumber

        if (phoneNumber.isNotEmpty()) {
            infoPriceText = context.getString(R.string.WATCHLIST_PRICE_CALL)
        } else {
            infoPriceText = context.getString(R.string.WATCHLIST_PRICE_INFO)
        }

        return infoPriceText
    }
}
