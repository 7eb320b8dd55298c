/*
 * Builds the view model for one icon-and-value row, bound through the unit_icon_value_list_item
 * layout. The secondary constructor styles the value text and turns the icon into an absolute
 * image URL sized for the row.
 */
package com.pelratra.android.f1.units

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.binding2.ImageUrlBuilder
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.UnitResources
import com.pelratra.android.dynamicunits.network.model.panel.IconValueItem
import com.pelratra.android.dynamicunits.network.model.panel.TapAction
import com.pelratra.android.f1.action.LinkActionHandler
import com.pelratra.android.f1.vestigo.VestigoInstruction
import org.koin.core.component.KoinComponent

class IconValueUnit(
    val localizedValue: CharSequence?,
    val icon: String?,
    private val action: TapAction?,
    private val trackVestigoEvent: (VestigoInstruction) -> Unit,
    private val actionManager: LinkActionHandler
) : AdapterItem, KoinComponent {

    /**
     * The icon takes the styled URL from the icon's URL set and builds a square absolute URL,
     * using the same icon-size dimension for both width and height. A missing icon leaves it null.
     */
    constructor(context: Context, listItem: IconValueItem, trackVestigoEvent: (VestigoInstruction) -> Unit, actionManager: LinkActionHandler) : this(
        localizedValue = listItem.localizedValue?.let { with(DynamicStyles) { it.getStyled(context) } },
        icon = listItem.icon?.urls?.let { with(DynamicStyles) { it.getStyled(context) } }?.let { imageUrl ->
            with(ImageUrlBuilder) { imageUrl.buildAbsoluteUrl(context.resources.getDimensionPixelSize(UnitResources.Dimens.dynamic_units_icon_value_list_item_icon_size), context.resources.getDimensionPixelSize(
                UnitResources.Dimens.dynamic_units_icon_value_list_item_icon_size)) }
        },
        action = listItem.action,
        trackVestigoEvent = trackVestigoEvent,
        actionManager = actionManager
    )

    /**
     * False for both a null and an empty URL.
     */
    val iconVisible = !icon.isNullOrEmpty()

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(UnitResources.LayoutIds.unit_icon_value_list_item, BR.viewModel)

    fun onClick(view: View) {}

}
