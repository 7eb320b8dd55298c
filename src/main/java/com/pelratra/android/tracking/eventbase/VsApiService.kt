/*
 * Declares the Retrofit call that posts a form-encoded request to the /vs path. The placeholder
 * names are companion constants that VestigoTracker also uses to build its matching URL.
 */
package com.pelratra.android.tracking.eventbase

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface VsApiService {

    /**
     * optionalPath is passed already encoded, so its slashes stay path separators. It follows
     * category with no slash because each of its segments starts with one. The form body holds a
     * single action field, "vs" by default.
     */
    @FormUrlEncoded
    @POST("/vs/{vertical}/{pageId}/{subPageId}/{category}{optionalPath}")
    fun sendEvent(
            @Path(PLACE_HOLDER_VERTICAL) vertical: String,
            @Path(PLACE_HOLDER_PAGEID) pageId: String,
            @Path(PLACE_HOLDER_SUBPAGEID) subPageId: String,
            @Path(PLACE_HOLDER_CATEGORY) category: String,
            @Path(value = PLACE_HOLDER_OPTIONAL_PATH, encoded = true) optionalPath: String,
            @Field("action") vsAction: String = "vs"
    ): io.reactivex.rxjava3.core.Completable

    companion object {

        const val VSURL = "/vs/{vertical}/{pageId}/{subPageId}/{category}{optionalPath}"

        const val PLACE_HOLDER_VERTICAL = "vertical"

        const val PLACE_HOLDER_PAGEID = "pageId"

        const val PLACE_HOLDER_SUBPAGEID = "subPageId"

        const val PLACE_HOLDER_CATEGORY = "category"

        const val PLACE_HOLDER_OPTIONAL_PATH = "optionalPath"

    }
}
