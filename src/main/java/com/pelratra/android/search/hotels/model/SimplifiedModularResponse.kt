/*
 * Models a server reply that Gson maps from JSON, carrying a status code, an optional error
 * message and an optional list of similar hotels, and makes it Parcelable. Success is judged only
 * by comparing the status with a private constant. The parcel stores a 0/1 presence flag before
 * the list, which is how a null list is told apart from an empty one. The companion object doubles
 * as the required CREATOR, so writing and reading must keep the same field order.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimplifiedModularResponse(
        @SerializedName("status") private val status: Int,
        @SerializedName("message") val errorMessage: String?,
        @SerializedName("similar") val similarHotels: List<SimplifiedModularSimilarHotel>?
) : Parcelable {

    val isSuccessful get() = status == STATUS_SUCCESS

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is status, message, presence flag, then size and each hotel. Every hotel is
     * written by its own writeToParcel, so its layout must match
     * SimplifiedModularSimilarHotel.CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeString(errorMessage)
        if (similarHotels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(similarHotels.size)
            similarHotels.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<SimplifiedModularResponse> {
        private const val STATUS_SUCCESS = 1
        /**
         * The flag read comes first: 0 restores null, and anything else reads a size and then that
         * many hotels, in write order.
         */
        override fun createFromParcel(source: Parcel): SimplifiedModularResponse {
            return SimplifiedModularResponse(
                    status = source.readInt(),
                    errorMessage = source.readString(),
                    similarHotels = if (source.readInt() == 0) null else source.readInt().let { size ->
                        ArrayList<SimplifiedModularSimilarHotel>(size).apply {
                            repeat(size, { add(SimplifiedModularSimilarHotel.CREATOR.createFromParcel(source)) })
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<SimplifiedModularResponse?> {
            return arrayOfNulls(size)
        }
    }
}
