/*
 * Turns one network carousel item into a data-binding view model for a carousel cell. The
 * secondary constructor flattens the nested CarouselItem into flat texts and resource ids, and
 * resolves style colours and drawables through DynamicStyles. The visibility getters are derived
 * from those values. The layout used for binding depends on the carousel content type, and a tap
 * is forwarded to the LinkActionHandler together with the tracking callback.
 */
package com.pelratra.android.f1.units

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.binding2.ImageUrlBuilder
import com.pelratra.android.appbase.ui.StarRatingDisplay
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.UnitResources
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.f1.action.LinkAction
import com.pelratra.android.f1.action.LinkActionHandler
import com.pelratra.android.f1.vestigo.VestigoInstruction
import com.pelratra.android.dynamicunits.network.carousel.CarouselContentType
import com.pelratra.android.dynamicunits.network.carousel.CarouselItem
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent

class CarouselItemViewModel(
    val title: String?,
    val imageUrl: IrisUrl?,
    val label1: String?,
    val label2: String?,
    val price: String?,
    val strikeThroughPrice: String?,
    val badge1Text: String?,
    val badge2Text: String?,
    @ColorRes val badge1TextColorId: Int?,
    @ColorRes val badge2TextColorId: Int?,
    @DrawableRes val badge1BgResId: Int?,
    @DrawableRes val badge2BgResId: Int?,
    val hotelStarsViewModel: StarRatingDisplay?,
    @DrawableRes val saveIconResId: Int?,
    @ColorRes private val badgePriceColor: Int?,
    private val action: LinkAction?,
    private val trackVestigoEvent: (VestigoInstruction) -> Unit,
    private val carouselType: CarouselContentType,
    private val actionManager: LinkActionHandler,
) : AdapterItem, KoinComponent {

    /**
     * Each visibility getter treats null and the empty string the same way, so the matching view
     * is hidden in both cases.
     */
    val titleVisible: Boolean get() = !title.isNullOrEmpty()

    val badge1Visible: Boolean get() = !badge1Text.isNullOrEmpty()

    val badge2Visible: Boolean get() = !badge2Text.isNullOrEmpty()

    val label1Visible: Boolean get() = !label1.isNullOrEmpty()

    val label2Visible: Boolean get() = !label2.isNullOrEmpty()

    val priceVisible: Boolean get() = !price.isNullOrEmpty()

    /**
     * The struck-through price is hidden when it is missing or equals the current price. For
     * example, price "120" and strikeThroughPrice "120" gives false.
     */
    val strikeThroughPriceVisible: Boolean get() = !(strikeThroughPrice.isNullOrEmpty() || strikeThroughPrice == price)

    /**
     * This is computed once at construction. A badge price colour always wins; without one, the
     * positive colour is used only when a differing struck-through price is shown.
     */
    @ColorRes
    val priceTextColor: Int = badgePriceColor ?: if (strikeThroughPriceVisible) {
        UnitResources.Colors.foreground_positive_default
    } else {
        UnitResources.Colors.elevation_app_content
    }

    val hotelStarsVisible get() = hotelStarsViewModel != null

    val saveIconVisible get() = saveIconResId != null

    /**
     * A Picasso-capable URL fills only this field and a non-Picasso URL fills only staticImageUrl,
     * so at most one of them is non-null, and both are null when imageUrl is null.
     */
    val resizableImageUrl = imageUrl?.takeIf { it.isPicasso() }?.let { url ->
        with(ImageUrlBuilder) { url.buildAbsoluteUrl() }
    }

    val staticImageUrl = imageUrl?.takeIf { !it.isPicasso() }?.let { url ->
        with(ImageUrlBuilder) { url.buildAbsoluteUrl() }
    }

    @DrawableRes
    val placeHolderResource = UnitResources.Drawables.no_hotel_placeholder

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // Tall and short content each get their own layout, any other content type falls back to
        // the default carousel layout, and the item is bound as the viewModel variable.
        return when (carouselType) {
            CarouselContentType.TallCarouselContent -> UnitResources.LayoutIds.unit_carousel_item_tall
            CarouselContentType.ShortCarouselContent -> UnitResources.LayoutIds.unit_carousel_item_short
            else -> UnitResources.LayoutIds.unit_carousel_item
        }.let {
            AdapterItem.BindingGenerator(it, BR.viewModel)
        }
    }

    fun onClick(view: View) {
        // The stored action must be non-null here, and the handler receives the tapped view's
        // context.
        actionManager.handleAction(view.context, action!!, trackVestigoEvent)
    }

    fun onSaveClick(view: View) {
    }

    /**
     * The display price prefers its localized text over the localized price. The star display's
     * last argument is the negation of a FlavorChecker flag fetched from Koin. The heart icon is
     * set only when likes exist, otherwise the save icon stays hidden. The price colour comes from
     * badge1's style, falling back to badge2's.
     */
    constructor(
        context: Context,
        carouselItem: CarouselItem,
        carouselType: CarouselContentType,
        trackVestigoEvent: (VestigoInstruction) -> Unit,
        actionManager: LinkActionHandler,
    ) : this(
        carouselItem.localizedTitle,
        with(DynamicStyles) { carouselItem.image.urls.getStyled(context) },
        carouselItem.detail?.localizedText1,
        carouselItem.detail?.localizedText2,
        carouselItem.detail?.displayPrice?.let { it.localizedText ?: it.price?.localizedPrice },
        carouselItem.detail?.originalPrice?.localizedPrice,
        carouselItem.detail?.badge1?.localizedText,
        carouselItem.detail?.badge2?.localizedText,
        carouselItem.detail?.badge1?.style?.let { with(DynamicStyles) { it.textColorResId() } },
        carouselItem.detail?.badge2?.style?.let { with(DynamicStyles) { it.textColorResId() } },
        carouselItem.detail?.badge1?.style?.let { with(DynamicStyles) { it.bgResId() } },
        carouselItem.detail?.badge2?.style?.let { with(DynamicStyles) { it.bgResId() } },
        carouselItem.detail?.stars?.let { stars ->
            StarRatingDisplay(
                stars.numberOfStars,
                stars.useCircles,
                !KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo
            )
        },
        carouselItem.detail?.likes?.let { like ->
            if (like.isLiked) UnitResources.Drawables.ic_heart_on else UnitResources.Drawables.ic_heart_off
        },
        carouselItem.detail?.badge1?.style?.let { with(DynamicStyles) { it.priceColorResId() } }
            ?: carouselItem.detail?.badge2?.style?.let { with(DynamicStyles) { it.priceColorResId() } },
        carouselItem.actions.tapOrClick,
        trackVestigoEvent,
        carouselType,
        actionManager
    )

}
