/*
 * Shows one stay in the map results list. The holder inflates its layout binding once. Each bindTo
 * call passes the search context, the click callback and the result to an injected StayItemMapper,
 * and the map-specific model it returns is set on the binding.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.pins

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.databinding.StaysResultsMapItemStayBinding
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.SearchLocationCategory
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.StayItemMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StaysHotelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    KoinComponent {

    private val binding: StaysResultsMapItemStayBinding = StaysResultsMapItemStayBinding.bind(itemView)

    /**
     * Koin resolves the `by inject()` delegate lazily, so the mapper is looked up on first access,
     * which is the first bindTo call.
     */
    private val staysSearchHotelMapper: StayItemMapper by inject()

    fun bindTo(
        searchId: String?,
        request: StaysSearchRequest?,
        locationType: SearchLocationCategory?,
        currencyCode: String?,
        clickAction: (View, HotelResult, VestigoStayResultDetailsTapSource?) -> Unit,
        result: HotelResult,
        filterData: HotelFilterData?,
        sort: HotelSortType?
    ) {
        // Assigning the model replaces the previous item's data, so a recycled holder shows the
        // newly bound result. Nullable arguments are forwarded unchanged to the mapper.
        binding.model = staysSearchHotelMapper.mapForMaps(
            searchId,
            request,
            locationType,
            currencyCode,
            clickAction,
            result,
            filterData,
            sort
        )
    }
}
