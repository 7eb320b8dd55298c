package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * This is a {@link TextView} descendant that expands/shrinks its text size so that
 * the text fits its bounds, by iteratively measuring text height and
 * adjusting the size until the text fits into the TextView's bounds.
 * Only vertical resizing is supported.
 */
public class MultilineFitTextView extends TextView {

    /**
     * Separate paint used only for measuring, so changing its size during the search never touches
     * the paint the view draws with.
     */
    private Paint testPaint;
    private float minTextSize;
    private float maxTextSize;

    public MultilineFitTextView(Context context) {
        super(context);
        initialize();
    }

    public MultilineFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MultilineFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Shared by all constructors. The measuring paint copies the view's paint so typeface and
     * style match what is drawn.
     */
    private void initialize() {
        testPaint = new Paint();
        testPaint.set(this.getPaint());

        // Sizes are in pixels, because fitTextToAbsoluteLimits applies the result with
        // COMPLEX_UNIT_PX.
        maxTextSize = 300;
        minTextSize = 10;

        // In the layout editor an empty view gets placeholder text so the fit has something to
        // measure.
        if(isInEditMode()) {
            if(isEmpty(getText())) {
                setText("Dummy Text");
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Fitting runs before super.onMeasure so the view measures itself with the new size.
        fitTextToRelativeLimits(getTextInternal(), parentWidth, parentHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {

        // Before the first layout getWidth and getHeight are 0, so this does nothing until the
        // view has a size.
        fitTextToRelativeLimits(text.toString(), getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width changes trigger a refit; a height-only change keeps the current size.
        if (w != oldw) {
            fitTextToRelativeLimits(getTextInternal(), w, h);
        }
    }

    /**
     * Resize the text size with specified width and height
     *
     * @param text
     * @param width
     * @param height
     */
    private void fitTextToRelativeLimits(String text, int width, int height) {
        // A zero or unspecified dimension skips fitting and leaves the text size unchanged.
        if (width > 0 && height > 0) {
            // Account for padding
            int availableWidth = width - getPaddingLeft() - getPaddingRight();
            int availableHeight = height - getPaddingTop() - getPaddingBottom();
            fitTextToAbsoluteLimits(text, availableWidth, availableHeight);
        }
    }

    /**
     * Binary search over [minTextSize, maxTextSize]. With the defaults 10..300 it takes 7 halvings
     * (290 down to about 2.27). The lower bound is applied, so the result can be up to 3px below
     * the best fit. If nothing fits, minTextSize is used.
     */
    private void fitTextToAbsoluteLimits(String text, int targetWidth, int targetHeight) {
        //do a binary search until we find the maximum text size that still fits in the view
        float lowerTextSize = minTextSize;
        float higherTextSize = maxTextSize;

        //stop once the search range is within 3 pixels
        while(higherTextSize - lowerTextSize > 3) {
            float currentTextSize = (lowerTextSize + higherTextSize) / 2;
            float textHeight = calculateWrappedHeight(currentTextSize, text, targetWidth);

            if (textHeight > targetHeight) {
                higherTextSize = currentTextSize;
            } else {
                lowerTextSize = currentTextSize;
            }
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerTextSize);
    }

    /**
     * Calculates word-wrapped height based on given textSize and available width
     * @param textSize
     * @param paragraph
     * @param availableWidth
     * @return
     */
    private float calculateWrappedHeight(float textSize, String paragraph, int availableWidth) {
        // Estimated height is (chunks + 1) × textSize. For example, two wrapped chunks at 20px
        // give 60px. Line spacing is not considered, and empty text counts as 1 line.
        int lines = 1;
        testPaint.setTextSize(textSize);
        while (paragraph.length() > 0) {
            int breakPoint = Math.max(1, getBreakpoint(paragraph, availableWidth));
            paragraph = paragraph.substring(breakPoint);
            lines++;
        }
        return lines * textSize;
    }

    /**
     * Finds the index after the last space or hyphen that fits in the available width
     *
     * @param text The paragraph to break
     * @param availableWidth
     * @return Index after the last word before the hard break, or the hard break itself
     */
    private int getBreakpoint(String text, int availableWidth) {
        // Number of leading characters that fit in availableWidth at the current test size.
        int hardBreakpoint = testPaint.breakText(text, true, availableWidth, null);
        if (hardBreakpoint == text.length()) {
            // The hard breakpoint is the end of the text, so we're done here.
        } else {
            String shortenedText = text.substring(0, hardBreakpoint);
            int whiteSpaceIndex = shortenedText.lastIndexOf(' ');
            int hyphenIndex = shortenedText.lastIndexOf('-');
            // Index just after the last space or hyphen. If there is neither, the result is 0.
            int split = Math.max(whiteSpaceIndex, hyphenIndex) + 1;
            // A separator at index 0 gives split 1, which is not used, so the hard break is kept.
            if (split > 1) {
                hardBreakpoint = (split > 0) ? split : hardBreakpoint;
            }
        }
        return hardBreakpoint;
    }

    /**
     * Falls back to the hint when the text is empty, and then to a placeholder, so fitting always
     * measures non-empty text.
     */
    private String getTextInternal() {
        String text = " DUM ";
        try {
            if(!isEmpty(getText())) {
                text = getText().toString();
            } else if (!isEmpty(getHint())) {
                text = getHint().toString();
            } else {
                text = " DUM ";
            }
        } catch (Exception e) {
        }

        return text;
    }

    private static boolean isEmpty(CharSequence str) {
        return str == null || str.length() < 1;
    }

    /**
     * Values are pixels. They take effect at the next measure, width change or text change.
     */
    public void setMinTextSize(int size) {
        minTextSize = size;
    }

    public void setMaxTextSize(int size) {
        maxTextSize = size;
    }
}
