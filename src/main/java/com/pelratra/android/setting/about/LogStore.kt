/*
 * Contract for clearing stored logs and fetching them as a Single list, optionally narrowed by a
 * filter.
 */
package com.pelratra.android.setting.about

import io.reactivex.rxjava3.core.Single
import java.io.IOException

interface LogStore {

    /** Clears all logs */
    @Throws(IOException::class)
    fun clearLogs()

    /** Fetches logs */
    fun fetchLogs(filter: String? = null): Single<List<LogEntry>>
}
