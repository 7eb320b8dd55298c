/*
 * Reads a HotelModularRentalInformation back from a Parcel, mirroring the writer field by field.
 * It checks each presence flag before reading a value, then reads the unit count and hands each
 * unit to the units' own creator.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable

class HotelModularRentalInformationCreator : Parcelable.Creator<HotelModularRentalInformation> {

    override fun createFromParcel(source: Parcel): HotelModularRentalInformation {
        // Kotlin evaluates named arguments in the order written, so this order is the read order
        // and must match writeToParcel. Swapping two lines would shift every later value.
        return HotelModularRentalInformation(
                beds = if (source.readInt() == 0) null else source.readInt(),
                bedrooms = if (source.readInt() == 0) null else source.readInt(),
                baths = if (source.readInt() == 0) null else source.readInt(),
                maxGuests = if (source.readInt() == 0) null else source.readInt(),
                roomSize = if (source.readInt() == 0) null else source.readInt(),
                sizeUnit = source.readString(),
                units = if (source.readInt() == 0) {
                    null
                } else run {
                    // Reads the count written ahead of the units, then parses that many units back
                    // to back from the current parcel position.
                    val size = source.readInt()
                    ArrayList<HotelResultRentalInformationUnits>(size).apply {
                        repeat(size) {
                            add(HotelResultRentalInformationUnits.CREATOR.createFromParcel(source))
                        }
                    }
                }
        )
    }

    override fun newArray(size: Int): Array<HotelModularRentalInformation?> = arrayOfNulls(size)

}
