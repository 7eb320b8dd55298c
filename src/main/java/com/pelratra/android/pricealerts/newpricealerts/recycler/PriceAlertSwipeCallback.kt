/*
 * Lets alert rows and saved-event rows be swiped left or right to reveal a delete confirmation,
 * instead of removing them. A swipe marks the row's SwipeableListItem as swiped, sends two
 * tracking events, and reattaches the ItemTouchHelper to reset its state. While a row is not
 * swiped, only its foreground frame follows the finger and its offset is stored on the item. setup
 * must be called before any swipe, because onSwiped uses both lateinit fields.
 */
package com.pelratra.android.pricealerts.newpricealerts.recycler

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.binding.BindingViewHolder
import com.pelratra.android.checkfelix.R
import com.pelratra.android.pricealerts.newpricealerts.listitems.PriceAlertItem
import com.pelratra.android.pricealerts.newpricealerts.listitems.SavedEventViewModel
import com.pelratra.android.pricealerts.newpricealerts.listitems.SwipeableListItem
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker
import org.koin.java.KoinJavaComponent

class PriceAlertSwipeCallback : ItemTouchHelper.Callback() {

    /**
     * Resolved from Koin when the callback is constructed.
     */
    private val priceAlertTracker: PriceAlertTracker = KoinJavaComponent.get<PriceAlertTracker>(PriceAlertTracker::class.java)

    lateinit var itemTouchHelper: ItemTouchHelper

    lateinit var recyclerView: RecyclerView

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val model = viewHolder.itemView.getTag(BindingViewHolder.MODEL_TAG)
        // Any other row gets 0 flags and cannot be swiped or dragged.
        if (model is PriceAlertItem<*> || model is SavedEventViewModel<*>) {
            return makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        }
        return 0
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Dragging is never enabled, so no move is accepted.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        priceAlertTracker.trackSwipeToDelete()
        // The cast assumes the list uses BindingViewHolder and that the bound model is a
        // SwipeableListItem.
        val item = (viewHolder as BindingViewHolder<*>).getModel<SwipeableListItem>()

        // This flag stops onChildDraw from moving the row further after the swipe is done.
        item.isSwiped = true
        priceAlertTracker.trackPresentedRemovePriceAlertConfirmation()
        // detach and re-attach the touch helper to the list
        itemTouchHelper.attachToRecyclerView(null)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val item = (viewHolder as BindingViewHolder<*>).getModel<SwipeableListItem>()
        // Once swiped, the default draw is skipped, so the foreground stays where it was last
        // drawn.
        if (!item.isSwiped) {
            item.currentDx = dX
            // Only the foreground frame is translated, so the views behind it stay in place.
            val foregroundView = viewHolder.itemView.findViewById<View>(R.id.frameForeground)
            getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * Left empty, so the default reset of the row's translation does not run when the interaction
     * ends.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
    }

    fun setup(recyclerView: RecyclerView) {
        // The list is stored before attaching because onSwiped reattaches the helper to this same
        // list.
        this.recyclerView = recyclerView
        itemTouchHelper = ItemTouchHelper(this)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }
}
