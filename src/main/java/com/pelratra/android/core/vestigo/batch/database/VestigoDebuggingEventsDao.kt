/*
 * Room data access for the debugging event table. It inserts rows, reads them all or by eventType,
 * reads those older than a cutoff, and deletes rows by primary key. Room generates the abstract
 * queries. The two flush methods pair a select with a delete: they load the matching rows first,
 * then pass that list to the delete.
 */
package com.pelratra.android.core.vestigo.batch.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import java.time.LocalDateTime

@Dao
abstract class VestigoDebuggingEventsDao {

    /**
     * Puts a collection of [VestigoDebuggingEventHolder] inside Room database.
     */
    @Insert
    abstract fun insertVestigoDebuggingEvents(vararg event: VestigoDebuggingEventHolder)

    /**
     * Retrieves all the [VestigoDebuggingEventHolder] from the database that match an [eventType].
     */
    @Query("SELECT * FROM `vestigoDebuggingEvent` WHERE eventType = :eventType")
    abstract fun getVestigoDebuggingEventsByType(eventType: String): List<VestigoDebuggingEventHolder>

    /**
     * Retrieves all the [VestigoDebuggingEventHolder] from the database.
     */
    @Query("SELECT * FROM `vestigoDebuggingEvent`")
    abstract fun getAllVestigoDebuggingEvents(): List<VestigoDebuggingEventHolder>

    /**
     * Retrieves the [VestigoDebuggingEventHolder] older than [oldestUsefulTimestamp].
     */
    @Query("SELECT * FROM `vestigoDebuggingEvent` WHERE timeStamp < :oldestUsefulTimestamp")
    abstract fun getVestigoDebuggingEventsToDiscard(oldestUsefulTimestamp: LocalDateTime): List<VestigoDebuggingEventHolder>

    @Delete
    abstract fun removeDebuggingVestigoEvents(holders: List<VestigoDebuggingEventHolder>)

    /**
     * Deletes rows whose stored timeStamp compares below the cutoff, so a row stamped exactly at
     * the cutoff is kept. The select and delete are separate queries, so a row inserted between
     * them survives. An empty result deletes nothing.
     */
    open fun flushVestigoDebuggingEvents(oldestUsefulTimestamp: LocalDateTime) {
        getVestigoDebuggingEventsToDiscard(oldestUsefulTimestamp)
                .apply {
                    removeDebuggingVestigoEvents(this)
                }
    }

    /**
     * Clears the table by loading every row into memory and then deleting each one by primary key.
     */
    open fun flushAllVestigoDebuggingEvents() {
        getAllVestigoDebuggingEvents()
                .apply {
                    removeDebuggingVestigoEvents(this)
                }
    }
}
