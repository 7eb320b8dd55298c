/*
 * Hosts the registration screen, which inflates its layout in onCreate and receives its input
 * through intent extras. createIntent stores the email and VestigoActivityInfo under private keys,
 * and the two getters read them back from the intent on every access.
 */
package com.pelratra.android.login.magiclink.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

class RegisterActivity : BaseDrawerActivity() {

    companion object {

        private const val EXTRA_EMAIL = "RegisterActivity.EXTRA_EMAIL"
        private const val EXTRA_VESTIGO_ACTIVITY_INFO = "RegisterActivity.EXTRA_VESTIGO_ACTIVITY_INFO"

        /**
         * Only the companion can see the extra keys, so building the intent here keeps the writer
         * and the getters on the same keys.
         */
        fun createIntent(context: Context, email: String, vestigoActivityInfo: VestigoActivityInfo) =
            Intent(context, RegisterActivity::class.java).apply {
                putExtra(EXTRA_EMAIL, email)
                putExtra(EXTRA_VESTIGO_ACTIVITY_INFO, vestigoActivityInfo)
            }
    }

    /**
     * Throws NullPointerException if the intent has no extras or no email, for example when it was
     * not built with createIntent.
     */
    val email: String
        get() = intent.extras!!.getString(EXTRA_EMAIL)!!

    /**
     * If extras are missing, the safe call gives null, and the trailing !! then throws.
     */
    val vestigoActivityInfo: VestigoActivityInfo
        get() = intent.extras?.getParcelable<VestigoActivityInfo>(EXTRA_VESTIGO_ACTIVITY_INFO)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_activity)
    }
}
