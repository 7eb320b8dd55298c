/*
 * List item for a fee checkbox button. It holds the checked state as LiveData for binding, and its
 * click listener flips that state and then calls the callback.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.callback.Action0

class FeeCheckboxItem(
    val titleResId: Int,
    val iconResId: Int,
    isFeeChecked: Boolean,
    private val onClick: Action0,
) : AdapterItem {

    val clickListener: View.OnClickListener
    val checked: LiveData<Boolean>
    /**
     * Never reset to true here, so only the first tap flips the state and fires onClick; later
     * taps do nothing.
     */
    private var clickEnabled = true

    init {
        // Starts from the passed state; exposed as read-only LiveData and cast back to
        // MutableLiveData in the click handler.
        checked = MutableLiveData(isFeeChecked)
        clickListener = View.OnClickListener { onButtonClicked() }
    }

    private fun onButtonClicked() {
        if (clickEnabled) {
            clickEnabled = false
            (checked as MutableLiveData<Boolean>).value = checked.value != true
            onClick.call()
        }
    }

    /**
     * Every instance returns the same shared generator from the companion.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = generator

    companion object {
        // 86 is the data binding variable id for this item
        private val generator = AdapterItem.BindingGenerator(
            R.layout.streamingsearch_flights_results_listitem_flight_fees_banner_button,
            86
        )
    }
}
