/*
 * Room row holding one event as JSON text with its creation time. The secondary constructor passes
 * id 0 so Room generates the key, and takes the time from LocalDateTime.now().
 */
package com.pelratra.android.core.vestigo.batch.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.pelratra.android.core.vestigo.model.VestigoEvent

import java.time.LocalDateTime

@Entity(tableName = "vestigoEvent")
data class VestigoEventHolder(
        @PrimaryKey(autoGenerate = true)
        val id: Int,
        @ColumnInfo(name = "timeStamp")
        val timeStamp: LocalDateTime,
        @ColumnInfo(name = "event")
        val event: String
) {
    constructor(event: VestigoEvent): this(0, LocalDateTime.now(), event.toJson().toString())
}
