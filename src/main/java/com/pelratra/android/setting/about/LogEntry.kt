/*
 * Holds one log line as its date, tid, nullable priority and message.
 */
package com.pelratra.android.setting.about

data class LogEntry(val date: String, val tid: String, val priority: LogPriority?, val message: String)
