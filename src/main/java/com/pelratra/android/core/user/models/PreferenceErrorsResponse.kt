/*
 * Turns a Retrofit response's error body into a list of error entries.
 */
package com.pelratra.android.core.user.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import retrofit2.Response

data class PreferenceErrorsResponse(
    @SerializedName("errors") val errors: List<Error>
) {
    companion object {
        /**
         * Returns null when the response has no error body. Otherwise it streams the body's
         * characters through a new Gson instance into this class.
         */
        fun fromResponse(response: Response<*>): PreferenceErrorsResponse? {
            val errorBody = response.errorBody() ?: return null
            return Gson().fromJson(errorBody.charStream(), PreferenceErrorsResponse::class.java)
        }
    }
}
