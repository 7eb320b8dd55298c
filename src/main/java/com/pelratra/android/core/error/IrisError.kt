/*
 * Gson-mapped single API error entry, with a check that recognises one specific error code.
 */
package com.pelratra.android.core.error

import com.google.gson.annotations.SerializedName

data class IrisError(
    @SerializedName("code") val errorCode: String = "",
    @SerializedName("description") val errorDescription: String? = null
) {

    /**
     * True only when the code exactly matches the constant, case included.
     */
    val isForbiddenCountryError: Boolean
        get() = errorCode == ERROR_CODE_FORBIDDEN_COUNTRY

    companion object {
        private const val ERROR_CODE_FORBIDDEN_COUNTRY = "FORBIDDEN_COUNTRY_SEARCHING"
    }
}
