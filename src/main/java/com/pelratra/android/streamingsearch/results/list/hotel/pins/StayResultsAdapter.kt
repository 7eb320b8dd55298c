/*
 * Acts as a list delegate that renders HotelResult rows while the stays feature flag is on. The
 * app config and the live search state are injected lazily through Koin. On each bind, the adapter
 * takes a snapshot of the current search, pulls out its id, request, currency, sort, filter and
 * location type, and passes them with the result and the click action to the holder's bindTo.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.pins

import android.view.View
import com.pelratra.android.adapter.AbstractItemDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.hotels.config.HotelSearchLiveData
import com.pelratra.android.search.hotels.model.HotelResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Handle the display of a stay result item in a list.
 */
class StayResultsAdapter(
    private val clickAction: (View, HotelResult, VestigoStayResultDetailsTapSource?) -> Unit
) :
    AbstractItemDelegate<HotelResult, StaysHotelViewHolder>(
        R.layout.search_stays_results_mapitem_stay, HotelResult::class.java
    ), KoinComponent {
    /**
     * Resolved from Koin on first access, not when the delegate is built.
     */
    private val appConfig by inject<ExtendedAppConfig>()
    private val search by inject<HotelSearchLiveData>()

    override fun handlesDataObject(data: Any?): Boolean {
        // A HotelResult is claimed only when the flag is on as well; with the flag off this
        // delegate returns false for it.
        return super.handlesDataObject(data) && appConfig.Feature_Hotels_Stays()
    }

    override fun createViewHolder(itemView: View) = StaysHotelViewHolder(itemView)

    override fun onBindViewHolder(holder: StaysHotelViewHolder, data: HotelResult) {
        // Read once per bind, so every field comes from the same snapshot. When no search is set
        // yet, all of them are passed as null.
        val search = search.value
        val searchId = search?.searchId
        val searchCriteria = search?.request
        val currencyCode = search?.currencyCode
        val sort = search?.sort
        val activeFilter = search?.activeFilter
        val locationType = search?.locationType
        // bindTo takes positional arguments, so their order must match its declaration.
        holder.bindTo(
            searchId,
            searchCriteria,
            locationType,
            currencyCode,
            clickAction,
            data,
            activeFilter,
            sort,
        )
    }
}
