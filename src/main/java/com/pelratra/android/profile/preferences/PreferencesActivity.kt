/*
 * Shows the preferences screen by inflating preferences_activity after the drawer base activity's
 * own onCreate setup.
 */
package com.pelratra.android.profile.preferences

import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity

class PreferencesActivity : BaseDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preferences_activity)
    }
}
