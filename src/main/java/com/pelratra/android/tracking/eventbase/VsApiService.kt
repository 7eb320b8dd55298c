package com.pelratra.android.tracking.eventbase

import l.a0.c_2
import l.a0.e_2
import l.a0.o
import l.a0.s

interface VsApiService {

    /**
     * This is a form-encoded POST whose "action" field defaults to "vs". optionalPath is marked
     * encoded, so callers pass it already encoded, and it may be empty.
     */
    @e_2
    @o("/vs/{vertical}/{pageId}/{subPageId}/{category}{optionalPath}")
    fun sendEvent(
            @s(PLACE_HOLDER_VERTICAL) vertical: String,
            @s(PLACE_HOLDER_PAGEID) pageId: String,
            @s(PLACE_HOLDER_SUBPAGEID) subPageId: String,
            @s(PLACE_HOLDER_CATEGORY) category: String,
            @s(value = PLACE_HOLDER_OPTIONAL_PATH, encoded = true) optionalPath: String,
            @c_2("action") vsAction: String = "vs"
    ): g.b.m.b.e_2

    companion object {

        /**
         * This must stay identical to the path above, because VestigoTracker rebuilds the logged
         * URL by replacing these placeholders.
         */
        const val VSURL = "/vs/{vertical}/{pageId}/{subPageId}/{category}{optionalPath}"

        const val PLACE_HOLDER_VERTICAL = "vertical"

        const val PLACE_HOLDER_PAGEID = "pageId"

        const val PLACE_HOLDER_SUBPAGEID = "subPageId"

        const val PLACE_HOLDER_CATEGORY = "category"

        const val PLACE_HOLDER_OPTIONAL_PATH = "optionalPath"

    }
}
