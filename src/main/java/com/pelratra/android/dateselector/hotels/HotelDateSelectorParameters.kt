/*
 * Parcelable inputs for the hotel date selector: start and end dates as longs, an optional
 * HotelBuzzRequest, an optional inactive option title, and optional earliest and latest dates.
 * writeToParcel and HotelParametersCreator must handle the fields in the same order. The parcel
 * holds no field names, so a mismatch shifts every later read.
 */
package com.pelratra.android.dateselector.hotels

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.dateselector.calendar.net.HotelBuzzRequest
import java.time.LocalDate
import kotlinx.parcelize.parcelableCreator

data class HotelDateSelectorParameters(
  val startDate: Long,
  val endDate: Long,
  val buzzRequest: HotelBuzzRequest?,
  val inactiveOptionTitle: String?,
  val earliestDate: LocalDate? = null,
  val latestDate: LocalDate? = null
  ) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<HotelDateSelectorParameters> = HotelParametersCreator()

    private class HotelParametersCreator : Parcelable.Creator<HotelDateSelectorParameters> {
      override fun createFromParcel(parcel: Parcel): HotelDateSelectorParameters {
        // A leading int of 0 means no buzz request was written; any other value means its fields
        // follow and are read by the parcelize creator.
        return HotelDateSelectorParameters(
            parcel.readLong(),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcelableCreator<HotelBuzzRequest>().createFromParcel(parcel),
            parcel.readString(),
            parcel.readSerializable() as LocalDate?,
            parcel.readSerializable() as LocalDate?
        )
      }

      override fun newArray(size: Int): Array<HotelDateSelectorParameters?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(startDate)
    out.writeLong(endDate)
    // Writes the presence flag that the creator checks before reading a HotelBuzzRequest.
    if (buzzRequest == null) {
      out.writeInt(0)
    }
    else {
      out.writeInt(1)
      buzzRequest.writeToParcel(out, flags)
    }
    out.writeString(inactiveOptionTitle)
    // Each LocalDate goes in as a Serializable, null included, and is cast back to LocalDate? on
    // read.
    out.writeSerializable(earliestDate)
    out.writeSerializable(latestDate)
  }
}
