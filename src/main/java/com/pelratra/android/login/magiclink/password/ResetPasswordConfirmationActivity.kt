/*
 * Shows the reset_password_confirmation_activity layout after reset instructions were sent,
 * keeping the ResetPasswordFlowSource it was opened with. The enum travels as a Serializable extra
 * and is cast back on each read.
 */
package com.pelratra.android.login.magiclink.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseActivity

class ResetPasswordConfirmationActivity : BaseActivity() {

    /**
     * Throws if the intent has no extras or no source; createIntent's source parameter is
     * non-null, so its intents always carry one.
     */
    val source: ResetPasswordFlowSource
        get() = intent.extras?.getSerializable(EXTRA_SOURCE) as ResetPasswordFlowSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.reset_password_confirmation_activity)
    }

    companion object {
        private const val EXTRA_SOURCE = "ResetPasswordConfirmationActivity.EXTRA_SOURCE"

        /**
         * @param source whether this screen is displayed as a result of a login or account screen action
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            source: ResetPasswordFlowSource
        ): Intent {
            return Intent(context, ResetPasswordConfirmationActivity::class.java).apply {
                putExtra(EXTRA_SOURCE, source)
            }
        }
    }
}
