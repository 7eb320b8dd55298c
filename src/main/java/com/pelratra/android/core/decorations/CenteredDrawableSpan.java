/*
 * Draws an image span's drawable centred on the text's vertical middle instead of on the baseline.
 * getSize widens the line's font metrics so the drawable fits around that middle, and draw shifts
 * the canvas so the drawable's middle lands on it.
 */
package com.pelratra.android.core.decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span whose drawable is centered vertically on the line's text instead of sitting on the baseline.
 */
public class CenteredDrawableSpan extends ImageSpan {

    public CenteredDrawableSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        final Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            final Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            final int textHeight = textMetrics.descent - textMetrics.ascent;
            final int center = textMetrics.ascent + textHeight / 2;
            final int drawableHeight = bounds.height();
            // With ascent -20 and descent 6 the centre is -7, so a drawable 30 high gives ascent
            // -22 and descent 8; an odd height puts its extra pixel below the centre.
            fm.ascent = Math.min(textMetrics.ascent, center - drawableHeight / 2);
            fm.descent = Math.max(textMetrics.descent, center + drawableHeight - drawableHeight / 2);
            fm.top = Math.min(textMetrics.top, fm.ascent);
            fm.bottom = Math.max(textMetrics.bottom, fm.descent);
        }
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        final Drawable drawable = getDrawable();
        final Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
        final int textCenter = y + (textMetrics.ascent + textMetrics.descent) / 2;
        // With baseline y at 100, the same metrics and a drawable 30 high, the drawable's top is
        // drawn at 78.
        final int translateY = textCenter - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
