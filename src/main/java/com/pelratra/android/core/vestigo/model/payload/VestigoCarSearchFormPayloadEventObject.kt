/*
 * Pairs each drop-off choice with a json string that leaves out the _OFF suffix.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoCarSearchFormPayloadEventObject(val json: String) {
    SAME_DROP_OFF("SAME_DROP"),
    DIFFERENT_DROP_OFF("DIFFERENT_DROP")
}
