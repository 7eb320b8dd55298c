/*
 * Builds a list unit with a header (label, title and description), an optional link, and a grid of
 * child adapter items made from section items. The secondary constructor takes the header text and
 * link action from a banner header and the items from a section, then passes them to the primary
 * constructor. The primary constructor converts the items once. Every child item shares the same
 * trackVestigoEvent callback and action handler.
 */
package com.pelratra.android.f1.units

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.dynamicunits.components.GridItemDecoration
import com.pelratra.android.dynamicunits.network.model.panel.DetailItem
import com.pelratra.android.dynamicunits.network.model.panel.IconValueItem
import com.pelratra.android.dynamicunits.network.model.panel.NameValueItem
import com.pelratra.android.dynamicunits.network.model.panel.Section
import com.pelratra.android.dynamicunits.network.model.panel.SectionItem
import com.pelratra.android.dynamicunits.network.model.panel.ValueItem
import com.pelratra.android.f1.action.LinkAction
import com.pelratra.android.f1.action.LinkActionHandler
import com.pelratra.android.banner.Banner.BannerHeader
import com.pelratra.android.f1.vestigo.VestigoInstruction
import org.koin.core.component.KoinComponent

class ListUnit(
    val context: Context,
    label: String?,
    title: String?,
    description: String?,
    val linkText: String?,
    val unitItems: List<SectionItem>?,
    private val linkClickAction: LinkAction?,
    private val trackVestigoEvent: (VestigoInstruction) -> Unit,
    private val actionManager: LinkActionHandler,
) : UnitHeader(label, title, description),
    AdapterItem, KoinComponent {

    /**
     * This is computed once, when the object is built. It can read context, trackVestigoEvent and
     * actionManager because constructor properties are set before property initializers run.
     */
    val items: List<AdapterItem?> = getListItems(unitItems)

    /**
     * This is true only when linkText is non-empty and linkClickAction is set. For example,
     * linkText "" with an action still gives false.
     */
    val linkVisible: Boolean =
        if (linkText != null && linkText.isNotEmpty() && linkClickAction != null) true else false

    /**
     * A null header, or a header with no content, leaves label, title, description, link text and
     * action all null, so linkVisible is false.
     */
    constructor(
        context: Context,
        header: BannerHeader?,
        content: Section,
        trackVestigoEvent: (VestigoInstruction) -> Unit,
        actionManager: LinkActionHandler,
    ) : this(
        context,
        header?.content?.label,
        header?.content?.title,
        header?.content?.description,
        header?.content?.action?.link?.localizedText,
        content.items,
        header?.content?.action,
        trackVestigoEvent,
        actionManager,
    )

    // The type of the first item decides how the whole list is rendered.
    private fun getListItems(items: List<SectionItem>?): List<AdapterItem> {
        // A null or empty list falls through to the else branch. The casts in each branch assume
        // that every item has the same type as the first item.
        return when (items?.firstOrNull()) {
            is DetailItem -> items.filterNotNull().map { ListItemUnit(context, it as DetailItem, trackVestigoEvent, actionManager) }
            is ValueItem -> items.filterNotNull().map { BulletListItemUnit(context, it as ValueItem) }
            is NameValueItem -> items.filterNotNull().map {
                NameValueListItem(
                    context,
                    it as NameValueItem,
                    trackVestigoEvent,
                    actionManager,
                )
            }

            is IconValueItem -> items.filterNotNull().map { IconValueUnit(context, it as IconValueItem, trackVestigoEvent, actionManager) }
            else -> {
                // An unknown item type is reported as an IllegalArgumentException rather than
                // thrown, and the unit then shows no items.
                KayakLogger.crashlytics(IllegalArgumentException("Unsupported list item"))
                listOf()
            }
        }
    }

    /**
     * Each call builds a new list. The column count comes from the same integer resource as
     * layoutManager, so the two must be changed together.
     */
    fun decoration(): List<GridItemDecoration> = listOf(
        GridItemDecoration(
            0,
            context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap),
            context.resources.getInteger(R.integer.cheddar_recent_searches_column_count),
        ),
    )

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.unit_list, BR.viewModel)

    fun layoutManager(): GridLayoutManager = GridLayoutManager(
        context,
        context.resources.getInteger(R.integer.cheddar_recent_searches_column_count),
    )

    /**
     * The non-null assertion relies on linkClickAction being set, which linkVisible also requires.
     */
    fun onLinkClick(view: View) {
        actionManager.handleAction(view.context, linkClickAction!!, trackVestigoEvent)
    }
}
