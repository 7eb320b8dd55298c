/*
 * Resolves a color name to a color resource id in the app's package and reports names that have no
 * match.
 */
package com.pelratra.android.appbase.binding2

import android.app.Application
import androidx.annotation.ColorRes
import com.pelratra.android.core.util.KayakLogger
import java.util.Locale

class ResourceColorResolver(private val app: Application) : ColorResolver {
    override fun getColor(colorName: String, @ColorRes defValue: Int): Int {
        val resources = app.resources
        // The name is lowercased and slashes become underscores, so Brand/Primary looks up
        // brand_primary.
        val colorId = resources.getIdentifier(
            colorName.toLowerCase(Locale.ROOT).replace("/", "_"),
            COLOR_TYPE,
            app.packageName
        )
        if (colorId != 0) {
            return colorId
        }
        // An id of zero means no match, so the raw name is logged as an extra before defValue is
        // returned.
        KayakLogger.crashlyticsLogExtra(EXTRA_COLOR_NAME, colorName)
        KayakLogger.crashlytics(IllegalArgumentException("Color from Kapi could not be mapped into a color resource"))
        return defValue
    }

    companion object {
        const val EXTRA_COLOR_NAME = "EXTRA_COLOR_NAME"
        const val COLOR_TYPE = "color"
    }
}
