/*
 * Draws a dashed line through the vertical center of the view, optionally over a solid background
 * fill. readAttrs loads the colors and pixel sizes from XML, then init builds the dashed stroke
 * paint and creates a background paint only when a non-transparent color was given, so readAttrs
 * must run first. When no stroke width attribute is set, the width is left open and onSizeChanged
 * sets it to the view height.
 */
package com.pelratra.android.appbase.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelratra.android.appbase.AppResources;

/**
 * A view that draws a horizontal dashed line. Unless a stroke width is set, the line is as thick
 * as the view's height.
 */
public class HorizontalDashedLine extends View {

    /**
     * Color 0 is fully transparent ARGB; a bgColor equal to it means no background paint is
     * created and nothing is filled.
     */
    private static final int TRANSPARENT_BACKGROUND = 0;
    /**
     * Both dash sizes are multiplied by density in readAttrs, e.g. density 3 gives 12 px dashes
     * and 9 px gaps.
     */
    private static final int DEFAULT_DASH_WIDTH_PX = 4;
    private static final int DEFAULT_DASH_GAP_PX = 3;
    /**
     * Stored in strokeWidth when the attribute is absent, telling init to leave the width unset
     * and onSizeChanged to use the view height instead.
     */
    private static final int STROKE_THICKNESS_VIEW_HEIGHT = -1;

    private int dashColor;
    private int dashWidth;
    private int dashGap;
    /**
     * Pixels trimmed from each end of the line; defaults to 0.
     */
    private int dashPadding;
    private int strokeWidth;
    private int bgColor;
    protected Paint strokePaint;
    /**
     * Null when bgColor is transparent, which onDraw checks before filling.
     */
    private Paint backgroundPaint;

    public HorizontalDashedLine(Context context) {
        super(context);
        readAttrs(null);
        init();
    }

    public HorizontalDashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(attrs);
        init();
    }

    public HorizontalDashedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(attrs);
        init();
    }

    public HorizontalDashedLine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttrs(attrs);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (backgroundPaint != null) {
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), backgroundPaint);
        }

        // Integer division, so height 5 puts the line at y = 2.
        int centerHeight = getMeasuredHeight() / 2;
        // With width 100 and padding 10 the line runs from x = 10 to x = 90; phase 0 makes the
        // first dash start at the left end.
        canvas.drawLine(dashPadding, centerHeight, getMeasuredWidth() - dashPadding, centerHeight,
                strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the height-tracking case changes here; an explicit width was already applied in
        // init. The stroke is centered on the line, so a full-height stroke covers the whole view.
        if (strokeWidth == STROKE_THICKNESS_VIEW_HEIGHT) {
            strokePaint.setStrokeWidth(h);
        }
    }

    private void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        strokePaint = new Paint();
        strokePaint.setColor(dashColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The interval array alternates on and off lengths: dashWidth drawn, dashGap skipped,
        // repeating.
        strokePaint.setPathEffect(new DashPathEffect(new float[] {dashWidth, dashGap}, 0));
        if (strokeWidth != STROKE_THICKNESS_VIEW_HEIGHT) {
            strokePaint.setStrokeWidth(strokeWidth);
        }

        // Exact ARGB comparison, so any color with a nonzero component, even a nearly transparent
        // one, creates the fill.
        if (bgColor != TRANSPARENT_BACKGROUND) {
            backgroundPaint = new Paint();
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(bgColor);
        }
    }

    private void readAttrs(AttributeSet attrs) {
        final int defaultDashColor = ContextCompat.getColor(getContext(), AppResources.Color2.divider);
        final float density = getResources().getDisplayMetrics().density;

        final TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.HorizontalDashedLine);
        dashColor = a.getColor(AppResources.Styleable.HorizontalDashedLine_dashColor, defaultDashColor);
        dashWidth = a.getDimensionPixelSize(AppResources.Styleable.HorizontalDashedLine_dashWidth,
                (int) (DEFAULT_DASH_WIDTH_PX * density));
        dashGap = a.getDimensionPixelSize(AppResources.Styleable.HorizontalDashedLine_dashGap,
                (int) (DEFAULT_DASH_GAP_PX * density));
        dashPadding = a.getDimensionPixelSize(AppResources.Styleable.HorizontalDashedLine_dashPadding, 0);
        strokeWidth = a.getDimensionPixelSize(AppResources.Styleable.HorizontalDashedLine_strokeWidth, STROKE_THICKNESS_VIEW_HEIGHT);
        bgColor = a.getColor(AppResources.Styleable.HorizontalDashedLine_bgColor, TRANSPARENT_BACKGROUND);
        a.recycle();
    }

}
