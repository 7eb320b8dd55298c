/*
 * Models what the explore screen can show: a loaded Success, an Error wrapping a throwable, or
 * Empty. Only Success is Parcelable. It writes its results, filter state, origin and optional
 * advisory in the same order its Parcel constructor reads them back.
 */
package com.pelratra.android.explore.net

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.explore.ExploreFilterState
import com.pelratra.android.explore.model.ExplorePlace
import com.pelratra.android.explore.model.ExploreResult

sealed class ExploreUIState {

    data class Success(
        val results: List<ExploreResult>,
        val filterState: ExploreFilterState,
        val origin: ExplorePlace,
        val travelAdvisory: ExploreTravelAdvisory?
    ) : ExploreUIState(), Parcelable {

        /**
         * Every field except the travel advisory is forced non-null on read, so a missing advisory
         * restores as null while a missing result list, filter state or origin throws.
         */
        constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(ExploreResult.CREATOR)!!,
            parcel.readParcelable<ExploreFilterState>(ExploreFilterState::class.java.classLoader)!!,
            parcel.readParcelable<ExplorePlace>(ExplorePlace::class.java.classLoader)!!,
            parcel.readParcelable<ExploreTravelAdvisory>(ExploreTravelAdvisory::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(results)
            parcel.writeParcelable(filterState, flags)
            parcel.writeParcelable(origin, flags)
            parcel.writeParcelable(travelAdvisory, flags)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel) = Success(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Success>(size)
        }
    }

    /**
     * Not Parcelable, unlike Success, so it cannot be written into a Parcel as it stands.
     */
    data class Error(val throwable: Throwable) : ExploreUIState()

    object Empty : ExploreUIState()
}
