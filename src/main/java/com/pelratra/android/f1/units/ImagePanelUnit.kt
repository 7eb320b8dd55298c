/*
 * Builds the view model for an image panel, with a unit header above a card that has its own
 * title, styled description and image, bound through unit_image_panel. The image URL is split into
 * two bindable fields, so the layout can load resizable images differently from static ones.
 */
package com.pelratra.android.f1.units

import android.content.Context
import com.pelratra.android.appbase.binding2.ImageUrlBuilder
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.banner.Banner.BannerHeader
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.UnitResources
import com.pelratra.android.dynamicunits.network.model.ImagePanelContent
import com.pelratra.android.f1.styles.ColorScheme
import org.koin.core.component.KoinComponent

class ImagePanelUnit(
    label: String?,
    title: String?,
    description: String?,
    val cardTitle: String?,
    val cardDescription: CharSequence?,
    val imageUrl: IrisUrl?,
    ): UnitHeader(label, title, description), AdapterItem, KoinComponent {

    constructor(context: Context, header: BannerHeader?, content: ImagePanelContent) : this(
        label = header?.content?.label,
        title = header?.content?.title,
        description = header?.content?.description,
        cardTitle = content.localizedHeader,
        cardDescription = content.localizedDescription?.let { with(DynamicStyles) { it.getStyled(context) } },
        imageUrl = content.image.urls[ColorScheme.LIGHT]
    )

    /**
     * When a URL is present, exactly one of these two fields is non-null, chosen by isPicasso.
     * Neither one passes a size to buildAbsoluteUrl.
     */
    val resizableImageUrl = imageUrl?.takeIf { it.isPicasso() }?.let { with(ImageUrlBuilder) { it.buildAbsoluteUrl() } }
    val staticImageUrl = imageUrl?.takeIf { !it.isPicasso() }?.let { with(ImageUrlBuilder) { it.buildAbsoluteUrl() } }
    val placeHolderResource = UnitResources.Drawables.no_hotel_placeholder
    /**
     * Visibility flags treat null and empty text alike.
     */
    val cardTitleVisible = !cardTitle.isNullOrEmpty()
    val cardDescriptionVisible = !cardDescription.isNullOrEmpty()

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(UnitResources.LayoutIds.unit_image_panel, BR.viewModel)

}
