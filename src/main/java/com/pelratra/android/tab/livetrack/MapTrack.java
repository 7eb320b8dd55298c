/*
 * Draws the world map image centred in the view, a red crosshair through the view's centre, and a
 * plane icon at the position last passed to drawOverLay. X and Y hold that position, with NAN
 * meaning no position yet. Without a zoom area they are divided by 360 and 150 and scaled to the
 * canvas clip bounds. When zoomLevel is set, onDraw first derives X and Y from location and
 * zoomArea's corners, and the icon offset is measured from the right and bottom edges.
 */
package com.pelratra.android.tab.livetrack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelratra.android.checkfelix.R;

public class MapTrack extends ImageView {
	/**
	 * Sentinel that marks X and Y as having no position.
	 */
	double NAN = -99999999;
	Double X = NAN, Y = NAN;
	/**
	 * Divisors that turn X and Y into fractions of the view when no zoom area is used.
	 */
	float WORLDX_NORMALIZED = 360, WORLDY_NORMALIZED = 150;
	int defaultLayoutSRC = R.drawable.worldmap;
	protected Location location;
	int resourceid = R.drawable.worldmap;
	boolean zoomLevel = false;
	ZoomLevel zoomArea = null;

	final Paint paint = new Paint();
	final Rect rect = new Rect();

	public MapTrack(Context context) {
		super(context);
		init();
	}

	public MapTrack(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MapTrack(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// red paint for the guide lines and labels
		paint.setColor(Color.RED);
		setFocusable(true);
		setWillNotDraw(false);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		setImageResource(resourceid);
		setScaleType(ImageView.ScaleType.CENTER);
		if (zoomLevel) {
			// xl is the longitude distance from the area's top-right corner and yl the latitude
			// distance from its bottom-left corner.
			double xl = ZoomLevel.diff(location.getLongitude(),
					zoomArea.locTopRight.getDecimalLong());
			double yl = ZoomLevel.diff(zoomArea.locBottomLeft.getDecimalLat(),
					location.getLatitude());
			drawOverLay(xl, yl);
		}
		super.onDraw(canvas);
		canvas.getClipBounds(rect);
		RectF bounds = new RectF(rect);

		canvas.drawLine(bounds.width() / 2, 0, bounds.width() / 2,
				bounds.height(), paint);
		canvas.drawLine(0, bounds.height() / 2, bounds.width(),
				bounds.height() / 2, paint);

		if (X != NAN && Y != NAN) {

			// Example: with X = 90 and an 800 px wide view, Xfactor is 0.25 and MOD_X is 200; Y =
			// 75 in a 600 px tall view gives MOD_Y 300.
			double Xfactor = (X) / (zoomLevel ? zoomArea.getWidth() : WORLDX_NORMALIZED);
			double Yfactor = (Y) / (zoomLevel ? zoomArea.getHieght() : WORLDY_NORMALIZED);
			Double MOD_X = bounds.width() * Xfactor;
			Double MOD_Y = bounds.height() * Yfactor;
			if (zoomLevel) {
				// The offset is reflected from the far edge: 200 in an 800 px view becomes 600.
				MOD_X = ZoomLevel.diff(MOD_X, bounds.width());
				MOD_Y = ZoomLevel.diff(MOD_Y, bounds.height());
			}
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.plane);
			// Half the bitmap size is subtracted so the icon is centred on the point.
			float bh = bitmap.getHeight() / 2;
			float bw = bitmap.getWidth() / 2;
			canvas.drawBitmap(bitmap, MOD_X.floatValue() - bw,
					MOD_Y.floatValue() - bh, paint);
		}
		paint.setColor(Color.RED);

		// Drawing at -ascent puts the top of the label on the top edge instead of above it.
		canvas.drawText("0,0", 0, -paint.ascent(), paint);
		canvas.drawText(bounds.width() + "," + bounds.height(),
				bounds.width() / 2, bounds.height() / 2, paint);
	}

	public void drawOverLay(double x, double y) {
		X = x;
		Y = y;
		// postInvalidate lets callers on any thread request the redraw.
		postInvalidate();
	}
}
