/*
 * Turns airline policy groups into group and item view models held in LiveData. The visibility of
 * the section and of its subtitle is derived from that data. update replaces the whole list, and
 * onExpandClick toggles the expanded state that hides the subtitle.
 */
package com.pelratra.android.streamingsearch.results.details.flight.policies

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.lifecycle.DarkModeSource
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.streamingsearch.model.flight.AirlinePolicy
import com.pelratra.android.streamingsearch.model.flight.AirlinePolicyItem
import org.koin.core.component.inject

class AirlinePoliciesViewModel(appContext: Application) : BaseViewModel(appContext) {

    private val darkModeStateHolder: DarkModeSource by inject()
    private val resizeServlet: ImageUrlResizer by inject()

    val items: MutableLiveData<List<AirlinePolicyGroupViewModel>> = MutableLiveData(emptyList())
    val visible: LiveData<Boolean> = Transformations.map(items) { !it.isNullOrEmpty() }
    val expanded: MutableLiveData<Boolean> = MutableLiveData(false)
    val subtitleVisible: LiveData<Boolean> = Transformations.map(expanded) { !it }

    private fun toAirlinePolicyItemViewModel(item: AirlinePolicyItem): AirlinePolicyItemViewModel {
        // The dark-mode image is used only when it exists and dark mode is on; otherwise the plain
        // image URL is taken.
        val imageUrl = if (item.darkModeImageUrl != null && darkModeStateHolder.isDarkMode) {
            item.darkModeImageUrl
        } else {
            null
        } ?: item.imageUrl
        // The same pixel size is passed for width and height, asking for a square icon.
        val iconSize = getDimensionPixelSize(R.dimen.search_results_airline_policy_item_icon_size)
        return AirlinePolicyItemViewModel(
            item.localizedText,
            resizeServlet.getImageResizeUrl(imageUrl, iconSize, iconSize, true)
        )
    }

    fun onExpandClick() {
        // false becomes true and true becomes false; a null value would become false.
        expanded.value = expanded.value == false
    }

    /**
     * A null list sets items to null, which visible maps to false like an empty list. A group with
     * null policies gets an empty item list.
     */
    fun update(policies: List<AirlinePolicy>?) {
        items.value = policies?.map { group ->
            AirlinePolicyGroupViewModel(group.header, group.policies.orEmpty().map(::toAirlinePolicyItemViewModel))
        }
    }

}
