/*
 * Shows the client_properties_activity layout inside a drawer activity; onCreate calls the
 * superclass first, then sets that layout.
 */
package com.pelratra.android.features.client.activities

import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity

class ClientPropertiesActivity : BaseDrawerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.client_properties_activity)
    }
}
