/*
 * Builds the JSON payload for a currency change event, combining the prefilled and selected
 * currency codes, a changed flag and the nested device locale.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

/**
 *
Example:

{
  "prefilled": "",
  "selected": "w3.iso",
  "changed": 1,
  "devicelocale": {
    "country": "US",
    "language": "EN"
  }
}

 * */
data class VestigoCurrencyChangePayload(
    val preFilled: String,
    val selected: String?,
    val hasChanged: Boolean = false,
    val deviceLocale: DeviceLocaleTrackingData,
) : BaseVestigoPayload(), VestigoPayload {

    override fun toJson(): JSONObject {
        val currencyChangePayload = JSONObject()
        currencyChangePayload.put(PROP_PREFILLED, preFilled)
        // putOpt drops the key when selected is null, while preFilled uses put and is always
        // present.
        currencyChangePayload.putOpt(PROP_SELECTED, selected)
        // The flag is sent as an integer rather than a boolean, so the default false gives
        // "changed": 0.
        currencyChangePayload.put(PROP_CHANGED, if (hasChanged) {
            1
        } else {
            0
        })
        currencyChangePayload.put(PROP_DEVICE_LOCALE, deviceLocale.toJson())
        return currencyChangePayload
    }

    companion object {
        private const val PROP_PREFILLED = "prefilled"
        private const val PROP_SELECTED = "selected"
        private const val PROP_CHANGED = "changed"
        private const val PROP_DEVICE_LOCALE = "devicelocale"
    }
}
