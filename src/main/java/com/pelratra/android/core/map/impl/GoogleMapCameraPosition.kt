/*
 * Wraps a Google Maps camera position behind the shared CameraPosition interface, widening its
 * float zoom, bearing and tilt to Double on every read. Parceling writes only the wrapped object,
 * and CREATOR reads it back and wraps it again.
 */
package com.pelratra.android.core.map.impl

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.LatLng

/** [CameraPosition] implementation for Google Maps. */
internal data class GoogleMapCameraPosition(internal val original: com.google.android.gms.maps.model.CameraPosition): CameraPosition {
    override val target: LatLng
        get() = original.target.toLatLng()
    override val zoom: Double
        get() = original.zoom.toDouble()
    override val bearing: Double
        get() = original.bearing.toDouble()
    override val tilt: Double
        get() = original.tilt.toDouble()

    companion object CREATOR : Parcelable.Creator<GoogleMapCameraPosition> {
        // Throws if the parcel holds null where the wrapped position was written.
        override fun createFromParcel(parcel: Parcel) =
            GoogleMapCameraPosition(parcel.readParcelable(GoogleMapCameraPosition::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<GoogleMapCameraPosition>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(original, flags)
    }
}
