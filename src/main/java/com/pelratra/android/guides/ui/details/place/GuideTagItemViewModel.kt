/*
 * Binds one guide tag to the guide_tag_item layout as viewModel, exposing the tag's name and the
 * editable flag and sending delete clicks to the given action with this tag.
 */
package com.pelratra.android.guides.ui.details.place

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.BR
import com.pelratra.android.guides.R
import com.pelratra.android.guides.models.GuideTag

class GuideTagItemViewModel(tag: GuideTag, deleteTagAction: (GuideTag) -> Unit, val editable: Boolean) : AdapterItem {

    val onTagDeleteButtonClicked = View.OnClickListener { deleteTagAction(tag) }
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.guide_tag_item, BR.viewModel)

    val tagName = tag.tagName
}
