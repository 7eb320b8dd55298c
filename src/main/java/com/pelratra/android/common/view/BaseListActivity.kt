/*
 * Places the subclass's fragment in the base list layout, adding it only on first creation so a
 * recreated activity keeps its restored fragment.
 */
package com.pelratra.android.common.view

import android.os.Bundle
import com.pelratra.android.appbase.AppResources

abstract class BaseListActivity<T: BaseRecyclerListFragment<*>> : BaseDrawerActivity() {

    abstract val fragment: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.layout.base_list_activity)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(AppResources.id.fragment, fragment).commit()
        }
    }
}
