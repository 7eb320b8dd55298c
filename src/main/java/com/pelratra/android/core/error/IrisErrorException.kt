/*
 * Carries the HTTP status and parsed error body; its message is the joined error codes.
 */
package com.pelratra.android.core.error

class IrisErrorException(val httpCode: Int, val errorResponse: IrisErrorResponse) :
    RuntimeException(errorResponse.errorMessage)
