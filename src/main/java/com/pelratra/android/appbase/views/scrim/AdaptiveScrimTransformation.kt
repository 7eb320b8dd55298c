package com.pelratra.android.appbase.views.scrim

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation
import androidx.palette.graphics.Palette

/**
 * Picasso Transformation that draws a gradient scrim, colored from the image's palette, over the
 * lower part of an image to improve the readability of text shown on top of it
 *
 * @param verticalStartBias Fraction of the image height at which the gradient starts; the gradient
 * covers the image from there down to its bottom edge
 * @param startGradientAlpha alpha of the gradient color at the bottom edge
 * @param endGradientAlpha alpha of the gradient color at the start position
 */
class AdaptiveScrimTransformation @JvmOverloads constructor(private val verticalStartBias: Float = DEFAULT_VERTICAL_START_BIAS,
                                  private val startGradientAlpha: Int = DEFAULT_START_GRADIENT_ALPHA,
                                  private val endGradientAlpha: Int = DEFAULT_END_GRADIENT_COLOR_ALPHA) : Transformation {

    companion object {
        private const val DEFAULT_VERTICAL_START_BIAS = 0.5f
        private const val COLOR_BLACK_RGB = 0
        private const val DEFAULT_START_GRADIENT_ALPHA = 178
        private const val DEFAULT_END_GRADIENT_COLOR_ALPHA = 0
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size. Picasso requires the source to be recycled
     * when a different bitmap is returned.
     */
    override fun transform(source: Bitmap): Bitmap {

        val width = source.width
        val height = source.height

        val palette = Palette.from(source).generate()

        // Retrieve palette colors to get the gradient color
        var gradientRgb = palette.getVibrantColor(COLOR_BLACK_RGB)
        if (gradientRgb == COLOR_BLACK_RGB) {
            gradientRgb = palette.getMutedColor(COLOR_BLACK_RGB)
        }

        // Set up colors with retrieved alpha value
        val gradientColorStart = Color.argb(startGradientAlpha,
                Color.red(gradientRgb),
                Color.green(gradientRgb),
                Color.blue(gradientRgb))
        val gradientColorEnd = Color.argb(endGradientAlpha,
                Color.red(gradientRgb),
                Color.green(gradientRgb),
                Color.blue(gradientRgb))

        // The gradient runs bottom to top. For example, height 400 and bias 0.5 go from y=400 to
        // y=200.
        val gradientEndVerticalPosition = height.toFloat() * verticalStartBias
        val gradientStartVerticalPosition = height.toFloat()

        // CLAMP keeps the end colors past the two points, but only the rectangle from the start
        // position down is painted.
        val linearGradient = LinearGradient(0f, gradientStartVerticalPosition, 0f, gradientEndVerticalPosition,
                gradientColorStart, gradientColorEnd, Shader.TileMode.CLAMP)

        val gradientPaint = Paint()
        // Dithering reduces visible banding in the smooth gradient.
        gradientPaint.isDither = true
        gradientPaint.shader = linearGradient

        // Create new bitmap the size of the source
        val bitmapResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // Set up canvas
        val canvas = Canvas(bitmapResult)
        canvas.drawBitmap(source, 0f, 0f, null)

        // Draw gradient
        canvas.drawRect(0f, height * verticalStartBias, width.toFloat(), height.toFloat(), gradientPaint)

        // Recycle source bitmap
        source.recycle()

        return bitmapResult
    }

    /**
     * Picasso caches results under this key, so it must change whenever the drawn output changes.
     */
    override fun key(): String {
        return "AdaptiveScrimForText2($verticalStartBias,$startGradientAlpha,$endGradientAlpha)"
    }
}
