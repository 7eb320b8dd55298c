package com.pelratra.android.preferences.serverpreferences

import com.pelratra.android.core.command.TriggerLiveData

/**
 * [TriggerLiveData] para las preferencias del servidor.
 */
class ServerPreferenceFlag : TriggerLiveData()
