/*
 * Data Binding adapters that put images, tints, rotations and backgrounds on views. The main
 * adapter picks one image source in a fixed order and hands it to the Picasso loaders in
 * PicassoImageLoader.kt. When the view has no size yet, it defers a sized fetch to
 * ResizeOnLayoutListener. The other adapters are small setters, several of which skip null, zero
 * or non-positive input and leave the view unchanged.
 */
package com.pelratra.android.appbase.binding2

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.pelratra.android.core.callback.Action1
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.core.util.KayakLogger
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import org.koin.java.KoinJavaComponent
import java.io.IOException

/**
 * Contains methods that provide Data Binding a way of binding data to ImageView's.
 */
object ImageViewBindings {
    /**
     * With requireAll = false, a layout may set any subset of these attributes, and the unset ones
     * arrive as null.
     */
    @BindingAdapter(
        "imageUrl",
        "fitAndLoadToSize",
        "placeholder",
        "shouldCrop",
        "error",
        "transformation",
        "onImageLoadSuccess",
        "onImageLoadFailure",
        "path",
        "uri",
        requireAll = false
    )
    @JvmStatic
    fun setImageUrl(
        imageView: ImageView,
        imageUrl: String?,
        fitAndLoadToSizePath: String?,
        placeholderResource: Int?,
        shouldCrop: Boolean?,
        errorResource: Int?,
        transformation: Transformation?,
        successAction: Action1<ImageView>?,
        failureAction: Action1<ImageView>?,
        imagePath: Int?,
        imageUri: Uri?
    ) {
        // Branches are tried in order, so a non-blank imageUrl wins over path, uri and
        // fitAndLoadToSize. A blank url with a path set loads the path.
        @Suppress("DEPRECATION")
        when {
            !imageUrl.isNullOrBlank() -> imageView.loadImageFromUrl(
                imageUrl,
                placeholderResource,
                errorResource,
                transformation,
                successAction,
                failureAction
            )
            imagePath != null -> imageView.loadImageFromPath(
                imagePath,
                placeholderResource,
                errorResource,
                transformation,
                successAction,
                failureAction
            )
            imageUri != null -> imageView.loadImageFromUri(
                imageUri,
                placeholderResource,
                errorResource,
                transformation,
                successAction,
                failureAction
            )
            // The resize happens now when the view already has a measured width, or when its tree
            // observer is no longer alive. The measured size, for example 300x200, goes into the
            // resize URL, with cropping unless shouldCrop is false.
            !fitAndLoadToSizePath.isNullOrBlank() && (imageView.measuredWidth > 0 || !imageView.viewTreeObserver.isAlive) -> {
                val resizeServlet: ImageUrlResizer = KoinJavaComponent.get(ImageUrlResizer::class.java)
                val imageResizeUrl = resizeServlet.getImageResizeUrl(
                    fitAndLoadToSizePath,
                    imageView.measuredWidth,
                    imageView.measuredHeight,
                    shouldCrop ?: true
                )!!
                imageView.loadImageFromUrl(
                    imageResizeUrl,
                    placeholderResource,
                    errorResource,
                    transformation,
                    successAction,
                    failureAction
                )
            }
            // The view has no size yet, so the listener fetches once the view is laid out and
            // removes itself after its first call.
            !fitAndLoadToSizePath.isNullOrBlank() -> {
                val listener = ResizeOnLayoutListener(
                    fitAndLoadToSizePath,
                    placeholderResource,
                    errorResource,
                    transformation,
                    shouldCrop ?: true,
                    successAction,
                    failureAction
                )
                imageView.addOnLayoutChangeListener(listener)
            }
            // A positive error resource is shown directly only when no source was given at all.
            errorResource != null && errorResource > 0 -> imageView.setImageResource(errorResource)
        }
    }

    @BindingAdapter(
        "lottie_asset",
        requireAll = false
    )
    @JvmStatic
    fun setLottieAsset(animationView: LottieAnimationView, path: String?) {
        // An empty path, or an asset that cannot be opened, clears the animation instead of
        // failing.
        if (!path.isNullOrEmpty() && assetExists(animationView.context, path)) {
            animationView.setAnimation(path)
        } else {
            animationView.clearAnimation()
        }
    }

    @androidx.databinding.BindingAdapter("findImageUrl")
    @JvmStatic
    fun setImageFromUrl(view: ImageView, url: String?) {
        // The url goes to Picasso as is, with no placeholder, error drawable or callback.
        Picasso.get().load(url).into(view)
    }

    @androidx.databinding.BindingAdapter("imageTint")
    @JvmStatic
    fun setImageTint(imageView: ImageView, colorResId: Int) {
        // A zero id leaves any existing tint in place.
        if (colorResId != 0) {
            ImageViewCompat.setImageTintList(
                imageView,
                AppCompatResources.getColorStateList(imageView.context, colorResId)
            )
        }
    }

    @BindingAdapter("rotation", "animDuration")
    @JvmStatic
    fun animateRotation(view: ImageView, rotation: Float, duration: Long) {
        // The animation starts from the current rotation, so rebinding the same value gives a
        // zero-length sweep. For example, a value of 180 turns the view from 0 to 180 over
        // duration ms.
        val animator = ObjectAnimator.ofFloat(view, View.ROTATION, view.rotation, rotation)
        animator.duration = duration
        animator.start()
    }

    @BindingAdapter("imageDrawable")
    @JvmStatic
    fun setImageDrawable(imageView: ImageView, drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    /**
     * This shares the name background with setIntColorBackground, and Data Binding chooses between
     * them by the bound value's type.
     */
    @BindingAdapter("background")
    @JvmStatic
    fun setBackgroundDrawable(view: View, drawable: Drawable?) {
        view.background = drawable
    }

    @BindingAdapter("image_source")
    @JvmStatic
    fun setImageBindingSource(imageView: ImageView, resId: Int?) {
        imageView.setImageViewResource(resId)
    }

    @BindingAdapter("android:src")
    @JvmStatic
    fun setAndroidImageSource(imageView: ImageView, resId: Int?) {
        imageView.setImageViewResource(resId)
    }

    /**
     * Here the Int is a color value, while android:background below takes a resource id.
     */
    @BindingAdapter("background")
    @JvmStatic
    fun setIntColorBackground(view: View, color: Int?) {
        color?.let { view.setBackgroundColor(it) }
    }

    @BindingAdapter("android:background")
    @JvmStatic
    fun setIntColorResBackground(view: View, color: Int?) {
        color?.let { view.setBackgroundResource(it) }
    }

    /**
     * Null or non-positive ids are ignored, so the current image stays.
     */
    private fun ImageView.setImageViewResource(imageSourceRes: Int?) {
        imageSourceRes?.let {
            if (it > 0) {
                setImageResource(it)
            }
        }
    }

    /**
     * Opening the asset is the existence test. A failure is logged to crash reporting and read as
     * missing.
     */
    private fun assetExists(context: Context, path: String): Boolean {
        try {
            val inputStream = context.assets.open(path)
            inputStream.close()
            return true
        } catch (e: IOException) {
            KayakLogger.crashlytics(e)
        }
        return false
    }
}
