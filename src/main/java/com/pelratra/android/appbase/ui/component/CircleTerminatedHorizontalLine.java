/*
 * Draws a line across the view's vertical center with a filled circle at each end, each circle's
 * radius being half the view height. Colors and thickness are read once from XML attributes during
 * construction, the radius is set in onSizeChanged, and onDraw reuses one Paint, drawing the line
 * as a stroke first and then the circles as fills on top.
 */
package com.pelratra.android.appbase.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelratra.android.appbase.AppResources;

/**
 * <p>
 *   A horizontal line with a circle at each end.
 * </p>
 * <p>
 *   Use app:circleColor and app:lineColor to set the circle and line colors, respectively. Use
 *   app:lineWidth to set the line thickness. If a color isn't set, the divider color resource
 *   is used. The line width default is 1dp.
 * </p>
 */
public class CircleTerminatedHorizontalLine extends View {

    /**
     * Multiplied by display density in readAttrs and truncated, e.g. density 2.75 gives (int) 2.75
     * = 2 px.
     */
    private static final int DEFAULT_LINE_WIDTH_DP = 1;

    /**
     * Half the view height in pixels, rounded down (height 9 gives 4); it stays 0 until the first
     * size change, so until then the line spans the full width and the circles have no size.
     */
    private int circleRadius;

    /**
     * Both colors fall back to the same divider color, so the circles only stand out when one of
     * them is set.
     */
    private int circleColor;
    private int lineColor;
    private int lineWidth;

    private Paint paint;

    /**
     * Every constructor reads attributes before creating the paint; with null attributes each
     * value comes from the theme or the defaults passed to the getters.
     */
    public CircleTerminatedHorizontalLine(Context context) {
        super(context);
        readAttrs(null);
        init();
    }

    public CircleTerminatedHorizontalLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(attrs);
        init();
    }

    public CircleTerminatedHorizontalLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(attrs);
        init();
    }

    public CircleTerminatedHorizontalLine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttrs(attrs);
        init();
    }

    private void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
    }

    private void readAttrs(AttributeSet attrs) {
        final int defaultLineColor = ContextCompat.getColor(getContext(), AppResources.Color2.divider);
        final int defaultLineWidth = (int) (getResources().getDisplayMetrics().density * DEFAULT_LINE_WIDTH_DP);

        // The TypedArray must be recycled once read, which happens after the last getter.
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.CircleTerminatedHorizontalLine);
        circleColor = a.getColor(AppResources.Styleable.CircleTerminatedHorizontalLine_circleColor, defaultLineColor);
        lineColor = a.getColor(AppResources.Styleable.CircleTerminatedHorizontalLine_lineColor, defaultLineColor);
        // getDimensionPixelSize rounds to whole pixels and turns any nonzero size into at least 1
        // px.
        lineWidth = a.getDimensionPixelSize(
                AppResources.Styleable.CircleTerminatedHorizontalLine_lineWidth, defaultLineWidth);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Kept as a float so odd heights are not truncated, e.g. height 9 gives y = 4.5.
        final float centerHeight = getMeasuredHeight() / 2f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        // The line runs between the two circle centers, e.g. width 200 and height 10 give radius 5
        // and a line from x = 5 to x = 195 at y = 5.
        canvas.drawLine(circleRadius, centerHeight, getMeasuredWidth() - circleRadius, centerHeight, paint);

        // The same Paint is switched to fill, and the circles are drawn after the line so they
        // cover its ends.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        canvas.drawCircle(circleRadius, centerHeight, circleRadius, paint);
        canvas.drawCircle(getMeasuredWidth() - circleRadius, centerHeight, circleRadius, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the height is kept; the width is read from getMeasuredWidth at draw time.
        circleRadius = h / 2;
    }

}
