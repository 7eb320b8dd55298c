/*
 * Starts Picasso loads into an ImageView from a drawable resource, a URL string or a Uri. Each
 * entry point builds a request and passes it to loadImage. loadImage adds the optional error
 * drawable, placeholder and transformation, then loads with an ImageLoadCallback that relays
 * success or failure to the given actions.
 */
package com.pelratra.android.appbase.binding2

import android.net.Uri
import android.widget.ImageView
import com.pelratra.android.core.callback.Action1
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation

internal fun ImageView.loadImageFromPath(
    imagePath: Int,
    placeholderResource: Int?,
    errorResource: Int?,
    transformation: Transformation?,
    successAction: Action1<ImageView>?,
    failureAction: Action1<ImageView>?
) {
    // imagePath is a resource id, so the image loaded is that drawable.
    val loader = Picasso.get().load(imagePath)
    loadImage(this, loader, placeholderResource, errorResource, transformation, successAction, failureAction)
}

internal fun ImageView.loadImageFromUrl(
    imageUrl: String,
    placeholderResource: Int?,
    errorResource: Int?,
    transformation: Transformation?,
    successAction: Action1<ImageView>?,
    failureAction: Action1<ImageView>?
) {
    val loader = Picasso.get().load(imageUrl)
    loadImage(this, loader, placeholderResource, errorResource, transformation, successAction, failureAction)
}

internal fun ImageView.loadImageFromUri(
    imageUri: Uri,
    placeholderResource: Int?,
    errorResource: Int?,
    transformation: Transformation?,
    successAction: Action1<ImageView>?,
    failureAction: Action1<ImageView>?
) {
    val loader = Picasso.get().load(imageUri)
    loadImage(this, loader, placeholderResource, errorResource, transformation, successAction, failureAction)
}

private fun loadImage(
    imageView: ImageView,
    loader: RequestCreator,
    placeholderResource: Int?,
    errorResource: Int?,
    transformation: Transformation?,
    successAction: Action1<ImageView>?,
    failureAction: Action1<ImageView>?
) {
    var loader = loader
    // Resource ids that are null, zero or below are skipped, so 0 means no error drawable or
    // placeholder.
    if (errorResource != null && errorResource > 0) loader = loader.error(errorResource)
    if (placeholderResource != null && placeholderResource > 0) loader = loader.placeholder(placeholderResource)
    if (transformation != null) {
        loader.transform(transformation)
    }
    // Once Picasso finishes, the callback calls successAction or failureAction with this view.
    // Either action may be null.
    loader.into(imageView, ImageLoadCallback(imageView, successAction, failureAction))
}
