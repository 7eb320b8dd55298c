/*
 * Limits name input to letters and spaces, cutting each inserted run just before its first other
 * character; dashes and apostrophes are rejected too.
 */
package com.pelratra.android.appbase.ui

import android.text.InputFilter
import android.text.Spanned

class NameCharacterFilter : InputFilter {

    companion object {
        const val DASH = '-'
        const val APOSTROPHE = '\''
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var result: CharSequence? = null
        for (index in start..end - 1) {
            if (isInvalidCharacter(source[index])) {
                // Inserting "ab1c" keeps "ab"; leaving result null accepts the whole run.
                result = source.subSequence(start, index)
                break
            }
        }
        return result
    }

    private fun isInvalidCharacter(ch: Char): Boolean {
        return (!Character.isLetter(ch) && ch != ' ') || ch == DASH || ch == APOSTROPHE
    }

}
