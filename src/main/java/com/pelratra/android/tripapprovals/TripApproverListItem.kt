/*
 * Row model for one approver in a data-bound list. The secondary constructor maps a TripApprover
 * to display fields, and a click hands the approver's uid to the owner's callback.
 */
package com.pelratra.android.tripapprovals

import android.content.Context
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.BindingIds
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.util.ProfilePictureTransformation
import com.pelratra.android.k4b.network.model.TripApprover

class TripApproverListItem(
        val uid: String,
        val nameVisible: Boolean,
        val name: String?,
        val email: String,
        val initial: String,
        val profilePictureUrl: String?,
        val profilePictureVisible: Boolean,
        private val clickCallback: (String) -> Unit) : BaseObservable(), AdapterItem {

    /**
     * profilePictureVisible is true only for a non-null, non-empty URL.
     */
    constructor(context: Context, approver: TripApprover, clickCallback: (String) -> Unit) : this(
            approver.encodedUid,
            approver.hasDisplayName(),
            approver.getDisplayName(context),
            approver.email,
            approver.initials,
            approver.profilePictureUrl,
            !approver.profilePictureUrl.isNullOrEmpty(),
            clickCallback
    )

    val profilePictureTransformation = ProfilePictureTransformation()

    /**
     * Binds this item as the viewModel variable of the trip approver row layout.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(AppResources.Layout.trip_approver_list_item, BindingIds.viewModel)

    /**
     * Passes only the uid, so the callback must resolve the approver itself.
     */
    fun onClick() {
        clickCallback.invoke(uid)
    }
}
