package com.pelratra.android.preferences

import android.content.Context

/**
 * The binding of [PreferencesRepository] made by the network module; it keeps the application
 * context the module gives it and offers nothing more, since nothing asks for more.
 */
class PreferencesRepositoryImpl(private val context: Context) : PreferencesRepository
