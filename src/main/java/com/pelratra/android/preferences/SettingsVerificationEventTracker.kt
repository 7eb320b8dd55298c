/*
 * Defines the analytics events raised by the settings-verification dialog: shown, confirm clicked
 * and change clicked.
 */
package com.pelratra.android.preferences

interface SettingsVerificationEventTracker {
    fun logDialogShown()
    fun logConfirmSettingsClick()
    fun logChangeSettingsClick()
}
