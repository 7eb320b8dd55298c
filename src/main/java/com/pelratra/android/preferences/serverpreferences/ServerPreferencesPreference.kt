package com.pelratra.android.preferences.serverpreferences

import com.pelratra.android.core.command.EventDetailsVisitor

/**
 * Tipo que emite las [ServerPreferences].
 */
internal class ServerPreferencesPreference : EventDetailsVisitor<ServerPreferences>()
