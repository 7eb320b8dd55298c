/*
 * Debug view that plots a cloud of 2D points, an optional bounding-box outline and text readouts
 * of the measured extents. setPlotData stores the data and derives pixels-per-unit scales from the
 * current view size and the data's x and y spans. It also converts the box corners into pixel line
 * segments once. onDraw reuses those stored scales and segments and maps every point with the same
 * offset-and-scale formula. Call setPlotData after layout: before that, width and height are 0, so
 * both scales are 0 and everything collapses onto the top-left corner.
 */
package com.android.kayak.arbaggage.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.android.kayak.arbaggage.BoundingBoxPlotData
import com.pelratra.android.arbaggage.R
import androidx.core.view.ViewCompat
import kotlin.math.abs

class BoundingBoxPlotView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.STROKE
		strokeJoin = Paint.Join.ROUND
		strokeCap = Paint.Cap.ROUND
		strokeWidth = (context.resources.displayMetrics.density * 2.0f)
		color = ContextCompat.getColor(context, R.color.ar_debugBoundingBox)
	}
	private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = ContextCompat.getColor(context, R.color.ar_debugPoints)
		strokeWidth = (context.resources.displayMetrics.density * 2.0f)
	}
	private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		textSize = context.resources.getDimensionPixelSize(R.dimen.ar_debugFontSize)
			.toFloat()
	}

	init {
		setBackgroundColor(ContextCompat.getColor(context, R.color.ar_debugBackgroundColor))
	}

	private var plotData: BoundingBoxPlotData? = null

	/**
	 * Holds up to 16 floats, which is four line segments of x0,y0,x1,y1 each, the layout
	 * Canvas.drawLines reads. More box values than this would index past the end.
	 */
	private val linePoints = FloatArray(16)

	/**
	 * Pixels per data unit, set in setPlotData and read by onDraw and by the linePoints
	 * conversion.
	 */
	private var scaleX = 0f
	private var scaleY = 0f


	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		val pd = plotData ?: return

		// xyPoints is a flat x,y list. Example: xMin -0.2, xMax 0.3 and a 500px view give scaleX
		// 1000, so x 0.05 lands at (0.25)*1000 = 250px. yMin maps to the top edge because canvas y
		// grows downward.
		for (i in 0 until pd.xyPoints.size step 2) {
			val x = (pd.xyPoints[i] - pd.xMin) * scaleX
			val y = (pd.xyPoints[i + 1] - pd.yMin) * scaleY

			canvas.drawPoint(x, y, pointPaint)
		}

		if (pd.boundingBoxPoints != null) {
			canvas.drawLines(linePoints, boxPaint)
		}


		// Spans are multiplied by 100 and labelled cm, so a span of 0.45 prints as "45.00cm". The
		// raw min and max values below are printed unscaled.
		val convFactor = 100

		val height = abs(pd.heightMax - pd.heightMin)
		val heightCm = "%.2fcm".format(height * convFactor)

		val width = abs(pd.xMax - pd.xMin)
		val widthCm = "%.2fcm".format(width * convFactor)

		val depth = abs(pd.yMax - pd.yMin)
		val depthCm = "%.2fcm".format(depth * convFactor)


		val wMinCm = "%.4fcm".format(pd.xMin)
		val wMaxCm = "%.4fcm".format(pd.xMax)

		// The four readout rows use baselines 30px apart, starting 5px from the left edge.
		canvas.drawText(
			"xMin: $wMinCm xMax: $wMaxCm $widthCm",
			5.0f,
			30.0f,
			textPaint
		)

		val dMinCm = "%.4fcm".format(pd.yMin)
		val dMaxCm = "%.4fcm".format(pd.yMax)

		canvas.drawText(
			"yMin: $dMinCm yMax: $dMaxCm $depthCm",
			5.0f,
			60.0f,
			textPaint
		)

		val hMinCm = "%.4fcm".format(pd.heightMin)
		val hMaxCm = "%.4fcm".format(pd.heightMax)

		canvas.drawText(
			"hMin: $hMinCm hMax: $hMaxCm $heightCm",
			5.0f,
			90.0f,
			textPaint
		)

		// A missing oriented-box size prints as 0.00cm rather than being skipped.
		val obbWidthCm = "%.2fcm".format(
			(pd.orientedBoundingBoxWidth ?: 0f) * convFactor
		)

		val obbHeightCm = "%.2fcm".format(
			(pd.orientedBoundingBoxHeight ?: 0f) * convFactor
		)

		canvas.drawText(
			"OBB W: $obbWidthCm H: $obbHeightCm Angle: ${pd.angle}",
			5.0f,
			120.0f,
			textPaint
		)


	}

	fun setPlotData(plotData: BoundingBoxPlotData) {
		this.plotData = plotData

		val aDiff = (plotData.xMax - plotData.xMin)
		val bDiff = (plotData.yMax - plotData.yMin)

		// Both branches divide the view size by the span, so the span fills the view. Example:
		// 500px over a span of 0.5 gives a scale of 1000.
		scaleX = if (this.width < aDiff) {
			this.width / aDiff
		} else {
			this.width / aDiff
		}

		scaleY = if (this.height < bDiff) {
			this.height / bDiff
		} else {
			this.height / bDiff
		}

		plotData.boundingBoxPoints?.let { points ->
			for (i in 0 until points.size step 2) {
				linePoints[i] = (points[i] - plotData.xMin) * scaleX
				linePoints[i + 1] = (points[i + 1] - plotData.yMin) * scaleY
			}
		}

		// Schedules onDraw for the next animation frame, so this can be called from any thread.
		ViewCompat.postInvalidateOnAnimation(this)
	}
}
