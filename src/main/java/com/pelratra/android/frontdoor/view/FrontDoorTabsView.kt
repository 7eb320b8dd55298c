/*
 * Shows one SearchVerticalTabView per search vertical in a horizontal row and keeps the selection
 * highlight in sync. bind rebuilds every child from a TabsViewModel and stores its vertical list.
 * A tab click rebinds all children with fresh view models that mark only the clicked vertical as
 * selected, and then notifies the listener. Child index i must match verticals[i], so children
 * must come only from bind.
 */
package com.pelratra.android.frontdoor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.pelratra.android.FlavorChecker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.SearchVertical
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FrontDoorTabsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {
    val buildConfigHelper: FlavorChecker by inject()
    private val isRegionalizedHeader = buildConfigHelper.isHotelscombined

    /**
     * Set in bind before any click listener exists, so onVerticalClick always finds it
     * initialized.
     */
    private lateinit var verticals: List<SearchVertical>

    var verticalSelectedListener: VerticalSelectedListener? = null

    init {
        orientation = HORIZONTAL
    }

    private fun onVerticalClick(vertical: SearchVertical) {
        val childCount = childCount
        // With 3 children this range is 0..2; with none, the loop does nothing.
        val childrenRange: IntRange = if (childCount > 0) 0..(childCount - 1) else IntRange.EMPTY
        for (index in childrenRange) {
            val child = getChildAt(index) as SearchVerticalTabView
            // Selection uses identity (===), so an equal but distinct SearchVertical object is not
            // marked selected.
            child.bind(SearchVerticalTabViewModel(verticals[index], verticals[index] === vertical, isRegionalizedHeader, context))
        }

        verticalSelectedListener?.onVerticalSelected(vertical)
    }

    fun bind(viewModel: TabsViewModel) {
        removeAllViews()
        this.verticals = viewModel.verticals

        verticals.forEach {
            val tabView = SearchVerticalTabView(context)
            // When portrait_only is true, each tab gets weight 1 so the tabs share the row's
            // width; otherwise each tab wraps its content.
            tabView.layoutParams = if (tabView.context.resources.getBoolean(R.bool.portrait_only)) LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f) else LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // `it` is the vertical from forEach, not the clicked view, which the lambda ignores.
            tabView.setOnClickListener { _ -> onVerticalClick(it) }
            val tabViewModel = SearchVerticalTabViewModel(it, it === viewModel.selectedVertical, isRegionalizedHeader, context)
            tabView.bind(tabViewModel)
            addView(tabView)
        }
        // A single vertical, or none, leaves the row GONE.
        visibility = if (verticals.size < 2) View.GONE else View.VISIBLE
    }

    /**
     * Casts every child, so a child of another type would throw ClassCastException; a new list is
     * built on each read.
     */
    val tabViews: List<SearchVerticalTabView>
        get() {
            val tabViews = arrayListOf<SearchVerticalTabView>()
            val childCount = childCount
            val childrenRange: IntRange = if (childCount > 0) 0..(childCount - 1) else IntRange.EMPTY
            for (index in childrenRange) {
                tabViews.add(getChildAt(index) as SearchVerticalTabView)
            }
            return tabViews
        }
}
