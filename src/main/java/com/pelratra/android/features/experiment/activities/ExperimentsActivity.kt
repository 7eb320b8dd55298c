/*
 * Shows the experiments_activity layout inside a drawer activity; onCreate calls the superclass
 * before setting that layout.
 */
package com.pelratra.android.features.experiment.activities

import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity

class ExperimentsActivity : BaseDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.experiments_activity)
    }
}
