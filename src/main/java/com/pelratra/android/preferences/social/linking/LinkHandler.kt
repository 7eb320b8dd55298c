package com.pelratra.android.preferences.social.linking

import android.content.Intent
import com.pelratra.android.core.user.models.AccountPreferences

interface LinkHandler {

    /**
     * Implementations call this from linking, result and cancel paths, so assign it before calling
     * any of them.
     */
    var listener: Listener

    /**
     * Informs link handler that user would like to link or unlink certain provider.
     */
    fun handleLinking()

    /**
     * Returns true if Kayak account is linked to given provider.
     */
    fun isLinked(): Boolean

    /**
     * Delegates response from activity to link handler.
     */
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * @param dialogTag tag of dialog for which callback was fired
     */
    fun unlink(dialogTag: String)

    /**
     * @param dialogTag tag of dialog for which callback was fired
     */
    fun unlinkCanceled(dialogTag: String)

    /**
     * Returns true if last time user has logged in to given provider.
     */
    fun wasAlreadyLoggedIn() : Boolean


    /**
     * Notified when a linking request starts or is aborted.
     */
    interface Listener {
        fun inProgress()
        fun onAbort()
    }

    /**
     * Parent site must update its state after handler finished successfully its work.
     */
    interface StateChangeListener {
        /**
         * Receives the preferences returned by a successful link or unlink request.
         */
        fun onUpdate(accountPref: AccountPreferences)
    }
}
