/*
 * Adds spacing around RecyclerView items, with separate offsets for the first and last item at the
 * list's leading and trailing edges. getItemOffsets decides the item's orientation once and passes
 * it to four per-side helpers. Those helpers compare the item's adapter position against 0 and
 * itemCount - 1. The horizontal helpers also read the injected RTL flag, so that the first and
 * last items swap sides when the layout is right-to-left.
 */
package com.pelratra.android.core.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.config.RtlProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SpacingItemDecoration(
    private val paddingLeft: Int = 0,
    private val paddingTop: Int = 0,
    private val paddingRight: Int = 0,
    private val paddingBottom: Int = 0,
    private val paddingHorizontal: Int = 0,
    private val paddingVertical: Int = 0,
    private val firstItemPaddingTop: Int = 0,
    private val lastItemPaddingEnd: Int = 0,
    private val firstItemPaddingStart: Int = 0,
    private val lastItemPaddingBottom: Int = 0
) : RecyclerView.ItemDecoration(), KoinComponent {
    /**
     * Injected through Koin, so a Koin context must be running before any offsets are computed.
     * Only isRTL is read from it, and only for horizontal lists.
     */
    val configurationsettings: RtlProvider by inject()

    /**
     * Puts the same value on the left, top, right and bottom sides. paddingHorizontal and
     * paddingVertical stay 0, so these per-side values are the ones used, and every first/last
     * value is 0.
     */
    constructor(padding: Int) : this(padding, padding, padding, padding)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A GONE item gets no side or bottom offset, so it takes up no space. Only when it is at
        // position 0 does it keep firstItemPaddingTop, so the list's top gap stays in place.
        if (view.visibility == View.GONE) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = firstItemPaddingTop
            }
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = 0
            return
        }

        val layoutManager = parent.layoutManager
        // A null layout manager, or one that is not a LinearLayoutManager, counts as horizontal,
        // so it gets the horizontal first/last rules.
        val isVerticalOrientation =
            (layoutManager as? LinearLayoutManager)?.orientation == LinearLayoutManager.VERTICAL

        outRect.top = getTopMargin(parent, view, isVerticalOrientation)
        outRect.left = getLeftMargin(parent, view, isVerticalOrientation)
        outRect.right = getRightMargin(parent, view, isVerticalOrientation)
        outRect.bottom = getBottomMargin(parent, view, isVerticalOrientation)
    }

    private fun getTopMargin(
        parent: RecyclerView,
        view: View,
        isVerticalOrientation: Boolean
    ): Int =
        if (parent.getChildAdapterPosition(view) == 0 && isVerticalOrientation) {
            firstItemPaddingTop
        } else {
            // A non-zero paddingVertical overrides paddingTop. With paddingVertical 8 and
            // paddingTop 4 the result is 8; with paddingVertical 0 it is 4.
            paddingVertical.takeIf { it != 0 } ?: paddingTop
        }

    private fun getBottomMargin(
        parent: RecyclerView,
        view: View,
        isVerticalOrientation: Boolean
    ): Int =
        if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1 && isVerticalOrientation) {
            lastItemPaddingBottom
        } else {
            paddingVertical.takeIf { it != 0 } ?: paddingBottom
        }

    private fun getRightMargin(
        parent: RecyclerView,
        view: View,
        isVerticalOrientation: Boolean
    ): Int =
        when {
            // In a left-to-right horizontal list the last item sits at the right edge. In a
            // right-to-left list the first item sits there instead and gets the start value.
            parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1
                    && !isVerticalOrientation && !configurationsettings.isRTL -> lastItemPaddingEnd

            parent.getChildAdapterPosition(view) == 0
                    && !isVerticalOrientation && configurationsettings.isRTL -> firstItemPaddingStart

            else -> paddingHorizontal.takeIf { it != 0 } ?: paddingRight
        }

    private fun getLeftMargin(
        parent: RecyclerView,
        view: View,
        isVerticalOrientation: Boolean
    ): Int =
        when {
            // This mirrors getRightMargin. For a single left-to-right horizontal item, the left
            // side gets firstItemPaddingStart and the right side gets lastItemPaddingEnd.
            parent.getChildAdapterPosition(view) == 0
                    && !isVerticalOrientation && !configurationsettings.isRTL -> firstItemPaddingStart

            parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1
                    && !isVerticalOrientation && configurationsettings.isRTL -> lastItemPaddingEnd

            else -> paddingHorizontal.takeIf { it != 0 } ?: paddingLeft
        }
}
