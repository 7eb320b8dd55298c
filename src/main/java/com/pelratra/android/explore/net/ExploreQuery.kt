/*
 * Holds the parameters of an explore search as read-only values and carries them between Android
 * components as a Parcelable. Instances come from one of two places. ExploreQueryBuilder.build
 * fills in defaults for dates, flex options and mode, and rejects a missing airport or currency
 * code. The Parcel constructor reads back what writeToParcel wrote, so both must keep the same
 * field order. equals and hashCode both cover all eight properties, so two queries with the same
 * values compare equal and hash alike.
 */
package com.pelratra.android.explore.net

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.core.util.HashCodeUtils
import com.pelratra.android.core.util.ParcelUtils
import java.security.InvalidParameterException
import java.time.LocalDate

class ExploreQuery : Parcelable {

    val airportCode: String
    val firstDate: LocalDate
    val departureFlex: DatePickerFlexibleDateOption
    val lastDate: LocalDate
    val returnFlex: DatePickerFlexibleDateOption
    val datesMode: ExploreDateMode
    /**
     * stops is the only property that may be null; both constructors pass it through unchecked and
     * equals compares it as a nullable value.
     */
    val stops: String?
    val currencyCode: String

    /**
     * Only the nested builder's build reaches this. The !! assertions hold because build has
     * already thrown on a missing airport or currency code and has defaulted the other fields that
     * must not be null.
     */
    private constructor(builder: ExploreQueryBuilder) {
        airportCode = builder.airportCode!!
        firstDate = builder.firstDate!!
        departureFlex = builder.departureFlex!!
        lastDate = builder.lastDate!!
        returnFlex = builder.returnFlex!!
        datesMode = builder.datesMode!!
        stops = builder.stops
        currencyCode = builder.currencyCode!!
    }

    /**
     * Reads in exactly the order writeToParcel writes: airport, first date, departure flex, last
     * date, return flex, mode, stops, currency. Changing the order on only one side shifts every
     * later read onto the wrong value.
     */
    constructor(data: Parcel) {
        airportCode = data.readString()!!
        firstDate = ParcelUtils.readLocalDate(data)
        departureFlex = ParcelUtils.readEnum(data, DatePickerFlexibleDateOption::class.java)
        lastDate = ParcelUtils.readLocalDate(data)
        returnFlex = ParcelUtils.readEnum(data, DatePickerFlexibleDateOption::class.java)
        datesMode = ParcelUtils.readEnum(data, ExploreDateMode::class.java)
        stops = data.readString()
        currencyCode = data.readString()!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ExploreQuery) {
            this.apply {
                return airportCode == other.airportCode &&
                        firstDate == other.firstDate &&
                        lastDate == other.lastDate &&
                        departureFlex == other.departureFlex &&
                        returnFlex == other.returnFlex &&
                        datesMode == other.datesMode &&
                        stops == other.stops &&
                        currencyCode == other.currencyCode
            }
        }
        return false
    }

    /**
     * Folds the same eight properties that equals compares, starting from the airport code's hash,
     * so equal queries give equal hashes.
     */
    override fun hashCode() = HashCodeUtils.updateHash(
            HashCodeUtils.updateHash(
                    HashCodeUtils.updateHash(
                            HashCodeUtils.updateHash(
                                    HashCodeUtils.updateHash(
                                            HashCodeUtils.updateHash(
                                                    HashCodeUtils.updateHash(HashCodeUtils.hashCode(airportCode), firstDate),
                                                    lastDate),
                                            departureFlex),
                                    returnFlex),
                            datesMode),
                    stops),
            currencyCode)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(airportCode)
            ParcelUtils.writeLocalDate(this, firstDate)
            ParcelUtils.writeEnum(this, departureFlex)
            ParcelUtils.writeLocalDate(this, lastDate)
            ParcelUtils.writeEnum(this, returnFlex)
            ParcelUtils.writeEnum(this, datesMode)
            writeString(stops)
            writeString(currencyCode)
        }
    }

    override fun describeContents() = 0

    /**
     * A mutable builder whose setters return the builder for chaining. Its vars are public too, so
     * they can be assigned directly, and build uses whatever they hold when it is called.
     */
    class ExploreQueryBuilder() {

        companion object {
            /**
             * The number of months added to today when no last date is set.
             */
            private const val MAX_MONTHS_TO_ADD_IN_QUERY = 11L
        }

        var airportCode: String? = null
        var firstDate: LocalDate? = null
        var lastDate: LocalDate? = null
        var departureFlex: DatePickerFlexibleDateOption? = null
        var returnFlex: DatePickerFlexibleDateOption? = null
        var datesMode: ExploreDateMode? = null
        var stops: String? = null
        var currencyCode: String? = null

        fun airportCode(airportCode: String?) = apply { this.airportCode = airportCode }
        fun firstDate(firstDate: LocalDate?) = apply { this.firstDate = firstDate }
        fun lastDate(lastDate: LocalDate?) = apply { this.lastDate = lastDate }
        fun departureFlex(departureFlex: DatePickerFlexibleDateOption?) = apply { this.departureFlex = departureFlex }
        fun returnFlex(returnFlex: DatePickerFlexibleDateOption?) = apply { this.returnFlex = returnFlex }
        fun datesMode(datesMode: ExploreDateMode?) = apply { this.datesMode = datesMode }
        fun stops(stops: String?) = apply { this.stops = stops }
        fun currencyCode(currencyCode: String?) = apply { this.currencyCode = currencyCode }

        /**
         * The checks run top to bottom, so a missing airport code is reported before a missing
         * currency code. Example: with only airport and currency set, the query runs from today to
         * today plus 11 months, with both flex options EXACT and mode ANYTIME. The defaults are
         * written back into the builder, so a later build on the same builder keeps the first
         * call's dates.
         */
        fun build(): ExploreQuery {
            if (airportCode == null) throw InvalidParameterException("airportCode argument can't be null")
            if (firstDate == null) firstDate = LocalDate.now()
            if (lastDate == null) lastDate = LocalDate.now().plusMonths(MAX_MONTHS_TO_ADD_IN_QUERY)
            if (departureFlex == null) departureFlex = DatePickerFlexibleDateOption.EXACT
            if (returnFlex == null) returnFlex = DatePickerFlexibleDateOption.EXACT
            if (datesMode == null) datesMode = ExploreDateMode.ANYTIME
            if (currencyCode == null) throw InvalidParameterException("currencyCode argument can't be null")
            return ExploreQuery(this)
        }
    }

    /**
     * Lets the platform recreate queries, and arrays of them, from a Parcel through the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<ExploreQuery> {
        override fun createFromParcel(parcel: Parcel) = ExploreQuery(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ExploreQuery>(size)
    }
}
