/*
 * Meta-specific callback type that adds nothing to the base save view model.
 */
package com.pelratra.android.setting.cookies.v2.debug

import com.pelratra.android.setting.cookies.v2.CookieSaveViewModel

class MetaCookieCallbackViewModel : CookieSaveViewModel()
