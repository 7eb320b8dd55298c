package com.pelratra.android.preferences

/**
 * The app's preferences store as the network module binds it. No screen or service of the app asks
 * for it, so it declares no operations.
 */
interface PreferencesRepository
