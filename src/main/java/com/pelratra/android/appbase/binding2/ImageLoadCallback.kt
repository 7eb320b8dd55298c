package com.pelratra.android.appbase.binding2

import android.widget.ImageView
import com.pelratra.android.core.callback.Action1
import com.squareup.picasso.Callback

/**
 * A wrapper class that taps into onSuccess() & onError() Picasso callbacks and invokes the appropriate action
 * or does nothing if one has not been predetermined.
 */
internal class ImageLoadCallback(
    private val imageView: ImageView,
    private val successAction: Action1<ImageView>?,
    private val failureAction: Action1<ImageView>?
) : Callback {

    override fun onSuccess() {
        successAction?.call(imageView)
    }

    /**
     * The exception is dropped; the failure action receives only the image view, and a null action
     * does nothing.
     */
    override fun onError(e: Exception) {
        failureAction?.call(imageView)
    }
}
