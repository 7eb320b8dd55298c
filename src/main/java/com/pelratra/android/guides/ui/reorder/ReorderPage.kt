/*
 * Base fragment for one reorderable list page. It inflates the list, attaches an ItemTouchHelper
 * built from ReorderItemTouchCallback, and receives rows through setViewModels. Draggable rows
 * share one listener. A drag-start request from a row becomes a helper drag. A drag end or a
 * deletion tells the parent pager fragment, if there is one, that the content changed. Subclasses
 * decide where deletions and the final order go, and whether position 0 accepts drops.
 */
package com.pelratra.android.guides.ui.reorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.ui.reorder.items.GuideDraggableItem

abstract class ReorderPage : BaseFragment() {

    val adapter = ItemAdapter<AdapterItem>()
    /**
     * Reads list and itemTouchHelper when it fires, and both are lateinit, so it must not fire
     * before onViewCreated has assigned them.
     */
    private val listItemListener = object : ReorderItemListener {
        override fun onDeleteClick(id: String, entriesCount: Int) {
            // The container is notified first, and then the subclass handles the deletion.
            onContentChanged()
            this@ReorderPage.onDeleteClick(id, entriesCount)
        }

        override fun onDragEnd(id: String) {
            onContentChanged()
        }

        override fun onDragStart(id: String) {
            // Searches adapter positions in order for the row with this id. If that row has no
            // bound view holder at the moment, no drag starts.
            for (i in 0 until adapter.itemCount) {
                val item = adapter.getItem(i)
                if (item is GuideDraggableItem && item.id == id) {
                    val vh = list.findViewHolderForAdapterPosition(i) ?: return
                    itemTouchHelper.startDrag(vh)
                    return
                }
            }
        }
    }
    lateinit var itemTouchHelper: ItemTouchHelper
    lateinit var list: RecyclerView

    /**
     * Null when the parent is not a GuideReorderPagerFragment, and then every container call is
     * skipped.
     */
    protected val containerFragment: GuideReorderPagerFragment?
            get() = parentFragment as? GuideReorderPagerFragment

    fun onContentChanged() {
        containerFragment?.onContentChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(GuideResources.layout.guide_reorder_fragment, container, false)
        list = findViewById(GuideResources.id.list) as RecyclerView
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list.setHasFixedSize(true)
        list.adapter = adapter
        // canDragToTheTop is read only once, here, so the answer is fixed for this helper.
        itemTouchHelper = ItemTouchHelper(ReorderItemTouchCallback(adapter, { onItemsOrderChange() }, canDragToTheTop()))
        itemTouchHelper.attachToRecyclerView(list)
    }

    abstract fun onItemsOrderChange()

    abstract fun canDragToTheTop(): Boolean

    abstract fun onDeleteClick(id: String, entriesCount: Int)

    fun setViewModels(viewModels: List<AdapterItem>) {
        for (viewModel in viewModels) {
            if (viewModel is GuideDraggableItem) {
                // Only GuideDraggableItem rows get the listener. Other items are passed to the
                // adapter unchanged.
                viewModel.injectCallbacks(listItemListener)
            }
        }
        adapter.updateItems(viewModels)
    }
}
