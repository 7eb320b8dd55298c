/*
 * Image view that draws a white blurred halo around the opaque shape of its bitmap while pressed.
 * A touch-down sets a flag and redraws. draw paints the image, then the halo if the flag is set,
 * clears the flag and schedules a redraw 400 ms later, so the halo is gone on that frame unless
 * the flag is set again.
 */
package com.pelratra.android.common.uicomponents.glowpanels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

//class to draw a glow around the image of an image view while it is touched

public class ImageViewWithGlow extends ImageView 
{
		boolean drawGlow = false;
		float glowX = 0;
		float glowY = 0;
		float radius = 15;
		Paint paint;
		public ImageViewWithGlow(Context context, AttributeSet attrs, int defStyle) {
			  super(context, attrs, defStyle);
			  paint = new Paint();
			  paint.setAntiAlias(true);
			  paint.setColor(Color.WHITE);
			  paint.setAlpha(200);
		}
		
		public ImageViewWithGlow(Context context, AttributeSet attrs) {
			  super(context, attrs);
			  paint = new Paint();
			  paint.setAntiAlias(true);
			  paint.setColor(Color.WHITE);
			  paint.setAlpha(200);
		}
		
		public ImageViewWithGlow(Context context) {
			  super(context);
			  paint = new Paint();
			  paint.setAntiAlias(true);
			  paint.setColor(Color.WHITE);
			  paint.setAlpha(200);
		}
		
		@Override
		public void draw(Canvas canvas) { 
			super.draw(canvas);
			if (drawGlow) {
				// Only bitmap drawables get a halo; with any other drawable or none, the flag is
				// still cleared below.
				Drawable myDraw = this.getDrawable();
				if (myDraw != null && myDraw instanceof BitmapDrawable) {
			       Bitmap bitmap = ((BitmapDrawable) myDraw).getBitmap();

			        // extractAlpha keeps only the transparency, so the blur follows the image's
			        // outline rather than its rectangle.
			        Bitmap outlineBitmap = bitmap.extractAlpha();

			        // Draw the gradient outline.
			        BlurMaskFilter blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
			        Paint glowPaint = new Paint();
			        glowPaint.setMaskFilter(blurFilter);
			        glowPaint.setColor(Color.WHITE);
			        // Padding plus the image matrix reproduce the transform ImageView applies to
			        // its drawable, so the halo lines up with the image; restoring afterwards
			        // keeps that transform out of later drawing.
			        int saveCount = canvas.save();
			        canvas.translate(getPaddingLeft(), getPaddingTop());
			        canvas.concat(getImageMatrix());
			        canvas.drawBitmap(outlineBitmap, null, myDraw.getBounds(), glowPaint);
			        canvas.restoreToCount(saveCount);
			    

				}
				drawGlow = false;
				this.postInvalidateDelayed(400);
			}
			
		}; 
		
		@Override
		public boolean onTouchEvent(MotionEvent event){
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				drawGlow = true;
			} 
			else{
				drawGlow = false;
			}
			invalidate();
			// Always returns true so the view keeps receiving the rest of the gesture, including
			// the events that clear the flag.
			super.onTouchEvent(event);
			return true;
		}
}
