/*
 * Maps blank or whitespace-only text to null and returns any other text unchanged.
 */
package com.pelratra.android.profile.travelers

internal object BlankToNullMapper : ((String) -> String?) {
    override fun invoke(p1: String): String? {
        return if (p1.isNotBlank()) {
            p1
        } else null
    }
}
