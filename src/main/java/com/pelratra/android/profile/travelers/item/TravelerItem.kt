package com.pelratra.android.profile.travelers.item

import android.view.View
import com.pelratra.android.account.traveler.TravelerEditActivity
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.trips.models.AccountTraveler

/**
 * Item that represents a Traveler in the travelers list.
 */
class TravelerItem(
        /** The initials of the traveler's name.  */
        val initials: String,
        /** The name of the traveler.  */
        val name: String,
        /** The traveler's email address.  */
        val email: String,
        /** Boolean designating if the primary badge is visible.  */
        val primaryBadgeVisible: Boolean,
        /** The traveler represented by this item. This is passed to the TravelerEdit activity when this item is clicked.  */
        val traveler: AccountTraveler) : AdapterItem {

    /** @see AdapterItem.getBindingGenerator
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        // 86 is the data-binding variable id of the item
        AdapterItem.BindingGenerator(R.layout.traveler_adapter_item, 86)

    /**
     * Handler called when the item is clicked. Spawns a TravelerEditActivity activity for the item's traveler.
     *
     * @param view The view this handler is invoked from.
     */
    fun onClick(view: View) {
        // The cast result is nullable, so the start call below uses a safe call. When it yields
        // null, the click starts no activity.
        val activity = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)
        val intent = TravelerEditActivity.buildEditIntent(activity, traveler)
        // The request code is read from R.integer.REQUEST_TRAVELER_UPDATE. Whatever handles the
        // result must compare against that same resource value.
        activity?.startActivityForResult(
                intent,
                activity.getIntResource(R.integer.REQUEST_TRAVELER_UPDATE))
    }
}
