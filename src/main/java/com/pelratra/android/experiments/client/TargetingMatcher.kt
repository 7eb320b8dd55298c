/*
 * Base for matchers that each read one named dimension out of an experiment's targeting string and
 * decide admission from it.
 */
package com.pelratra.android.experiments.client

abstract class TargetingMatcher {
    abstract fun matches(xpName: String, targetingString: String): Boolean

    /**
     * Example: for "usertype(new) platform(ma, ta)", the dimension platform is found after the
     * space and yields "ma, ta". A missing ")", or empty or blank parentheses, give null.
     */
    fun getTargetingValue(dimension: String, targetingString: String): String? {
        var start = targetingString.indexOf(" $dimension(")
        if (start == -1) {
            start = targetingString.indexOf("$dimension(")
        }

        val value = if (start == -1 || (start > 0 && !targetingString[start].isWhitespace())) {
            null // dimension must be at start of string or after a whitespace
        } else {
            val contentsStart = targetingString.indexOf("(", start)
            val end = targetingString.indexOf(")", contentsStart)
            if (end > contentsStart) targetingString.substring(contentsStart + 1, end) else null
        }

        return if (value != null && value.isNotBlank()) value else null
    }
}
