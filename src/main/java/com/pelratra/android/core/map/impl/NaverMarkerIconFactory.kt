/*
 * Builds MarkerIcon values for the Naver map by wrapping SDK OverlayImage objects made from a
 * drawable, a drawable resource id, a vector drawable resource or a bitmap. Vector drawables are
 * inflated and then rasterized through the drawable path.
 */
package com.pelratra.android.core.map.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.pelratra.android.core.map.MarkerIcon
import com.pelratra.android.core.map.MarkerIconFactory
import com.naver.maps.map.overlay.OverlayImage
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

object NaverMarkerIconFactory : MarkerIconFactory {

    /**
     * Rasterizes at the drawable's intrinsic size into an ARGB_8888 bitmap; a drawable with no
     * intrinsic size reports -1, and createBitmap then throws IllegalArgumentException.
     */
    override fun generateMarkerIconFromDrawable(drawable: Drawable): MarkerIcon {
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888)
        val intersection = Canvas(bitmap)
        // The bounds must match the canvas so the drawable fills the bitmap; note that this
        // changes the bounds of the drawable that was passed in.
        drawable.setBounds(0, 0, intersection.width, intersection.height)
        drawable.draw(intersection)
        val original = OverlayImage.fromBitmap(bitmap)
        return NaverMapMarkerIcon(original)
    }

    override fun generateMarkerIconFromDrawableResource(resourceId: Int): MarkerIcon {
        val original = OverlayImage.fromResource(resourceId)
        return NaverMapMarkerIcon(original)
    }

    @Suppress("RestrictedApi")
    override fun generateMarkerIconFromVectorDrawableResource(context: Context,
                                                              vectorDrawableResourceId: Int): MarkerIcon {
        // create returns null when the resource cannot be inflated, and the !! below turns that
        // into a NullPointerException.
        val vectorDrawable = VectorDrawableCompat.create(context.resources, vectorDrawableResourceId, null)
        return generateMarkerIconFromDrawable(vectorDrawable!!)
    }

    override fun generateMarkerIconFromBitmap(bitmap: Bitmap): MarkerIcon {
        val original = OverlayImage.fromBitmap(bitmap)
        return NaverMapMarkerIcon(original)
    }
}
