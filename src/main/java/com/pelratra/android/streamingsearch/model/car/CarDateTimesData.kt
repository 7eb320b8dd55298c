/*
 * Holds the pickup and drop-off date-times for a car search and parcels them through the
 * ParcelUtils LocalDateTime helpers. The no-arg constructor fills both values from
 * CarSearchDateTimeDefaults. The Parcel constructor reads pickup then drop-off, matching the order
 * in writeToParcel, and the named creator class only forwards to that constructor.
 */
package com.pelratra.android.streamingsearch.model.car

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.streamingsearch.params.CarSearchDateTimeDefaults
import java.time.LocalDateTime

data class CarDateTimesData(
    val pickupLocalDateTime: LocalDateTime,
    val dropoffLocalDateTime: LocalDateTime,
) : Parcelable {

    /**
     * Takes each value from its own call to getCarSearchRequestDateTimes.
     */
    constructor() : this(
        CarSearchDateTimeDefaults.getCarSearchRequestDateTimes().pickupLocalDateTime,
        CarSearchDateTimeDefaults.getCarSearchRequestDateTimes().dropoffLocalDateTime,
    )

    /**
     * Must read in the same order that writeToParcel writes. Swapping the two reads would silently
     * swap pickup and drop-off.
     */
    constructor(data: Parcel) : this(
        ParcelUtils.readLocalDateTime(data),
        ParcelUtils.readLocalDateTime(data),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(data: Parcel, flags: Int) {
        ParcelUtils.writeLocalDateTime(data, pickupLocalDateTime)
        ParcelUtils.writeLocalDateTime(data, dropoffLocalDateTime)
    }

    companion object {
        @JvmField
        val CREATOR = CarDateTimesDataCreator()
    }

    class CarDateTimesDataCreator : Parcelable.Creator<CarDateTimesData> {
        override fun createFromParcel(parcel: Parcel): CarDateTimesData {
            return CarDateTimesData(parcel)
        }

        override fun newArray(size: Int): Array<CarDateTimesData?> {
            return arrayOfNulls(size)
        }
    }

}
