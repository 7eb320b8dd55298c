/*
 * Turns null into an empty string and passes non-null text through unchanged.
 */
package com.pelratra.android.profile.travelers

internal object NullToEmptyMapper : ((String?) -> String) {
    override fun invoke(p1: String?): String {
        return p1 ?: ""
    }
}
