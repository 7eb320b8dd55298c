package com.pelratra.android.dynamicunits.network.model

import com.pelratra.android.dynamicunits.network.model.notice.NotificationConfig
import com.pelratra.android.f1.vestigo.VestigoMarker

/**
 * Content of an array unit, built by ArrayContentUnitJsonDeserializer: [width] columns of
 * [elements] of one [elementType].
 */
class ArrayContent(
    val width: Int,
    val elementType: ArrayElementType?,
    val elements: List<NotificationConfig>?
) : VestigoMarker
