/*
 * Wraps a failed trip response as an exception whose message joins the code, message and session
 * flag. For example, "E1", "Bad" and a session error give "E1 - Bad(SESSION)".
 */
package com.pelratra.android.trips.network

import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse

class SearchSaveForLaterError(
    response: TripSummariesAndDetailsResponse,
    val errorCode: String? = response.errorCode,
    val errorMessage: String? = response.errorMessage,
    val isSessionError: Boolean = response.isSessionError,
): RuntimeException("${response.errorCode?.plus(" - ") ?: ""}${response.errorMessage}${if (response.isSessionError) "(SESSION)" else ""}")
