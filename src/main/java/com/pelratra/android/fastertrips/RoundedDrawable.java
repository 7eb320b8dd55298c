/*
 * Paints a bitmap through a shader into a rounded rectangle, inset by the margin. The rectangle is
 * recomputed from the bounds on each change. Alpha and color filter go to the same paint.
 */
package com.pelratra.android.fastertrips;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap clipped to a rectangle with rounded corners, inset by a margin on every side.
 */
public class RoundedDrawable extends Drawable {

    private final float cornerRadius;
    private final int margin;
    private final Bitmap bitmap;
    private final Paint paint;
    private final RectF rect = new RectF();

    public RoundedDrawable(Bitmap bitmap, float cornerRadius, int margin) {
        this.bitmap = bitmap;
        this.cornerRadius = cornerRadius;
        this.margin = margin;

        paint = new Paint();
        paint.setAntiAlias(true);
        // The shader is placed at the canvas origin at the bitmap's own size, not scaled to the
        // bounds; CLAMP repeats the edge pixels wherever the rectangle reaches past the bitmap.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // For bounds (0, 0, 100, 80) and margin 4 the drawn rectangle is (4, 4, 96, 76). Until
        // bounds are set it stays empty and nothing is drawn.
        rect.set(bounds.left + margin, bounds.top + margin, bounds.right - margin, bounds.bottom - margin);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners and the margin leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
