package com.pelratra.android.preferences.social

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.annotation.DrawableRes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.preferences.social.base.NetworkBaseViewModel
import com.pelratra.android.preferences.social.linking.LinkHandler

/**
 * View model for each login item (Facebook, Google, etc).
 * The data holder property isLinked represents login item status
 * It is also an AdapterItem, i.e. can be managed inside an AdapterItem list.
 * It holds a property isInProgress, set while the item's link handler is running an async operation
 */
class SocialConnectionItemViewModel(
    val socialNetworkTitle: String,
    @DrawableRes val socialIcon: Int,
    val isLinked: Boolean,
    val actionButtonVisibility: Boolean,
    private val manager: LinkHandler,
    app: Application
) : NetworkBaseViewModel<SocialAccountManager>(app), AdapterItem, LinkHandler.Listener {

    val actionButtonClickListener = View.OnClickListener { onActionButtonClicked() }

    // true while an operation of the link handler is running
    var isInProgress: Boolean = false
        set(isInProgress) {
            field = isInProgress
            // 28: data binding id of this property
            notifyPropertyChanged(28)
        }

    init {
        // Each item owns its handler and registers itself as the handler's listener, so inProgress
        // and onAbort from that handler only change this item.
        manager.listener = this
    }

    private fun onActionButtonClicked() {
        manager.handleLinking()
    }

    /* AdapterItem implementation */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // 86: data binding variable id of the item
        return AdapterItem.BindingGenerator(R.layout.social_connections_list_item, 86)
    }

    /********************************
     * LinkHandler.Listener Callbacks
     */

    override fun inProgress() {
        isInProgress = true
    }

    override fun onAbort() {
        isInProgress = false
        // notifyChange refreshes every bound property of the item, not just the progress flag
        // reset above.
        notifyChange()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every item receives every activity result, and the result is passed on to the handler
        // unfiltered.
        manager.onResult(requestCode, resultCode, data)
    }

    fun onUnlinkCanceled(dialogTag: String) {
        manager.unlinkCanceled(dialogTag)
    }

    fun onUnlinkConfirmed(dialogTag: String) {
        // All items receive the same dialog tag, so the tag is what ties a confirmation to one
        // handler's dialog.
        manager.unlink(dialogTag)
    }
}
