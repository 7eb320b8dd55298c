/*
 * Shell for the real-name editor: it sets a layout and places the editing fragment only on first
 * creation, so after recreation the restored fragment is kept rather than a second one being
 * added.
 */
package com.pelratra.android.profile.account.realname

import android.os.Bundle
import com.pelratra.android.account.AccountBaseView
import com.pelratra.android.checkfelix.R

class ChangeRealNameActivity : AccountBaseView() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_name_activity)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.fragment,
                ChangeRealNameFragment()
            ).commit()
        }
    }

    companion object {
        /**
         * Keys for the entered names that the fragment puts in the result intent.
         */
        const val EXTRA_FIRST_NAME = "ChangeRealNameActivity.EXTRA_FIRST_NAME"
        const val EXTRA_LAST_NAME = "ChangeRealNameActivity.EXTRA_LAST_NAME"
    }
}
