/*
 * Cookie list screen for MetaDebugCookie entries. It names the debug list and callback view model
 * classes and its action-bar menu, and it opens the debug add/edit dialog for the given cookie
 * name, which may be null.
 */
package com.pelratra.android.setting.cookies.v2.debugmeta

import androidx.fragment.app.DialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.setting.cookies.v2.CookieListFragment
import com.pelratra.android.setting.cookies.v2.api.MetaDebugCookie

class DebugMetaCookiesFragment : CookieListFragment<MetaDebugCookie>() {

    override val viewModelClass = DebugMetaCookieListViewModel::class.java
    override val callbackViewModelClass = DebugMetaCallbackViewModel::class.java
    override val menuResId = R.menu.actionbar_settings_cookie_management_debug_meta_cookies

    override fun createAddEditDialogFragment(cookieName: String?): DialogFragment {
        return CookieManagementDebugMetaAddEditDialogFragment.newInstance(cookieName)
    }
}
