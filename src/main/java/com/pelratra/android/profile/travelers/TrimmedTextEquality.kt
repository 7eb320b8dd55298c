/*
 * Compares nullable strings ignoring surrounding whitespace, with null counting as empty: null
 * versus "  " is true.
 */
package com.pelratra.android.profile.travelers

internal object TrimmedTextEquality : ((String?, String?) -> Boolean) {
    override fun invoke(p1: String?, p2: String?): Boolean {
        val p1Value = p1 ?: ""
        val p2Value = p2 ?: ""
        return p1Value.trim() == p2Value.trim()
    }

}
