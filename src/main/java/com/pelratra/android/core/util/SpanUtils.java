package com.pelratra.android.core.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Builders for styled text.
 */
public final class SpanUtils {

    private SpanUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * @return {@code text} followed by a space and {@code suffix}, the suffix drawn at
     * {@code suffixFontSizePx} pixels.
     */
    public static CharSequence makeSubstringWithCustomFontSize(String text, String suffix, int suffixFontSizePx) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(' ');
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new AbsoluteSizeSpan(suffixFontSizePx), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
