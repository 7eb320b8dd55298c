package com.pelratra.android.setting.cookies.v2.management

import com.pelratra.android.setting.cookies.v2.CookieSaveViewModel

/**
 * Activity-scoped view model through which the add/edit dialog reports the cookie that has been saved.
 */
class CookieSavedViewModel : CookieSaveViewModel()
