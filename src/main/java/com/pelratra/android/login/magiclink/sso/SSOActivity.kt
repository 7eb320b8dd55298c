/*
 * Hosts the single-sign-on screen. createIntent packs the email, the code verifier bytes, the list
 * of authentication options and the VestigoActivityInfo into extras, and the getters read them
 * back from the intent on each access. A missing email or VestigoActivityInfo makes the getter
 * throw, and so does a missing options list.
 */
package com.pelratra.android.login.magiclink.sso

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.login.magiclink.model.AuthenticationOption
import java.util.ArrayList

class SSOActivity : BaseDrawerActivity() {

    companion object {

        private const val EXTRA_EMAIL = "SSOActivity.EXTRA_EMAIL"
        private const val EXTRA_CODE_VERIFIER = "SSOActivity.EXTRA_CODE_VERIFIER"
        private const val EXTRA_AUTH_OPTIONS = "SSOActivity.EXTRA_AUTH_OPTIONS"
        private const val EXTRA_VESTIGO_ACTIVITY_INFO = "SSOActivity.EXTRA_VESTIGO_ACTIVITY_INFO"

        @JvmStatic
        fun createIntent(context: Context, email: String, codeVerifier: ByteArray, authOptions: List<AuthenticationOption>, vestigoActivityInfo: VestigoActivityInfo) =
            Intent(context, SSOActivity::class.java).apply {
                putExtra(EXTRA_EMAIL, email)
                // Sent as a byte array. The getter yields an empty array for a missing key instead
                // of throwing.
                putExtra(EXTRA_CODE_VERIFIER, codeVerifier)
                // Copying into java.util.ArrayList selects the Serializable overload of putExtra.
                // The getter reads it back with getSerializable.
                putExtra(EXTRA_AUTH_OPTIONS, ArrayList(authOptions))
                putExtra(EXTRA_VESTIGO_ACTIVITY_INFO, vestigoActivityInfo)
            }
    }

    val email: String
        get() = intent.extras!!.getString(EXTRA_EMAIL)!!

    /**
     * Even with the empty-array fallback, the extras!! still throws when the intent carries no
     * extras at all.
     */
    val codeVerifier: ByteArray
        get() = intent.extras!!.getByteArray(EXTRA_CODE_VERIFIER) ?: ByteArray(0)

    /**
     * This is an unchecked cast. A missing key yields null, and casting null to the non-null List
     * type throws.
     */
    val authOptions: List<AuthenticationOption>
        get() = intent.extras!!.getSerializable(EXTRA_AUTH_OPTIONS) as List<AuthenticationOption>

    val vestigoActivityInfo: VestigoActivityInfo
        get() = intent.extras?.getParcelable<VestigoActivityInfo>(EXTRA_VESTIGO_ACTIVITY_INFO)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sso_activity)
    }
}
