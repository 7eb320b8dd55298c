/*
 * Plain host screen that inflates its layout and adds no behaviour of its own.
 */
package com.pelratra.android.profile.ccpa

import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity

class DoNotSellMyInformationActivity : BaseDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.do_not_sell_my_information_activity)
    }
}
