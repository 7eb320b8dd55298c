/*
 * Enumerates inline ad variants; the only value defined is V2.
 */
package com.pelratra.android.streamingsearch.model.inlineads;

public enum InlineAdVariant {
    V2
}
