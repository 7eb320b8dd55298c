/*
 * Holds two nullable responses together, so either one may be missing.
 */
package com.pelratra.android.guides.models

import com.pelratra.android.guides.network.responses.GuideBooksResponse

data class GuideBookFrontDoorResponse(
    val yourGuides: GuideBooksResponse?,
    val guides: GuideBookResponse?
)
