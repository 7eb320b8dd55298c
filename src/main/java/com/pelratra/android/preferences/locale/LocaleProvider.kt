package com.pelratra.android.preferences.locale

import java.util.Locale

/**
 * Provee mecanismos para obtener el [Locale] del usuario.
 */
interface LocaleProvider {

    /**
     * Locale por defecto del sistema.
     */
    val defaultLocale: Locale

    /**
     * Locale que se está usando en la aplicación.
     */
    val locale: Locale

    /**
     * Persiste el [Locale] indicado.
     *
     * @param locale Locale a persistir.
     */
    fun persistLocale(locale: Locale)
}
