package com.pelratra.android.setting.about

import g.b.m.b.d0
import java.io.IOException

/**
 * Callers may omit the fetchLogs filter. clearLogs can throw IOException.
 */
interface LogStore {

    /** Clears all logs */
    @Throws(IOException::class)
    fun clearLogs()

    /** Fetches logs */
    fun fetchLogs(filter: String? = null): d0<List<LogEntry>>
}
