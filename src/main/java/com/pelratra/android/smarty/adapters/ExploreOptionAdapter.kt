/*
 * Supplies the explore-option row, a fixed view that binds no data. Its icon and text are styled
 * once, when the holder is created, not on each bind.
 */
package com.pelratra.android.smarty.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelratra.android.adapter.ViewOnlyDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.base.decorateSmartyIcon
import com.pelratra.android.frontdoor.base.decorateSmartyTextView

class ExploreOptionAdapter : ViewOnlyDelegate<SmartyHolderSingleton>(
    R.layout.smarty_explore_option_row, SmartyHolderSingleton::class.java
) {
    /**
     * This is an identity check, so only the single INSTANCE object gets this row and any other
     * object is rejected.
     */
    override fun handlesDataObject(data: Any?): Boolean {
        return data === SmartyHolderSingleton.INSTANCE
    }

    override fun createViewHolder(itemView: View): ExploreViewHolder {
        decorateSmartyIcon(itemView.findViewById<ImageView>(R.id.exploreOptionIcon))
        decorateSmartyTextView(itemView.findViewById<TextView>(R.id.exploreOptionText))

        return ExploreViewHolder(itemView)
    }
}
