/*
 * Bundles recently clicked flights with their poll responses and airline logos so the set can pass
 * between Android components as one Parcelable. writeToParcel writes the list and then both maps,
 * each as a count followed by its items. CREATOR reads the three sections back in the same order,
 * so the layout in one method binds the other. This type has no Gson annotations, clicks can be
 * reassigned and both maps are mutable.
 */
package com.pelratra.android.streamingsearch.model.recentlyclicked

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse
import kotlinx.parcelize.parcelableCreator

data class RecentlyClickedFlightsResults(
    var clicks: List<RecentlyClickedFlight>,
    val searchPollResponses: MutableMap<String, FlightPollResponse>,
    val airlineLogos: MutableMap<String, String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(clicks.size)
        (clicks).forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(searchPollResponses.size)
        (searchPollResponses).forEach {
            parcel.writeString(it.key)
            // writeParcelable also records the value's class, so readParcelable can find its
            // creator through the class loader given on read.
            parcel.writeParcelable(it.value, flags)
        }
        parcel.writeInt(airlineLogos.size)
        (airlineLogos).forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentlyClickedFlightsResults> = object : Parcelable.Creator<RecentlyClickedFlightsResults> {
            // Covers the casts at the end, which give the nullable-typed maps their declared
            // non-null types without checking any entry.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): RecentlyClickedFlightsResults {
                val clicks: MutableList<RecentlyClickedFlight> = mutableListOf<RecentlyClickedFlight>().apply {
                    repeat(parcel.readInt()) {
                        // parcelableCreator looks up the CREATOR of RecentlyClickedFlight, which
                        // must read exactly what its writeToParcel wrote.
                        add(parcelableCreator<RecentlyClickedFlight>().createFromParcel(parcel))
                    }
                }
                // Map entries are stored exactly as read, without null checks.
                val searchPollResponses = mutableMapOf<String?, FlightPollResponse?>().apply {
                    repeat(parcel.readInt()) {
                        put(parcel.readString(),
                            parcel.readParcelable(RecentlyClickedFlightsResults::class.java.classLoader))
                    }
                }
                // Pairs are read key first, then value. Three logos read the int 3 and then six
                // strings, and mutableMapOf keeps them in their written order.
                val airlineLogos = mutableMapOf<String?, String?>().apply {
                    repeat(parcel.readInt()) {
                        put(parcel.readString(), parcel.readString())
                    }
                }
                return RecentlyClickedFlightsResults(
                    clicks,
                    searchPollResponses as MutableMap<String, FlightPollResponse>,
                    airlineLogos as MutableMap<String, String>
                )
            }

            override fun newArray(size: Int): Array<RecentlyClickedFlightsResults?> {
                return arrayOfNulls(size)
            }
        }
    }
}
