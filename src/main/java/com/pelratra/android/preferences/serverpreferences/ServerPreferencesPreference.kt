package com.pelratra.android.preferences.serverpreferences

import com.pelratra.android.core.command.OneShotLiveData

/**
 * Tipo que emite las [ServerPreferences].
 */
class ServerPreferencesPreference : OneShotLiveData<ServerPreferences>()
