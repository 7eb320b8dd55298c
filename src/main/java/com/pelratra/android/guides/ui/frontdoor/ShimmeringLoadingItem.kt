/*
 * List item that shows the shimmering loading layout while content loads; it carries no data of
 * its own.
 */
package com.pelratra.android.guides.ui.frontdoor

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources

class ShimmeringLoadingItem : AdapterItem {
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(GuideResources.GuideLayouts.guides_loading_shimmering_view, GuideBindingIds.viewModel)
}
