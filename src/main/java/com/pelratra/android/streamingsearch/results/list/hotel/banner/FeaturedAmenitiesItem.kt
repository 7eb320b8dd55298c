/*
 * Backs a list row showing a hotel's featured amenities and a "more" button. At construction it
 * snapshots the request, sort and search id from the injected hotel search live data and builds
 * the bolded, brand-colored button label. On click, the listener combines that snapshot with the
 * hotel result into detail launch parameters, passes them to the optional callback, and records
 * the tap with the injected tracker.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.tracking.StayResultTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.hotels.config.HotelSearchLiveData
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.streamingsearch.results.list.hotel.maprenovation.HotelDetailsLaunchParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FeaturedAmenitiesItem(
    val context: Context,
    val visible: Boolean,
    val amenityText: CharSequence?,
    val moreButtonVisible: Boolean,
    val hotelId: String,
    val hotelName: String,
    val cityId: String?,
    result: HotelResult,
    val resultPosition: Int?,
    moreAmenitiesClickAction: ((parameters: HotelDetailsLaunchParameters) -> Unit)? = null,
) : AdapterItem, KoinComponent {

    private val hotelSearchData: HotelSearchLiveData by inject()
    private val vestigoPromotedStayTracker: StayResultTracker by inject()
    /**
     * These three values are read once, when the item is created, so later updates to the live
     * data do not reach the click listener. Only isStarsProhibited is read at click time,
     * defaulting to false.
     */
    private val request = hotelSearchData.value?.request
    private val sort = hotelSearchData.value?.sort
    private val searchId = hotelSearchData.value?.searchId

    val moreButtonClicked = View.OnClickListener {
        // Without a request, a non-empty search id and a sort, the click returns early and nothing
        // is tracked.
        if (request == null || searchId.isNullOrEmpty() || sort == null) return@OnClickListener

        HotelDetailsLaunchParameters.createIfPossible(
            request,
            hotelSearchData.value?.isStarsProhibited ?: false,
            result,
            searchId,
            sort,
            VestigoStayResultDetailsTapSource.MORE_AMENITIES,
            resultPosition,
        )?.let { moreAmenitiesClickAction?.invoke(it) }
        // Tracking still runs when createIfPossible returns null or no callback was given.
        vestigoPromotedStayTracker.trackMoreAmenitiesClicked(hotelId)
    }

    val moreButtonText: CharSequence = TextViewUtils.makeDelimitedSubstringBoldWithColor(
        context,
        context.getString(R.string.STAY_FEATURED_AMENITIES_MORE_BUTTON),
        R.color.brand_primary
    )

    override fun getBindingGenerator(): BindingGenerator {
        return BindingGenerator(R.layout.search_stays_results_listitem_stay_featured_amenity, BR.item)
    }
}
