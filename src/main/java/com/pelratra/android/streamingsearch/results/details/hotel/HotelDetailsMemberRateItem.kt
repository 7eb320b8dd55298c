/*
 * Adapter row showing a member-rate title in the hotel_details_member_rate layout. The click
 * action given to it is exposed as a listener for the layout to bind.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class HotelDetailsMemberRateItem(
    val memberRateTitle: String,
    onClickAction: (it: View) -> Unit
) : AdapterItem {

    // 86 is the data binding variable id for this item
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.hotel_details_member_rate, 86)

    /**
     * The lambda is wrapped once at construction, so every bind of this item reuses the same
     * listener.
     */
    val onMemberRateClickListener = View.OnClickListener(onClickAction)

}
