/*
 * Shows a layover between two consecutive flight segments, filled in two stages. configure builds
 * a view model from the segment pair. readDetailsResponse later adds duration and layover flags by
 * copying that model. Each change is pushed to the data binding. The view model is Parcelable and
 * travels inside SavedState, so the row keeps its content when the view hierarchy is saved and
 * restored.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.android.databinding.FlightLayoverRevampBinding
import com.pelratra.android.streamingsearch.model.flight.FlightDetailSegment
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultSegment
import com.pelratra.android.trips.util.TripsDurationFormatter

class FlightLayoverRevampLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: FlightLayoverRevampBinding = FlightLayoverRevampBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until configure runs; readDetailsResponse leaves it null in that case, so configure has
     * to come first.
     */
    private var vm: FlightLayoverRevampViewModel? = null

    fun configure(currentSegment: MergedFlightSearchResultSegment, nextSegment: MergedFlightSearchResultSegment) {
        // Overnight compares only day-of-month: arriving the 14th at 23:10 and leaving the 15th at
        // 06:00 gives true. changeAirport is true when the arrival code differs from the next
        // origin code.
        vm = FlightLayoverRevampViewModel(currentSegment.destinationAirportCityName,
                currentSegment.destinationAirportCode,
                currentSegment.destinationAirportCode != nextSegment.originAirportCode,
                currentSegment.arrivalDateTime.dayOfMonth != nextSegment.departureDateTime.dayOfMonth)
        binding.viewModel = vm
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only state built by onSaveInstanceState is unwrapped; anything else goes to the
        // superclass unchanged.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            vm = state.vm
            binding.viewModel = vm
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState: Parcelable? = super.onSaveInstanceState()
        return SavedState(superState, this)
    }

    fun readDetailsResponse(currentDetailSegment: FlightDetailSegment, nextDetailSegment: FlightDetailSegment) {
        // copy keeps the city, airport, changeAirport and overnight values from configure and
        // replaces only the detail fields. selfTransfer comes from the next segment, the rest from
        // the current one.
        vm = vm?.copy(duration = TripsDurationFormatter.duration(currentDetailSegment.layoverMinutes),
                longLayover = currentDetailSegment.isLongLayover,
                shortLayover = currentDetailSegment.isShortLayover,
                selfTransfer = nextDetailSegment.isSelfTransfer)
        binding.viewModel = vm
    }

    data class FlightLayoverRevampViewModel(
            val airportCity: String,
            val airportCode: String,
            val changeAirport: Boolean,
            val overnight: Boolean,
            var duration: String = "",
            val longLayover: Boolean = false,
            val shortLayover: Boolean = false,
            val selfTransfer: Boolean = false
    ): Parcelable {
        override fun describeContents() = 0
        /**
         * Booleans travel as ints, 1 for true and 0 for false, and createFromParcel must read the
         * fields in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(airportCity)
                writeString(airportCode)
                writeInt(if (changeAirport) 1 else 0)
                writeInt(if (overnight) 1 else 0)
                writeString(duration)
                writeInt(if (longLayover) 1 else 0)
                writeInt(if (shortLayover) 1 else 0)
                writeInt(if (selfTransfer) 1 else 0)
            }
        }

        /**
         * Named CREATOR so the companion compiles to the static CREATOR field that Parcelable
         * requires.
         */
        companion object CREATOR : Parcelable.Creator<FlightLayoverRevampViewModel> {
            override fun createFromParcel(parcel: Parcel): FlightLayoverRevampViewModel {
                return with(parcel) {
                    FlightLayoverRevampViewModel(readString()!!,
                            readString()!!,
                            readInt() != 0,
                            readInt() != 0,
                            readString()!!,
                            readInt() != 0,
                            readInt() != 0,
                            readInt() != 0)
                }
            }

            override fun newArray(size: Int): Array<FlightLayoverRevampViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Wraps the superclass state plus the current view model so the layover survives recreation.
     */
    private class SavedState : View.BaseSavedState {
        internal val vm: FlightLayoverRevampViewModel?

        constructor(superState: Parcelable?, widget: FlightLayoverRevampLayout) : super(superState) {
            vm = widget.vm
        }

        private constructor(parcel: Parcel) : super(parcel) {
            // Reads after the superclass state, matching the order writeToParcel writes in.
            vm = parcel.readParcelable<FlightLayoverRevampViewModel>(FlightLayoverRevampViewModel::class.java.classLoader)!!
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeParcelable(vm, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
