package com.pelratra.android.core.map.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.pelratra.android.core.map.MarkerIcon
import com.pelratra.android.core.map.MarkerIconFactory
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

/**
 * Factory for producing map marker icons.
 *
 */
object GoogleMarkerIconFactory : MarkerIconFactory {

    /**
     * Set up a new [MarkerIcon] based on a provided [Bitmap].
     *
     * @param bitmap The bitmap to use to set up the marker icon.
     * @return The new marker icon.
     */
    override fun generateMarkerIconFromBitmap(bitmap: Bitmap): MarkerIcon {
        val googleIcon = BitmapDescriptorFactory.fromBitmap(bitmap)
        return GoogleMapMarkerIcon(googleIcon)
    }

    /**
     * Set up a new [MarkerIcon] based on a provided [Drawable].
     *
     * @param drawable The drawable to use to set up the marker icon.
     * @return The new marker icon.
     */
    override fun generateMarkerIconFromDrawable(drawable: Drawable): MarkerIcon {
        // The bitmap takes the drawable's intrinsic size. For example, 48 by 48 at 4 bytes per
        // pixel is 9216 bytes. A drawable with no intrinsic size reports -1, and createBitmap then
        // throws IllegalArgumentException.
        val bitmap =
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        // The bounds cover the whole canvas, so the drawable fills the bitmap exactly.
        drawable.setBounds(0, 0, canvas.width, canvas.height);
        drawable.draw(canvas);

        val googleIcon = BitmapDescriptorFactory.fromBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false))
        // The descriptor keeps its own copy, so this bitmap is not used again here and can be
        // recycled.
        bitmap.recycle()

        return GoogleMapMarkerIcon(googleIcon)
    }

    /**
     * Set up a new [MarkerIcon] based on a provided app drawable resource.
     *
     * @param resourceId The id of the app drawable resource to use to set up the marker icon.
     * @return The new marker icon.
     */
    override fun generateMarkerIconFromDrawableResource(resourceId: Int): MarkerIcon {
        val googleIcon = BitmapDescriptorFactory.fromResource(resourceId)
        return GoogleMapMarkerIcon(googleIcon)
    }

    /**
     * Set up a new [MarkerIcon] based on a provided app vector drawable resource.
     *
     * @param vectorDrawableResourceId The id of the app vector drawable resource to use to set up the marker icon.
     * @return The new marker icon.
     */
    override fun generateMarkerIconFromVectorDrawableResource(
        context: Context,
        vectorDrawableResourceId: Int
    ): MarkerIcon {
        // If the lookup returns null, the !! throws NullPointerException rather than returning an
        // empty icon.
        val drawable = VectorDrawableCompat.create(
            context.resources,
            vectorDrawableResourceId,
            null
        )!!
        // Goes through the drawable path, so the intrinsic-size rule and the recycle step apply
        // here too.
        return this.generateMarkerIconFromDrawable(drawable)
    }
}
