package com.pelratra.android.core.vestigo.batch.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import java.time.LocalDateTime

@Dao
abstract class VestigoEventsDao {

    /**
     * Puts a collection of [VestigoEventHolder] inside Room database.
     */
    @Insert
    abstract fun insertVestigoEvents(vararg events: VestigoEventHolder)

    /**
     * Retrieves all the [VestigoEventHolder] from the database.
     */
    @Query("SELECT * FROM `vestigoEvent`")
    abstract fun getAllVestigoEvents(): List<VestigoEventHolder>

    /**
     * Retrieves all the [VestigoEventHolder] from the database and observes them via [LiveData].
     */
    @Query("SELECT * FROM `vestigoEvent` ORDER BY timeStamp DESC")
    abstract fun getAllVestigoEventsLive(): LiveData<List<VestigoEventHolder>>

    /**
     * Retrieves the [VestigoEventHolder] older than [oldestUsefulTimestamp].
     */
    @Query("SELECT * FROM `vestigoEvent` WHERE timeStamp < :oldestUsefulTimestamp")
    abstract fun getVestigoEventsToDiscard(oldestUsefulTimestamp: LocalDateTime): List<VestigoEventHolder>

    /**
     * Matches rows by primary key. An empty list deletes nothing.
     */
    @Delete
    abstract fun removeVestigoEvents(holders: List<VestigoEventHolder>)

    /**
     * Removes the events older than [oldestUsefulTimestamp], then removes the remaining ones
     * from the database and returns their payloads.
     */
    open fun getVestigoEventsToProcess(oldestUsefulTimestamp: LocalDateTime): List<String> {

        // Stale rows are deleted first, so they never reach the returned payloads.
        getVestigoEventsToDiscard(oldestUsefulTimestamp)
                .apply {
                    removeVestigoEvents(this)
                }

        // Only the rows just read are deleted, so events inserted later wait for the next call.
        // The rows are gone before the caller uses the payloads. Their order is unspecified
        // because the query has no ORDER BY.
        return getAllVestigoEvents().also { removeVestigoEvents(it) }.map { it.event }
    }
}
