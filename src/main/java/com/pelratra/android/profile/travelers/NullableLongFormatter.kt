/*
 * Formats a nullable Long as text, with null becoming an empty string.
 */
package com.pelratra.android.profile.travelers

object NullableLongFormatter: (Long?) -> String {
    override fun invoke(l: Long?): String {
        return l?.toString() ?: ""
    }
}
