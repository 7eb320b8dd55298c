/*
 * Tip page: position 0 rejects drops, deletion passes only the id, and the new order is sent as a
 * list copy.
 */
package com.pelratra.android.guides.ui.reorder

class TipsReorderPage : ReorderPage() {
    override fun onDeleteClick(id: String, entriesCount: Int) {
        containerFragment?.deleteEntry(id)
    }

    override fun onItemsOrderChange() {
        containerFragment?.run { entriesOrderHasChanged(adapter.getItems().toList()) }
    }

    override fun canDragToTheTop(): Boolean {
        return false
    }
}
