/*
 * A TextView that shrinks its text size in 1-pixel steps, between a maximum and a minimum, until
 * the text fits the available width. The fitting runs on measure, on a width change and on a text
 * change. It measures with a separate Paint copied from the view's own, then applies the chosen
 * pixel size and uses the text bounds as the minimum height.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class FitTextView extends TextView {
	private Paint testPaint;
	private float defaultSize = 12;
	private float maxTextSize;
	private float minTextSize;

	public FitTextView(Context context) {
		super(context);
		initialise();
	}

	public FitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialise();
	}

	public FitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialise();
	}

	private void initialise() {
		testPaint = new Paint();
		testPaint.set(this.getPaint());
		// Sizes are in pixels. A starting size below 11 is replaced by 20, and the minimum is 10.
		maxTextSize = this.getTextSize();
		if (maxTextSize < 11)
			maxTextSize = 20;
		minTextSize = 10;

		// In the layout editor an empty view gets sample text so it shows something.
		if (isInEditMode() && getText().toString().equals("")){
			setText("Dummy Text");
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		refitText(getTextInternal(), parentWidth);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void refitText(String text, int textWidth) {
		if (textWidth > 0) {
			int availableWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
			float trySize = maxTextSize;
			testPaint.setTextSize(trySize);
			// Example with max 20, min 10 and available width 100: if the text is 130 wide at size
			// 20, sizes 19, 18, … are tried until it fits. The search stops at 10 even if the text
			// still overflows.
			while ((trySize > minTextSize) && (testPaint.measureText(text) > availableWidth)) {
				trySize -= 1;
				if (trySize <= minTextSize) {
					trySize = minTextSize;
					break;
				}
				testPaint.setTextSize(trySize);
			}

			Rect bound = new Rect();

			testPaint.getTextBounds(text, 0, text.length(), bound);

			this.setMinHeight(bound.height());
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
		}
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
			final int before, final int after) {
		// Before the first layout getWidth is 0, so refitText does nothing until onMeasure or
		// onSizeChanged supplies a width.
		refitText(text.toString(), this.getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw) {
			refitText(getTextInternal(), w);
		}
	}

	/**
	 * Measures the text, or the hint when the text is empty. Failing both, or if either lookup
	 * throws, it measures the placeholder " DUM ".
	 */
	private String getTextInternal(){
		String s = " DUM ";
		try {
			s = getText()!=null && !getText().toString().equals("") ? getText().toString() : (getHint()!=null && !getHint().toString().equals("") ? getHint().toString() : " DUM ");
		} catch (Exception e) {}

		return s;
	}

	public void setMinTextSize(int minTextSize) {
		this.minTextSize = minTextSize;
	}

	public void setMaxTextSize(int minTextSize) {
		this.maxTextSize = minTextSize;
	}
}
