/*
 * Turns a RestrictionInfo's restriction type into a colour resource and a localized label for the
 * explore card. Both when expressions cover FLEXIBLE, LIMITED and RESTRICTED without an else
 * branch. Because they are used as expressions, a new restriction type will not compile until both
 * are extended.
 */
package com.pelratra.android.explore

import android.content.Context
import com.pelratra.android.checkfelix.R
import com.pelratra.android.explore.model.RestrictionInfo
import com.pelratra.android.explore.model.RestrictionType
import java.time.format.DateTimeFormatter

object RestrictionInfoFormatter {

    @JvmStatic
    fun getRestrictionInfoColorResId(restrictionInfo: RestrictionInfo?): Int? = restrictionInfo?.let { getColorResId(it) }

    fun getColorResId(restrictionInfo: RestrictionInfo): Int = when (restrictionInfo.restrictionType) {
        RestrictionType.FLEXIBLE -> R.color.positive_300
        RestrictionType.LIMITED -> R.color.callout_250
        RestrictionType.RESTRICTED -> R.color.negative_450
    }

    fun getLabel(restrictionInfo: RestrictionInfo, context: Context): String {
        return when (restrictionInfo.restrictionType) {
            RestrictionType.FLEXIBLE -> context.getString(R.string.EXPLORE_FLIGHT_AVAILABILITY_FLEXIBLE)
            RestrictionType.LIMITED -> context.getString(R.string.EXPLORE_FLIGHT_AVAILABILITY_LIMITED)
            // A RESTRICTED entry with a date formats it using the localized MONTH_DAY pattern and
            // inserts it into the "with date" string. Without a date, the plain restricted label
            // is used.
            RestrictionType.RESTRICTED -> restrictionInfo.date?.let { date ->
                val dateText = date.format(
                    DateTimeFormatter.ofPattern(
                        context.getString(
                            R.string.MONTH_DAY
                        )
                    )
                )

                context.getString(R.string.EXPLORE_FLIGHT_AVAILABILITY_RESTRICTED_WITH_DATE, dateText)
            } ?: context.getString(R.string.EXPLORE_FLIGHT_AVAILABILITY_RESTRICTED)
        }
    }
}
