/*
 * Gson-mapped error body holding the request URL and its list of error entries.
 */
package com.pelratra.android.core.error

import com.google.gson.annotations.SerializedName

data class IrisErrorResponse(
    @SerializedName("url") val url: String = "",
    @SerializedName("errors") val errors: List<IrisError> = emptyList()
) {
    /**
     * Codes joined with ", ", so codes A and B give "A, B"; an empty list gives an empty string.
     */
    val errorMessage: String
        get() = errors.joinToString { it.errorCode }

    fun isEmpty(): Boolean = url.isEmpty() && errors.isEmpty()

    fun isInvalidSession(): Boolean =
        errors.any { it.errorCode == INVALID_SESSION }

    companion object {
        @JvmField
        val INVALID_SESSION = "INVALID_SESSION"
    }
}
