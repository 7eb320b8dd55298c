/*
 * Describes one vestigo event: its type, name, object, value and a JSON payload. Only eventObject
 * and eventValue are nullable; eventType defaults to ACTION, and payload defaults to a new
 * JsonObject.
 */
package com.pelratra.android.f1.vestigo

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.vestigo.model.VestigoEventType

class VestigoInstruction(
    @SerializedName("eventType")
    val eventType: VestigoEventType = VestigoEventType.ACTION,
    @SerializedName("eventName")
    val eventName: String = "",
    @SerializedName("eventObject")
    val eventObject: String? = null,
    @SerializedName("eventValue")
    val eventValue: String? = null,
    @SerializedName("payload")
    val payload: JsonObject = JsonObject(),
)
