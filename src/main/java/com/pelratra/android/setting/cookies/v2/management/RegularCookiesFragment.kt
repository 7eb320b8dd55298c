/*
 * Plugs OkHttp cookies into the generic cookie list screen. It supplies the list and callback view
 * model classes, the menu and the add/edit dialog for a cookie name, and it handles the
 * session-row menu item by clearing session cookies.
 */
package com.pelratra.android.setting.cookies.v2.management

import android.view.MenuItem
import androidx.fragment.app.DialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.setting.cookies.v2.CookieListFragment
import okhttp3.Cookie

class RegularCookiesFragment : CookieListFragment<Cookie>() {

    override val viewModelClass = RegularCookiesViewModel::class.java
    override val callbackViewModelClass = CookieSavedViewModel::class.java
    override val menuResId = R.menu.actionbar_settings_cookie_management_regular_cookies

    override fun createAddEditDialogFragment(cookieName: String?): DialogFragment = CookieAddEditDialogFragment.newInstance(cookieName)

    override fun onOptionsItemSelected(item: MenuItem) = when {
        // The cast holds because viewModel is built from viewModelClass; let { true } marks the
        // item as handled.
        item.itemId == R.id.sessionRow -> (viewModel as RegularCookiesViewModel).clearSessionCookies().let { true }
        else -> super.onOptionsItemSelected(item)
    }

}
