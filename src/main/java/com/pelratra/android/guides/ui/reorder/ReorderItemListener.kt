/*
 * Callbacks that draggable rows raise to their reorder page, each keyed by the row's id.
 */
package com.pelratra.android.guides.ui.reorder

interface ReorderItemListener {
    fun onDragEnd(id: String)
    fun onDragStart(id: String)
    fun onDeleteClick(id: String, entriesCount: Int)
}
