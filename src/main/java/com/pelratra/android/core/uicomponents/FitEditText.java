/*
 * An editable text field that recomputes its font size to fit its bounds whenever it is measured,
 * its width changes or its text changes. The work is handed to TextViewUtils.fitTextIntoTextView,
 * with the XML text size as the upper bound and a styled minimum as the lower. A private TextPaint
 * copy of the view's paint goes along for measuring and is rebuilt after each typeface change. The
 * textAllCaps attribute is also recorded so the flag can be read back through AllCapsAware.
 */
package com.pelratra.android.core.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.core.decorations.AllCapsAware;
import com.pelratra.android.core.util.TextViewUtils;

/**
 * Edit text that automatically shrinks font size if the text is too long to fit the height/width of the object.
 */
public class FitEditText extends AppCompatEditText implements AllCapsAware {
    private boolean allCaps;

    /**
     * Read once from getTextSize() during construction, so later setTextSize calls do not move
     * this bound.
     */
    private float maxTextSize;
    // Scale text size down to this level to permit best-fitting sizes.
    private float minTextSize;
    private TextPaint textPaint;

    /**
     * One-entry attribute array; index 0 of the resulting TypedArray lines up with
     * TEXT_ALL_CAPS_ATTR_INDEX.
     */
    private static final int[] TEXTVIEW_ATTR_SET = new int[]{android.R.attr.textAllCaps};
    private static final int TEXT_ALL_CAPS_ATTR_INDEX = 0;

    public FitEditText(Context context) {
        super(context);
        initialize(context, null);
    }

    public FitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public FitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    // -- Initialization --

    private void initialize(Context context, AttributeSet attrs) {
        textPaint = new TextPaint();
        textPaint.set(getPaint());

        float defaultMinimumTextSize = getResources().getDimensionPixelSize(AppResources.Dimen.fitTextViewDefaultTextSize);

        // Extract infrastrcture for measurment.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.FitEditText);

        // Use the text size we get from the actual textview
        maxTextSize = getTextSize();
        // Falls back to the dimension resource when minTextSize is not set, which includes the
        // null attrs passed by the one-argument constructor.
        minTextSize = a.getDimensionPixelSize(AppResources.Styleable.FitEditText_minTextSize, (int) defaultMinimumTextSize);
        a.recycle();

        TypedArray tvAttrs = context.obtainStyledAttributes(attrs, TEXTVIEW_ATTR_SET);
        allCaps = tvAttrs.getBoolean(TEXT_ALL_CAPS_ATTR_INDEX, false);
        tvAttrs.recycle();

        if (isInEditMode() && getText().toString().equals("")) {
            setText(AppResources.StringResourceIds.default_dummytext);
        }
    }

    // -- Layout methods --

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        final int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Refits before super.onMeasure so that measuring sees the adjusted size; an UNSPECIFIED
        // spec can report 0 here.
        refitText(width, height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void refitText(int width, int height) {
        // Skips only when both sides are 0; a single positive dimension is enough to attempt a
        // fit.
        if ((width > 0) || (height > 0)) {
            TextViewUtils.fitTextIntoTextView(this, width, height, maxTextSize, minTextSize, textPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A change of height alone does not trigger a refit.
        if (w != oldw) {
            refitText(w, h);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text,
                                 final int start,
                                 final int lengthBefore,
                                 final int lengthAfter) {
        // While the super constructor sets the initial text the view has no size yet, so both
        // values are 0 and nothing is fitted before initialize runs.
        refitText(getWidth(), getHeight());
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        textPaint = new TextPaint();
        textPaint.set(getPaint());
    }

    @Override
    public boolean isAllCaps() {
        return allCaps;
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        this.allCaps = allCaps;
    }
}
