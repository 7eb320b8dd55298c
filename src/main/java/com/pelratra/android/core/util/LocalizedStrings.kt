package com.pelratra.android.core.util

/**
 * Interface for functions regarding localized strings.
 */
interface LocalizedStrings {

    /**
     * Returns the string source for the given resource value.
     *
     * Note: Should only be used when it is not possible to pass a Context through, the Context should be used instead.
     */
    fun getString(resId: Int, vararg formatArgs: Any?): String

    /**
     * Returns the localized string for the given resource id, using the given quantity to determine the appropriate
     * string.
     *
     * Note: Should only be used when it is not possible to pass a Context through, the Context should be used instead.
     */
    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String

    /**
     * Returns true if the passed in [text] is RTL.
     *
     */
    fun isStringRTL(text: String?): Boolean

    /**
     * Wraps [text] with the unicode directional formatting characters it needs.
     *
     * @param text the text that may need adjusting
     */
    fun getBidirectionalText(text: String?): String?
}
