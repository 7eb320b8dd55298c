package com.pelratra.android.guides.ui.photogallery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One picture of a guide's gallery: its address and the credit shown under it (HTML, may be absent).
 */
@Parcelize
data class PhotoGalleryItem(
        val url: String?,
        val attribution: String?
) : Parcelable
