package com.pelratra.android.appbase.resources

import android.content.res.Resources

/**
 * An implementation of StringProvider which retrieves strings from Android's `Resources`.
 */
class AndroidStringProvider(
    private val resources: Resources
) : StringProvider {

    /**
     * The spread operator passes formatArgs on as Java varargs, not as a single array argument.
     */
    override fun getString(id: Int, vararg formatArgs: Any?) = resources.getString(id, *formatArgs)

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any) =
        resources.getQuantityString(id, quantity, *formatArgs)
}
