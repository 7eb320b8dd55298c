/*
 * Hosts DataSharingFragment inside the drawer activity's layout.
 */
package com.pelratra.android.account.privacy

import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity

class DataSharingActivity : BaseDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.data_sharing_activity)
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing one and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment, DataSharingFragment(), "DataSharingFragment.TAG")
                .commit()
        }
    }
}
