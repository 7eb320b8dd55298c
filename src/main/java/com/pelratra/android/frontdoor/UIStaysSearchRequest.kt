/*
 * Holds a stays search's dates, location and traveler counts, along with an optional deep-link
 * filter state, a pinned result, and source and page markers. It moves this data between Android
 * components as a Parcelable. Equality and hashing look only at the search inputs, and the request
 * can match any StaysSearchRequest. writeToParcel and the CREATOR companion must handle the fields
 * in the same sequence.
 */
package com.pelratra.android.frontdoor

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.search.hotels.model.HotelListingSource
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation

data class UIStaysSearchRequest(
    override val dates: HotelSearchRequestDates,
    override val location: StaysSearchRequestLocation,
    override val ptc: HotelSearchRequestPTC,
    override val deepLinkFilterState: String? = null,
    override val pinnedResultId: String? = null,
    override val target: HotelListingSource = HotelListingSource.USER,
    override val pageType: SearchPageType = SearchPageType.FRONT_DOOR,
) : StaysSearchRequest {

    // Deep link filter state and page type are not part of equality
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // Accepts any StaysSearchRequest implementation, not just this class, so a request built
        // elsewhere with the same values matches.
        if (other !is StaysSearchRequest) {
            return false
        }
        // Dates and ptc are compared field by field rather than as whole objects, so their other
        // members do not affect equality.
        return location == other.location &&
            dates.checkIn == other.dates.checkIn &&
            dates.checkOut == other.dates.checkOut &&
            ptc.adultCount == other.ptc.adultCount &&
            ptc.childCount == other.ptc.childCount &&
            ptc.childAges == other.ptc.childAges &&
            ptc.roomCount == other.ptc.roomCount &&
            pinnedResultId == other.pinnedResultId &&
            target == other.target
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals compares, so equal requests hash equally. Each
        // step computes h*31+next; for example, hashes 1 and 2 give 1*31+2 = 33 before the next
        // field. A null pinnedResultId hashes to 0.
        return dates.checkIn.hashCode()
            .times(31)
            .plus(dates.checkOut.hashCode())
            .times(31)
            .plus(location.hashCode())
            .times(31)
            .plus(ptc.adultCount.hashCode())
            .times(31)
            .plus(ptc.childCount.hashCode())
            .times(31)
            .plus(ptc.childAges.hashCode())
            .times(31)
            .plus(ptc.roomCount.hashCode())
            .times(31)
            .plus(pinnedResultId.hashCode())
            .times(31)
            .plus(target.hashCode())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The write order must mirror createFromParcel: three parcelables, then two nullable
            // strings, then the two enum names.
            writeParcelable(dates, flags)
            writeParcelable(location, flags)
            writeParcelable(ptc, flags)
            writeString(deepLinkFilterState)
            writeString(pinnedResultId)
            // Enums are stored by name, so renaming a constant stops older parcels from being
            // read.
            writeString(target.name)
            writeString(pageType.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<UIStaysSearchRequest> {
        override fun createFromParcel(parcel: Parcel): UIStaysSearchRequest {
            return UIStaysSearchRequest(
                parcel.readParcelable(UIStaysSearchRequest::class.java.classLoader)!!,
                parcel.readParcelable(UIStaysSearchRequest::class.java.classLoader)!!,
                parcel.readParcelable(UIStaysSearchRequest::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readString(),
                HotelListingSource.valueOf(parcel.readString()!!),
                SearchPageType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<UIStaysSearchRequest?> {
            return arrayOfNulls(size)
        }
    }
}
