/*
 * One row of the hotel property-type filter, as an adapter item for a data-binding layout. The
 * public constructor turns context, nesting level, price text and an optional click action into
 * the paddings, price visibility and non-null listener that the private constructor keeps.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.options

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

/**
 * Private, so rows are built only through the deriving constructor below, which resolves every
 * value the layout binds.
 */
class PropertyTypeOption private constructor(
    val paddingStartInPixels: Int,
    val paddingTopInPixels: Int,
    val isChecked: Boolean,
    val title: CharSequence,
    @get:ColorRes
    @field:ColorRes val titleColorResId: Int,
    val isPriceVisible: Boolean,
    val priceText: CharSequence?,
    val clickListener: View.OnClickListener,
    val key: String,
    val isDisabled: Boolean,
    val priceValue: Int?,
    val showDivider: Boolean,
    val isEnabled: Boolean,
) : AdapterItem {

    /**
     * Level-1 rows get a start padding of gap_xxx_large and a top padding of gap_base, while other
     * rows get 0 and gap_xx_large. A price that is null, empty or only spaces hides the price. A
     * null onClickAction still yields a listener, and that listener does nothing.
     */
    constructor(
        context: Context,
        isLevel1: Boolean,
        isChecked: Boolean,
        title: CharSequence,
        titleColorResId: Int,
        price: CharSequence?,
        onClickAction: (View.() -> Unit)?,
        key: String,
        isDisabled: Boolean,
        priceValue: Int?,
        showDivider: Boolean = false,
        isEnabled: Boolean,
    ) : this(
        paddingStartInPixels = if (isLevel1) context.resources.getDimensionPixelSize(R.dimen.gap_xxx_large) else 0,
        paddingTopInPixels = context.resources
            .getDimensionPixelSize(if (isLevel1) R.dimen.gap_base else R.dimen.gap_xx_large),
        isChecked = isChecked,
        title = title,
        titleColorResId = titleColorResId,
        isPriceVisible = !price.isNullOrBlank(),
        priceText = price,
        clickListener = { view ->
            onClickAction?.invoke(view)
        },
        key = key,
        isDisabled = isDisabled,
        priceValue = priceValue,
        showDivider = showDivider,
        isEnabled = isEnabled
    )

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(
            R.layout.search_stays_filters_fragment_property_types_option,
            // data-binding variable id of the item
            38
        )
}
