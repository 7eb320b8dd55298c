/*
 * Holds the text for one bullet row in an adapter list, bound to the unit_bullet_list_item layout
 * as viewModel. The secondary constructor styles a ValueItem's value through DynamicStyles using
 * the given context. The primary constructor takes finished text.
 */
package com.pelratra.android.f1.units

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.UnitResources
import com.pelratra.android.dynamicunits.network.model.panel.ValueItem
import org.koin.core.component.KoinComponent

class BulletListItemUnit(
    val text: CharSequence?
) : AdapterItem, KoinComponent {
    /**
     * Computed once at construction and false for both null and empty text. For example, a
     * ValueItem with no value gives false.
     */
    val textVisible: Boolean = text != null && text.isNotEmpty()

    /**
     * A null value skips styling and passes null on, which makes textVisible false.
     */
    constructor(context: Context, listItem: ValueItem) : this(listItem.value?.let { with(DynamicStyles) { it.getStyled(context) } })

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(UnitResources.LayoutIds.unit_bullet_list_item, BR.viewModel)

}
