/*
 * Holds polygon points and a stroke color, and addPoints appends to the point list. It parcels in
 * a fixed order: the point count, then each point as LatLng writes it, then the stroke color.
 * createFromParcel reads back in that same order, so the two methods must change together.
 */
package com.pelratra.android.core.map.impl

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.PolygonOptions

/** [PolygonOptions] implementation for use in the compatability Map interface. */
internal data class PolygonOptionsImpl(private val pointsCollection: MutableList<LatLng> = mutableListOf(),
                                           override var strokeColor: Int = DEFAULT_STROKE_COLOR.toInt()) : PolygonOptions {
    /**
     * Returns the mutable backing list typed as read-only, so later addPoints calls show through
     * it.
     */
    override val points: List<LatLng>
        get() = pointsCollection

    companion object CREATOR : Parcelable.Creator<PolygonOptionsImpl> {
        /**
         * The literal exceeds Int range, so it is a Long, and the constructor default converts it
         * with toInt().
         */
        private const val DEFAULT_STROKE_COLOR = 0xff000000

        override fun createFromParcel(parcel: Parcel): PolygonOptionsImpl {
            val pointsSize = parcel.readInt()
            val points = ArrayList<LatLng>(pointsSize)
            for(i in 0 until pointsSize) {
                LatLng.CREATOR.createFromParcel(parcel).let { points.add(it) }
            }
            val strokeColor = parcel.readInt()
            return PolygonOptionsImpl(points, strokeColor)
        }

        override fun newArray(size: Int): Array<PolygonOptionsImpl?> {
            return arrayOfNulls(size)
        }
    }

    override fun addPoints(vararg points: LatLng) {
        pointsCollection.addAll(points)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pointsCollection.size)
        pointsCollection.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(strokeColor)
    }
}
