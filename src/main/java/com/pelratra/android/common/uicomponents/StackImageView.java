/*
 * Custom view that loads up to six image URLs with Picasso and draws them either as one
 * aspect-fitted image or as a diagonal stack of framed, smaller copies. setImages replaces the
 * bitmap and target arrays and starts one load per URL. Each BitmapLoadTarget fills its slot in
 * the array it was created with and invalidates the view. onDraw paints whatever slots have
 * arrived so far, so the stack fills in as loads complete. An empty image list hides the view when
 * it next draws.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class StackImageView extends View {

    /**
     * Picasso holds Target objects only weakly, so each one is also kept in picassoTarget until
     * its bitmap arrives.
     */
    private class BitmapLoadTarget implements Target {

        private int index;
        private Bitmap[] myBitmaps;

        public BitmapLoadTarget(Bitmap[] bitmaps, int index1) {
            index = index1;
            myBitmaps = bitmaps;
        }

        @Override
        public void onBitmapFailed(Exception ex, Drawable erroDrawable) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bmap, Picasso.LoadedFrom from) {
            // ignore results for an image set that has since been replaced
            if (bitmaps == myBitmaps) {
                myBitmaps[index] = bmap;
                invalidate();
                // Dropping the strong reference after delivery lets the target be collected; the
                // identity check above shows that picassoTarget belongs to the same image set as
                // this target.
                picassoTarget[index] = null;
            }
        }

        @Override
        public void onPrepareLoad(Drawable erroDrawable) {

        }

    }

    private Paint strokePaint;
    private Paint fillPaint;
    private Bitmap[] bitmaps;
    private BitmapLoadTarget[] picassoTarget;
    private Rect destRect;
    private int maxImages;


    public StackImageView(Context context) {
        super(context);
        init();
    }

    public StackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StackImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public StackImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Fits the bitmap inside a width-by-height box offset by the margins, keeping its aspect ratio
     * and centring it. For example, a 400x400 bitmap in a 200x100 box has ratio 1.0, below the
     * box's 2.0, so it becomes 100x100 with deltaLeft 50 and deltaTop 0. With stroke set, the
     * whole box is first filled and outlined, so the letterbox space shows as a frame.
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap, int width, int height, int marginLeft, int marginTop, boolean stroke) {
        // Zero sizes would give infinite or NaN ratios in the computations below.
        if (width == 0 || height == 0) {
            return;
        }
        if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        float bitmapAspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        int targetHeight;
        int targetWidth;
        if (bitmapAspectRatio > (float) width / (float) height) {
            targetWidth = width;
            targetHeight = (int) ((float) width / bitmapAspectRatio);
        } else {
            targetHeight = height;
            targetWidth = (int) ((float) height * bitmapAspectRatio);
        }
        int deltaLeft = (width - targetWidth) / 2;
        int deltaTop = (height - targetHeight) / 2;
        if (stroke) {
            destRect.set(marginLeft, marginTop, width + marginLeft, height + marginTop);
            canvas.drawRect(destRect, fillPaint);
            canvas.drawRect(destRect, strokePaint);
        }

        destRect.set(deltaLeft + marginLeft, deltaTop + marginTop, deltaLeft + targetWidth + marginLeft, deltaTop + targetHeight + marginTop);
        canvas.drawBitmap(bitmap, null, destRect, fillPaint);
    }

    private void init() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_gray_dark));
        strokePaint.setStyle(Paint.Style.STROKE);
        // Bitmap filtering and dithering smooth the scaled images; the same paint also fills the
        // frame background.
        fillPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_white));
        fillPaint.setStyle(Paint.Style.FILL);
        destRect = new Rect();
        // Caps how many URLs setImages loads; further entries are ignored.
        maxImages = 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setImages has run.
        if (bitmaps == null) {
            return;
        }
        if (bitmaps.length == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        if (bitmaps.length > 1) {
            // smaller images offset diagonally, the first image drawn last so it ends up on top
            int width = viewWidth * 2 / 3;
            int height = viewHeight * 2 / 3;
            // For a 300x150 view with three bitmaps, each box is 200x100, deltaX is (300-200-1)/2
            // = 49 and deltaY is (150-100-1)/2 = 24, so the boxes sit at (0,0), (49,24) and
            // (98,48).
            int deltaX = (viewWidth - width - 1) / (bitmaps.length - 1);
            int deltaY = (viewHeight - height - 1) / (bitmaps.length - 1);
            for (int i = 0; i < bitmaps.length; i++) {
                Bitmap bitmap = bitmaps[bitmaps.length - 1 - i];
                // Slots still loading are null and are skipped, leaving a gap in the stack until
                // their bitmap arrives.
                if (bitmap != null) {
                    drawBitmap(canvas, bitmap, width, height, deltaX * i, deltaY * i, true);
                }
            }
        } else if (bitmaps[0] != null) {
            // A single image fills the whole view, aspect-fitted, with no frame.
            drawBitmap(canvas, bitmaps[0], viewWidth, viewHeight, 0, 0, false);
        }

    }

    /**
     * New arrays make any target still loading from an earlier call fail its identity check, so
     * late results cannot land in the new set.
     */
    public void setImages(List<String> images) {
        int numImages = Math.min(images.size(), maxImages);
        bitmaps = new Bitmap[numImages];
        picassoTarget = new BitmapLoadTarget[numImages];
        // Visibility is forced on only when there is something to load; with an empty list, onDraw
        // hides the view.
        if (numImages > 0) {
            setVisibility(VISIBLE);
        }
        for (int i = 0; i < numImages; i++) {
            picassoTarget[i] = new BitmapLoadTarget(bitmaps, i);
            Picasso.get()
                    .load(images.get(i))
                    .into(picassoTarget[i]);
        }
    }
}
