/*
 * A unit with no data of its own: it binds the unit_loading_list layout to the viewModel variable
 * and carries only its id.
 */
package com.pelratra.android.f1.units

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R

class LoadingListUnit(id: String) : BaseUnitItem(id) {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
        R.layout.unit_loading_list,
        BR.viewModel,
    )
}
