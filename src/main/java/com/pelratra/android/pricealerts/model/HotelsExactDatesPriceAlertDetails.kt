/*
 * Holds a hotel price alert's location, hotel, stay dates and room, guest and star counts, filled
 * from JSON by Gson and passed between Android components as a Parcelable. The JSON keys differ
 * from the property names through SerializedName, and both dates go through an epoch-second
 * adapter into LocalDate. writeToParcel and CREATOR must keep the same field order: five strings,
 * two serialized dates, then three optional integers. Sorting uses the localized location name and
 * the check-in date.
 */
package com.pelratra.android.pricealerts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.gson.EpochSecondLocalDateTypeAdapter
import java.time.LocalDate

data class HotelsExactDatesPriceAlertDetails(
    @SerializedName("cityId") val cityId: String?,
    @SerializedName("cityName") val localizedLocationName: String?,
    @SerializedName("hotelId") val hotelId: String?,
    @SerializedName("hotelName") val hotelName: String?,
    @SerializedName("hotelImageUrl") val hotelImagePath: String?,
    @JsonAdapter(EpochSecondLocalDateTypeAdapter::class)
    @SerializedName("departDate") val checkInDate: LocalDate?,
    @JsonAdapter(EpochSecondLocalDateTypeAdapter::class)
    @SerializedName("returnDate") val checkOutDate: LocalDate?,
    @SerializedName("rooms") val roomCount: Int?,
    @SerializedName("hotelTravellers") val guestCount: Int?,
    @SerializedName("stars") val stars: Int?,
) : PriceAlertDetails {

    /**
     * Gson can build an instance through this all-null constructor and then set the fields present
     * in the JSON, so missing keys stay null.
     */
    @Suppress("unused")
    constructor() : this(null, null, null, null, null, null, null, null, null, null)

    override val sortableDestination: String? get() = localizedLocationName

    /**
     * The alert type is ignored, and the check-in date is always the start date.
     */
    override fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate? = checkInDate

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cityId)
        dest.writeString(localizedLocationName)
        dest.writeString(hotelId)
        dest.writeString(hotelName)
        dest.writeString(hotelImagePath)
        // LocalDate is Serializable, so a null or set date is written here and restored by the
        // readSerializable cast in CREATOR.
        dest.writeSerializable(checkInDate)
        dest.writeSerializable(checkOutDate)

        // For example, roomCount 2 writes 1 then 2, while null writes only 0, so the reader must
        // skip the value read when the flag is 0.
        if (roomCount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(roomCount)
        }

        if (guestCount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(guestCount)
        }

        if (stars == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(stars)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelsExactDatesPriceAlertDetails> =
            object : Parcelable.Creator<HotelsExactDatesPriceAlertDetails> {
                // Nullable integers are preceded by a presence flag (0 = null)
                override fun createFromParcel(parcel: Parcel) = HotelsExactDatesPriceAlertDetails(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as LocalDate?,
                    parcel.readSerializable() as LocalDate?,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )

                // Arrays for Parcelable containers start with every slot null.
                override fun newArray(size: Int): Array<HotelsExactDatesPriceAlertDetails?> = arrayOfNulls(size)
            }
    }
}
