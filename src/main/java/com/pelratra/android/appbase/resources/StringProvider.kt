package com.pelratra.android.appbase.resources

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Interface for retrieving strings.
 */
interface StringProvider {

    /**
     * @see android.content.res.Resources.getString
     */
    fun getString(
        @StringRes id: Int,
        vararg formatArgs: Any?
    ): String

    /**
     * @see android.content.res.Resources.getQuantityString
     */
    fun getQuantityString(
        @PluralsRes id: Int,
        quantity: Int,
        vararg formatArgs: Any
    ): String
}
