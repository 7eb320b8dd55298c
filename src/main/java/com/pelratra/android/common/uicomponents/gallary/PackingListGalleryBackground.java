/*
 * A LinearLayout that, on every layout pass, replaces its background with a custom drawable. The
 * drawable tiles a bitmap across the width and strokes rounded-rectangle borders in dark gray and
 * white. Each onLayout creates a new DrawCustom, and its constructor decodes the bitmap again. The
 * drawable reads the layout's current size at draw time, so it follows later size changes.
 */
package com.pelratra.android.common.uicomponents.gallary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;

public class PackingListGalleryBackground extends LinearLayout {
	Context context;

	public PackingListGalleryBackground(Context context) {
		super(context);
		this.context = context;

	}

	public PackingListGalleryBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PackingListGalleryBackground(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Sizes are read in draw, so the drawable does not need bounds set for them.
		this.setBackgroundDrawable(new DrawCustom(context));
	}

	private class DrawCustom extends Drawable {
		Paint paint2;
		RectF rect;
		RectF roundRect;
		Bitmap bMap;
		Path path;
		Paint paint;

		public DrawCustom(Context context) {

			if (bMap == null) {
				bMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.packinglist_selector_gallery_bg);
			}
			paint2 = new Paint();
			paint2.setColor(Color.WHITE);
			paint2.setStrokeWidth(2.0f);
			paint2.setStyle(Paint.Style.STROKE);
			paint2.setAntiAlias(true);
			paint2.setDither(true);

			paint = new Paint();
			// Opaque dark gray 2 px stroke for the inner border. paint2 is the white outer stroke.
			paint.setColor(Color.argb(255, 78, 78, 78));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2.0f);
			paint.setDither(true);
			paint.setAntiAlias(true);
			path = new Path();
		}

		@Override
		public int getOpacity() {
			// Reported as opaque. setAlpha and setColorFilter below ignore their input.
			return PixelFormat.OPAQUE;
		}

		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
		}

		@Override
		public void draw(Canvas canvas) {

			// The inner rect is inset 1 px at the left, top and bottom so its 2 px stroke stays
			// within the view. roundRect covers the full height and one pixel past the width.
			rect = new RectF(1, 1,
					PackingListGalleryBackground.this.getRight() - PackingListGalleryBackground.this.getLeft(),
					PackingListGalleryBackground.this.getHeight() - 1);
			roundRect = new RectF(0, 0,
					PackingListGalleryBackground.this.getRight() - PackingListGalleryBackground.this.getLeft() + 1,
					PackingListGalleryBackground.this.getHeight());

			// Tiles start at x=0. With left=0, width 320 and a 100 px bitmap, the test runs -50,
			// 50, 150, 250, 350 < 420, then 450 fails, so 5 tiles cover 0–500.
			int i = 0;
			// tile the background bitmap across the width
			while (PackingListGalleryBackground.this.getLeft() - 50
					+ (bMap.getWidth() * i) < PackingListGalleryBackground.this.getWidth() + 100) {
				canvas.drawBitmap(bMap, i * bMap.getWidth(), 0, paint);
				i++;
			}

			// Order matters: the white strokes are drawn after the gray one and cover it wherever
			// they overlap.
			canvas.drawRoundRect(rect, 8, 8, paint);
			canvas.drawRoundRect(roundRect, 8, 8, paint2);
			canvas.drawRoundRect(roundRect, 5, 5, paint2);
			canvas.drawRect(roundRect, paint2);
		}
	}
}
