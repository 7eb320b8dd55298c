/*
 * Parses text to a Long, giving null for empty, non-numeric or out-of-range input.
 */
package com.pelratra.android.profile.travelers

object StringToLongParser: (String) -> Long? {
    override fun invoke(input: String): Long? {
        return input.toLongOrNull()
    }
}
