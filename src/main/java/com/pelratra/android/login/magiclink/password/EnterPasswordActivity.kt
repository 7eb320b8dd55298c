/*
 * A screen that shows the enter_password_activity layout for an email passed in through its
 * intent, and opens EnterEmailActivity when the user leaves with back or up. createIntent packs
 * the email and a VestigoActivityInfo into extras, and the email and vestigoActivityInfo getters
 * read them back on every access. A LoginSignupSmartlockDelegate is created in onCreate and gets
 * the activity's onStart and onStop calls forwarded to it.
 */
package com.pelratra.android.login.magiclink.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.login.LoginSignupSmartlockDelegate
import com.pelratra.android.login.magiclink.email.EnterEmailActivity

class EnterPasswordActivity : BaseActivity() {

    lateinit var smartLockDelegate: LoginSignupSmartlockDelegate

    /**
     * The two !! make a missing extras bundle or a missing email throw, so the activity must be
     * started with an intent from createIntent.
     */
    val email: String
        get() = intent.extras!!.getString(EXTRA_EMAIL)!!

    /**
     * Throws when the extra is absent, so callers must pass a non-null VestigoActivityInfo, which
     * createIntent requires.
     */
    val vestigoActivityInfo: VestigoActivityInfo
        get() = intent.extras?.getParcelable<VestigoActivityInfo>(EXTRA_VESTIGO_ACTIVITY_INFO)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.enter_password_activity)
        // Android runs onCreate before onStart, so this lateinit field is set before onStart and
        // onStop forward to it.
        smartLockDelegate = LoginSignupSmartlockDelegate(this)
    }

    /**
     * Hides the keyboard, then starts EnterEmailActivity with this screen's email and tracking
     * info, passing null as its third argument.
     */
    private fun openEditPasswordScreen() {
        hideKeyboard()
        startActivity(
            EnterEmailActivity.createIntent(
                this,
                email,
                null,
                vestigoActivityInfo
            )
        )
    }

    /**
     * Up navigation opens the email screen, finishes this one and returns true to consume the
     * event; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            openEditPasswordScreen()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Starts the email screen before the default back handling finishes this activity, so back and
     * up end on the same screen.
     */
    override fun onBackPressed() {
        openEditPasswordScreen()
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        smartLockDelegate.onStart()
    }

    override fun onStop() {
        super.onStop()
        smartLockDelegate.onStop()
    }

    companion object {
        private const val EXTRA_EMAIL = "EnterPasswordActivity.EXTRA_EMAIL"
        private const val EXTRA_VESTIGO_ACTIVITY_INFO =
            "EnterPasswordActivity.EXTRA_VESTIGO_ACTIVITY_INFO"

        @JvmStatic
        fun createIntent(
            context: Context,
            email: String,
            vestigoActivityInfo: VestigoActivityInfo
        ): Intent {
            return Intent(context, EnterPasswordActivity::class.java).apply {
                putExtra(EXTRA_EMAIL, email)
                putExtra(EXTRA_VESTIGO_ACTIVITY_INFO, vestigoActivityInfo)
            }
        }
    }
}
