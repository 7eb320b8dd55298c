package com.pelratra.android.common.view.spannable;

import android.graphics.Rect;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Using this movement method does NOT causes the whole text box to be required to trigger onClick
 * with the ClickableSpan property.  You will have to use this method on your TextView using the
 * provided static instance getter
 */
public class ClickableSpanMovementMethod extends ArrowKeyMovementMethod {
    private static ClickableSpanMovementMethod sInstance;

    /**
     * One Rect is shared by every call, so reads and writes are guarded by locking on it.
     */
    private static Rect sLineBounds = new Rect();

    /**
     * @return The character index where the clicked character is located internally in the
     * TextView string, else -1 if no character was clicked.
     */
    private int getCharIndexAt(TextView widget, MotionEvent event) {
        Spanned buffer = (Spanned) widget.getText();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Turn view coordinates into layout coordinates: remove padding, then add the scroll
        // offset.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        synchronized (sLineBounds) {
            layout.getLineBounds(line, sLineBounds);
            // The layout maps any y to some line, even below the text. Points outside that line's
            // box count as no hit.
            if (!sLineBounds.contains(x, y))
                return -1;
        }

        // Offsets from here on are relative to the line start, which is added back on return.
        buffer = (Spanned) buffer.subSequence(layout.getLineStart(line), layout.getLineEnd(line));
        int lineLength = layout.getLineEnd(line) - layout.getLineStart(line);
        if (lineLength == 0) {
            return -1;
        }

        int leadingMargin = 0;
        LeadingMarginSpan[] lms = buffer.getSpans(0, lineLength, LeadingMarginSpan.class);
        if (lms != null) {
            for (LeadingMarginSpan lm : lms) {
                leadingMargin += lm.getLeadingMargin(true);
            }
        }
        // A leading margin pushes text right, so x is moved left to match the measured glyph
        // widths.
        x -= leadingMargin;

        float[] widths = new float[lineLength];
        TextPaint p = widget.getPaint();
        p.getTextWidths(buffer, 0, lineLength, widths);
        float cWidth = widget.getTextSize();
        AbsoluteSizeSpan[] spans = buffer.getSpans(0, lineLength, AbsoluteSizeSpan.class);
        if (spans != null) {
            for (AbsoluteSizeSpan span : spans) {
                // span offsets are relative to the line's sub-sequence
                int start = buffer.getSpanStart(span);
                int end = buffer.getSpanEnd(span);
                // Widths were measured at the widget's text size. For example, text size 40 and
                // span size 20 halve those widths.
                float sizeRatio = (float) span.getSize() / cWidth;
                for (int k = Math.max(0, start); k < Math.min(lineLength, end); k++)
                    widths[k] *= sizeRatio;
            }
        }
        float curr = 0;
        for (int i = 0; i < lineLength; i++) {
            float next = curr + widths[i];
            if (next >= x) {
                int lineOffset = i;
                // The index of the character under x is returned. For a character covering 10 to
                // 20 px, x = 16 gives i.
                return layout.getLineStart(line) + lineOffset;
            }
            curr = next;
        }
        // x lies past the end of the line's text.
        return -1;
    }

    public static MovementMethod getInstance() {
        // A single shared instance, created on first request.
        if (sInstance == null) {
            sInstance = new ClickableSpanMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            final int index = getCharIndexAt(widget, event);
            if (index != -1) {
                // Only the first span at the touched position is used.
                final ClickableSpan[] spans = buffer.getSpans(index, index + 1, ClickableSpan.class);
                if (spans.length != 0) {
                    // DOWN selects the span's text and UP fires the click. Both consume the event
                    // so the base class does not move the cursor.
                    if (action == MotionEvent.ACTION_UP) {
                        spans[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
