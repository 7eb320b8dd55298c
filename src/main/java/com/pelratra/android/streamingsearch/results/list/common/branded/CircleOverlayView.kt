/*
 * Draws an opaque colour over the whole view except for a circular hole, then blends a vertical
 * gradient over the lower part of that same covered area. setupPaths builds the holed shape from
 * the view size, radius and centerY, and setupGradient builds the shader from the height and the
 * values stored by setGradient. onLayout reruns both because they depend on width and height,
 * while the radius setter rebuilds only the paths and redraws.
 */
package com.pelratra.android.streamingsearch.results.list.common.branded

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R

class CircleOverlayView : View {

    private val paintBackground: Paint
    private val paintGradient: Paint

    private var gradientTop: Int = 0
    private var gradientColourStart: Int = 0
    private var gradientColourEnd: Int = 0

    /**
     * Setting this rebuilds the paths at once; before the first layout, width and height are 0, so
     * the paths stay degenerate until onLayout runs.
     */
    @set:Keep
    var radius: Float = 0f
        set(radius) {
            field = radius
            setupPaths()
            invalidate()
        }

    private val pathBackground = Path()
    private val pathGradient = Path()
    var centerY: Float = 0f

    private fun setupGradient() {
        paintGradient.xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
        paintGradient.shader = LinearGradient(0f, gradientTop.toFloat(), 0f, height.toFloat(),
                gradientColourStart, gradientColourEnd, Shader.TileMode.MIRROR)
    }

    private fun setupPaths() {
        val circleX = (width / 2).toFloat()
        // a negative centre means the circle is centred vertically
        val circleY = if (centerY < 0) height / 2f else centerY

        pathBackground.reset()
        pathBackground.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        pathBackground.addCircle(circleX, circleY, radius, Path.Direction.CW)
        // EVEN_ODD turns the circle inside the rectangle into a hole: for width 200, height 100
        // and centerY -1, the hole is centred at (100, 50).
        pathBackground.fillType = Path.FillType.EVEN_ODD

        pathGradient.reset()
        pathGradient.addRect(0f, gradientTop.toFloat(), width.toFloat(), height.toFloat(), Path.Direction.CW)
        // Intersecting with the holed background keeps the gradient band, from gradientTop to the
        // bottom, out of the circle.
        pathGradient.op(pathBackground, Path.Op.INTERSECT)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the overlay paints above them.
        super.dispatchDraw(canvas)

        canvas.drawPath(pathBackground, paintBackground)
        canvas.drawPath(pathGradient, paintGradient)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        setupPaths()
        setupGradient()
    }

    /**
     * Only stores the values; the shader is rebuilt on the next layout, and the band on the next
     * layout or radius change.
     */
    fun setGradient(gradientTop: Int, gradientColourStart: Int, gradientColourEnd: Int) {
        this.gradientTop = gradientTop
        this.gradientColourStart = gradientColourStart
        this.gradientColourEnd = gradientColourEnd
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val circleColor: Int
        if (attrs != null) {
            val a = getContext().theme.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.CircleOverlayView, 0, 0)
            try {
                // Styled attribute indices: 1 is the colour resource, 2 the radius and 0 the
                // centre Y, where -1 means vertically centred.
                circleColor = a.getResourceId(1, R.color.brand_primary)
                radius = a.getFloat(2, -1f)
                centerY = a.getFloat(0, -1f)
            } finally {
                a.recycle()
            }
        } else {
            circleColor = R.color.privateDealsColor
            radius = -1f
            centerY = -1f
        }


        this.paintBackground = Paint(Paint.ANTI_ALIAS_FLAG)
        this.paintBackground.color = ContextCompat.getColor(context, circleColor)

        this.paintGradient = Paint(Paint.ANTI_ALIAS_FLAG)
        // Both colours stay 0, which is transparent, until setGradient and a later layout supply
        // real ones.
        this.gradientColourStart = 0
        this.gradientColourEnd = 0
    }

}
