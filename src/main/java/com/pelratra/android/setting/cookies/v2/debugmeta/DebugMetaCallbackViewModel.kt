/*
 * Debug-cookie subtype of the shared save-event view model, adding nothing.
 */
package com.pelratra.android.setting.cookies.v2.debugmeta

import com.pelratra.android.setting.cookies.v2.CookieSaveViewModel

class DebugMetaCallbackViewModel : CookieSaveViewModel()
