/*
 * Reads the map route pin drawables and the route stroke color from the current theme once, when
 * the object is built, into an immutable Resources value. The context is used only during
 * construction and is not kept. When there is no context or theme, every pin id falls back to -1
 * and the stroke color falls back to 0.
 */
package com.pelratra.android.appbase.ui.component.styles

import android.content.Context
import com.pelratra.android.appbase.AppResources

/**
 * This class is used for general theme style loading for map routes and markers
 *
 */
public class MapRouteStyles(
    context: Context?,
) {
    public data class Resources(
        val routeNeutralPin: Int,
        val routeOnTimePin: Int,
        val routeDelayedPin: Int,
        val routeCancelPin: Int,
        val routeStatusPin: Int,
        val routeStrokeColor: Int,
    )

    public val resources: Resources = initStyledResources(context)

    private fun initStyledResources(context: Context?): Resources {
        val theme = context?.theme
        theme?.obtainStyledAttributes(AppResources.Styleable.MapRouteStyleable)?.run {
            val styledResources = Resources(
                routeNeutralPin = getResourceId(AppResources.Styleable.MapRouteStyleable_routeNeutralPin, -1),
                routeOnTimePin = getResourceId(AppResources.Styleable.MapRouteStyleable_routeOnTimePin, -1),
                routeDelayedPin = getResourceId(AppResources.Styleable.MapRouteStyleable_routeDelayedPin, -1),
                routeCancelPin = getResourceId(AppResources.Styleable.MapRouteStyleable_routeCancelPin, -1),
                routeStatusPin = getResourceId(AppResources.Styleable.MapRouteStyleable_routeStatusPin, -1),
                routeStrokeColor = getColor(AppResources.Styleable.MapRouteStyleable_routeStrokeColor, 0),
            )
            // The TypedArray is recycled only after every value has been copied into Resources,
            // because it cannot be read once it has been recycled.
            recycle()
            return styledResources
        } ?: return Resources(-1, -1, -1, -1, -1, 0)
    }
}
