/*
 * Describes one press coverage carousel item, with an optional image URL and quote text. Its
 * binding generator names the item layout, and the model is bound to it. It also exposes a
 * placeholder drawable and can be parcelled with the rest of the carousel state.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.preferred

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PullQuoteListItemViewModel(val imageUrl: String?,
                                      val description: String?) : AdapterItem, Parcelable {
    // 86 is the data binding variable id the item layout binds this model to
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.streamingsearch_hotels_details_press_coverage_carousel_item, 86)

    /**
     * Every item gets the same placeholder, whatever its imageUrl.
     */
    val imagePlaceholderResId: Int
        @DrawableRes
        get() = R.drawable.no_hotel_placeholder
}
