/*
 * Spaces rows in the price alert list by adding a small bottom gap under alert items and
 * saved-event items. All other rows get no offset at all. The row type comes from the model stored
 * in the row view's tag.
 */
package com.pelratra.android.pricealerts.newpricealerts.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.binding.BindingViewHolder
import com.pelratra.android.pricealerts.newpricealerts.listitems.CreatePriceAlertItem
import com.pelratra.android.pricealerts.newpricealerts.listitems.PriceAlertItem
import com.pelratra.android.pricealerts.newpricealerts.listitems.SavedEventViewModel

class PriceAlertItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The dimension is resolved on each call from the list's resources.
        val smallGab = parent.context.resources.getDimensionPixelSize(com.pelratra.android.checkfelix.R.dimen.gap_xx_small)
        // All sides are zeroed first so that only the cases below add space.
        outRect.top = 0
        outRect.bottom = 0
        outRect.left = 0
        outRect.right = 0
        // Views without an AdapterItem tag keep all offsets at zero.
        val model = parent.getChildViewHolder(view).itemView.getTag(BindingViewHolder.MODEL_TAG)
        if (model is AdapterItem) {
            // The when is not exhaustive: AdapterItem types not listed here keep a zero bottom.
            when (model) {
                is CreatePriceAlertItem -> {
                    outRect.bottom = 0
                }
                is PriceAlertItem<*> -> {
                    outRect.bottom = smallGab
                }
                is SavedEventViewModel<*> -> {
                    outRect.bottom = smallGab
                }
            }
        }
    }
}
