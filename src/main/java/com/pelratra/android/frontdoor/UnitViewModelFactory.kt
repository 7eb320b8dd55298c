/*
 * Turns dynamic front door content into adapter items: a placeholder while a unit loads, then a
 * concrete unit once its banner arrives. Placeholders are picked by the requested panel style,
 * while loaded units are picked by the class of the banner's content, so the two need not match.
 * Every built unit receives the caller's tracking callback and the shared action dispatcher.
 */
package com.pelratra.android.frontdoor

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.banner.Banner
import com.pelratra.android.banner.IrisAction
import com.pelratra.android.f1.styles.DynamicPanelType
import com.pelratra.android.f1.units.CarouselUnit
import com.pelratra.android.f1.units.ListUnit
import com.pelratra.android.f1.units.LoadingListUnit
import com.pelratra.android.f1.units.LoadingUnit
import com.pelratra.android.f1.units.PromoCardUnit
import com.pelratra.android.f1.vestigo.VestigoInstruction
import com.pelratra.android.f1.vestigo.VestigoMarker
import com.pelratra.android.dynamicunits.network.model.PromoCardContent
import com.pelratra.android.dynamicunits.network.carousel.Carousel
import com.pelratra.android.dynamicunits.network.carousel.CarouselContentType
import com.pelratra.android.dynamicunits.network.carousel.ShortCarousel
import com.pelratra.android.dynamicunits.network.carousel.TallCarousel
import com.pelratra.android.dynamicunits.network.model.panel.Section
import com.pelratra.android.frontdoor.actions.ActionDispatcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object UnitViewModelFactory : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so a definition for ActionDispatcher must exist
     * before the first unit is built. Loading placeholders never touch it.
     */
    private val actionManager: ActionDispatcher by inject()

    /**
     * Every style other than QUARTER_CARD_LIST gets the plain LoadingUnit, including carousel and
     * promo styles.
     */
    fun createLoadingViewModel(unitId: String, unitSource: IrisAction): AdapterItem {
        return when (unitSource.style) {
            DynamicPanelType.QUARTER_CARD_LIST -> LoadingListUnit(unitId)
            else -> LoadingUnit(unitId)
        }
    }

    fun createUnitViewModel(context: Context, unit: Banner, trackVestigoEvent: (VestigoInstruction) -> Unit): AdapterItem? {
        // Content of any type other than these three yields null rather than throwing.
        return when (unit.content) {
            is PromoCardContent -> PromoCardUnit(context, unit.header, unit.content as PromoCardContent, trackVestigoEvent, actionManager)
            is Carousel -> CarouselUnit(context, unit.header, unit.content as Carousel, mapToCarouselType(unit.content as Carousel), trackVestigoEvent, actionManager)
            is Section -> ListUnit(context, unit.header, unit.content as Section, trackVestigoEvent, actionManager)
            else -> null
        }
    }

    /**
     * Any VestigoMarker is accepted. For example, a TallCarousel maps to TallCarouselContent,
     * while any other marker that is neither tall nor short falls to RegularCarouselContent.
     */
    fun mapToCarouselType(content: VestigoMarker): CarouselContentType = when (content) {
        is TallCarousel -> CarouselContentType.TallCarouselContent
        is ShortCarousel -> CarouselContentType.ShortCarouselContent
        else -> CarouselContentType.RegularCarouselContent
    }
}
