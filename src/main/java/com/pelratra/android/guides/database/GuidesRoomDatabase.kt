package com.pelratra.android.guides.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The local store of the user's guides and road trips (tables guidebooks, guidebook_sections,
 * guidebook_entries and roadtrips), read and written through [GuideDao].
 */
abstract class GuidesRoomDatabase : RoomDatabase() {

    abstract fun guidesDao(): GuideDao

    companion object {
        private const val DATABASE_NAME: String = "guides_room_database.db"

        // Volatile so a thread reading outside the lock sees a fully built database.
        @Volatile
        private var instance: GuidesRoomDatabase? = null

        // Double-checked locking: only the first call builds the database; the application context
        // is kept so that no activity leaks through it.
        fun getDatabase(context: Context): GuidesRoomDatabase {
            instance?.let { return it }
            synchronized(this) {
                instance?.let { return it }
                // A schema change without a migration drops the cached guides; they are fetched again.
                val database = Room.databaseBuilder(context.applicationContext, GuidesRoomDatabase::class.java, DATABASE_NAME)
                        .fallbackToDestructiveMigration()
                        .build()
                instance = database
                return database
            }
        }
    }
}
