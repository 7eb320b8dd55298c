package com.pelratra.android.preferences.serverpreferences

/**
 * Tipo de dato con el código del país del servidor y el código de la divisa.
 */
data class ServerPreferences(
    val serverCountryCde: String? = null,
    val currencyCode: String? = null
)
