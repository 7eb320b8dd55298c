package com.pelratra.android.core.transform

import android.graphics.Bitmap
import com.pelratra.android.core.util.TextViewUtils
import com.squareup.picasso.Transformation
import kotlin.math.min

/**
 * Scales a bitmap down so it fits within the given maximum dimensions, keeping its aspect ratio.
 * @param maxWidthInDp, indicate what the maximum width should be.
 * @param maxHeightInDp, indicate what the maximum height should be.
 */
class MaxDimensionsTransformation(
    private val maxWidthInDp: Int,
    private val maxHeightInDp: Int
) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val maxHeightInPx = TextViewUtils.dpToPx(maxHeightInDp)
        val maxWidthInPx = TextViewUtils.dpToPx(maxWidthInDp)

        if ((width > maxWidthInPx) || (height > maxHeightInPx)) {
            // Equals maxWidthInPx / width. For example, width 1000 and max 400 give 1 - 600/1000 =
            // 0.4.
            val xRatio = if (width > maxWidthInPx) {
                1 - ((width - maxWidthInPx).toDouble() / width)
            } else {
                1.0
            }

            val yRatio = if (height > maxHeightInPx) {
                1 - ((height - maxHeightInPx).toDouble() / height)
            } else {
                1.0
            }

            // The smaller ratio makes both sides fit. For example, 1000x500 with a 400x400 max
            // gives x 0.4 and y 0.8, so 0.4 and a 400x200 result.
            val actualRatio = min(xRatio, yRatio)
            val destinationWidth = (width * actualRatio).toInt()
            val destinationHeight = (height * actualRatio).toInt()

            // With filter false, scaling is not smoothed.
            val scaledBitmap = Bitmap.createScaledBitmap(source, destinationWidth, destinationHeight, false);
            source.recycle()
            return scaledBitmap
        } else {
            // Nothing was created, so the source is returned without being recycled.
            return source
        }
    }

    override fun key(): String {
        return "MaxDimensions(maxWidthInDp=$maxWidthInDp, maxHeightInDp=$maxHeightInDp)"
    }
}
