package com.pelratra.android.core.map.impl

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.LatLng

/** [CameraPosition] implementation for Naver Map. */
internal data class NaverMapCameraPosition(internal val original: com.naver.maps.map.CameraPosition): CameraPosition {
    override val target: LatLng
        get() = original.target.toKayak()

    /**
     * Naver zoom levels sit one below the shared ones ([NaverMapCameraUpdateFactory] subtracts one), so one is
     * added back here.
     */
    override val zoom: Double
        get() = original.zoom + 1
    override val bearing: Double
        get() = original.bearing
    override val tilt: Double
        get() = original.tilt

    /**
     * The parcel holds only the wrapped Naver position. A null read throws via !!.
     */
    companion object CREATOR : Parcelable.Creator<NaverMapCameraPosition> {
        override fun createFromParcel(parcel: Parcel) =
            NaverMapCameraPosition(parcel.readParcelable(NaverMapCameraPosition::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<NaverMapCameraPosition>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(original, flags)
    }
}
