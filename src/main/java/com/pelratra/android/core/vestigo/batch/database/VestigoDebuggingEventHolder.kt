/*
 * Room row for one debugging event. The secondary constructor stamps the current local time and
 * stores the event type's name in its own column for filtering, plus the event's JSON text. Its id
 * of 0 lets Room generate the key.
 */
package com.pelratra.android.core.vestigo.batch.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.pelratra.android.core.vestigo.model.VestigoEvent

import java.time.LocalDateTime

@Entity(tableName = "vestigoDebuggingEvent")
class VestigoDebuggingEventHolder(
        @PrimaryKey(autoGenerate = true)
        val id: Int,
        @ColumnInfo(name = "timeStamp")
        val timeStamp: LocalDateTime,
        @ColumnInfo(name = "eventType")
        val eventType: String,
        @ColumnInfo(name = "event")
        val event: String
) {
    constructor(event: VestigoEvent): this(id = 0, timeStamp = LocalDateTime.now(), event.eventType.name, event.toJson().toString())
}
