/*
 * Holds the display state of one property-type group row in the hotel filters list, serving both
 * as a checkable option and as an adapter item bound to its own row layout. The private primary
 * constructor takes explicit visibility flags, while the public one derives them from the texts,
 * so a caller cannot show an empty subtitle or price.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.options

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class PropertyTypeFilterItem private constructor(
        override val title: CharSequence,
        override val subtitle: CharSequence?,
        override val isSubtitleVisible: Boolean,
        override val isChecked: Boolean,
        override val minPrice: CharSequence?,
        override val isMinPriceVisible: Boolean,
        override val clickListener: View.OnClickListener?,
        override val isEnabled: Boolean,
        val isActive: Boolean,
) : CheckableOption, AdapterItem {

    // 38 is the data binding variable id used by the item layout
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.search_stays_filters_navigation_property_types_item, 38)

    /**
     * A null or blank text hides its view: subtitle null gives isSubtitleVisible false, while a
     * non-blank minPrice gives isMinPriceVisible true.
     */
    constructor(title: CharSequence, subtitle: CharSequence?, isChecked: Boolean, minPrice: CharSequence?,
                clickListener: View.OnClickListener?, isEnabled: Boolean, isActive: Boolean) :
            this(title,
                    subtitle,
                    !subtitle.isNullOrBlank(),
                    isChecked,
                    minPrice,
                    !minPrice.isNullOrBlank(),
                    clickListener, isEnabled, isActive)
}
