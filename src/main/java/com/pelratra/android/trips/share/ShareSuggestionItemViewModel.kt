/*
 * Wraps one suggested sharing recipient as a data-bound list row, with its display name, its
 * initial and flags for showing the initial text or the avatar. getBindingGenerator picks the
 * row's layout.
 */
package com.pelratra.android.trips.share

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.models.share.TripSharingRecipient

/**
 * Handles binding logic for share suggestion adapter items.
 *
 */
class ShareSuggestionItemViewModel(
    val sharingRecipient: TripSharingRecipient,
    val displayName: String,
    val userInitial: String,
    val userInitialTextVisibility: Boolean,
    val userAvatarVisibility: Boolean,
    private val suggestionClickListener: (TripSharingRecipient) -> Unit
) : BaseObservable(), AdapterItem {
    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.trip_share_suggestion_adapter_item, 86)
    }

    /**
     * Passes the recipient this row was built with to the owner's callback.
     */
    fun onShareSuggestionClicked() {
        suggestionClickListener(sharingRecipient)
    }
}
