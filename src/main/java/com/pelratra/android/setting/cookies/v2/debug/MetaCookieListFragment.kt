/*
 * Meta cookie list screen. It gives the shared list fragment the meta list view model, the same
 * callback view model class the meta dialog uses, and the meta action-bar menu. It also builds the
 * add/edit dialog on request.
 */
package com.pelratra.android.setting.cookies.v2.debug

import androidx.fragment.app.DialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.setting.cookies.v2.CookieListFragment
import com.pelratra.android.setting.cookies.v2.api.MetaDebugCookie

class MetaCookieListFragment : CookieListFragment<MetaDebugCookie>() {

    override val viewModelClass: Class<MetaCookieListViewModel>
        get() = MetaCookieListViewModel::class.java

    override val callbackViewModelClass: Class<MetaCookieCallbackViewModel>
        get() = MetaCookieCallbackViewModel::class.java

    override val menuResId: Int
        get() = R.menu.actionbar_settings_cookie_management_debug_meta_cookies

    override fun createAddEditDialogFragment(cookieName: String?): DialogFragment {
        // The name is passed through unchanged, including null.
        return MetaCookieAddEditDialogFragment.newInstance(cookieName)
    }
}
