/*
 * Holds the display data for one name/value row: styled name text, styled value text and an
 * optional icon URL. The secondary constructor converts a NameValueItem, styling each text against
 * the context and turning the icon's URLs into one absolute URL sized for this row. The primary
 * constructor only stores the results. The row is rendered with the unit_name_value_list_item
 * layout.
 */
package com.pelratra.android.f1.units

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import com.pelratra.android.appbase.binding2.ImageUrlBuilder
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.dynamicunits.network.model.panel.NameValueItem
import com.pelratra.android.dynamicunits.network.model.panel.TapAction
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.f1.action.LinkActionHandler
import com.pelratra.android.f1.vestigo.VestigoInstruction
import org.koin.core.component.KoinComponent

class NameValueListItem(
    val name: CharSequence?,
    val value: CharSequence?,
    val valueIcon: String?,
    private val actions: TapAction?,
    private val trackVestigoEvent: (VestigoInstruction) -> Unit,
    private val actionManager: LinkActionHandler,
) : AdapterItem, KoinComponent {

    /**
     * This is false for both a null URL and an empty one, so a missing icon and a blank icon are
     * treated alike.
     */
    val valueIconVisible: Boolean = !(valueIcon == null || valueIcon.isEmpty())

    /**
     * This is the shared LinkMovementMethod instance, which lets links inside the styled text
     * respond to taps once a TextView uses it.
     */
    val movementMethod = LinkMovementMethod.getInstance()

    constructor(
        context: Context,
        listItem: NameValueItem,
        trackVestigoEvent: (VestigoInstruction) -> Unit,
        actionManager: LinkActionHandler,
    ) : this(
        listItem.localizedName?.let { with(DynamicStyles) { it.getStyled(context) } },
        listItem.localizedValue?.let { with(DynamicStyles) { it.getStyled(context) } },
        listItem.valueIcon?.urls?.let { with(DynamicStyles) { it.getStyled(context) } }?.let {
            // The icon size dimension is passed for both size arguments, so the requested image is
            // square.
            with(ImageUrlBuilder) { it.buildAbsoluteUrl(
                context.resources.getDimensionPixelSize(R.dimen.dynamic_units_icon_value_list_item_icon_size),
                context.resources.getDimensionPixelSize(R.dimen.dynamic_units_icon_value_list_item_icon_size),
            ) }
        },
        listItem.actions,
        trackVestigoEvent,
        actionManager,
    )

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
        R.layout.unit_name_value_list_item,
        BR.viewModel,
    )

    fun onClick(view: View) {
    }
}
