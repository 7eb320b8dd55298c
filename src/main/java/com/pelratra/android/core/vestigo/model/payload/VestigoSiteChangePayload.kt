package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

/**
 * model for siteChange events
 */
data class VestigoSiteChangePayload(
    /**
     * the original site the user had on the app when open it
     */
    val preFilled: SiteTrackingData,

    /**
     * the final selected site (it may be null id the user didn't change the site)
     */
    val selected: SiteTrackingData?,

    /**
     * state if the user has changed the site
     */
    val hasChanged: Boolean = false,

    /**
     * device locale data
     */
    val deviceLocale: DeviceLocaleTrackingData

) : BaseVestigoPayload(), VestigoPayload {

    /**
     * Nullable fields go through putOpt, so a null value leaves its key out of the object instead
     * of writing a JSON null.
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(PROP_PREFILLED, preFilled.toJson())
        // When no site was selected, the "selected" key is absent from the payload.
        json.putOpt(PROP_SELECTED, selected?.toJson())
        // The flag is sent as 1 or 0, not as a JSON boolean.
        json.put(PROP_CHANGED, if (hasChanged) 1 else 0)
        json.put(PROP_DEVICE_LOCALE, deviceLocale.toJson())
        return json
    }

    companion object {
        private const val PROP_PREFILLED = "prefilled"
        private const val PROP_SELECTED = "selected"
        private const val PROP_CHANGED = "changed"
        private const val PROP_DEVICE_LOCALE = "devicelocale"
    }
}
