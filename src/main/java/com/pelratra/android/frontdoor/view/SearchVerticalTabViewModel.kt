/*
 * Turns a search vertical, its selection state and the regionalized-header flag into display
 * values for one tab. Every value is computed once at construction, which is why FrontDoorTabsView
 * creates new instances to change the selection. The selection state and the regionalized flag
 * choose among three color resources each for the expanded and collapsed icons.
 */
package com.pelratra.android.frontdoor.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.SearchVertical
import org.koin.core.component.KoinComponent
import java.util.Locale

class SearchVerticalTabViewModel(val icon: Int, val selected: Boolean,
                                 val contentDescription: Int, val label: Int, private val isRegionalizedHeader: Boolean, context: Context) : BaseObservable(), KoinComponent {

    /**
     * The vertical's label resource serves as both the content description and the label.
     */
    constructor(searchVertical: SearchVertical, selected: Boolean, isRegionalizedHeader: Boolean, context: Context) : this(searchVertical.iconResId, selected, searchVertical.label, searchVertical.label, isRegionalizedHeader, context)

    companion object {
        val supportedLanguages = arrayOf("KO", "ZH", "EN")
    }

    private fun getExpandedColor(): Int {
        return when {
            isRegionalizedHeader && selected -> R.color.front_door_tab_regionalized_icon_selected
            selected -> R.color.front_door_tab_icon_selected
            else -> R.color.front_door_tab_icon
        }
    }

    /**
     * Resolved with the constructor's context, which is not kept as a field.
     */
    private fun getBackgroundColor(context: Context): Drawable? = ContextCompat.getDrawable(context,
            when {
                isRegionalizedHeader -> R.drawable.selector_front_door_regionalized_tab
                else -> R.drawable.selector_front_door_tab
            })

    private fun getCollapsedColor(): Int {
        return when {
            isRegionalizedHeader && selected -> R.color.front_door_regionalized_tab_selected
            selected -> R.color.front_door_tab_selected
            else -> R.color.front_door_tab_collapsed_icon
        }
    }

    val labelVisible = isLabelVisible()

    /**
     * The label shows only for a regionalized header whose default locale language matches a
     * supportedLanguages entry, ignoring case. For example, "ko" matches "KO", which makes
     * iconVisible and imageTint false. A later locale change does not update this instance.
     */
    private fun isLabelVisible() = if (isRegionalizedHeader) supportedLanguages.any { it.equals(Locale.getDefault().language, true) } else false

    val iconVisible = !labelVisible

    val imageTint = !labelVisible

    val expandedIconColor = getExpandedColor()

    val expandedBackgroundColor = getBackgroundColor(context)

    val collapsedIconColor = getCollapsedColor()
}
