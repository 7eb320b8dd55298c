/*
 * Adapter item holding only a message string, which the adapter binds into the empty-carousel
 * layout under the viewModel binding id.
 */
package com.pelratra.android.guides.ui.frontdoor

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources

data class GuideListEmptyCarouselViewModel(val message: String) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            GuideResources.GuideLayouts.guide_empty_carousel,
            GuideBindingIds.viewModel
        )
}
