/*
 * Clickable span that keeps the default link drawing but turns the underline off after the
 * parent's styling.
 */
package com.pelratra.android.common.view.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
