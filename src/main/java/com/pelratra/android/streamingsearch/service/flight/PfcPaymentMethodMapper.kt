/*
 * Turns a poll-response payment method into a PfcPaymentMethod, treating a null selected flag as
 * not selected.
 */
package com.pelratra.android.streamingsearch.service.flight

import com.pelratra.android.iris.flightpoll.response.IrisFlightPollResponse
import com.pelratra.android.streamingsearch.model.flight.PfcPaymentMethod

internal fun IrisFlightPollResponse.PaymentMethod.toPfcPaymentMethod(): PfcPaymentMethod {
    return PfcPaymentMethod(code, name, selected == true)
}
