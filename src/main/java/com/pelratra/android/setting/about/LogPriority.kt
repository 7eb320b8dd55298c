package com.pelratra.android.setting.about

/**
 * The priority of a log line, with the letter logcat writes for it.
 */
enum class LogPriority(val value: String) {
    DEBUG("D"),
    INFO("I"),
    WARNING("W"),
    ERROR("E"),
    FATAL("F"),
    SILENT("S")
}
