/*
 * Builds a list unit from a Section. The secondary constructor pulls the image, title, subtitle
 * and styled description out of the section header. At construction the section items become child
 * adapter items whose unit type follows the first item's class. The layout unit_section_list binds
 * this object through BR.viewModel, and layoutManager() and decoration() both read the same
 * column-count resource.
 */
package com.pelratra.android.f1.units

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.pelratra.android.appbase.binding2.ImageUrlBuilder
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.f1.action.LinkActionHandler
import com.pelratra.android.banner.Banner.BannerHeader
import com.pelratra.android.f1.vestigo.VestigoInstruction
import com.pelratra.android.dynamicunits.components.GridItemDecoration
import com.pelratra.android.dynamicunits.network.model.panel.DetailItem
import com.pelratra.android.dynamicunits.network.model.panel.IconValueItem
import com.pelratra.android.dynamicunits.network.model.panel.NameValueItem
import com.pelratra.android.dynamicunits.network.model.panel.Section
import com.pelratra.android.dynamicunits.network.model.panel.SectionItem
import com.pelratra.android.dynamicunits.network.model.panel.ValueItem
import org.koin.core.component.KoinComponent

class SectionListUnit(
    val context: Context,
    label: String?,
    title: String?,
    description: String?,
    val imageUrl: String?,
    val listTitle: CharSequence?,
    val listSubtitle: CharSequence?,
    val listDescription: CharSequence?,
    val unitItems: List<SectionItem>?,
    private val trackVestigoEvent: (VestigoInstruction) -> Unit,
    private val actionManager: LinkActionHandler,
) : UnitHeader(label, title, description),
    AdapterItem,
    KoinComponent {
    /**
     * Every list field is null when content.header is null. The description is styled with the
     * passed context before it is stored as a CharSequence.
     */
    constructor(
        context: Context,
        header: BannerHeader?,
        content: Section,
        trackVestigoEvent: (VestigoInstruction) -> Unit,
        actionManager: LinkActionHandler,
    ) : this(
        context = context,
        label = header?.content?.label,
        title = header?.content?.title,
        description = header?.content?.description,
        imageUrl =
            content.header
                ?.image
                ?.urls
                ?.let { with(DynamicStyles) { it.getStyled(context) } }
                ?.let {
                    // Width and height both read dynamic_units_list_image_size in pixels, so the
                    // requested image is square at that size.
                    with(ImageUrlBuilder) { it.buildAbsoluteUrl(
                        width =
                            context.resources.getDimensionPixelSize(
                                R.dimen.dynamic_units_list_image_size,
                            ),
                        height =
                            context.resources.getDimensionPixelSize(
                                R.dimen.dynamic_units_list_image_size,
                            ),
                    ) }
                },
        listTitle = content.header?.title,
        listSubtitle = content.header?.subTitle,
        listDescription =
            content.header
                ?.description
                ?.let { with(DynamicStyles) { it.getStyled(context) } },
        unitItems = content.items,
        trackVestigoEvent = trackVestigoEvent,
        actionManager = actionManager,
    )

    /**
     * Each flag is fixed at construction and is false for null and for an empty string alike.
     */
    val listTitleVisible: Boolean = !listTitle.isNullOrEmpty()
    val listSubtitleVisible: Boolean = !listSubtitle.isNullOrEmpty()
    val listDescriptionVisible: Boolean = !listDescription.isNullOrEmpty()
    val listImageVisible: Boolean = !imageUrl.isNullOrEmpty()
    /**
     * This runs during construction after the constructor properties are set, because getListItems
     * reads context, trackVestigoEvent and actionManager. The children are built once.
     */
    val items: List<AdapterItem> = getListItems(unitItems)

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.unit_section_list, BR.viewModel)

    // The type of the first item decides which unit every item is shown as.
    private fun getListItems(items: List<SectionItem>?): List<AdapterItem> {
        // A null or empty list matches no branch, and so does a list whose first element is null.
        // The else case then reports an IllegalArgumentException through the logger and yields no
        // items. For example, [null, DetailItem] gives an empty list even though its second
        // element is a DetailItem.
        return when (items?.firstOrNull()) {
            is DetailItem -> {
                // filterNotNull drops null elements before mapping, so [DetailItem, null,
                // DetailItem] yields two ListItemUnit children in their original order.
                items.filterNotNull().map {
                    ListItemUnit(context, it as DetailItem, trackVestigoEvent, actionManager)
                }
            }
            is ValueItem -> {
                items.filterNotNull().map {
                    BulletListItemUnit(context, it as ValueItem)
                }
            }
            is NameValueItem -> {
                items.filterNotNull().map {
                    NameValueListItem(
                        context,
                        it as NameValueItem,
                        trackVestigoEvent,
                        actionManager,
                    )
                }
            }
            is IconValueItem -> {
                items.filterNotNull().map {
                    IconValueUnit(context, it as IconValueItem, trackVestigoEvent, actionManager)
                }
            }

            else -> {
                KayakLogger.crashlytics(IllegalArgumentException("Unsupported list item"))
                emptyList()
            }
        }
    }

    /**
     * Only vertical spacing of one carousel-gap dimension in pixels is added between rows. The
     * column count comes from the same integer resource as layoutManager(), which keeps the grid
     * and its decoration in step.
     */
    fun decoration(): List<GridItemDecoration> {
        val gap = context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap)
        return listOf(
            GridItemDecoration(
                horizontalGap = 0,
                verticalGap = gap,
                columnCount = context.resources.getInteger(R.integer.cheddar_recent_searches_column_count),
            ),
        )
    }

    /**
     * A new GridLayoutManager is created on every call.
     */
    fun layoutManager(): GridLayoutManager {
        return GridLayoutManager(
            context,
            context.resources.getInteger(R.integer.cheddar_recent_searches_column_count),
        )
    }
}
