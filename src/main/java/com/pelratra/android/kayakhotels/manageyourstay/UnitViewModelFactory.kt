/*
 * Turns a banner's content into the adapter item that renders it, and builds loading placeholders
 * while a unit is still fetched. The content's runtime type picks the unit, and for carousels a
 * second check picks the size variant. Carousel, section and action message units also get the
 * tracking callback and the shared action dispatcher, which Koin supplies.
 */
package com.pelratra.android.kayakhotels.manageyourstay

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.banner.Banner
import com.pelratra.android.banner.IrisAction
import com.pelratra.android.f1.styles.DynamicPanelType
import com.pelratra.android.f1.units.ActionMessageUnit
import com.pelratra.android.f1.units.CarouselUnit
import com.pelratra.android.f1.units.ImagePanelUnit
import com.pelratra.android.f1.units.LoadingListUnit
import com.pelratra.android.f1.units.LoadingUnit
import com.pelratra.android.f1.units.NotificationButtonsUnit
import com.pelratra.android.f1.units.SectionListUnit
import com.pelratra.android.f1.vestigo.VestigoInstruction
import com.pelratra.android.f1.vestigo.VestigoMarker
import com.pelratra.android.dynamicunits.network.model.ActionMessageContent
import com.pelratra.android.dynamicunits.network.model.ArrayContent
import com.pelratra.android.dynamicunits.network.model.ImagePanelContent
import com.pelratra.android.dynamicunits.network.carousel.Carousel
import com.pelratra.android.dynamicunits.network.carousel.CarouselContentType
import com.pelratra.android.dynamicunits.network.carousel.ShortCarousel
import com.pelratra.android.dynamicunits.network.carousel.TallCarousel
import com.pelratra.android.dynamicunits.network.model.panel.Section
import com.pelratra.android.kayakhotels.manageyourstay.actions.ActionDispatcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UnitViewModelFactory : KoinComponent {

    /**
     * Resolved lazily on first use, so Koin must have an ActionDispatcher registered before the
     * first unit that needs it is built. Because this is an object, that one instance is shared by
     * all the units it creates.
     */
    private val actionManager: ActionDispatcher by inject()
    fun createUnitViewModel(
        context: Context,
        unit: Banner,
        trackVestigoEvent: (VestigoInstruction) -> Unit
    ): AdapterItem? {
        val dynamicPanelContent = unit.content
        // Returns null for content types not listed here, so callers must skip that banner.
        // Notification button and image panel units get neither the tracker nor the dispatcher.
        return when (dynamicPanelContent) {
            is Carousel -> CarouselUnit(
                context, unit.header, unit.content as Carousel, mapToCarouselType(unit.content),
                trackVestigoEvent,
                actionManager
            )
            is Section -> SectionListUnit(context, unit.header, unit.content as Section, trackVestigoEvent, actionManager)
            is ArrayContent -> NotificationButtonsUnit(context, unit.content as ArrayContent)
            is ActionMessageContent -> ActionMessageUnit(context, unit.content as ActionMessageContent, trackVestigoEvent, actionManager)
            is ImagePanelContent -> ImagePanelUnit(context, unit.header, unit.content as ImagePanelContent)
            else -> null
        }
    }

    /**
     * Only the QUARTER_CARD_LIST style gets the list-shaped placeholder. Any other style,
     * QUARTER_CARD_CAROUSEL for instance, gets a plain LoadingUnit with the same id.
     */
    fun createLoadingViewModel(unitId: String, unitSource: IrisAction): AdapterItem {
        return when (unitSource.style) {
            DynamicPanelType.QUARTER_CARD_LIST -> LoadingListUnit(unitId)
            else -> LoadingUnit(unitId)
        }
    }

    /**
     * Falls back to regular for null and for any marker that is neither tall nor short, so a plain
     * Carousel maps to RegularCarouselContent.
     */
    fun mapToCarouselType(content: VestigoMarker?) = when (content) {
        is TallCarousel -> CarouselContentType.TallCarouselContent
        is ShortCarousel -> CarouselContentType.ShortCarouselContent
        else -> CarouselContentType.RegularCarouselContent
    }
}
