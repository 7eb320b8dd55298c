/*
 * Defers a resized image fetch until an ImageView has been laid out. On the first layout change it
 * detaches itself, builds a resize URL from the view's measured size and loads it through
 * loadImageFromUrl.
 */
package com.pelratra.android.appbase.binding2

import android.view.View
import android.widget.ImageView
import com.pelratra.android.core.callback.Action1
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.core.util.KayakLogger
import com.squareup.picasso.Transformation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ResizeOnLayoutListener(
    private val fitAndLoadToSizePath: String,
    private val placeholderResource: Int?,
    private val errorResource: Int?,
    private val transformation: Transformation?,
    private val isCropRequired: Boolean,
    private val successAction: Action1<ImageView>?,
    private val failureAction: Action1<ImageView>?
) : View.OnLayoutChangeListener, KoinComponent {
    private val resizeServlet: ImageUrlResizer by inject()

    override fun onLayoutChange(
        listenedView: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed first, so the fetch runs only once, even if later layouts happen
        // or the load throws.
        listenedView.removeOnLayoutChangeListener(this)
        try {
            val imageResizeUrl = resizeServlet.getImageResizeUrl(
                fitAndLoadToSizePath,
                listenedView.measuredWidth,
                listenedView.measuredHeight,
                isCropRequired
            )!!
            (listenedView as ImageView).loadImageFromUrl(
                imageResizeUrl,
                placeholderResource,
                errorResource,
                transformation,
                successAction,
                failureAction
            )
        } catch (e: Exception) {
            // Any exception is logged, such as a null resize URL hitting !! or a view that is not
            // an ImageView, and no image loads.
            KayakLogger.crashlytics(e)
        }
    }

    /**
     * Equality uses only the path, so listeners for the same path compare equal whatever their
     * other settings.
     */
    override fun equals(other: Any?) =
        other is ResizeOnLayoutListener && fitAndLoadToSizePath == other.fitAndLoadToSizePath

    override fun hashCode() = fitAndLoadToSizePath.hashCode()
}
