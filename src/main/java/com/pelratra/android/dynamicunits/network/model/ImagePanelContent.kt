package com.pelratra.android.dynamicunits.network.model

import com.pelratra.android.f1.vestigo.VestigoMarker

/**
 * Content of an image panel unit, built by ImagePanelContentUnitJsonDeserializer.
 */
class ImagePanelContent(
    val image: ImageUrls,
    val localizedDescription: TypedText,
    val localizedHeader: String,
    val style: PanelStyle
) : VestigoMarker
