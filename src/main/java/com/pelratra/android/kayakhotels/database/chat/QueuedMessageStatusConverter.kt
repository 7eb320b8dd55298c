/*
 * Room type converter that stores QueuedMessageStatus by its constant name, mapping null to null
 * in both directions.
 */
package com.pelratra.android.kayakhotels.database.chat

import androidx.room.TypeConverter
import com.pelratra.android.kayakhotels.chat.model.QueuedMessageStatus

class QueuedMessageStatusConverter private constructor() {

    companion object {
        /**
         * valueOf throws on a stored name that matches no constant, so renaming a constant breaks
         * reading older rows.
         */
        @TypeConverter
        @JvmStatic
        fun toStatus(value: String?): QueuedMessageStatus? = value?.let { QueuedMessageStatus.valueOf(it) }

        @TypeConverter
        @JvmStatic
        fun fromStatus(status: QueuedMessageStatus?): String? = status?.name
    }
}
