/*
 * Base for draggable reorder rows: each row keeps its entry id and forwards drag start, drag end
 * and delete to a ReorderItemListener. That listener must be set through injectCallbacks before
 * any touch or click, since callbacks is lateinit.
 */
package com.pelratra.android.guides.ui.reorder.items

import android.view.MotionEvent
import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.ui.reorder.ReorderItemListener

abstract class GuideDraggableItem(val id: String) : BaseObservable(), AdapterItem {

    /**
     * Single entries count as one; section rows override this.
     */
    open val entriesCount: Int
        get() = 1

    lateinit var callbacks: ReorderItemListener

    // Touching the item starts a drag; a cancelled gesture ends it.
    val onTouchListener = View.OnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> callbacks.onDragStart(id)
            MotionEvent.ACTION_CANCEL -> callbacks.onDragEnd(id)
        }
        // Returns true for every event, so the row consumes the whole gesture.
        true
    }

    fun injectCallbacks(callbacks: ReorderItemListener): GuideDraggableItem {
        this.callbacks = callbacks
        return this
    }

    fun onDeleteClick() = callbacks.onDeleteClick(id, entriesCount)

    abstract override fun getBindingGenerator(): AdapterItem.BindingGenerator
}
