/*
 * Builds the view model for a carousel unit, meaning a header with an optional link above a
 * horizontally scrolling list of item view models, bound through the unit_carousel layout. The
 * secondary constructor maps a banner header and a Carousel payload into the primary one. The
 * layout manager, decorations and snap helpers are exposed for the binding to apply to the list.
 * The scroll listener uses listSnapHelper to find the snapped item and runs the initial scroll
 * action at most once per instance.
 */
package com.pelratra.android.f1.units

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.banner.Banner.BannerHeader
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.UnitResources
import com.pelratra.android.dynamicunits.components.CarouselUnitLinearLayoutManager
import com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration
import com.pelratra.android.dynamicunits.network.carousel.Carousel
import com.pelratra.android.dynamicunits.network.carousel.CarouselContentType
import com.pelratra.android.f1.action.LinkAction
import com.pelratra.android.f1.action.LinkActionHandler
import com.pelratra.android.f1.vestigo.VestigoInstruction
import org.koin.core.component.KoinComponent

class CarouselUnit(
    val context: Context,
    label: String?,
    title: String?,
    description: String?,
    val linkText: String?,
    val items: List<AdapterItem>,
    private val linkClickAction: LinkAction?,
    private val initialScrollAction: LinkAction?,
    private val trackVestigoEvent: (VestigoInstruction) -> Unit,
    private val carouselType: CarouselContentType,
    private val actionManager: LinkActionHandler
): UnitHeader(label, title, description), AdapterItem, KoinComponent {

    /**
     * Set only after the initial scroll action has been handled, and never reset, so later scrolls
     * do not repeat it.
     */
    private var initialScrollActionExecuted = false

    /**
     * Tall cards get their own layout manager setup and carousel snap helper.
     */
    private val isTallCard = carouselType == CarouselContentType.TallCarouselContent

    val isShortCard = carouselType == CarouselContentType.ShortCarouselContent

    constructor(
        context: Context,
        header: BannerHeader?,
        content: Carousel,
        carouselType: CarouselContentType,
        trackVestigoEvent: (VestigoInstruction) -> Unit,
        actionManager: LinkActionHandler
    ) : this(
        context = context,
        label = header?.content?.label,
        title = header?.content?.title,
        description = header?.content?.description,
        linkText = header?.content?.action?.link?.localizedText,
        items = content.items.filterNotNull().map { CarouselItemViewModel(context, it, carouselType, trackVestigoEvent, actionManager) },
        linkClickAction = header?.content?.action,
        initialScrollAction = content.actions.initialScroll,
        trackVestigoEvent = trackVestigoEvent,
        carouselType = carouselType,
        actionManager = actionManager
    )

    /**
     * The link shows only when it has both text and an action. onLinkClick asserts the action is
     * non-null, so it depends on the link being hidden otherwise.
     */
    val linkVisible = !linkText.isNullOrEmpty() && linkClickAction != null

    fun onLinkClick(view: View) = actionManager.handleAction(view.context, linkClickAction!!, trackVestigoEvent)

    /**
     * A single decoration, with the gap dimension resolved to pixels from the unit's context.
     */
    fun decorations() = listOf(
        EdgeGapItemDecoration(
            context.resources.getDimensionPixelSize(UnitResources.Dimens.cheddar_carousel_item_gap)
        )
    )

    fun layoutManager(): RecyclerView.LayoutManager =
        CarouselUnitLinearLayoutManager(context, isTallCard)

    override fun getBindingGenerator() =
        AdapterItem.BindingGenerator(UnitResources.LayoutIds.unit_carousel, BR.viewModel)

    val listSnapHelper: SnapHelper = PagerSnapHelper()

    // Runs the initial scroll action once, the first time the list snaps past its first item.
    val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val currentSnappedView = listSnapHelper.findSnapView(recyclerView.layoutManager)
            // For example, a snapped view at adapter position 1 gives true. No snapped view, as
            // with an empty list, gives false.
            val hasScrolledFromStartingPosition = currentSnappedView?.let {
                recyclerView.layoutManager!!.getPosition(it) > 0
            } ?: false
            if (hasScrolledFromStartingPosition && !initialScrollActionExecuted) {
                // With no initial scroll action the flag stays false, so this check simply repeats
                // on each scroll.
                initialScrollAction?.let {
                    actionManager.handleAction(context, it, trackVestigoEvent)
                    initialScrollActionExecuted = true
                }
            }
        }
    }

    fun snapHelper() = DynamicStyles.getCarouselSnapHelper(context, isTallCard)

}
