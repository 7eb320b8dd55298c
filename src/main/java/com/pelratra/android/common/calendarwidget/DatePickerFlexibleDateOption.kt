/*
 * Lists a date picker's flexible-date choices, each pairing a window of days before and after a
 * date with a FlexDateKey and two string resources. The key strings come from the FlexDateKey.
 * Instances are parcelled by their enum name. Lookups by key or by friendly URL key fall back to
 * EXACT when nothing matches.
 */
package com.pelratra.android.common.calendarwidget

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.models.FlexDateKey

/**
 * daysBefore and daysAfter set the window, so PLUS_MINUS_TWO_DAYS spans two days on either side;
 * dateStringId is -1 for EXACT, which has no results-header string.
 */
enum class DatePickerFlexibleDateOption(val daysBefore: Int, val daysAfter: Int, val flexDateKey: FlexDateKey, @StringRes val displayStringId: Int, @StringRes val dateStringId: Int) : Parcelable {
    EXACT(0, 0, FlexDateKey.EXACT, R.string.CALENDAR_LABEL_EXACT, -1),

    MINUS_ONE_DAYS(1, 0,
            FlexDateKey.MINUS_ONE_DAYS, R.string.CALENDAR_MENU_LABEL_MINUS_ONE_DAY, R.string.RESULTS_HEADER_MINUS_ONE_DAY),

    PLUS_ONE_DAY(0, 1, FlexDateKey.PLUS_ONE_DAY, R.string.CALENDAR_MENU_LABEL_PLUS_ONE_DAY, R.string.RESULTS_HEADER_PLUS_ONE_DAY),

    PLUS_MINUS_ONE_DAY(1, 1, FlexDateKey.PLUS_MINUS_ONE_DAY, R.string.CALENDAR_MENU_LABEL_PLUS_MINUS_ONE_DAY, R.string.RESULTS_HEADER_PLUS_MINUS_ONE_DAY),

    PLUS_MINUS_TWO_DAYS(2, 2, FlexDateKey.PLUS_MINUS_TWO_DAYS, R.string.CALENDAR_MENU_LABEL_PLUS_MINUS_TWO_DAYS, R.string.RESULTS_HEADER_PLUS_MINUS_TWO_DAYS),

    PLUS_MINUS_THREE_DAYS(3, 3, FlexDateKey.PLUS_MINUS_THREE_DAYS, R.string.CALENDAR_MENU_LABEL_PLUS_MINUS_THREE_DAYS, R.string.RESULTS_HEADER_PLUS_MINUS_THREE_DAYS);

    val apiKey: String
        get() = flexDateKey.apiKey

    val exploreApiKey: String
        get() = flexDateKey.exploreApiKey

    val friendlyUrlKey: String
        get() = flexDateKey.friendlyUrlKey

    val isFlexible: Boolean
        get() = this != EXACT

    override fun describeContents() = 0

    /**
     * Only the constant's name is written, and createFromParcel reads it back with valueOf, so
     * renaming a constant breaks reading a parcel written under the old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        @JvmStatic
        fun fromFlexDateKey(flexDate: FlexDateKey?): DatePickerFlexibleDateOption {

            // A null key, or one not listed here, reaches the else branch and maps to EXACT.
            return when (flexDate) {
                FlexDateKey.EXACT -> EXACT
                FlexDateKey.PLUS_ONE_DAY -> PLUS_ONE_DAY
                FlexDateKey.MINUS_ONE_DAYS -> MINUS_ONE_DAYS
                FlexDateKey.PLUS_MINUS_ONE_DAY -> PLUS_MINUS_ONE_DAY
                FlexDateKey.PLUS_MINUS_TWO_DAYS -> PLUS_MINUS_TWO_DAYS
                FlexDateKey.PLUS_MINUS_THREE_DAYS -> PLUS_MINUS_THREE_DAYS
                else -> DatePickerFlexibleDateOption.EXACT
            }

        }

        @JvmStatic
        fun fromFriendlyUrlKey(target: String): DatePickerFlexibleDateOption {
            // Constants are scanned in declaration order and the first one whose friendlyUrlKey
            // equals target is returned, so the earlier constant wins if two match; when nothing
            // matches, the result is EXACT.
            return values().firstOrNull { option -> option.friendlyUrlKey == target } ?: EXACT
        }

        @JvmField val CREATOR: Parcelable.Creator<DatePickerFlexibleDateOption> = object : Parcelable.Creator<DatePickerFlexibleDateOption> {
            override fun createFromParcel(source: Parcel): DatePickerFlexibleDateOption {
                // A null string throws because of the non-null assertion, and a name that matches
                // no constant makes valueOf throw IllegalArgumentException.
                return DatePickerFlexibleDateOption.valueOf(
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DatePickerFlexibleDateOption?> {
                return arrayOfNulls(size)
            }
        }
    }

}
