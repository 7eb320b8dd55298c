/*
 * Loads an attachment image with Picasso and publishes it into the given LiveData as a
 * SpannableString: an image span over a leading space, then a newline and the message text. The
 * placeholder is published first and the loaded bitmap replaces it. The Target is returned so the
 * caller can keep it and cancel the request.
 */
package com.pelratra.android.kayakhotels.chat.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.transform.MaxDimensionsTransformation
import com.pelratra.android.kayakhotels.KayakHotelsResources
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

interface MediaLoader {

    companion object {
        /**
         * All offsets are zero. The span covers index 0 up to IMAGESPAN_END + 1, which is the
         * single leading space, and the placeholder bounds start at the origin.
         */
        private const val IMAGESPAN_START = 0
        private const val IMAGESPAN_LEFT = 0
        private const val IMAGESPAN_TOP = 0
        private const val IMAGESPAN_END = 0
        /**
         * This value is passed to the transformation as both the width and the height limit.
         */
        const val MAX_SIZE_IN_DP = 120
    }

    fun loadImageAsyncIntoCharSequence(
        context: Context,
        message: MutableLiveData<CharSequence>,
        textMessage: CharSequence,
        attachmentUrl: String
    ): Target {
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                val imageSpan = ImageSpan(context, bitmap!!)
                // The leading space is the character the image replaces, and the newline puts the
                // text below the image. Example: "Hi" becomes " \nHi" with the span on index 0.
                val load = " \n$textMessage"
                val string = SpannableString(load)
                string.setSpan(
                    imageSpan,
                    IMAGESPAN_START,
                    IMAGESPAN_END + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                message.value = string
            }

            override fun onBitmapFailed(exception: Exception?, errorDrawable: Drawable?) {
                /** no operation*/
            }

            // Shows the placeholder drawable while the image loads
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                // An ImageSpan built from a Drawable draws within the drawable's bounds, so the
                // bounds are set to its intrinsic size first.
                placeHolderDrawable!!.setBounds(
                    IMAGESPAN_LEFT,
                    IMAGESPAN_TOP,
                    placeHolderDrawable.intrinsicWidth,
                    placeHolderDrawable.intrinsicHeight
                )
                val imageSpan = ImageSpan(placeHolderDrawable)
                val string = SpannableString(
                    " \n${textMessage}"
                )
                string.setSpan(
                    imageSpan,
                    IMAGESPAN_START, IMAGESPAN_END + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                message.value = string
            }
        }
        // onBitmapFailed does nothing, so on failure the message keeps the placeholder version
        // built in onPrepareLoad.
        Picasso
            .get()
            .load(attachmentUrl)
            .placeholder(KayakHotelsResources.Drawables.ic_chat_image_placeholder)
            .error(KayakHotelsResources.Drawables.ic_close)
            .transform(MaxDimensionsTransformation(MAX_SIZE_IN_DP, MAX_SIZE_IN_DP))
            .into(target)
        return target
    }
}
