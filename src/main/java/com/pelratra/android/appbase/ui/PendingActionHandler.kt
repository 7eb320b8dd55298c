package com.pelratra.android.appbase.ui

import com.pelratra.android.core.callback.Action0

/**
 * Describes the responsibilities for classes that handle actions that will be acted upon later - such as adding
 * dialogs.
 */
interface PendingActionHandler : UiContract {
    /**
     * Adds a pending action - usually window operations that expect a resumed state.
     *
     * @param pendingAction The [Action0] to pend.
     */
    fun addPendingAction(pendingAction: Action0)

    /**
     * This needs to be managed by a lifecycle component - like the onResume()/onPause().
     * @return True if not paused, otherwise false.
     */
    var isSafeToDisplayDialogs: Boolean

    /**
     * Tries to complete the pending actions - if possible.
     */
    fun tryCompletePendingActions()
}
