package com.pelratra.android.preferences.serverpreferences

import com.pelratra.android.core.command.DistinctLiveData

/**
 * Definición de [DistinctLiveData] que emitirá el código del país.
 */
class ServerCountryPreference : DistinctLiveData<String>()
