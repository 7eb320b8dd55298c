/*
 * Reads this process's own logcat output, turns it into LogEntry objects, and can clear the log
 * buffer. fetchLogs defers readLogCat, which dumps logcat for the current pid as one string.
 * parseMessages then feeds the lines, last first, into groupLines. Lines that don't match
 * LOG_REGEX collect in a shared buffer until the header line above them closes the entry. Each
 * entry is prepended, so the result keeps the original oldest-first order.
 */
package com.pelratra.android.setting.about.logcat

import android.os.Process
import com.pelratra.android.setting.about.LogEntry
import com.pelratra.android.setting.about.LogPriority
import com.pelratra.android.setting.about.LogStore
import io.reactivex.rxjava3.core.Single

class LogcatReader : LogStore {

    companion object {
        private const val NEW_LINE = "\n"
        private const val REGEX_GROUP_DATE = 1
        private const val REGEX_GROUP_TID = 3
        private const val REGEX_GROUP_PRIORITY = 4
        private const val REGEX_GROUP_MESSAGE = 5

        // logcat command options:
        // -d    => outputs logs and returns immediately
        // -v threadtime => log format, e.g.:
        //
        // 04-23 14:14:02.649 10273 10588 D default: Thing has happened.
        private val LOGCAT_COMMAND = arrayOf("logcat", "-d", "-v", "threadtime")
        private val LOGCAT_CLEAR_COMMAND = arrayOf("logcat", "-c")
        /**
         * Group 2 (the pid) is matched but never read, and the priority group is optional. find
         * can match anywhere in a line, not only at its start.
         */
        private val LOG_REGEX = Regex(
            "\\s*(\\d{2}\\x2D\\d{2}\\s+\\d{2}\\x3A\\d{2}\\x3A\\d{2}\\x2E\\d{3})\\s+(\\d+)\\s+(\\d+)\\s+(?:(V|D|I|W|E|F|S)\\s+)?(.+)"
        )
    }

    /**
     * Recomputed on each access; it limits the dump to lines logged by this app's process.
     */
    private val pidParameter: String
        get() = "--pid=" + Process.myPid()

    /**
     * Called once per line, walking from the end. For lines H, c1, c2 the calls come as c2, c1, H,
     * so the buffer becomes [message of H, c1, c2] and joins to "message\nc1\nc2". Lines above the
     * first header stay in the buffer and are dropped.
     */
    private fun groupLines(line: String, buffer: MutableList<String>, filter: String?, result: MutableList<LogEntry>) {
        LOG_REGEX.find(line).let {
            if (it == null) {
                buffer.add(0, line)
                return
            }

            val groups = it.groupValues
            buffer.add(0, groups[REGEX_GROUP_MESSAGE])

            val message = buffer.joinToString(NEW_LINE)
            buffer.clear()

            // The filter is checked case-insensitively against the whole joined message,
            // continuation lines included. The buffer was already cleared, so a rejected entry
            // leaves no lines behind for the next one.
            if (filter == null || message.contains(filter, true)) {
                val date = groups[REGEX_GROUP_DATE]
                val tid = groups[REGEX_GROUP_TID]
                val priority = groups[REGEX_GROUP_PRIORITY].toPriority()
                // Inserting at index 0 while walking backwards puts the entries back in
                // chronological order.
                result.add(0, LogEntry(date, tid, priority, message))
            }
        }
    }

    private fun parseMessages(filter: String?, messages: String): List<LogEntry> {
        val result = mutableListOf<LogEntry>()
        val buffer = mutableListOf<String>()

        // Lines are walked from the end, so continuation lines are collected before the header line they belong to
        messages.lines().reversed().forEach { groupLines(it, buffer, filter, result) }

        return result
    }

    /**
     * -d makes logcat exit after dumping, so readText returns once the dump ends. The finally
     * destroys the process even if reading throws. Only stdout is read.
     */
    private fun readLogCat(): String {
        val process = Runtime.getRuntime().exec(LOGCAT_COMMAND + pidParameter)
        try {
            return process.inputStream.use { inputStream ->
                val bufferedReader = inputStream.bufferedReader(Charsets.UTF_8)
                bufferedReader.readText()
            }
        } finally {
            process.destroy()
        }
    }

    /**
     * Compares the string with each of these six values in turn. Anything that equals none of them
     * gives null.
     */
    private fun String?.toPriority(): LogPriority? {
        return when (this) {
            LogPriority.DEBUG.value -> LogPriority.DEBUG
            LogPriority.INFO.value -> LogPriority.INFO
            LogPriority.WARNING.value -> LogPriority.WARNING
            LogPriority.ERROR.value -> LogPriority.ERROR
            LogPriority.FATAL.value -> LogPriority.FATAL
            LogPriority.SILENT.value -> LogPriority.SILENT
            else -> null
        }
    }

    /**
     * Unlike fetchLogs, this runs on the calling thread, and the exit code from waitFor is
     * ignored.
     */
    override fun clearLogs() {
        // Waits for the clear process to finish before returning.
        val process = Runtime.getRuntime().exec(LOGCAT_CLEAR_COMMAND)
        try {
            process.waitFor()
        } finally {
            process.destroy()
        }
    }

    /**
     * Nothing runs until subscription, and each subscription runs logcat again. Reading and
     * parsing happen on the subscribing scheduler, and an exec or read failure reaches the
     * subscriber as onError.
     */
    override fun fetchLogs(filter: String?): Single<List<LogEntry>> {
        return Single.fromSupplier { readLogCat() }.map { parseMessages(filter, it) }
    }
}
