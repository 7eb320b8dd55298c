/*
 * Models a promotional card for a list adapter. The secondary constructor turns a banner header
 * and a PromoCardContent into plain fields: label, title, description, button text and styling,
 * background image URL and gradient, and tap action. The layout unit_promo_card binds those fields
 * through BR.viewModel. A button click passes the stored action to the LinkActionHandler along
 * with the tracking callback.
 */
package com.pelratra.android.f1.units

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.pelratra.android.appbase.binding2.ImageUrlBuilder
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.f1.action.LinkAction
import com.pelratra.android.f1.action.LinkActionHandler
import com.pelratra.android.banner.Banner.BannerHeader
import com.pelratra.android.f1.vestigo.VestigoInstruction
import com.pelratra.android.dynamicunits.network.model.PromoCardContent
import org.koin.core.component.KoinComponent

class PromoCardUnit(
    label: String?,
    title: String?,
    description: String?,
    val buttonText: String?,
    val imageUrl: String?,
    val backgroundDrawable: Drawable?,
    val buttonBgResId: Int?,
    val buttonTextColorResId: Int?,
    private val action: LinkAction?,
    private val trackVestigoEvent: (VestigoInstruction) -> Unit,
    private val actionManager: LinkActionHandler,
) : UnitHeader(label, title, description),
    AdapterItem,
    KoinComponent {
    /**
     * Each header field is null when the header or its content is null, and every button-derived
     * value is null when content.button is null. The image URL is the styled choice among the
     * background image URLs, made absolute without size arguments.
     */
    constructor(
        context: Context,
        header: BannerHeader?,
        content: PromoCardContent,
        trackVestigoEvent: (VestigoInstruction) -> Unit,
        actionManager: LinkActionHandler,
    ) : this(
        label = header?.content?.label,
        title = header?.content?.title,
        description = header?.content?.description,
        buttonText = content.button?.title,
        imageUrl =
            content.background.image
                ?.urls
                ?.let { with(DynamicStyles) { it.getStyled(context) } }
                ?.let { with(ImageUrlBuilder) { it.buildAbsoluteUrl() } },
        backgroundDrawable = DynamicStyles.buildGradientDrawable(context, content.background.gradient),
        buttonBgResId = content.button?.style?.let { with(DynamicStyles) { it.backgroundResId() } },
        buttonTextColorResId = content.button?.style?.let { with(DynamicStyles) { it.textColorResId() } },
        action = content.button?.actions?.tapOrClick,
        trackVestigoEvent = trackVestigoEvent,
        actionManager = actionManager,
    )

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.unit_promo_card, BR.viewModel)

    /**
     * This is computed once at construction. It is true only when the button text is non-empty and
     * an action exists, so text "Book" with a null action gives false.
     */
    val buttonVisible: Boolean = !buttonText.isNullOrEmpty() && action != null

    /**
     * Calls handleAction in the handler's scope with the clicked view's context, the stored action
     * and the tracking callback.
     */
    fun onButtonClick(view: View) {
        with(actionManager) {
            handleAction(view.context, action!!, trackVestigoEvent)
        }
    }
}
