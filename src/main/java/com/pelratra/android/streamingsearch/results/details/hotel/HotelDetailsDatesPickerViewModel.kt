/*
 * Backs a details-page row that shows the stay's dates and a room/guest subtitle with a price
 * explanation, and opens the date picker on click. Every output derives from the shared hotel
 * search LiveData through its request. Dates are formatted from that request, and the subtitle is
 * rebuilt whenever the request or the provider-availability flag changes. Visibility combines the
 * request with the unavailable-hotel flag, and callers drive these outputs by setting the two
 * public MutableLiveData flags.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.hotels.config.MutableHotelSearchLiveData
import com.pelratra.android.search.hotels.model.HotelPriceMode
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.tracking.analytics.TrackingManager
import org.koin.core.component.inject
import java.util.Locale

class HotelDetailsDatesPickerViewModel(application: Application) : BaseViewModel(application), AdapterItem {

    private val search by inject<MutableHotelSearchLiveData>()
    private val applicationSettings by inject<AppConfig>()
    private val trackingManager by inject<TrackingManager>()
    private val appConfig by inject<ExtendedAppConfig>()

    /**
     * Null whenever the search or its request is null, which every derived value below treats as
     * nothing to show.
     */
    private val request = search.map { it?.request }

    val detailsResponseAvailableWithProviders = MutableLiveData<Boolean>(false)

    val unavailableHotelDisplayTextVisible = MutableLiveData<Boolean>(false)
    /**
     * True only when the unavailable-hotel feature is enabled and the flag is set; the feature
     * check is re-read on each flag change.
     */
    val unavailableHotelMessagingXP = unavailableHotelDisplayTextVisible.map { appConfig.Feature_Unavailable_Hotel_Display() && it }

    /**
     * Recomputed when either source changes; for example, a non-null request with the feature on
     * and the unavailable flag true gives false.
     */
    val viewDatesPickerVisible = MediatorLiveData<Boolean>().apply {
        addSource(request) { value = isChangeDatesViewVisible }
        addSource(unavailableHotelDisplayTextVisible) { value = isChangeDatesViewVisible }
    }

    /**
     * Yields an empty string until a request exists, so the bound text is blank rather than null.
     */
    val datesText: LiveData<CharSequence> = request.map { request ->
        if (request != null) {
            return@map DateRangeFormatter(context, request.dates.checkIn, request.dates.checkOut).formatDates()
        }
        ""
    }

    /**
     * Exposed as read-only LiveData but written by onSubtitleTextChanged through a cast, which
     * works because MediatorLiveData extends MutableLiveData.
     */
    val subtitleText: LiveData<CharSequence> = MediatorLiveData<CharSequence>().apply {
        addSource(request) { searchRequest -> onSubtitleTextChanged(searchRequest, detailsResponseAvailableWithProviders.value) }
        addSource(detailsResponseAvailableWithProviders) { detailsResponseAvailableWithProviders -> onSubtitleTextChanged(request.value, detailsResponseAvailableWithProviders) }
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.stay_details_dates_picker, 38)

    /**
     * Read fresh on each access from the stored setting name; enum valueOf throws if that name
     * matches no constant.
     */
    private val priceMode: HotelPriceMode
        get() = HotelPriceMode.valueOf(applicationSettings.getSelectedHotelsPriceOption())

    /**
     * The unavailable flag is dereferenced with !! only when the feature is enabled, because the
     * && stops at a disabled feature.
     */
    private val isChangeDatesViewVisible: Boolean
        get() = request.value != null && !(appConfig.Feature_Unavailable_Hotel_Display() && unavailableHotelDisplayTextVisible.value!!)

    /**
     * Acts only when the view's context resolves to the hotel details activity, and tracks the
     * event before opening the picker; an IllegalArgumentException from the lookup leaves the
     * click without effect.
     */
    val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        try {
            val activity = ContextUtils.castContextTo(view.context, HotelResultDetailsActivity::class.java)
            if (activity != null) {
                trackingManager.trackGAEvent("hotel-details", "change-dates")
                activity.onDatesPickerClicked()
            }
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Builds the room and guest text from plural resources, then appends the price-mode
     * explanation only when the flag is exactly true. A null or false flag leaves the room
     * criteria followed by a trailing space. NIGHTLY_BASE selects the without-taxes wording and
     * any other mode the with-taxes wording, while a null request publishes an empty string.
     */
    private fun onSubtitleTextChanged(request: StaysSearchRequest?, detailsResponseAvailableWithProviders: Boolean?) {
        var newText = ""
        if (request != null) {
            val roomCriteria = String.format(Locale.getDefault(), getString(R.string.HOTEL_SEARCH_RESULTS_ROOM_CRITERIA_TEXT_BRANDED),
                    resources.getQuantityString(R.plurals.NUMBER_OF_ROOMS_LOWERCASE, request.ptc.roomCount, request.ptc.roomCount),
                    resources.getQuantityString(R.plurals.NUMBER_OF_GUESTS_LOWERCASE, request.ptc.guestCount, request.ptc.guestCount))
            if (priceMode.takeIf { detailsResponseAvailableWithProviders == true } != null) {
                newText = getString(if (priceMode === HotelPriceMode.NIGHTLY_BASE) R.string.HOTEL_DETAILS_PRICE_MODE_EXPLANATION_WITHOUT_TAXES else R.string.HOTEL_DETAILS_PRICE_MODE_EXPLANATION_WITH_TAXES)
            }
            newText = "$roomCriteria $newText"
        }
        (subtitleText as MutableLiveData<CharSequence>).value = newText
    }

}
