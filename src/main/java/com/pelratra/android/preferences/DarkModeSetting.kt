/*
 * Enumerates three dark-mode settings: system automatic, manually on, or manually off.
 */
package com.pelratra.android.preferences

enum class DarkModeSetting { SYSTEM_AUTO, MANUAL_ON, MANUAL_OFF }
