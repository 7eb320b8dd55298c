/*
 * Room database at schema version 3, holding the queued event table and the debugging event table,
 * with one DAO accessor for each. createDatabase builds it on the application context and
 * registers both upgrades, so a version 1 file runs 1→2 and then 2→3. A file written with a higher
 * version is wiped and recreated instead of failing.
 */
package com.pelratra.android.core.vestigo.batch.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [VestigoEventHolder::class, VestigoDebuggingEventHolder::class], version = 3, exportSchema = false)
abstract class VestigoEventsRoomDatabase : RoomDatabase() {

    abstract fun vestigoEventsDao(): VestigoEventsDao

    abstract fun vestigoDebuggingEventsDao(): VestigoDebuggingEventsDao

    companion object {

        private const val DATABASE_NAME = "vestigo_events_room_database.db"

        /**
         * Adds a non-null domain column that defaults to empty text. Version 3 discards it again
         * when it rebuilds the table.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `vestigoEvent` ADD COLUMN `domain` TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * Rebuilds vestigoEvent instead of altering it. Copying only timeStamp and event drops
         * domain, and AUTOINCREMENT gives the copied rows fresh ids from 1 in insertion order.
         * Both CREATE statements must match the entity schemas, or Room's validation fails when
         * the database opens.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Create the new table
                database.execSQL("CREATE TABLE `vestigoEventNew` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `event` TEXT NOT NULL)")

                // Copy the data
                database.execSQL("INSERT INTO `vestigoEventNew` (`timeStamp`, `event`) SELECT `timeStamp`, `event` FROM `vestigoEvent`")

                // Remove the old table
                database.execSQL("DROP TABLE `vestigoEvent`")

                // Change the table name to the correct one
                database.execSQL("ALTER TABLE `vestigoEventNew` RENAME TO `vestigoEvent`")

                // Create the debugging events table
                database.execSQL("CREATE TABLE `vestigoDebuggingEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `event` TEXT NOT NULL)")
            }
        }

        /**
         * The lock on the class serializes concurrent builds, but every call still constructs and
         * returns a separate database instance.
         */
        fun createDatabase(context: Context): VestigoEventsRoomDatabase {
            return synchronized(VestigoEventsRoomDatabase::class) {
                Room.databaseBuilder(context.applicationContext, VestigoEventsRoomDatabase::class.java, DATABASE_NAME)
                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                        .fallbackToDestructiveMigrationOnDowngrade()
                        .build()
            }
        }
    }
}
