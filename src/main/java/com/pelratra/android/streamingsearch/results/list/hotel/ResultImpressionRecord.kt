/*
 * Records when a stay result was seen, with optional tags and position, as a Parcelable whose
 * identity is the stay id alone.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ResultImpressionRecord(
    val stayId: String,
    val enterTimeStamp: Long = System.currentTimeMillis(),
    val smartTags: String? = null,
    val resultPosition: Int? = null
) : Parcelable {
    /**
     * Equality and hash use only stayId, so two records for the same stay with different
     * timestamps count as one in a set or map.
     */
    override fun equals(other: Any?) = other is ResultImpressionRecord && other.stayId == this.stayId
    override fun hashCode() = stayId.hashCode()
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(stayId)
        out.writeLong(enterTimeStamp)
        out.writeString(smartTags)
        // A null position is written as a 0 flag; 5 is written as 1 then 5, and the creator reads
        // the flag first.
        if (resultPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(resultPosition)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultImpressionRecord> = ResultImpressionRecordCreator()

        private class ResultImpressionRecordCreator : Parcelable.Creator<ResultImpressionRecord> {
            override fun createFromParcel(source: Parcel): ResultImpressionRecord {
                return ResultImpressionRecord(
                    source.readString()!!, source.readLong(), source.readString(),
                    if (source.readInt() == 0) null else source.readInt()
                )
            }

            override fun newArray(size: Int): Array<ResultImpressionRecord?> = arrayOfNulls(size)
        }
    }
}
