/*
 * Reads a HotelResultRentalInformationUnits from a Parcel in exactly the writer's order. It is
 * called both on its own and by the parent creator once per unit.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable

class HotelResultRentalInformationUnitsCreator : Parcelable.Creator<HotelResultRentalInformationUnits> {

    override fun createFromParcel(source: Parcel): HotelResultRentalInformationUnits {
        // Named arguments run top to bottom, which fixes the read sequence. It must stay aligned
        // with writeToParcel.
        return HotelResultRentalInformationUnits(
                beds = if (source.readInt() == 0) null else source.readInt(),
                bedrooms = if (source.readInt() == 0) null else source.readInt(),
                baths = if (source.readInt() == 0) null else source.readInt(),
                maxGuests = if (source.readInt() == 0) null else source.readInt(),
                roomSize = if (source.readInt() == 0) null else source.readInt(),
                sizeUnit = source.readString(),
                sleepingSpaces = if (source.readInt() == 0) {
                    null
                } else run {
                    // Reads the element count, then consumes exactly that many sleeping spaces so
                    // that the parent's next unit starts at the correct position.
                    val size = source.readInt()
                    ArrayList<RentalSleepingSpace>(size).apply {
                        repeat(size) {
                            add(RentalSleepingSpace.CREATOR.createFromParcel(source))
                        }
                    }
                }
        )
    }

    /**
     * Required by Parcelable.Creator; the returned array starts with every slot null.
     */
    override fun newArray(size: Int): Array<HotelResultRentalInformationUnits?> = arrayOfNulls(size)

}
