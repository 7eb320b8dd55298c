/*
 * Draws one chart column as overlapping bars inside a FrameLayout that is clipped to rounded
 * corners. setValues sorts the values from largest to smallest and adds one bottom-anchored child
 * View per value, so each smaller bar is laid over the larger ones and stays visible. dispatchDraw
 * clips the children to the view's rounded bounds before drawing them.
 */
package com.pelratra.android.explore.details

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.pelratra.android.checkfelix.R

class ExploreBarChartBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val maxHeight: Int = context.resources.getDimensionPixelSize(R.dimen.exploreBarChartBarHeight)
    private val cornerRadius: Float = context.resources.getDimensionPixelSize(R.dimen.explore_bar_chart_bar_corner_radius).toFloat()

    private val clipPath = Path()
    private val clipRect = RectF()

    private fun addBar(value: Float, @ColorRes colorResId: Int) {
        val heightBar = View(context)
        heightBar.setBackgroundColor(ContextCompat.getColor(heightBar.context, colorResId))
        addView(heightBar)

        (heightBar.layoutParams as LayoutParams).apply {
            // value is a fraction of maxHeight: with a maxHeight of 200px, a value of 0.4 gives an
            // 80px bar.
            height = (maxHeight * value).toInt()
            gravity = Gravity.BOTTOM
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        canvas?.apply {
            clipRect.right = width.toFloat()
            clipRect.bottom = height.toFloat()
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
            // Clipping before super.dispatchDraw makes every child bar follow the rounded corners.
            clipPath(clipPath)
        }

        super.dispatchDraw(canvas)
    }

    fun setValues(values: List<BarValueParams>?) {
        values?.apply {

            for (param in values.sortedWith(ValueComparator())) {
                addBar(param.value, param.colorResId)
            }
        }
    }


}
