/*
 * Implements LocalizedStrings over an Android Context, checking RtlProvider.isRTL on each
 * getString call. When it is true, each String format argument goes through getBidirectionalText,
 * which wraps it with BidiFormatter under the ANYRTL_LTR heuristic, before formatting; other
 * arguments and getQuantityString pass through unchanged.
 */
package com.pelratra.android.core.util

import android.content.Context
import androidx.core.text.BidiFormatter
import androidx.core.text.TextDirectionHeuristicsCompat
import com.pelratra.android.core.config.RtlProvider

class BidiLocalizedStrings(private val configurationSettings: RtlProvider,
                           private val bidiFormatter: BidiFormatter,
                           private val context: Context) : LocalizedStrings {

    override fun getString(resId: Int, vararg formatArgs: Any?) = if (configurationSettings.isRTL) {
        val wrappedArgs = formatArgs.map {
            // Only String instances are wrapped, so numbers and other objects still match their
            // format specifiers.
            if (it is String) getBidirectionalText(it) else it
        }.toTypedArray()
        context.getString(resId, *wrappedArgs)
    } else {
        context.getString(resId, *formatArgs)
    }

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String {
        return context.resources.getQuantityString(id, quantity, *formatArgs)
    }

    override fun isStringRTL(text: String?): Boolean {
        return bidiFormatter.isRtl(text)
    }

    override fun getBidirectionalText(text: String?): String? {
        // Null text returns null.
        return text?.let { bidiFormatter.unicodeWrap(text, TextDirectionHeuristicsCompat.ANYRTL_LTR) }
    }

}
