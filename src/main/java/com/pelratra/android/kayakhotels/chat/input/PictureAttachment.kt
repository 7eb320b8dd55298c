/*
 * Describes a picture chosen for sending: its uri, mime type, preview transformation, and view and
 * remove handlers.
 */
package com.pelratra.android.kayakhotels.chat.input

import android.net.Uri
import com.squareup.picasso.Transformation

interface PictureAttachment {
    fun onViewImage()
    val pictureUri: Uri
    val mimeType: String
    val selectedPictureTransformation: Transformation
    fun onRemovePictureClicked()

}
