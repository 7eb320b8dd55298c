package com.pelratra.android.common.uicomponents.tab;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

/**
 * Purpose: 1. Custom view 2. draw text on Image 3. swap the dimension for
 * landscape vs portrait mode Functionality: 1. Redraw or swap dimension
 * depending on the on screen orientation 2. To Draw text on image
 * 
 */
public class ImageIconOverlayText extends ImageView {
	private Context cont = null;
	private int rId;

	private int brId;
	/**
	 * Per instance, so each view keeps its own measured size.
	 */
	int imWidth = 0;
	int imHeight = 0;
	Paint paint = null;

	/**
	 * Last orientation handled by swap() or onMeasure(). Starting at -1 means a draw before any
	 * measure enters the orientation check.
	 */
	private int appOT = -1;

	public ImageIconOverlayText(Context context, AttributeSet as) {
		super(context, as);
		this.cont = context;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		int color = context.getResources().getColor(
				R.color.default_darker_background);
		paint.setColor(color);
		// Paint text size is in raw pixels, not scaled for density.
		paint.setTextSize(16);

		// The font file must exist under assets for this call to succeed.
		Typeface type = Typeface.createFromAsset(cont.getAssets(),
				"fonts/Roboto-Bold.ttf");

		paint.setTypeface(type);
	}

	/**
	 * our canvas is southpaw, so the point this text is drawn to is the lower
	 * left
	 * 
	 * @param paintText
	 */
	public void setText(int paintText) {
		// Stores a string resource id. onDraw resolves it with getString, so a valid id must be
		// set before the first draw.
		rId = paintText;
	}

	public void setBitResource(int img) {
		brId = img;

		if ((cont != null)) {
			// Only fills a dimension that is still 0, and only once the view has a nonzero
			// measured size.
			if (imHeight == 0) {
				if (getMeasuredHeight() != 0)
					imHeight = getMeasuredHeight();
			}
			if (imWidth == 0) {
				if (getMeasuredWidth() != 0)
					imWidth = getMeasuredWidth();
			}
		}

	}

	@Override
	final protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);

		// The spec size is used whatever its mode. A zero height keeps the super measurement and
		// leaves this view's size unchanged.
		if (height > 0) {
			setMeasuredDimension(width, height);
			imWidth = width;
			imHeight = height;
			appOT = getOrientation();
		}

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (cont == null)
			return;

		if (appOT != getOrientation()) {// Udpate the New Screen size so when
			// this view comes into Focus it has the
			// PRESUPPOSED Screen size
			Utilities.print("got the correct Orientation    "
					+ getOrientation());
			// Only values equal to the landscape or portrait constants call swap. Other values
			// leave appOT unchanged, so the check repeats on every draw.
			switch (getOrientation()) {
			case Configuration.ORIENTATION_LANDSCAPE:
				swap(Configuration.ORIENTATION_LANDSCAPE);

				break;
			case Configuration.ORIENTATION_PORTRAIT:
				swap(Configuration.ORIENTATION_PORTRAIT);

				break;
			}
		} else {
			Utilities.print("NO Change detected ");

		}

		Utilities.print("Measuring the canvas ---- " + imWidth + " X "
				+ imHeight);

		float tW = paint.measureText(cont.getString(rId));

		float w = imWidth;
		// Centres the text horizontally; for example, a width of 200 and text width of 80 gives x
		// = 60.
		float padding = (w - tW) / 2f;
		int sizeOfText = 0;
		int cussion = 10;

		// The baseline sits 10px above the bottom; for example, a height of 100 gives y = 90.
		int paddingHieght = (imHeight - sizeOfText) - cussion;

		canvas.drawText(cont.getString(rId), padding, paddingHieght, paint);
	}// end of Canvas

	/**
	 * determines the current orientation from the context's resource
	 * configuration
	 * 
	 * @return
	 */
	private int getOrientation() {
		return cont.getResources().getConfiguration().orientation;
	}

	/**
	 * swaps the dimension depending on the new screen orientation, takes effect
	 * when the view comes into Focus
	 */
	private void swap(int Orientation) {

		appOT = Orientation;
		// Both branches exchange width and height in the same way, so each detected change swaps
		// them once.
		if (Orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// if Landscape , acutall width is higher than the height
			{

				int temp = imWidth;
				imWidth = imHeight;
				imHeight = temp;

			}
		} else if (Orientation == Configuration.ORIENTATION_PORTRAIT) {
			// if PORTRAIT , Height is higher
			{

				int temp = imWidth;
				imWidth = imHeight;
				imHeight = temp;

			}
		}
	}

} // end of ImageTextView
