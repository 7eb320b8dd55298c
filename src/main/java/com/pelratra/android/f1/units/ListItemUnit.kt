/*
 * Builds the view model for one list row with an image, a title and a label, bound through
 * unit_list_item. Tapping the row sends its action to the shared action handler along with the
 * tracking callback.
 */
package com.pelratra.android.f1.units

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.binding2.ImageUrlBuilder
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.UnitResources
import com.pelratra.android.dynamicunits.network.model.panel.DetailItem
import com.pelratra.android.f1.action.LinkAction
import com.pelratra.android.f1.action.LinkActionHandler
import com.pelratra.android.f1.vestigo.VestigoInstruction
import org.koin.core.component.KoinComponent

class ListItemUnit(
    val imageUrl: String?,
    val title: String?,
    val label: String?,
    private val action: LinkAction,
    private val trackVestigoEvent: (VestigoInstruction) -> Unit,
    private val actionManager: LinkActionHandler
): AdapterItem, KoinComponent {

    /**
     * The image takes the styled URL and builds a square absolute URL, using the list item icon
     * size for width and height. The label comes from the optional detail description.
     */
    constructor(context: Context, listItem: DetailItem, trackVestigoEvent: (VestigoInstruction) -> Unit, actionManager: LinkActionHandler) : this(
        imageUrl = listItem.image.urls.let { with(DynamicStyles) { it.getStyled(context) } }?.let { imageUrl ->
            with(ImageUrlBuilder) { imageUrl.buildAbsoluteUrl(context.resources.getDimensionPixelSize(UnitResources.Dimens.fd_list_item_icon_size), context.resources.getDimensionPixelSize(
                UnitResources.Dimens.fd_list_item_icon_size)) }
            },
        title = listItem.localizedTitle,
        label = listItem.detail?.localizedDescription,
        action = listItem.actions.tapOrClick,
        trackVestigoEvent = trackVestigoEvent,
        actionManager = actionManager
    )

    val titleVisible = !title.isNullOrEmpty()
    val labelVisible = !label.isNullOrEmpty()


    override fun getBindingGenerator() = AdapterItem.BindingGenerator(UnitResources.LayoutIds.unit_list_item, BR.viewModel)

    /**
     * The tapped view's context is passed to the handler, not a stored one.
     */
    fun onClick(view: View) = actionManager.handleAction(view.context, action, trackVestigoEvent)
}
