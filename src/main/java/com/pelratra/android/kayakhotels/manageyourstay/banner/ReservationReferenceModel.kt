/*
 * Serializable copy of a reservation reference that stores its type's name as a string; a null
 * reference gives null in both fields.
 */
package com.pelratra.android.kayakhotels.manageyourstay.banner

import com.pelratra.android.trips.models.details.events.ReservationReference
import java.io.Serializable

data class ReservationReferenceModel(val type: String? = null, val id: String? = null) : Serializable {
    companion object {
        fun mapFrom(reference: ReservationReference?): ReservationReferenceModel = ReservationReferenceModel(reference?.type?.name, reference?.id)
    }
}
