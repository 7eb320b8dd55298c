/*
 * Each method turns one image source (a bitmap, a drawable, a drawable resource id, or a vector
 * drawable resource id resolved with a Context) into an opaque marker icon.
 */
package com.pelratra.android.core.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Produces the MarkerIcon values that MapMarkerOptions.icon and MarkerHandle.setIcon take.
 */
interface MarkerIconFactory {
    fun generateMarkerIconFromBitmap(bitmap: Bitmap): MarkerIcon
    fun generateMarkerIconFromDrawable(drawable: Drawable): MarkerIcon
    fun generateMarkerIconFromDrawableResource(resourceId: Int): MarkerIcon
    fun generateMarkerIconFromVectorDrawableResource(context: Context, vectorDrawableResourceId: Int): MarkerIcon
}
