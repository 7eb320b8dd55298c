/*
 * Adapter item that wraps one policy line for data binding. It pairs the list item layout with the
 * binding variable that receives this object.
 */
package com.pelratra.android.streamingsearch.results.list.common.travelpolicy

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class TravelPolicyListItem(val text: String) : BaseObservable(), AdapterItem {

    // 86 is the id of the layout's binding variable
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.travel_policy_list_item, 86)

}
