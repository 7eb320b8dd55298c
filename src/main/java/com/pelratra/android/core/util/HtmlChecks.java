package com.pelratra.android.core.util;

import java.util.regex.Pattern;

/**
 * Tells whether a text holds HTML markup: a tag such as {@code <b>} or {@code </p>}, or a
 * character entity such as {@code &amp;}.
 */
public final class HtmlChecks {

    private static final Pattern HTML_MARKUP = Pattern.compile(
            "<\\s*/?\\s*[a-zA-Z][a-zA-Z0-9]*(\\s[^<>]*)?/?\\s*>|&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);");

    private HtmlChecks() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static boolean isHtml(CharSequence text) {
        return text != null && HTML_MARKUP.matcher(text).find();
    }
}
