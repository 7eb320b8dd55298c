/*
 * Reads the list and map drawable resource ids for the results button from the theme once, at
 * construction.
 */
package com.pelratra.android.appbase.ui.component.styles

import android.content.Context
import com.pelratra.android.appbase.AppResources

public class ResultsFabStyles(
    context: Context?,
) {

    public data class Resources(
        val listDrawableRes: Int,
        val mapDrawableRes: Int,
    )

    public val resources: Resources = initStyledResources(context)

    private fun initStyledResources(context: Context?): Resources {
        val theme = context?.theme
        /**
         * Without a context or theme, this block is skipped and both ids become -1, the same value
         * returned for an unset attribute.
         */
        theme?.obtainStyledAttributes(AppResources.Styleable.ResultsFabStyleable)?.run {
            val styledResources = Resources(
                listDrawableRes = getResourceId(AppResources.Styleable.ResultsFabStyleable_resultsFabListSrc, -1),
                mapDrawableRes = getResourceId(AppResources.Styleable.ResultsFabStyleable_resultsFabMapSrc, -1),
            )
            recycle()
            return styledResources
        } ?: return Resources(-1, -1)
    }
}
