/*
 * An InputFilter that accepts an edit only while every inserted character is a letter in any
 * script, as judged by Character.isLetter, a dash or an apostrophe.
 */
package com.pelratra.android.appbase.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * A filter that only accepts letters, dashes and apostrophes.
 */
public class NameInputFilter implements InputFilter {

    private static final char DASH = '-';
    private static final char APOSTROPHE = '\'';

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (!Character.isLetter(ch) && ch != DASH && ch != APOSTROPHE) {
                // Keeps the inserted text up to the first rejected character and drops the rest,
                // so pasting Ann3e inserts Ann.
                return source.subSequence(start, i);
            }
        }
        return null; // Accept original characters
    }
}
