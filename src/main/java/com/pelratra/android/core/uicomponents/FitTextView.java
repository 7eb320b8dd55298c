/*
 * A non-editable twin of FitEditText. Measuring, a width change or a text change each refit the
 * font between the original text size and a styled minimum via TextViewUtils.fitTextIntoTextView,
 * using a private paint copy that setTypeface rebuilds. Unlike the edit variant, it exposes the
 * minimum size for reading and changing, and it tracks textAllCaps for AllCapsAware.
 */
package com.pelratra.android.core.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.core.decorations.AllCapsAware;
import com.pelratra.android.core.util.TextViewUtils;

public class FitTextView extends AppCompatTextView implements AllCapsAware {
    private float minTextSize;
    private TextPaint textPaint;
    private float maxTextSize;
    private boolean allCaps;

    private static final int[] TEXTVIEW_ATTR_SET = new int[]{android.R.attr.textAllCaps};
    private static final int TEXT_ALL_CAPS_ATTR_INDEX = 0;

    public FitTextView(Context context) {
        super(context);
        initialize(context, null);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        textPaint = new TextPaint();
        // Copying after the super constructor has run means the copy already carries the XML text
        // size and typeface.
        textPaint.set(getPaint());

        float defaultMinimumTextSize = getResources()
                .getDimensionPixelSize(AppResources.Dimen.fitTextViewDefaultTextSize);

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.FitTextView);

        // Use the text size we get from the actual textview
        maxTextSize = getTextSize();
        // The fallback applies when the attribute is absent, as with the null attrs passed by the
        // one-argument constructor.
        minTextSize = a.getDimensionPixelSize(AppResources.Styleable.FitTextView_minTextSize, (int) defaultMinimumTextSize);

        a.recycle();

        TypedArray tvAttrs = context.obtainStyledAttributes(attrs, TEXTVIEW_ATTR_SET);
        allCaps = tvAttrs.getBoolean(TEXT_ALL_CAPS_ATTR_INDEX, false);
        tvAttrs.recycle();
        // An empty view gets placeholder text only in the layout preview.
        if (isInEditMode() && getText().toString().equals("")) {
            setText(AppResources.StringResourceIds.default_dummytext);
        }
    }

    private void refitText(final int width, final int height) {
        // Both sides at 0 means there has been no layout yet, so fitting is skipped.
        if ((width > 0) || (height > 0)) {
            TextViewUtils.fitTextIntoTextView(this, width, height, maxTextSize, minTextSize, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        final int height = View.MeasureSpec.getSize(heightMeasureSpec);
        refitText(width, height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            refitText(w, h);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text,
                                 final int start,
                                 final int lengthBefore,
                                 final int lengthAfter) {
        refitText(getWidth(), getHeight());
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        // Rebuilt so that later fits measure with the new typeface instead of the old one.
        textPaint = new TextPaint();
        textPaint.set(getPaint());
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * Takes whole pixels; the new minimum is used only at the next measure, width change or text
     * change, because nothing refits here.
     */
    public void setMinTextSize(int minTextSize) {
        this.minTextSize = minTextSize;
    }

    @Override
    public boolean isAllCaps() {
        return allCaps;
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        // Kept in step with the platform flag because isAllCaps answers from this field.
        this.allCaps = allCaps;
    }
}
