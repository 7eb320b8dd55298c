/*
 * Defines the Room database holding the currency repository and hands out one shared instance,
 * built lazily under the companion's lock.
 */
package com.pelratra.android.preferences.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelratra.android.preferences.currency.dao.CurrencyRepository

public abstract class PreferencesRoomDatabase : RoomDatabase() {
    public abstract fun currencyDao(): CurrencyRepository?

    public companion object {
        private const val DATABASE_NAME: String = "preferences_room_database.db"

        @Volatile
        private var instance: PreferencesRoomDatabase? = null

        private fun buildDatabase(context: Context): PreferencesRoomDatabase {
            val databaseBuilder: RoomDatabase.Builder<PreferencesRoomDatabase> =
                Room.databaseBuilder<PreferencesRoomDatabase>(
                    context,
                    PreferencesRoomDatabase::class.java,
                    DATABASE_NAME
                )
            // With no migration for a new schema version, the tables are dropped and recreated, so
            // stored rows are lost.
            return databaseBuilder.fallbackToDestructiveMigration().build()
        }

        // The unlocked read of the volatile field serves later calls without locking; rereading
        // inside the lock keeps two first callers from both building a database.
        public fun getInstance(context: Context): PreferencesRoomDatabase {
            var tempInstance: PreferencesRoomDatabase? = instance
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                tempInstance = instance
                if (tempInstance == null) {
                    val database = buildDatabase(context)
                    instance = database
                    tempInstance = database
                }
            }
            return tempInstance!!
        }
    }
}
