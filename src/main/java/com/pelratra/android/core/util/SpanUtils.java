package com.pelratra.android.core.util;

/**
 * Builders for styled text.
 */
public final class SpanUtils {

    private SpanUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * @return {@code text} with its part {@code substring} drawn at {@code fontSizePx} pixels (TextViewUtils does it).
     */
    public static CharSequence makeSubstringWithCustomFontSize(String text, String substring, int fontSizePx) {
        return TextViewUtils.makeSubstringWithCustomFontSize(text, substring, fontSizePx);
    }
}
