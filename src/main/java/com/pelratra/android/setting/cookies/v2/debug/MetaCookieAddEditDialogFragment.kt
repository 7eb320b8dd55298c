/*
 * Add/edit dialog for meta cookies. The shared base dialog takes its edit view model class and its
 * callback view model class from here. newInstance stores the cookie name in the fragment
 * arguments.
 */
package com.pelratra.android.setting.cookies.v2.debug

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.pelratra.android.setting.cookies.v2.api.CookieAddEditDialogFragment

class MetaCookieAddEditDialogFragment : CookieAddEditDialogFragment() {

    override val viewModelClass: Class<MetaCookieAddEditViewModel>
        get() = MetaCookieAddEditViewModel::class.java

    override val callbackViewModelClass: Class<MetaCookieCallbackViewModel>
        get() = MetaCookieCallbackViewModel::class.java

    companion object {

        fun newInstance(cookieName: String? = null): DialogFragment {
            val fragment = MetaCookieAddEditDialogFragment()
            val bundle = Bundle()
            // The key is a literal string, so any reader of this argument must use exactly the
            // same text; a null name is stored as it is.
            bundle.putString("CookieManagementDebugMetaAddEditDialogFragment.ARG_COOKIE_NAME", cookieName)
            fragment.arguments = bundle
            return fragment
        }

    }

}
