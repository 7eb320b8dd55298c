/*
 * Hosts the reset_password_activity layout and exposes the intent's extras as properties that
 * ResetPasswordFragment reads through its activity. The email and VestigoActivityInfo are optional
 * and come back null when absent, while source must be present.
 */
package com.pelratra.android.login.magiclink.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

class ResetPasswordActivity : BaseActivity() {

    /**
     * Null when not supplied; the fragment passes it to ResetPasswordViewModel, which then starts
     * with an empty field.
     */
    val email: String?
        get() = intent.extras?.getString(EXTRA_EMAIL)

    /**
     * Casting a null result to the non-null enum throws, so an intent without a source fails as
     * soon as this is read.
     */
    val source: ResetPasswordFlowSource
        get() = intent.extras?.getSerializable(EXTRA_SOURCE) as ResetPasswordFlowSource

    val vestigoActivityInfo: VestigoActivityInfo?
        get() = intent.extras?.getParcelable(EXTRA_VESTIGO_ACTIVITY_INFO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.reset_password_activity)
    }

    companion object {
        private const val EXTRA_EMAIL = "ResetPasswordActivity.EXTRA_EMAIL"
        private const val EXTRA_SOURCE = "ResetPasswordActivity.EXTRA_SOURCE"
        private const val EXTRA_VESTIGO_ACTIVITY_INFO =
            "ResetPasswordActivity.EXTRA_VESTIGO_ACTIVITY_INFO"

        @JvmStatic
        fun createIntent(
            context: Context,
            email: String?,
            source: ResetPasswordFlowSource,
            vestigoActivityInfo: VestigoActivityInfo?
        ): Intent {
            return Intent(context, ResetPasswordActivity::class.java).apply {
                putExtra(EXTRA_EMAIL, email)
                putExtra(EXTRA_SOURCE, source)
                putExtra(EXTRA_VESTIGO_ACTIVITY_INFO, vestigoActivityInfo)
            }
        }
    }
}
