/*
 * Request body for the signing endpoint, which carries a URL path and its query string as JSON
 * fields.
 */
package com.pelratra.android.signedmaps

import com.google.gson.annotations.SerializedName
import com.pelratra.android.url.QueryBuilder

internal class SignedUrlRequest(@SerializedName("path") val path: String,
                                @SerializedName("queryString") val queryString: String) {
    constructor(path: String, queryString: QueryBuilder) : this(path, queryString.toString())
}
