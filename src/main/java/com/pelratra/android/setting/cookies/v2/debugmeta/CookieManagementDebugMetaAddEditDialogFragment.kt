/*
 * Add/edit dialog bound to the debug cookie and debug callback view model classes. newInstance
 * stores the cookie name, or null when none is given, in the fragment arguments.
 */
package com.pelratra.android.setting.cookies.v2.debugmeta

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.pelratra.android.setting.cookies.v2.api.CookieAddEditDialogFragment

class CookieManagementDebugMetaAddEditDialogFragment : CookieAddEditDialogFragment() {

    override val viewModelClass = DebugMetaCookiesViewModel::class.java
    override val callbackViewModelClass = DebugMetaCallbackViewModel::class.java

    companion object {
        fun newInstance(cookieName: String? = null): DialogFragment {
            return CookieManagementDebugMetaAddEditDialogFragment().apply {
                // The key is a literal string, so whatever reads this argument must use the same
                // text.
                arguments = Bundle().apply { putString("CookieManagementDebugMetaAddEditDialogFragment.ARG_COOKIE_NAME", cookieName) }
            }
        }
    }
}
