/*
 * Restricts experiments by device form factor using the platform(...) targeting value, where "ma"
 * admits phones, "ta" admits tablets and "all" admits both.
 */
package com.pelratra.android.experiments.client

import android.content.Context
import com.pelratra.android.checkfelix.R
import java.util.Locale

open class PlatformMatcher(private val context: Context) : TargetingMatcher() {
    override fun matches(xpName: String, targetingString: String): Boolean {
        val value = getTargetingValue("platform", targetingString) ?: return true

        val platforms = value.filterNot(Char::isWhitespace).split(",").map { it.toLowerCase(Locale.ROOT) }
        if (platforms.contains("all") || platforms.isEmpty()) {
            return true
        }

        // A negated token overrides its positive one, so "platform(MA, -ma)" admits no phones;
        // unknown tokens admit nothing.
        val allowMobile = platforms.contains("ma") && !platforms.contains("-ma")
        val allowTablet = platforms.contains("ta") && !platforms.contains("-ta")

        val isTablet = isTablet()

        if ((isTablet && allowTablet) || (!isTablet && allowMobile)) {
            return true
        }

        return false
    }

    /**
     * A device counts as a tablet when the portrait_only boolean resource is false.
     */
    protected open fun isTablet(): Boolean {
        return !(context.resources.getBoolean(R.bool.portrait_only))
    }
}
