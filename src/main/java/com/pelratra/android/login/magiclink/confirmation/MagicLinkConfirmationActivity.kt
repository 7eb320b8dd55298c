/*
 * Hosts the magic-link confirmation screen and carries its inputs in the launch Intent. Callers
 * build that Intent with createIntent, which stores the email, request id, new-user flag, loading
 * flag and tracking info as extras. Each getter reads its value back from the same extras on every
 * access. onCreate only inflates the layout.
 */
package com.pelratra.android.login.magiclink.confirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

class MagicLinkConfirmationActivity : BaseDrawerActivity() {

    companion object {
        private const val EXTRA_EMAIL = "MagicLinkConfirmationActivity.EXTRA_EMAIL"
        private const val EXTRA_REQUEST_ID = "MagicLinkConfirmationActivity.EXTRA_REQUEST_ID"
        private const val EXTRA_NEW_USER = "MagicLinkConfirmationActivity.EXTRA_NEW_USER"
        private const val EXTRA_SHOW_LOADING = "MagicLinkConfirmationActivity.EXTRA_SHOW_LOADING"
        private const val EXTRA_VESTIGO_ACTIVITY_INFO = "MagicLinkConfirmationActivity.EXTRA_VESTIGO_ACTIVITY_INFO"

        /**
         * showLoading defaults to false, and every other value must be supplied.
         * vestigoActivityInfo goes in as a Parcelable extra, which is why it is read back with
         * getParcelable.
         */
        fun createIntent(context: Context, email: String, requestId: String, newUser: Boolean, showLoading: Boolean = false, vestigoActivityInfo: VestigoActivityInfo): Intent {
            return Intent(context, MagicLinkConfirmationActivity::class.java).apply {
                putExtra(EXTRA_EMAIL, email)
                putExtra(EXTRA_REQUEST_ID, requestId)
                putExtra(EXTRA_NEW_USER, newUser)
                putExtra(EXTRA_SHOW_LOADING, showLoading)
                putExtra(EXTRA_VESTIGO_ACTIVITY_INFO, vestigoActivityInfo)
            }
        }
    }

    /**
     * This value is not cached. The double `!!` throws NullPointerException if the activity was
     * started with no extras or without this key, as happens when it is launched other than
     * through createIntent.
     */
    val email: String
        get() = intent.extras!!.getString(EXTRA_EMAIL)!!

    val requestId: String
        get() = intent.extras!!.getString(EXTRA_REQUEST_ID)!!

    /**
     * getBoolean returns false for a missing key, so an absent flag reads as false. The extras
     * bundle itself must still exist.
     */
    val newUser: Boolean
        get() = intent.extras!!.getBoolean(EXTRA_NEW_USER)

    val showLoading: Boolean
        get() = intent.extras!!.getBoolean(EXTRA_SHOW_LOADING)

    /**
     * The safe call on extras does not help here, because the trailing `!!` still throws when
     * either the bundle or the parcelable is missing.
     */
    val vestigoActivityInfo: VestigoActivityInfo
        get() = intent.extras?.getParcelable<VestigoActivityInfo>(EXTRA_VESTIGO_ACTIVITY_INFO)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.magic_link_confirmation_activity)
    }
}
