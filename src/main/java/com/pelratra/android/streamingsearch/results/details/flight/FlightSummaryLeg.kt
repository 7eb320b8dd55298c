/*
 * Wraps one leg of a merged flight result, optionally paired with its detail leg, and derives the
 * values a bound leg row shows: first airline logo and name, cabin class, formatted duration,
 * operating carriers and stop count. A mutable expanded flag, flipped by toggleExpansion, drives
 * two complementary visibility getters. The object is Parcelable, and writeToParcel and the
 * private Parcel constructor must keep the same field order.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.streamingsearch.model.flight.FlightDetailLeg
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultLeg
import com.pelratra.android.trips.util.TripsDurationFormatter

/**
 * A wrapper for a single leg within a flight fare.
 */
data class FlightSummaryLeg(
        val legIndex: Int,
        val isMulticityLeg: Boolean,
        val resultLeg: MergedFlightSearchResultLeg,
        val detailLeg: FlightDetailLeg? = null,
        var expanded: Boolean = false,
) : BaseObservable(), Parcelable {

    companion object {
        const val MIXED_CABIN_TEMP_MARKER = "MIXED_CABIN"

        @JvmField
        val CREATOR: Parcelable.Creator<FlightSummaryLeg> = object : Parcelable.Creator<FlightSummaryLeg> {
            override fun createFromParcel(source: Parcel) = FlightSummaryLeg(source)
            override fun newArray(size: Int) = arrayOfNulls<FlightSummaryLeg>(size)
        }
    }

    /**
     * Uses only the first entry, so the logo and name lists must not be empty.
     */
    fun getAirlineLogoUrl(): String = resultLeg.airlineLogos[0]

    fun getAirlineName(): String = resultLeg.airlineNames[0]

    /**
     * Takes the first detail segment's cabin class, or null when there is no detail leg or no
     * segments. If any segment differs, the marker is returned instead: ECONOMY, ECONOMY, BUSINESS
     * gives MIXED_CABIN, while three ECONOMY segments give ECONOMY.
     */
    fun getCabinClass() = detailLeg?.segments?.getOrNull(0)?.cabinClass.let { cabinClass ->
        val areMixedCabins = detailLeg?.segments?.let {
            !it.isEmpty() && it.any { segment -> segment.cabinClass != cabinClass }
        } ?: false
        if (areMixedCabins) MIXED_CABIN_TEMP_MARKER else cabinClass
    }

    // Format the hours and minutes
    fun getDurationHHMM(): String = TripsDurationFormatter.duration(resultLeg.durationMinutes)

    fun getOperatingAirlines(): List<String> = resultLeg.segments.mapNotNull { it.operatingAirlineName }.toList()

    /**
     * Three segments give 2 stops, and an empty segment list gives -1.
     */
    fun getStopsCount(): Int = resultLeg.segments.size - 1

    fun getVisibleWhenCollapsed() = if (expanded) View.GONE else View.VISIBLE

    fun getVisibleWhenExpanded() = if (expanded) View.VISIBLE else View.GONE

    fun toggleExpansion() {
        expanded = !expanded
    }

    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0 ints, in the order the Parcel constructor reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(legIndex)
        dest.writeInt(if (isMulticityLeg) 1 else 0)
        dest.writeParcelable(resultLeg, flags)
        dest.writeParcelable(detailLeg, flags)
        dest.writeInt(if (expanded) 1 else 0)
    }

    /**
     * resultLeg is asserted non-null on read, while detailLeg may come back null.
     */
    private constructor(source: Parcel) : this(
            source.readInt(),
            0 != source.readInt(),
            source.readParcelable<MergedFlightSearchResultLeg>(FlightSummaryLeg::class.java.classLoader)!!,
            source.readParcelable<FlightDetailLeg>(FlightSummaryLeg::class.java.classLoader),
            0 != source.readInt()
    )
}
