package com.pelratra.android.appbase.ui.component.styles

import android.content.Context
import com.pelratra.android.appbase.AppResources

/**
 * MapCircleStyles is a class for extracting the values of the mapCircleStyleable from the current theme. This is used to style the attributes of a map circle, namely the fill color, the stroke color, and the stroke width.
 */
public class MapCircleStyles(
    context: Context?,
) {

    public data class Resources(
        val fillColor: Int,
        val strokeColor: Int,
        val strokeWidth: Int,
    )

    /**
     * Read once at construction; a later change to the context's theme is not picked up.
     */
    public val resources: Resources = initStyledResources(context)

    private fun initStyledResources(context: Context?): Resources {
        val theme = context?.theme
        /**
         * A null context or theme gives all -1. As a color, -1 is 0xFFFFFFFF (opaque white); as a
         * width it is -1 px.
         */
        theme?.obtainStyledAttributes(AppResources.Styleable.MapCircleStyleable)?.run {
            val styledResources = Resources(
                fillColor = getColor(AppResources.Styleable.MapCircleStyleable_mapCircleFillColor, -1),
                strokeColor = getColor(AppResources.Styleable.MapCircleStyleable_mapCircleStrokeColor, -1),
                strokeWidth = getDimensionPixelSize(AppResources.Styleable.MapCircleStyleable_mapCircleStrokeWidth, -1)
            )
            // The TypedArray must not be read after recycle(), so every value is copied into
            // Resources first.
            recycle()
            return styledResources
        } ?: return Resources(-1, -1, -1)
    }
}
