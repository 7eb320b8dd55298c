/*
 * Extension functions that turn three image model types into PhotoGalleryItem. Each keeps the URL
 * and only the first attribution, which is null when the list is null or empty.
 */
package com.pelratra.android.guides.ui.photogallery

import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.models.RoadTripPoi
import org.koin.java.KoinJavaComponent

fun GuideBookEntry.PlacePhoto.toPhotoGalleryItem(): PhotoGalleryItem {
    return PhotoGalleryItem(this.url, this.htmlAttributions?.firstOrNull())
}

fun RoadTripPoi.GuideImage.toPhotoGalleryItem(): PhotoGalleryItem {
    return PhotoGalleryItem(this.url, this.attributions?.firstOrNull())
}

fun Guide.Location.Image.toPhotoGalleryItem(cardSize: Int): PhotoGalleryItem {
    // Uses the ImageUrlResizer from Koin to rewrite the URL for cardSize width and crop; a null
    // result becomes an empty string.
    val resizedUrl = KoinJavaComponent.get<ImageUrlResizer>(ImageUrlResizer::class.java).pathReplacingWidthAndCrop(this.url, cardSize) ?: ""
    return PhotoGalleryItem(resizedUrl, this.attributions?.firstOrNull())
}
