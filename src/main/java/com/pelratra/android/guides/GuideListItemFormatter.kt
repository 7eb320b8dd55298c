/*
 * Builds the subtitle line for a guide in a list. Owners see when they last edited the guide, and
 * everyone else sees the creator's name.
 */
package com.pelratra.android.guides

import android.content.Context
import com.pelratra.android.guides.models.Guide
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object GuideListItemFormatter {

    fun createGuideListItemSubtitle(context: Context, guideBook: Guide): String {
        // Ownership is read from editPermissions.owner, and the date is formatted only in the
        // owner branch.
        return if (guideBook.editPermissions.owner) {
            val formattedModificationTime = getFormattedModificationTime(context, guideBook.modificationTimestamp)
            context.getString(R.string.GUIDE_LAST_EDITED_MONTH, formattedModificationTime)
        } else {
            val publishedByName = guideBook.creator.name
            context.getString(R.string.GUIDE_CREATED_BY, publishedByName)
        }
    }

    private fun getFormattedModificationTime(context: Context, modificationTimestamp: Long): String {
        // The timestamp is read as epoch milliseconds and converted in the device's default time
        // zone, so the same guide can show a different date in another zone. The pattern comes
        // from a string resource, so its format can differ by locale.
        val localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(modificationTimestamp), ZoneId.systemDefault())
        val formatPattern = context.getString(R.string.GUIDE_MODIFICATION_DATE_PATTERN)
        val formatter = DateTimeFormatter.ofPattern(formatPattern)
        return localDateTime.format(formatter)
    }
}
