/*
 * Room type converter that stores ChatAuthorType by its constant name, mapping null to null in
 * both directions.
 */
package com.pelratra.android.kayakhotels.database.chat

import androidx.room.TypeConverter
import com.pelratra.android.kayakhotels.chat.domain.ChatAuthorType

class ChatAuthorTypeConverter private constructor() {

    companion object {
        /**
         * valueOf throws on a stored name that matches no constant, so renaming a constant breaks
         * reading older rows.
         */
        @TypeConverter
        @JvmStatic
        fun toChatAuthorType(value: String?): ChatAuthorType? = value?.let { ChatAuthorType.valueOf(it) }

        @TypeConverter
        @JvmStatic
        fun fromChatAuthorType(authorType: ChatAuthorType?): String? = authorType?.name
    }
}
