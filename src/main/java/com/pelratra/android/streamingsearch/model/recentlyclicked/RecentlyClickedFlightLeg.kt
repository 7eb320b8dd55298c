/*
 * Holds one leg of a recently clicked flight, which Gson fills from the JSON keys named in the
 * annotations and which passes between Android components as a Parcelable. writeToParcel writes
 * the fields in declaration order, with the segment list written as a count followed by each
 * segment's own payload. The private creator reads them back in that same order, so the two must
 * change together or every later field is read from the wrong bytes.
 */
package com.pelratra.android.streamingsearch.model.recentlyclicked

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecentlyClickedFlightLeg(
    @SerializedName("departDate")
    val departDay: Int,

    @SerializedName("departMonth")
    val departMonth: Int,

    @SerializedName("departDayOfWeek")
    val departDayOfWeek: Int,

    @SerializedName("departCity")
    val departCity: String,

    @SerializedName("arriveDate")
    val arriveDate: Long,

    @SerializedName("arriveMonth")
    val arriveMonth: Int,

    @SerializedName("arriveDayOfWeek")
    val arriveDayOfWeek: Int,

    @SerializedName("arriveCity")
    val arriveCity: String,

    @SerializedName("segments")
    val segments: List<RecentlyClickedFlightSegment>,

    @SerializedName("duration")
    val duration: Int

) : Parcelable {

    /**
     * Returns 0 because no field writes a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(departDay)
        parcel.writeInt(departMonth)
        parcel.writeInt(departDayOfWeek)
        parcel.writeString(departCity)
        parcel.writeLong(arriveDate)
        parcel.writeInt(arriveMonth)
        parcel.writeInt(arriveDayOfWeek)
        parcel.writeString(arriveCity)
        // The count goes first so the reader knows how many segment payloads follow. Two segments
        // write the int 2 and then two segment records, while an empty list writes only 0.
        parcel.writeInt(segments.size)
        (segments).forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(duration)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentlyClickedFlightLeg> = RecentlyClickedFlightLegCreator()

        private class RecentlyClickedFlightLegCreator : Parcelable.Creator<RecentlyClickedFlightLeg> {
            override fun createFromParcel(parcel: Parcel): RecentlyClickedFlightLeg {
                // Arguments are read in the order writeToParcel wrote them. The !! on each city
                // throws if a null string was read, and the writer never writes one because both
                // cities are non-null.
                return RecentlyClickedFlightLeg(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    mutableListOf<RecentlyClickedFlightSegment>().apply {
                        repeat(parcel.readInt()) {
                            add(RecentlyClickedFlightSegment.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<RecentlyClickedFlightLeg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
