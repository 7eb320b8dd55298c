package com.pelratra.android.explore.details

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

/**
 * Title and text are hidden by default when null or empty. Callers may pass other visibility.
 */
class CovidInfoItem(
    val title: String?,
    val text: String?,
    val titleVisible: Boolean = !title.isNullOrEmpty(),
    val textVisible: Boolean = !text.isNullOrEmpty()
) : AdapterItem {

    // 86 is the generated data binding variable id of the item
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.explore_covid_info_list_item, 86)

}
