/*
 * Hosts the Vestigo debug screen in the drawer activity and inflates its layout only after the
 * base class's own setup.
 */
package com.pelratra.android.setting.vestigo

import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity

class VestigoDebugActivity : BaseDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.debug_vestigo_activity)
    }

}
