package com.pelratra.android.kayakhotels.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelratra.android.kayakhotels.database.chat.ChatDatabase

/**
 * The local store of the brand-hotel chat: received messages and their attachments, and the
 * messages (with attachments) waiting to be sent. Read and written through [ChatDatabase].
 */
abstract class KayakHotelsRoomDatabase : RoomDatabase() {

    abstract fun chatMessagesDAO(): ChatDatabase

    companion object {
        private const val DATABASE_NAME: String = "hotels_chat_room_database.db"

        /**
         * Builds the database; the caller keeps the one instance (a Koin single). A schema change
         * without a migration drops the cached chat, which is fetched again from the server; the
         * unsent queue is lost with it.
         */
        @JvmStatic
        fun createDatabase(context: Context): KayakHotelsRoomDatabase =
                Room.databaseBuilder(context.applicationContext, KayakHotelsRoomDatabase::class.java, DATABASE_NAME)
                        .fallbackToDestructiveMigration()
                        .build()
    }
}
