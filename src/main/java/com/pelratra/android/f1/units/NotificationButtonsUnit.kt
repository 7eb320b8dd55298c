/*
 * Turns array content into a grid of notification button items, building the buttons once at
 * construction. Both decoration and layoutManager take the column count from content.width and
 * fall back to an integer resource when it is null.
 */
package com.pelratra.android.f1.units

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.dynamicunits.components.GridItemDecoration
import com.pelratra.android.dynamicunits.network.model.ArrayContent
import com.pelratra.android.dynamicunits.network.model.ArrayElementType
import com.pelratra.android.f1.styles.IconShape
import org.koin.core.component.KoinComponent

class NotificationButtonsUnit(val context: Context, val content: ArrayContent?) : AdapterItem, KoinComponent {

    val items: List<AdapterItem> = getButtonItems(content)

    // Only square icon buttons are shown.
    private fun getButtonItems(content: ArrayContent?): List<AdapterItem> {
        // Anything other than a non-empty notification-button array is reported and yields no
        // items. For example, three elements where only one has a style that maps to SQUARE_ICON
        // give one item. If no element matches, the list is empty and nothing is reported.
        return if (content?.elementType == ArrayElementType.NOTIFICATION_BUTTON && !content.elements.isNullOrEmpty()) {
            content.elements
                .filter { button ->
                    button.style != null && IconShape.Companion.fromApiKey(button.style) == IconShape.SQUARE_ICON
                }
                .map { NotificationButtonItem(context, it) }
        } else {
            KayakLogger.crashlytics(IllegalArgumentException("Unsupported list item ${content?.elementType}"))
            listOf()
        }
    }

    fun decoration(): List<GridItemDecoration> = listOf(
        GridItemDecoration(
            context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap),
            context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap),
            content?.width ?: context.resources.getInteger(R.integer.manage_your_stay_notification_button_column_count),
        ),
    )

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.unit_notification_button, BR.viewModel)

    /**
     * The width must be at least 1, because GridLayoutManager rejects a span count below 1.
     */
    fun layoutManager(): GridLayoutManager = GridLayoutManager(
        context,
        content?.width ?: context.resources.getInteger(R.integer.manage_your_stay_notification_button_column_count),
    )
}
