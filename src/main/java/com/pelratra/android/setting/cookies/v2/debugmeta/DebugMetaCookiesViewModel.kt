/*
 * Edit view model for debug cookies. It keeps only cookies of type DEBUG and supplies the string
 * resources for the add and edit dialog titles.
 */
package com.pelratra.android.setting.cookies.v2.debugmeta

import android.app.Application
import com.pelratra.android.checkfelix.R
import com.pelratra.android.setting.cookies.v2.api.CookieEditViewModel
import com.pelratra.android.setting.cookies.v2.api.CookieType
import com.pelratra.android.setting.cookies.v2.api.MetaDebugCookie

class DebugMetaCookiesViewModel(application: Application) :
        CookieEditViewModel(application) {

    private val editModeDialogTitle = R.string.COOKIE_MANAGEMENT_DIALOG_TITLE_EDIT_COOKIE_DEBUG
    private val addModeDialogTitle = R.string.COOKIE_MANAGEMENT_DIALOG_TITLE_ADD_COOKIE_DEBUG

    override fun filterAllCookies(allCookies: List<MetaDebugCookie>): List<MetaDebugCookie> {
        // Returns a new list without cookies of any other type, so three cookies with one DEBUG
        // cookie yield a list of one.
        return allCookies.filter { cookie -> cookie.cookieType == CookieType.DEBUG }.toMutableList()
    }

    override fun getAddModeDialogTitle() = addModeDialogTitle

    override fun getEditModeDialogTitle() = editModeDialogTitle
}
