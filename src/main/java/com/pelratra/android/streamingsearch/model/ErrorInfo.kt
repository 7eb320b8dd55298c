/*
 * Holds one error message, a list of messages and an ErrorDetails object, all set once in the
 * constructor, which swaps a null message list for an empty one.
 */
package com.pelratra.android.streamingsearch.model

class ErrorInfo {
    val errorMessage: String?

    /**
     * Never null; empty when no messages were given.
     */
    val errorMessages: List<String>

    val errorDetails: ErrorDetails?

    constructor(errorMessage: String?, errorMessages: List<String>?, errorDetails: ErrorDetails?) {
        this.errorMessage = errorMessage
        this.errorMessages = if (errorMessages != null) errorMessages else emptyList()
        this.errorDetails = errorDetails
    }
}
