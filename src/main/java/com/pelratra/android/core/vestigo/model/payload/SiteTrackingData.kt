package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject
import java.util.Locale

data class SiteTrackingData(
        val site: String?) {

    /**
     * @return Object with the format as such:
     * <pre>
     * {
     *   "server": <String> // Site code (uppercase), optional
     * }
     * </pre>
     */
    fun toJson(): JSONObject = JSONObject().apply {
        // A null site leaves out "server" entirely; otherwise it is uppercased with the default
        // locale.
        putOpt(PROP_SERVER, site?.uppercase(Locale.getDefault()))
    }

    companion object {

        private const val PROP_SERVER = "server"
    }
}
