/*
 * List item for one traveler. It shows the full name, the email and the name's first character as
 * an initial, and it passes clicks on to the given action.
 */
package com.pelratra.android.profile.travelers

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.travelers.Traveler

class TravelerItemViewModel(val travelerData: Traveler, private val clickAction: (View) -> Unit): AdapterItem {
    val traveler: CharSequence = "${travelerData.firstName} ${travelerData.lastName}"
    val email: CharSequence? = travelerData.emailAddress

    /**
     * For first name "Ada" and last name "Lovelace" this is "A". An empty first name gives a
     * space, because traveler always contains one.
     */
    val initial: CharSequence? = traveler.firstOrNull()?.toString()
    val isInitialVisible = initial?.isNotEmpty() == true
    fun onClicked(view: View) {
        clickAction(view)
    }
    /**
     * The layout used here differs from the one RemovableItemViewModel uses.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // 38 is the data binding variable id of the item layout
        return AdapterItem.BindingGenerator(R.layout.travelers_pwc_item, 38)
    }
}
