/*
 * Holds a result's personalized-ranking data, read from JSON through Gson field names, and carries
 * it across Android parcels. The event date is parsed from its string on first read and then
 * cached. writeToParcel and CREATOR must keep the same field order: a presence int, then the event
 * type's name if present, then the date string.
 */
package com.pelratra.android.streamingsearch.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.DateStrings
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.StringUtils
import java.time.LocalDate

data class SearchResultPersonalizedRanking(
    @SerializedName("category") val eventType: EventType?,
    @SerializedName("previousDate") private val eventDateString: String?
) : Parcelable {

    val eventDate: LocalDate?
        get() {
            // Parses only while nothing is cached and the string is non-empty; a failed parse is
            // logged and yields null, and is tried again on the next read.
            if (cachedEventDate == null && !StringUtils.isEmpty(eventDateString)) {
                try {
                    cachedEventDate = DateStrings.fromString(eventDateString)
                } catch (e: Exception) {
                    KayakLogger.crashlytics(e)
                }

            }
            return cachedEventDate
        }
    /**
     * Declared outside the constructor, so the data class's equals and hashCode ignore it; being
     * transient and unparcelled, it is rebuilt from the string after a round trip.
     */
    @Transient private var cachedEventDate: LocalDate? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (eventType == null) {
            // 0 marks a missing event type, while 1 is followed by the type's name, matching the
            // readInt check in CREATOR.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            eventType.writeToParcel(dest, flags)
        }
        dest.writeString(eventDateString)
    }

    enum class EventType : Parcelable {
        @SerializedName("booked")
        PREVIOUSLY_BOOKED,

        @SerializedName("clicked")
        PREVIOUSLY_CLICKED,

        @SerializedName("saved")
        PREVIOUSLY_SAVED;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EventType> = object : Parcelable.Creator<EventType> {
                override fun createFromParcel(source: Parcel): EventType {
                    // Restores by enum name, so a renamed constant makes valueOf throw for parcels
                    // written under the old name.
                    return EventType.valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<EventType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultPersonalizedRanking> = object : Parcelable.Creator<SearchResultPersonalizedRanking> {
            override fun createFromParcel(`in`: Parcel): SearchResultPersonalizedRanking {
                return SearchResultPersonalizedRanking(
                    if (`in`.readInt() == 0) null else EventType.CREATOR.createFromParcel(`in`),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<SearchResultPersonalizedRanking?> {
                return arrayOfNulls(size)
            }
        }
    }
}
