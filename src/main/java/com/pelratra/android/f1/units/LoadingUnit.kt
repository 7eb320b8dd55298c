/*
 * Placeholder unit that binds the generic loading view layout under the given id.
 */
package com.pelratra.android.f1.units

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.UnitResources

class LoadingUnit(id: String): BaseUnitItem(id) {
    override fun getBindingGenerator() =
        AdapterItem.BindingGenerator(UnitResources.LayoutIds.unit_generic_loading_view, BR.viewModel)
}
