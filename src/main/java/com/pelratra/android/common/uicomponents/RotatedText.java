/*
 * Text view whose onDraw rotates the canvas by -45 degrees about the view centre, draws a filled
 * orange strip and then lets the TextView draw its text on the same rotated canvas. The strip
 * width comes from measuring a string resource with the strip paint, and its height from the text
 * size, the bottom padding and two dimension resources.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelratra.android.common.Utilities;

/**
 * TextView whose text is rotated and drawn over a colored strip.
 */
public class RotatedText extends TextView {
    private float degrees = -45f;
    private int paddingDipsOfStrip;

    public RotatedText(Context context) {
        super(context);
    }

    public RotatedText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatedText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Dimension resources are read again on every draw, as pixel sizes truncated to int.
        paddingDipsOfStrip = (int) getContext().getResources().getDimension(2131230949);

        int cussion = (int) getContext().getResources().getDimension(2131230950);

        // The rotation is undone by the restore at the end, so later drawing on this canvas is not
        // rotated.
        canvas.save();

        // rotate canvas before drawing text
        float py = this.getHeight() * .5f;
        float px = this.getWidth() * .5f;

        final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.rgb(238, 121, 44));
        getWidth();
        int left = 0, bottom = getHeight();
        mPaint.setStrokeWidth(10f);

        String resourceName = getContext().getResources().getString(2131427456);
        Rect bounds = new Rect();
        // Measured with the strip paint's default text size, not the view's text size.
        mPaint.getTextBounds(resourceName, 0, resourceName.length(), bounds);

        canvas.rotate(degrees, px, py);

        // Spans from the left edge to the measured string width; vertically it starts above the
        // bottom padding by the text size plus both dimensions and ends one strip padding below
        // that padding.
        canvas.drawRect(left, bottom - getTextSize() - getPaddingBottom() - (paddingDipsOfStrip + cussion),
                bounds.width() + left, bottom - getPaddingBottom() + paddingDipsOfStrip, mPaint);

        // call super's method which will be the rotated representation of the
        // TextView
        super.onDraw(canvas);
        canvas.restore();
    }
}
