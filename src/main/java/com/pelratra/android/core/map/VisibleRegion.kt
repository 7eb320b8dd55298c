/*
 * Describes the four corners of the map's visible area plus its enclosing LatLngBounds, and
 * parcels them in field order: nearLeft, nearRight, farLeft, farRight, then the bounds' two
 * corners.
 */
package com.pelratra.android.core.map

import android.os.Parcel
import android.os.Parcelable

data class VisibleRegion(val nearLeft: LatLng,
                    val nearRight: LatLng,
                    val farLeft: LatLng,
                    val farRight: LatLng,
                    val bounds: LatLngBounds) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VisibleRegion> =
                object : Parcelable.Creator<VisibleRegion> {
                    // Reads in exactly the order writeToParcel writes, with each LatLng taking two
                    // doubles, so the payload holds twelve doubles in total.
                    override fun createFromParcel(parcel: Parcel): VisibleRegion {
                        return VisibleRegion(LatLng.CREATOR.createFromParcel(parcel), LatLng.CREATOR.createFromParcel(parcel),
                                LatLng.CREATOR.createFromParcel(parcel), LatLng.CREATOR.createFromParcel(parcel),
                                LatLngBounds.CREATOR.createFromParcel(parcel))
                    }

                    override fun newArray(size: Int): Array<VisibleRegion?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Delegating to each member's writeToParcel keeps this format in step with LatLng and
        // LatLngBounds.
        nearLeft.writeToParcel(parcel, flags)
        nearRight.writeToParcel(parcel, flags)
        farLeft.writeToParcel(parcel, flags)
        farRight.writeToParcel(parcel, flags)
        bounds.writeToParcel(parcel, flags)
    }

}
