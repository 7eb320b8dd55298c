/*
 * Shows the cookie management layout inside the drawer activity; the pages and menu come from that
 * layout's fragments.
 */
package com.pelratra.android.setting.cookies.v2

import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity

class CookieManagementActivity : BaseDrawerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_cookie_management_activity)
    }
}
