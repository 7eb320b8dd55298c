/*
 * Backs the email-entry screen of the magic-link sign-in by inflating its layout and closing it
 * from the toolbar home button. It hands its launch data to other code as read-only properties
 * that read the intent extras each time they are accessed. createIntent writes those extras under
 * the same private keys, so launching through it keeps writers and readers in step.
 */
package com.pelratra.android.login.magiclink.email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

class EnterEmailActivity : BaseDrawerActivity() {

    val email: String?
        get() = intent.extras?.getString(EXTRA_EMAIL)

    val resendRequestId: String?
        get() = intent.extras?.getString(EXTRA_RESEND_REQUEST_ID)

    /**
     * Throws a NullPointerException when the intent lacks this parcelable extra, so the screen
     * must be started with a non-null VestigoActivityInfo, as createIntent requires.
     */
    val vestigoActivityInfo: VestigoActivityInfo
        get() = intent.extras?.getParcelable(EXTRA_VESTIGO_ACTIVITY_INFO)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.enter_email_activity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen after hiding the keyboard, and returning true marks the item as
        // handled; other items go to the base drawer activity.
        return if (item.itemId == android.R.id.home) {
            hideKeyboard()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {

        private const val EXTRA_EMAIL = "EnterEmailActivity.EXTRA_EMAIL"

        private const val EXTRA_RESEND_REQUEST_ID = "EnterEmailActivity.EXTRA_RESEND_REQUEST_ID"

        private const val EXTRA_VESTIGO_ACTIVITY_INFO = "EnterEmailActivity.EXTRA_VESTIGO_ACTIVITY_INFO"

        @JvmStatic
        fun createIntent(context: Context, email: String?, resendRequestId: String?, vestigoActivityInfo: VestigoActivityInfo): Intent {
            return Intent(context, EnterEmailActivity::class.java).apply {
                putExtra(EXTRA_EMAIL, email)
                putExtra(EXTRA_RESEND_REQUEST_ID, resendRequestId)
                putExtra(EXTRA_VESTIGO_ACTIVITY_INFO, vestigoActivityInfo)
            }
        }
    }
}
