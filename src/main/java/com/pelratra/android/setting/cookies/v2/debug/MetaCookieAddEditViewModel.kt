/*
 * Edit view model for the meta cookie dialog. It supplies the meta-specific add and edit titles
 * and narrows the full cookie list to entries of type META; all other add/edit behaviour comes
 * from the base class.
 */
package com.pelratra.android.setting.cookies.v2.debug

import android.app.Application
import com.pelratra.android.checkfelix.R
import com.pelratra.android.setting.cookies.v2.api.CookieEditViewModel
import com.pelratra.android.setting.cookies.v2.api.CookieType
import com.pelratra.android.setting.cookies.v2.api.MetaDebugCookie
import java.util.ArrayList

class MetaCookieAddEditViewModel(application: Application) : CookieEditViewModel(application) {

    override fun getEditModeDialogTitle(): Int =
        R.string.COOKIE_MANAGEMENT_DIALOG_TITLE_EDIT_COOKIE_META

    override fun getAddModeDialogTitle(): Int =
        R.string.COOKIE_MANAGEMENT_DIALOG_TITLE_ADD_COOKIE_META

    // Only meta cookies are relevant for this dialog
    override fun filterAllCookies(allCookies: List<MetaDebugCookie>): List<MetaDebugCookie> = allCookies.filterTo(ArrayList()) {
        // filterTo fills a new ArrayList and leaves the input untouched; an empty input or one
        // with no META cookies gives an empty list.
        it.cookieType == CookieType.META
    }
}
