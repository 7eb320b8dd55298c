/*
 * Dismissible banner item with an optional message, a description and an image resource; the
 * adapter binds it into the message-banner layout, and the close button calls back to the owner.
 */
package com.pelratra.android.guides.ui.frontdoor

import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class GuidesFrontDoorBannerViewModel(
    val message: String?,
    val description: String,
    val imageResId: Int,
    private val closeBannerCallback: () -> Unit
) : AdapterItem, KoinComponent {

    private val buildConfigHelper: FlavorChecker by inject()

    /**
     * A null message and an empty message both hide the message.
     */
    val messageIsVisible = !message.isNullOrEmpty()
    /**
     * The image is hidden when either of the two flavor checks on the injected FlavorChecker is
     * true.
     */
    val imageIsVisible = !(buildConfigHelper.isMomondo || buildConfigHelper.isHotelscombined)

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            GuideResources.GuideLayouts.guide_message_banner,
            GuideBindingIds.viewModel
        )

    fun onCloseButtonClicked() = closeBannerCallback.invoke()
}
