/*
 * Shows trip-note rows in a RecyclerView, with one delegate per item class for link previews,
 * place previews and link-loading rows. Callers assign content. The setter either swaps in the new
 * list with a full refresh or diffs it against the current list and dispatches only the changes.
 */
package com.pelratra.android.trips.notes

import androidx.recyclerview.widget.DiffUtil
import com.pelratra.android.adapter.AdapterDelegateManager
import com.pelratra.android.adapter.DelegatingRecyclerAdapter
import com.pelratra.android.common.uicomponents.diff.ListDiffCallback as DiffUtilCallback
import com.pelratra.android.trips.notes.adapters.LinkLoadingDelegate
import com.pelratra.android.trips.notes.adapters.LinkPreviewDelegate
import com.pelratra.android.trips.notes.adapters.PlacePreviewDelegate
import com.pelratra.android.trips.notes.model.TripNoteListItem

internal class TripNotesAdapter : DelegatingRecyclerAdapter<TripNoteListItem>() {

    /**
     * dataObjects starts empty, so the first content assignment takes the full-refresh branch.
     */
    init {
        dataObjects = mutableListOf()
        manager = AdapterDelegateManager()
        manager.addDelegate(LinkPreviewDelegate())
        manager.addDelegate(PlacePreviewDelegate())
        manager.addDelegate(LinkLoadingDelegate())
    }

    // An empty list is refreshed in full; otherwise only the differences are dispatched.
    var content: List<TripNoteListItem>
        get() = dataObjects
        set(value) {
            if (dataObjects.isNullOrEmpty()) {
                dataObjects = value
                notifyDataSetChanged()
            } else {
                // The diff must run before dataObjects is replaced, since it compares against the
                // old list.
                val result = DiffUtil.calculateDiff(DiffUtilCallback(value, dataObjects))
                // The new list is stored before dispatching because the adapter's notify callbacks
                // read items back from dataObjects.
                dataObjects = value
                result.dispatchUpdatesTo(this)
            }
        }
}
