/*
 * Builds a top-destinations carousel row. Each option filter becomes a child item in list order. A
 * formatted title appears only when a location name is given. The children share one click action
 * and context, and each child carries a supplier that pairs its own filter with the shared filter
 * data.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.util.Pair
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData

class TopDestinationsItem(
    locationName: String?,
    filterData: HotelFilterData,
    topDestinationList: List<OptionFilter>,
    clickAction: (Context, HotelFilterData) -> Unit,
    context: Context,
) : AdapterItem {

    /**
     * Only the child at index 0 gets the true first flag. Each child's lambda creates a fresh Pair
     * of its own filter and the common filterData when it is invoked. Every child receives the
     * same clickAction and context.
     */
    val items: List<AdapterItem> = topDestinationList.mapIndexed { index, filter ->
        TopDestinationItem(
            filter.label.orEmpty(),
            filter.imageUrl,
            index == 0,
            filter.isSelected,
            { Pair.create(filter, filterData) },
            clickAction,
            context,
        )
    }

    /**
     * A null location name gives a null title, and titleVisibility below then uses GONE so the
     * title view takes no space.
     */
    val title: String? = if (locationName == null) {
        null
    } else {
        // The location name fills the placeholder in the localized title string.
        context.getString(R.string.HOTEL_RESULT_TOP_DESTINATIONS_TITLE, locationName)
    }

    val titleVisibility = if (locationName == null) View.GONE else View.VISIBLE

    override fun getBindingGenerator(): BindingGenerator = BindingGenerator(R.layout.search_stays_results_listitem_top_destinations, 38)
}
