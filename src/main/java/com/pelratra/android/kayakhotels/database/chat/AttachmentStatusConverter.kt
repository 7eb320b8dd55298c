/*
 * Room type converter that stores AttachmentStatus by its constant name, mapping null to null in
 * both directions.
 */
package com.pelratra.android.kayakhotels.database.chat

import androidx.room.TypeConverter
import com.pelratra.android.kayakhotels.chat.model.AttachmentStatus

class AttachmentStatusConverter private constructor() {

    companion object {
        /**
         * valueOf throws on a stored name that matches no constant, so renaming a constant breaks
         * reading older rows.
         */
        @TypeConverter
        @JvmStatic
        fun toStatus(value: String?): AttachmentStatus? = value?.let { AttachmentStatus.valueOf(it) }

        @TypeConverter
        @JvmStatic
        fun fromStatus(status: AttachmentStatus?): String? = status?.name
    }
}
