/*
 * Builds an analytics payload that records the calendar value a form started with next to the
 * value the user ended with, and serializes both to JSON. The Builder gathers each side either as
 * exact dates (epoch millis, optional times and precision keys) or as range strings. build()
 * chooses exact data over range data for each side separately and converts the raw values into
 * CalendarVestigoDataPayload objects. It then derives changed by comparing the two results. The
 * outer class only holds the finished values and writes them under fixed keys in toJson().
 */
package com.pelratra.android.dateselector.calendar.tracking.payload

import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.core.time.LocalDateTimes
import com.pelratra.android.core.vestigo.model.payload.VestigoPayload
import com.pelratra.android.dateselector.DateSelectorUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Instances are normally made through Builder, which derives changed; this constructor does not
 * check changed against the two payloads.
 */
class CalendarVestigoPayload(
    private val prefilled: CalendarVestigoDataPayload,
    private val selected: CalendarVestigoDataPayload,
    private val changed: Boolean,
    private val componentId: String? = null,
    private val searchFormType: String? = null) : VestigoPayload {

    companion object {
        private const val PREFILLED = "prefilled"
        private const val SELECTED = "selected"
        private const val CHANGED = "changed"
        private const val COMPONENT_ID = "componentId"
        private const val SEARCH_FORM_TYPE = "searchFormType"
    }

    /**
     * put always writes prefilled, selected and changed, while putOpt skips a null value, so
     * componentId and searchFormType are left out of the JSON rather than written as null.
     */
    @Throws(JSONException::class)
    override fun toJson() = JSONObject().apply {
        put(PREFILLED, prefilled.toJson())
        put(SELECTED, selected.toJson())
        put(CHANGED, changed)
        putOpt(COMPONENT_ID, componentId)
        putOpt(SEARCH_FORM_TYPE, searchFormType)
    }

    class Builder {

        /**
         * Dates are epoch millis; build() takes the exact path for a side only when both From and
         * To of that side are set.
         */
        private var prefilledDateFrom: Long? = null
        private var prefilledDateTo: Long? = null
        private var selectedDateFrom: Long? = null
        private var selectedDateTo: Long? = null

        /**
         * Passed to DateSelectorUtils.localTimeFromSecondOfDay; a null time drops the whole time
         * range from that side's payload.
         */
        private var prefilledTimeFrom: Long? = null
        private var prefilledTimeTo: Long? = null
        private var selectedTimeFrom: Long? = null
        private var selectedTimeTo: Long? = null

        /**
         * Defaults to the EXACT option's apiKey, so an exact payload carries precision keys even
         * if no precision setter is called.
         */
        private var prefilledPrecisionFrom = DatePickerFlexibleDateOption.EXACT.apiKey
        private var prefilledPrecisionTo = DatePickerFlexibleDateOption.EXACT.apiKey
        private var selectedPrecisionFrom = DatePickerFlexibleDateOption.EXACT.apiKey
        private var selectedPrecisionTo = DatePickerFlexibleDateOption.EXACT.apiKey


        /**
         * Range strings are copied into the payload unchanged, with no parsing or conversion.
         */
        private var prefilledRangeFrom: String? = null
        private var prefilledRangeTo: String? = null
        private var selectedRangeFrom: String? = null
        private var selectedRangeTo: String? = null

        /**
         * Assigned only together with the range strings, so it is non-null whenever the range path
         * is used.
         */
        private var isPrefilledRangeAnyTime: Boolean? = null
        private var isSelectedRangeAnyTime: Boolean? = null

        /**
         * Overwritten by build(), so any earlier value is ignored.
         */
        private var changed: Boolean = false
        private var componentId: String? = null
        private var searchFormType: String? = null

        fun setExactPrefilledDate(dateFrom: Long, dateTo: Long): Builder = apply {
            this.prefilledDateFrom = dateFrom
            this.prefilledDateTo = dateTo
        }

        fun setExactSelectedDate(dateFrom: Long, dateTo: Long): Builder = apply {
            this.selectedDateFrom = dateFrom
            this.selectedDateTo = dateTo
        }

        fun setExactPrefilledTime(timeFrom: Long, timeTo: Long): Builder = apply {
            this.prefilledTimeFrom = timeFrom
            this.prefilledTimeTo = timeTo
        }

        fun setExactSelectedTime(timeFrom: Long, timeTo: Long): Builder = apply {
            this.selectedTimeFrom = timeFrom
            this.selectedTimeTo = timeTo
        }

        fun setExactPrefilledPrecision(precisionFrom: String, precisionTo: String): Builder = apply {
            this.prefilledPrecisionFrom = precisionFrom
            this.prefilledPrecisionTo = precisionTo
        }

        fun setExactSelectedPrecision(precisionFrom: String, precisionTo: String): Builder = apply {
            this.selectedPrecisionFrom = precisionFrom
            this.selectedPrecisionTo = precisionTo
        }

        /**
         * The parameters come in rangeTo, rangeFrom order, the reverse of the fields, so
         * positional callers must pass the end value first.
         */
        fun setRangedPrefilledData(
            rangeTo: String,
            rangeFrom: String,
            isRangeAnyTime: Boolean
        ): Builder = apply {
            this.prefilledRangeFrom = rangeFrom
            this.prefilledRangeTo = rangeTo
            this.isPrefilledRangeAnyTime = isRangeAnyTime
        }

        fun setRangeSelectedData(
            rangeTo: String,
            rangeFrom: String,
            isRangeAnyTime: Boolean
        ): Builder = apply {
            this.selectedRangeFrom = rangeFrom
            this.selectedRangeTo = rangeTo
            this.isSelectedRangeAnyTime = isRangeAnyTime
        }

        fun setComponentId(componentId: String?): Builder = apply {
            this.componentId = componentId
        }

        /**
         * Unlike setComponentId this takes a non-null String, although the field and payload
         * accept null.
         */
        fun setSearchFormType(searchFormType: String) = apply { this.searchFormType = searchFormType }

        /**
         * Relies on build() having checked that both prefilled dates are non-null, so the !!
         * operators cannot throw when called from there.
         */
        private fun getExactPrefilledVestigoDataPayload(): CalendarVestigoDataPayload {
            val prefilledDateTo = prefilledDateTo!!.let {
                LocalDateTimes.ofMillis(it).toLocalDate().toString()
            }
            val prefilledDateFrom = prefilledDateFrom!!.let {
                LocalDateTimes.ofMillis(it).toLocalDate().toString()
            }
            val prefilledTimeTo = prefilledTimeTo?.let {
                DateSelectorUtils.localTimeFromSecondOfDay(it).toString()
            }
            val prefilledTimeFrom = prefilledTimeFrom?.let {
                DateSelectorUtils.localTimeFromSecondOfDay(it).toString()
            }

            // The time range is included only when both converted times are non-empty; if only one
            // time was set, no time is reported for this side.
            val payload = CalendarVestigoDataPayload(
                DateRangePayload(prefilledPrecisionFrom, prefilledPrecisionTo),
                DateRangePayload(prefilledDateFrom, prefilledDateTo),
                if (!prefilledTimeFrom.isNullOrEmpty() && !prefilledTimeTo.isNullOrEmpty()) {
                    DateRangePayload(prefilledTimeFrom, prefilledTimeTo)
                } else {
                    null
                }
            )

            return payload
        }

        /**
         * Mirrors the prefilled conversion for the selected side and relies on build() having
         * checked both selected dates.
         */
        private fun getExactSelectedVestigoDataPayload(): CalendarVestigoDataPayload {
            val selectedDateTo = selectedDateTo!!.let {
                LocalDateTimes.ofMillis(it).toLocalDate().toString()
            }
            val selectedDateFrom = selectedDateFrom!!.let {
                LocalDateTimes.ofMillis(it).toLocalDate().toString()
            }
            val selectedTimeTo = selectedTimeTo?.let {
                DateSelectorUtils.localTimeFromSecondOfDay(it).toString()
            }
            val selectedTimeFrom = selectedTimeFrom?.let {
                DateSelectorUtils.localTimeFromSecondOfDay(it).toString()
            }
            // Same rule as for prefilled: both selected times are needed, or the time part is
            // null.
            val payload = CalendarVestigoDataPayload(
                DateRangePayload(selectedPrecisionFrom, selectedPrecisionTo),
                DateRangePayload(selectedDateFrom, selectedDateTo),
                if (!selectedTimeFrom.isNullOrEmpty() && !selectedTimeTo.isNullOrEmpty()) {
                    DateRangePayload(selectedTimeFrom, selectedTimeTo)
                } else {
                    null
                }
            )

            return payload
        }

        /**
         * Used only after build() has found both prefilled range strings non-null; the precision,
         * date and time parts keep their defaults in the data payload.
         */
        private fun getRangePrefilledVestigoDataPayload(): CalendarVestigoDataPayload {
            val prefilledRangeFrom = prefilledRangeFrom!!
            val prefilledRangeTo = prefilledRangeTo!!

            return CalendarVestigoDataPayload(
                range = DateRangePayload(prefilledRangeFrom, prefilledRangeTo),
                isRangeAnyTime = isPrefilledRangeAnyTime
            )
        }

        /**
         * Selected-side counterpart of the range conversion above, reached only when both selected
         * range strings are set.
         */
        private fun getRangeSelectedVestigoDataPayload(): CalendarVestigoDataPayload {
            val selectedRangeFrom = selectedRangeFrom!!
            val selectedRangeTo = selectedRangeTo!!

            return CalendarVestigoDataPayload(
                range = DateRangePayload(selectedRangeFrom, selectedRangeTo),
                isRangeAnyTime = isSelectedRangeAnyTime
            )
        }

        @Suppress("ThrowsCount")
        fun build(): CalendarVestigoPayload {
            // Exact dates take priority, so range data set for the same side is ignored. The two
            // sides are chosen independently, so prefilled may be exact while selected is a range.
            val prefilledData = when {
                prefilledDateFrom != null && prefilledDateTo != null -> getExactPrefilledVestigoDataPayload()
                prefilledRangeFrom != null && prefilledRangeTo != null -> getRangePrefilledVestigoDataPayload()
                else ->
                    throw IllegalStateException("You must pass the Date or Range data to the builder before calling build()")
            }

            // Each side must be given data of its own; leaving out either side throws
            // IllegalStateException before anything is built.
            val selectedData = when {
                selectedDateFrom != null && selectedDateTo != null -> getExactSelectedVestigoDataPayload()
                selectedRangeFrom != null && selectedRangeTo != null -> getRangeSelectedVestigoDataPayload()
                else -> throw IllegalStateException("You must pass the Date or Range data to the builder before calling build()")
            }

            // Uses CalendarVestigoDataPayload equality, so what counts as a change follows that
            // class's equals. For example, equal dates with precision keys set to different values
            // give a different precision argument on each side.
            changed = prefilledData != selectedData

            return CalendarVestigoPayload(
                prefilledData,
                selectedData,
                changed,
                componentId,
                searchFormType
            )
        }
    }
}
