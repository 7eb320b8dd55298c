/*
 * Base view model for a screen that loads its units and header from the repository. A subclass
 * supplies the screen id. initialize() fetches that screen's data, fills the adapter, and turns
 * the header's image and overlay specs into absolute URLs. The app bar listener then drives the
 * title, icon colour and header fade as the toolbar collapses. setToolbarDelegate must be called
 * before the app bar first reports a state.
 */
package com.pelratra.android.kayakhotels.manageyourstay.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.material.appbar.AppBarLayout
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.binding2.ImageUrlBuilder
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.appbase.ui.collapsing.InvertColorsCollapsingToolbarDelegate
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.common.AppBarStateListener
import com.pelratra.android.dynamic.units.UnitResources
import com.pelratra.android.dynamicunits.network.model.HeaderSection
import com.pelratra.android.kayakhotels.KayakHotelsResources
import com.pelratra.android.kayakhotels.manageyourstay.feed.ManageYourStayRepository
import kotlin.math.abs

abstract class ManageYourStayBaseViewModel(val app: Application, val repository: ManageYourStayRepository) : BaseViewModel(app) {
    /**
     * Header section from the last initialize() call. The collapsed title is read from it.
     */
    private var screenInfo: HeaderSection? = null
    /**
     * The app bar listener uses this, so it stays unset until setToolbarDelegate runs. A state
     * change before that call throws.
     */
    private lateinit var toolbarDelegate: InvertColorsCollapsingToolbarDelegate

    val units = MutableLiveData<List<AdapterItem>>()
    val adapter = ItemAdapter<AdapterItem>().apply {
        units.value?.let {
            updateItems(it)
        }
    }
    val headerImage = MutableLiveData("")
    val overlayImage = MutableLiveData("")
    val title = MutableLiveData("")
    val headerImageAlpha = MutableLiveData(1.0F)
    val placeholderResId = KayakHotelsResources.Drawables.no_hotel_placeholder

    /**
     * Shows the localized title only when the bar is fully collapsed and clears it otherwise.
     * Header alpha falls as the offset grows, so an offset of -0.25 gives an alpha of 0.75.
     */
    val onAppBarStatusChanged: AppBarStateListener = object : AppBarStateListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState, scrollOffset: Float) {
            if (state === AppBarState.COLLAPSED) {
                title.value = screenInfo?.localizedTitle
            } else {
                title.value = null
            }

            toolbarDelegate.updateIconColor()
            headerImageAlpha.value = 1f - abs(scrollOffset)
        }
    }

    /**
     * Passed to repository.getScreenData, so it must match an id the repository can resolve.
     */
    abstract val screenId: String


    /**
     * The first element of the returned pair is the unit list, and the second is the header
     * section.
     */
    fun initialize() {
        val screenData = repository.getScreenData(screenId)
        screenInfo = screenData.second
        units.value = screenData.first
        units.value?.let {
            adapter.updateItems(it)
        }

        // A null at any step (no header, image or urls) sets the value to null rather than keeping
        // "". Width and height both use the same list-image dimension.
        headerImage.value = screenInfo?.header?.image?.urls
                ?.let {
                    with(DynamicStyles) { it.getStyled(app) }
                }
                ?.let { imageSpec ->
                    with(ImageUrlBuilder) { imageSpec.buildAbsoluteUrl(
                            app.resources.getDimensionPixelSize(UnitResources.Dimensions.dynamic_units_list_image_size),
                            app.resources.getDimensionPixelSize(UnitResources.Dimensions.dynamic_units_list_image_size)) }
                }

        // Built the same way as the header image, from the overlay's URLs.
        overlayImage.value = screenInfo?.header?.overlayImage?.urls
                ?.let {
                    with(DynamicStyles) { it.getStyled(app) }
                }
                ?.let { imageSpec ->
                    with(ImageUrlBuilder) { imageSpec.buildAbsoluteUrl(
                            app.resources.getDimensionPixelSize(UnitResources.Dimensions.dynamic_units_list_image_size),
                            app.resources.getDimensionPixelSize(UnitResources.Dimensions.dynamic_units_list_image_size)) }
                }
    }

    fun setToolbarDelegate(toolbarDelegate: InvertColorsCollapsingToolbarDelegate) {
        this.toolbarDelegate = toolbarDelegate
    }
}
