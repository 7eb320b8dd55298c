/*
 * Serializable subset of a managed hotel reservation detail that keeps only the reservation
 * reference and the check-in state, built by mapFrom.
 */
package com.pelratra.android.kayakhotels.manageyourstay.banner

import com.pelratra.android.trips.models.details.events.ManagedHotelReservationDetail
import java.io.Serializable

/**
 * This model only contains the fields we need from [ManagedHotelReservationDetail].
 */
data class ManagedStayReservationDetailsModel(
    val reservationReference: ReservationReferenceModel? = null,
    val customerCheckedIn: Boolean? = false,
) : Serializable {
    companion object {
        /**
         * customerCheckedIn is passed through unchanged; the false default applies only when the
         * constructor is called without it.
         */
        fun mapFrom(reservationDetailsModel: ManagedHotelReservationDetail): ManagedStayReservationDetailsModel =
            ManagedStayReservationDetailsModel(
                ReservationReferenceModel.mapFrom(reservationDetailsModel.reservationReference),
                reservationDetailsModel.customerCheckedIn,
            )
    }
}
