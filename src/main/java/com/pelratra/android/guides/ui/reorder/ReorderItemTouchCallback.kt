/*
 * Lets rows of the reorder list be dragged up or down, moving adapter items while the drag passes
 * over other rows, and reports the end of each gesture through moveCompletedCallback. A drag
 * starts only when the owning ItemTouchHelper's startDrag is called, because long-press dragging
 * and swiping are both switched off. When canDragToTheTop is false, position 0 refuses any row
 * dropped onto it.
 */
package com.pelratra.android.guides.ui.reorder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.MutableBindingAdapter

class ReorderItemTouchCallback(
        private val adapter: MutableBindingAdapter<AdapterItem>,
        private val moveCompletedCallback: () -> Unit,
        private val canDragToTheTop: Boolean) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition: Int = source.adapterPosition
        val toPosition: Int = target.adapterPosition
        // cannot drag at the top of the list
        if (!canDragToTheTop && toPosition == 0) {
            // Returning false leaves the adapter as it was, so the dragged row keeps its current
            // slot for this step.
            return false
        }

        // The item moves on every step, so dragging from 3 past 2 and then 1 calls moveItem(3, 2)
        // and then moveItem(2, 1).
        adapter.moveItem(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs after the dragged row settles, so the order is reported once per gesture rather
        // than once per step.
        moveCompletedCallback()
    }
}
