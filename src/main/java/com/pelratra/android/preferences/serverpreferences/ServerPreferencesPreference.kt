package com.pelratra.android.preferences.serverpreferences

import com.pelratra.android.core.command.OneShotLiveData

/**
 * Tipo que emite las [ServerPreferences].
 */
internal class ServerPreferencesPreference : OneShotLiveData<ServerPreferences>()
