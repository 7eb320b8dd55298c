package com.pelratra.android.core.image.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.TypedValue;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of an image. The area cut off the corners is
 * filled with the given background color (transparent gives a see-through corner).
 */
public class RoundedCornerTransformation implements Transformation {

    private final int backgroundColor;
    private final float radiusPx;

    private RoundedCornerTransformation(int backgroundColor, float radiusPx) {
        this.backgroundColor = backgroundColor;
        this.radiusPx = radiusPx;
    }

    /** Corner radius given in dp, converted with the system display metrics. */
    public static RoundedCornerTransformation createWithDP(int backgroundColor, int radiusDp) {
        float radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, Resources.getSystem().getDisplayMetrics());
        return new RoundedCornerTransformation(backgroundColor, radiusPx);
    }

    /** Corner radius given in pixels. */
    public static RoundedCornerTransformation createWithPixels(int backgroundColor, float radiusPx) {
        return new RoundedCornerTransformation(backgroundColor, radiusPx);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(backgroundColor);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radiusPx, radiusPx, paint);

        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "RoundedCornerTransformation(color=" + backgroundColor + ", radius=" + radiusPx + ")";
    }
}
