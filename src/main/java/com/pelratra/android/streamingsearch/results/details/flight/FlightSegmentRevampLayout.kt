/*
 * Renders one segment of a flight leg as a data-bound card. configure turns a leg and one of its
 * segments into formatted strings, colors and an icon, stored in an immutable
 * FlightSegmentRevampViewModel. setDetailSegment later adds amenity data to a copy of that view
 * model. Each change replaces the whole view model and hands it to the generated binding, which
 * calls the show methods to choose which amenity rows appear collapsed or expanded. The view model
 * is Parcelable, so SavedState can carry it through save and restore. configure must run before
 * setDetailSegment or state saving, since both read the lateinit view model.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.annotation.SuppressLint
import android.animation.LayoutTransition
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.FlightSegmentRevampBinding
import com.pelratra.android.streamingsearch.model.flight.EquipmentCategory
import com.pelratra.android.streamingsearch.model.flight.FlightDetailSegment
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultLeg
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultSegment
import com.pelratra.android.trips.util.TripsDurationFormatter
import java.time.format.DateTimeFormatter

/**
 * A Layout Widget displaying information and amenities of a given flight segment.
 */
@SuppressLint("ViewConstructor")
class FlightSegmentRevampLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved from the view's context through ContextUtils on each access. It serves as the
     * binding's lifecycle owner, so LiveData such as amenitiesExpanded can drive the layout.
     */
    private val activity: BaseDrawerActivity
        get() = ContextUtils.castContextTo(context, BaseDrawerActivity::class.java)

    /**
     * Inflated with attachToRoot set to true, so the segment layout becomes a child of this
     * LinearLayout as soon as the view is constructed.
     */
    private val binding: FlightSegmentRevampBinding = FlightSegmentRevampBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the current view model. configure or a restore must assign it before setDetailSegment
     * or onSaveInstanceState reads it; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vm: FlightSegmentRevampViewModel

    init {
        // Without a lifecycle owner the binding would not observe amenitiesExpanded, and toggling
        // would not update the rows.
        binding.lifecycleOwner = activity
        orientation = VERTICAL
        // CHANGING is off by default in LayoutTransition. Enabling it animates this layout's own
        // size change when amenity rows appear or disappear.
        layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }

        // Full width and wrap-content height, inset on both sides by the gap_base dimension.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            val gutterSize = resources.getDimensionPixelSize(R.dimen.gap_base)
            marginStart = gutterSize
            marginEnd = gutterSize
        }
        setLayoutParams(layoutParams)
    }

    /**
     * Builds a fresh view model from scratch, so amenity data set earlier by setDetailSegment is
     * dropped and the amenity section starts collapsed again.
     */
    fun configure(leg: MergedFlightSearchResultLeg, segment: MergedFlightSearchResultSegment) {
        // The pattern comes from a string resource, so the date format follows the app's localized
        // resources.
        val dateFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.WEEKDAY_COMMA_MONTH_DAY))
        // Both segment dates are measured against the leg's departure date, not against each
        // other. A date that DateTimeUtils puts one or more days after the leg's start gets the
        // negative color.
        val legDepartureDate = leg.departureDateTime.toLocalDate()
        // The layover icon comes from this segment's own equipment category.
        // isFirstSegment uses equals.
        val content = FlightSegmentRevampViewModel(
                airlineLogoUrl = segment.airlineLogoUrl,
                departureDate = dateFormatter.format(segment.departureDateTime),
                departureDateTextColor = getDateColor(DateTimeUtils.daysBetween(legDepartureDate, segment.departureDateTime.toLocalDate()) <= 0),
                departureTime = DateTimeUtils.formatTimeComponent(context, segment.departureDateTime),
                departureAirportNameAndCode = resources.getString(R.string.FLIGHT_DETAILS_AIRPORT_NAME_AND_CODE, segment.originAirportName, segment.originAirportCode),
                arrivalDate = dateFormatter.format(segment.arrivalDateTime),
                arrivalDateTextColor = getDateColor(DateTimeUtils.daysBetween(legDepartureDate, segment.arrivalDateTime.toLocalDate()) <= 0),
                arrivalTime = DateTimeUtils.formatTimeComponent(context, segment.arrivalDateTime),
                arrivalAirportNameAndCode = resources.getString(R.string.FLIGHT_DETAILS_AIRPORT_NAME_AND_CODE, segment.destinationAirportName, segment.destinationAirportCode),
                duration = getDuration(segment),
                airlineNameAndFlightNumber = resources.getString(R.string.FLIGHT_TRACKER_AIRLINE_NAME_AND_NUMBER, segment.airlineName, segment.flightNumber),
                cabinClass = segment.cabinClass,
                equipmentType = segment.equipmentType,
                operatedBy = segment.operatingAirlineName?.let { context.getString(R.string.FLIGHT_RESULT_ROW_OPERATED_BY_TXT, it) },
                isFirstSegment = leg.segments[0] == segment,
                layoverIcon = getLayoverIcon(EquipmentCategory.fromString(segment.equipmentCategory))
        )

        // Assigning a new object to binding.viewModel makes the binding re-read every field.
        vm = content
        binding.viewModel = vm
    }

    /**
     * Only a SavedState carries a view model. Any other Parcelable goes straight to the
     * superclass, and the current view model stays.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // The restored view model gets a new amenitiesExpanded set to false, because that
            // LiveData is not written to the parcel. So the amenity section reopens collapsed.
            vm = state.vm
            binding.viewModel = vm
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Snapshots the current view model into SavedState, so configure must have run first.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState, this)
    }

    /**
     * A null detail segment leaves the view unchanged.
     */
    fun setDetailSegment(detailSegment: FlightDetailSegment?) {
        detailSegment?.run {
            // copy keeps the fields that configure built and replaces only the amenity flags,
            // messages, cabin class, layover icon and overnight flag. Because amenitiesExpanded is
            // a body property, the copy starts collapsed.
            vm = vm.copy(
                    hasWifi = isWifi,
                    wifiMessage = wifiMessage,
                    hasPower = isPower,
                    powerMessage = powerMessage,
                    hasSeatInfo = hasSeatInfo(),
                    seatInfoMessage = seatInfoMessage,
                    hasEntertainment = isEntertainment,
                    entertainmentMessage = entertainmentMessage,
                    hasFood = hasFreshFood(),
                    foodMessage = freshFoodMessage,
                    cabinClass = cabinClass,
                    layoverIcon = getLayoverIcon(equipmentCategory),
                    isOvernight = isOvernight
            )

            binding.viewModel = vm
        }
    }

    /**
     * The result is a color resource id, not a color value.
     */
    private fun getDateColor(isSameDay: Boolean): Int {
        return if (isSameDay) {
            R.color.foreground_neutral_default
        } else {
            R.color.foreground_negative_default
        }
    }

    private fun getDuration(segment: MergedFlightSearchResultSegment): String {
        val equipmentCategory = EquipmentCategory.fromString(segment.equipmentCategory)
        // A null category, or one whose labelId is -1, yields -1. That becomes an empty label, so
        // the string is formatted with only the formatted duration.
        val durationLabelId = equipmentCategory?.labelId ?: -1
        return resources.getString(R.string.FLIGHT_DETAILS_SEGMENT_DURATION_NEW,
                TripsDurationFormatter.duration(segment.durationMinutes),
                if (durationLabelId != -1) resources.getString(durationLabelId) else "")
    }

    /**
     * Returns ic_flight for every category except a BUS, TRAIN or HS_TRAIN that is supported and
     * has an iconId other than -1; those return their own iconId. For example, a null category
     * differs from all three, so the first clause is true and ic_flight is chosen. A supported
     * TRAIN with a real icon reaches the else branch, and the elvis then returns TRAIN's iconId.
     */
    private fun getLayoverIcon(equipmentCategory: EquipmentCategory?): Int? {
        val iconId: Int? = if (equipmentCategory != EquipmentCategory.BUS &&
                equipmentCategory != EquipmentCategory.TRAIN &&
                equipmentCategory != EquipmentCategory.HS_TRAIN ||
                equipmentCategory?.isSupported != true ||
                equipmentCategory?.iconId == -1 ) {
            R.drawable.ic_flight
        } else {
            null
        }

        return iconId ?: equipmentCategory?.iconId
    }

    /**
     * Only the constructor properties take part in equals, copy and parceling. amenitiesExpanded
     * is per-instance UI state and is not included.
     */
    data class FlightSegmentRevampViewModel(
            val airlineLogoUrl: String,
            val departureDate: String,
            val departureDateTextColor: Int,
            val departureTime: String,
            val departureAirportNameAndCode: String,
            val arrivalDate: String,
            val arrivalDateTextColor: Int,
            val arrivalTime: String,
            val arrivalAirportNameAndCode: String,
            val duration: String?,
            val airlineNameAndFlightNumber: String,
            val cabinClass: String?,
            val equipmentType: String?,
            val operatedBy: String?,
            val isFirstSegment: Boolean,
            val hasWifi: Boolean = false,
            val wifiMessage: String? = null,
            val hasPower: Boolean = false,
            val powerMessage: String? = null,
            val hasSeatInfo: Boolean = false,
            val seatInfoMessage: String? = null,
            val hasEntertainment: Boolean = false,
            val entertainmentMessage: String? = null,
            val hasFood: Boolean = false,
            val foodMessage: String? = null,
            val isOvernight: Boolean = false,
            @DrawableRes val layoverIcon: Int? = null
    ) : BaseObservable(), Parcelable {

        /**
         * Starts false, so the value is non-null and the toggle can always flip it. It is reset
         * whenever a new instance is made, including by copy or parceling.
         */
        val amenitiesExpanded: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * Does nothing when there is no amenity or equipment info, so an empty section cannot be
         * expanded. notifyChange makes the binding re-evaluate the show methods, which are plain
         * functions that nothing observes on its own.
         */
        fun toggleAmenitiesExpanded() {
            if (hasAnyAmenityInfo()) {
                amenitiesExpanded.value = amenitiesExpanded.value?.not()
                notifyChange()
            }
        }

        fun hasAnyAmenityInfo(): Boolean {
            // equipmentType counts as amenity info because it is shown only in the expanded state.
            return hasWifi || hasPower || hasSeatInfo || hasEntertainment || hasFood || equipmentType != null
        }

        fun showCollapsedWifi(): Boolean {
            // value?.not() == true holds only when the value is false, meaning collapsed. Every
            // showCollapsed method uses this same test.
            return amenitiesExpanded.value?.not() == true && hasWifi
        }

        fun showCollapsedPower(): Boolean {
            return amenitiesExpanded.value?.not() == true && hasPower
        }

        fun showCollapsedSeatInfo(): Boolean {
            return amenitiesExpanded.value?.not() == true && hasSeatInfo
        }

        fun showCollapsedEntertainment(): Boolean {
            return amenitiesExpanded.value?.not() == true && hasEntertainment
        }

        fun showCollapsedFood(): Boolean {
            return amenitiesExpanded.value?.not() == true && hasFood
        }

        fun showExpandedWifi(): Boolean {
            // Expanded rows need amenitiesExpanded to be true. Because the value is never null, an
            // amenity whose flag is set appears in exactly one mode.
            return amenitiesExpanded.value == true && hasWifi
        }

        fun showExpandedPower(): Boolean {
            return amenitiesExpanded.value == true && hasPower
        }

        fun showExpandedSeatInfo(): Boolean {
            return amenitiesExpanded.value == true && hasSeatInfo
        }

        fun showExpandedEntertainment(): Boolean {
            return amenitiesExpanded.value == true && hasEntertainment
        }

        fun showExpandedFood(): Boolean {
            return amenitiesExpanded.value == true && hasFood
        }

        /**
         * Equipment type has no collapsed form. It appears only when the section is expanded and
         * the value is non-null.
         */
        fun showEquipmentType(): Boolean {
            return amenitiesExpanded.value == true && equipmentType != null
        }

        override fun describeContents() = 0

        /**
         * The field order here must match createFromParcel exactly, since a Parcel stores no field
         * names. Booleans are written as 1 or 0. Any new constructor property needs a matching
         * write here and a read there.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(airlineLogoUrl)
                writeString(departureDate)
                writeInt(departureDateTextColor)
                writeString(departureTime)
                writeString(departureAirportNameAndCode)
                writeString(arrivalDate)
                writeInt(arrivalDateTextColor)
                writeString(arrivalTime)
                writeString(arrivalAirportNameAndCode)
                writeString(duration)
                writeString(airlineNameAndFlightNumber)
                writeString(cabinClass)
                writeString(equipmentType)
                writeString(operatedBy)
                writeInt(if (isFirstSegment) 1 else 0)
                writeInt(if (hasWifi) 1 else 0)
                writeString(wifiMessage)
                writeInt(if (hasPower) 1 else 0)
                writeString(powerMessage)
                writeInt(if (hasSeatInfo) 1 else 0)
                writeString(seatInfoMessage)
                writeInt(if (hasEntertainment) 1 else 0)
                writeString(entertainmentMessage)
                writeInt(if (hasFood) 1 else 0)
                writeString(foodMessage)
                writeInt(if (isOvernight) 1 else 0)
                // presence flag, followed by the icon only when there is one
                if (layoverIcon == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(layoverIcon)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FlightSegmentRevampViewModel> = object : Parcelable.Creator<FlightSegmentRevampViewModel> {

                // Reads fields in the same order as writeToParcel. The !! reads match properties
                // that are non-nullable when written. For a null layover icon only a single 0 was
                // written, so reading that 0 yields null and nothing more is consumed.
                override fun createFromParcel(source: Parcel): FlightSegmentRevampViewModel {
                    return FlightSegmentRevampViewModel(
                            airlineLogoUrl = source.readString()!!,
                            departureDate = source.readString()!!,
                            departureDateTextColor = source.readInt(),
                            departureTime = source.readString()!!,
                            departureAirportNameAndCode = source.readString()!!,
                            arrivalDate = source.readString()!!,
                            arrivalDateTextColor = source.readInt(),
                            arrivalTime = source.readString()!!,
                            arrivalAirportNameAndCode = source.readString()!!,
                            duration = source.readString(),
                            airlineNameAndFlightNumber = source.readString()!!,
                            cabinClass = source.readString(),
                            equipmentType = source.readString(),
                            operatedBy = source.readString(),
                            isFirstSegment = source.readInt() != 0,
                            hasWifi = source.readInt() != 0,
                            wifiMessage = source.readString(),
                            hasPower = source.readInt() != 0,
                            powerMessage = source.readString(),
                            hasSeatInfo = source.readInt() != 0,
                            seatInfoMessage = source.readString(),
                            hasEntertainment = source.readInt() != 0,
                            entertainmentMessage = source.readString(),
                            hasFood = source.readInt() != 0,
                            foodMessage = source.readString(),
                            isOvernight = source.readInt() != 0,
                            layoverIcon = if (source.readInt() == 0) null else source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<FlightSegmentRevampViewModel?> {
                    return arrayOfNulls<FlightSegmentRevampViewModel>(size)
                }
            }
            const val ROTATION_POINTING_DOWN = 0.0f
            const val ROTATION_POINTING_UP = 180.0f
        }
    }

    /**
     * Writes the superclass state first and the view model second. The parcel constructor reads
     * them back in that same order.
     */
    private class SavedState : BaseSavedState {
        val vm: FlightSegmentRevampViewModel

        constructor(superState: Parcelable?, widget: FlightSegmentRevampLayout) : super(superState) {
            // Reads the lateinit vm, so saving state before configure throws.
            this.vm = widget.vm
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(vm, flags)
        }

        private constructor(parcel: Parcel) : super(parcel) {
            // readParcelable needs the view model's class loader to find its CREATOR. The !!
            // matches writeToParcel, which always stores a non-null view model.
            vm = parcel.readParcelable(FlightSegmentRevampViewModel::class.java.classLoader)!!
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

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
