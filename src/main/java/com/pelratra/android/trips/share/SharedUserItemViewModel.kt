/*
 * Backs one row in the list of users a trip is shared with, showing the share and whether the
 * viewer may edit it. Permission toggles and remove taps go to callbacks supplied by the owner,
 * keyed by the user's encoded uid.
 */
package com.pelratra.android.trips.share

import android.widget.CompoundButton
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.models.details.TripShare
import kotlin.reflect.KFunction

/**
 * Handles binding logic for shared user adapter items.
 *
 */
class SharedUserItemViewModel(
    val tripShare: TripShare,
    val userHasEditPermissions: Boolean,
    private val sharePermissionChangeListener: KFunction<Unit>,
    private val removeUserPermissionClickListener: (String) -> Unit
) : BaseObservable(), AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.share_trip_user_adapter_item, 86)
    }

    /**
     * Receives the button's new checked state. A change made while the button is not pressed, such
     * as one set from code, is not forwarded.
     */
    fun onSharePermissionsChanged(edit: Boolean, compoundButton: CompoundButton) {
        // Only report changes made by the user pressing the button
        if (compoundButton.isPressed) {
            (sharePermissionChangeListener as (Boolean, String) -> Unit)(edit, tripShare.getEncodedUid())
        }
    }

    fun onUserSharePermissionRemoveClicked() {
        removeUserPermissionClickListener(tripShare.getEncodedUid())
    }

}
