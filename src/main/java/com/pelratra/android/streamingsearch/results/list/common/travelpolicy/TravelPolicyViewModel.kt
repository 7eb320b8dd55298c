/*
 * Backs the travel policy dialog: each line becomes a list item for the adapter at construction,
 * and close clicks go to a callback.
 */
package com.pelratra.android.streamingsearch.results.list.common.travelpolicy

import androidx.lifecycle.ViewModel
import com.pelratra.android.appbase.ui.adapter.ListBindingAdapter

class TravelPolicyViewModel(
    private val subtitle: String,
    val items: List<String>
) : ViewModel() {

    val itemsAdapter = ListBindingAdapter(items.map { TravelPolicyListItem(it) })

    /**
     * This must be assigned before onCloseClick runs, because reading it while unset throws.
     */
    lateinit var closeCallback: () -> Unit

    fun getSubtitle() = subtitle

    fun onCloseClick() {
        closeCallback()
    }

}
