/*
 * Linear layout that paints a soft white spot under the finger on top of its normal drawing while
 * touched. onTouchEvent records the touch point and a shown flag, then invalidates; draw reads
 * both to paint the spot.
 */
package com.pelratra.android.common.uicomponents.glowpanels;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

//class to draw a glow at the touch point of a linear layout


public class LinearLayoutWithGlow extends LinearLayout 
{
		boolean drawGlow = false;
		float glowX = 0;
		float glowY = 0;
		/**
		 * Outer circle radius; draw shrinks it by 4 four times, so the smallest circle keeps a
		 * positive radius only while this stays above 16.
		 */
		float radius = 20;
		Paint paint;
		public LinearLayoutWithGlow(Context context, AttributeSet attrs, int defStyle) {
			  super(context, attrs, defStyle);
			  paint = new Paint();
			  paint.setAntiAlias(true);
			  paint.setColor(Color.WHITE);
			  paint.setAlpha(50);
		}
		
		public LinearLayoutWithGlow(Context context, AttributeSet attrs) {
			  super(context, attrs);
			  paint = new Paint();
			  paint.setAntiAlias(true);
			  paint.setColor(Color.WHITE);
			  paint.setAlpha(50);
		}
		
		public LinearLayoutWithGlow(Context context) {
			  super(context);
			  paint = new Paint();
			  paint.setAntiAlias(true);
			  paint.setColor(Color.WHITE);
			  paint.setAlpha(50);
		}
		
		@Override
		public void draw(Canvas canvas) { 
			super.draw(canvas);
			if (drawGlow) {
				// Five concentric circles at radii 20, 16, 12, 8 and 4 with alpha 50, 60, 70, 80
				// and 90 overlap, so opacity builds toward the centre; alpha is set back to 50 at
				// the end so each frame starts from the constructor value.
				canvas.drawCircle(glowX, glowY, radius, paint);
				paint.setAlpha(60);
				canvas.drawCircle(glowX, glowY, (radius-4), paint);
				paint.setAlpha(70);
				canvas.drawCircle(glowX, glowY, (radius-8), paint);
				paint.setAlpha(80);
				canvas.drawCircle(glowX, glowY, (radius-12), paint);
				paint.setAlpha(90);
				canvas.drawCircle(glowX, glowY, (radius-16), paint);
				paint.setAlpha(50);
			}
			
		}; 
		
		@Override
		public boolean onTouchEvent(MotionEvent event){
			// Moves keep the current flag but still update the position, so the glow follows the
			// finger. Only ACTION_UP or ACTION_CANCEL clears it.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				drawGlow = true;
			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				drawGlow = false;
			}
			glowX = event.getX();
			glowY = event.getY();
			invalidate();
			super.onTouchEvent(event);
			// Returning true keeps the layout receiving the moves and the up of a gesture it
			// started.
			return true;
		}
}
