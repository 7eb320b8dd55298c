/*
 * Section page: rows may be dropped at the top, and deletions with their entry count and the new
 * order go to the container if it is attached.
 */
package com.pelratra.android.guides.ui.reorder

class SectionsReorderPage : ReorderPage() {
    override fun onDeleteClick(id: String, entriesCount: Int) {
        containerFragment?.deleteSection(id, entriesCount)
    }

    override fun onItemsOrderChange() {
        containerFragment?.run { sectionsOrderHasChanged(adapter.getItems().toList()) }
    }

    override fun canDragToTheTop(): Boolean {
        return true
    }
}
