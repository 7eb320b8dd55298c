package com.pelratra.android.core.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.pelratra.android.core.util.TextViewUtils
import com.squareup.picasso.Transformation
import kotlin.math.abs
import kotlin.math.max

/**
 * Centers a bitmap on a black background that is at least the given minimum size.
 * @param minWidthInDP, indicate what the minimum width should be.
 * @param minHeightInDP, indicate what the minimum height should be.
 */
class AddBarsTransformation(
    private val minWidthInDP: Int,
    private val minHeightInDP: Int
) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val sourceHeight = source.height
        val sourceWidth = source.width
        val minHeightInPx = TextViewUtils.dpToPx(minHeightInDP)
        val minWidthInPx = TextViewUtils.dpToPx(minWidthInDP)

        // Each side is the larger of source and minimum, so the source is never cropped. For
        // example, a 300x200 source with a 400x400 px minimum gives a 400x400 result.
        val resultWidth = max(sourceWidth.toDouble(), minWidthInPx.toDouble()).toInt()
        val resultHeight = max(sourceHeight.toDouble(), minHeightInPx.toDouble()).toInt()

        // Integer division centers the source and drops the odd pixel. For the example above: top
        // (400-200)/2 = 100, start (400-300)/2 = 50.
        val topMargin = (abs(resultHeight - sourceHeight) / 2).toFloat()
        val startMargin = (abs(resultWidth - sourceWidth) / 2).toFloat()

        val output = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawRect(0f, 0f, resultWidth.toFloat(), resultHeight.toFloat(), paint)
        canvas.drawBitmap(source, startMargin, topMargin, null)
        // Picasso expects the input recycled when a new bitmap is returned, so source must not be
        // touched after this.
        source.recycle()
        return output
    }

    override fun key(): String {
        return "AddBars(minWidth=$minWidthInDP, minHeight=$minHeightInDP)"
    }
}
