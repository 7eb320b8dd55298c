/*
 * Builds the full-screen photo pages for the gallery pager on top of PhotoGalleryAdapter. The
 * photo list is passed to the base class at construction and getRootView inflates each page.
 * loadImage fetches the URL with Picasso and hides the page's loading view once the load ends,
 * showing a placeholder drawable on failure. It also wires the single-tap action passed in to each
 * page's zoomable image view.
 */
package com.pelratra.android.guides.ui.photogallery.fullscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.ui.photogallery.PhotoGalleryAdapter
import com.pelratra.android.guides.ui.photogallery.PhotoGalleryItem
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ooo.oxo.library.widget.TouchImageView

class FullScreenPhotoAdapter(
    photos: List<PhotoGalleryItem>,
    private val onSingleTapAction: () -> Unit
) : PhotoGalleryAdapter() {

    init {
        setPhotos(photos)
    }

    override fun getRootView(container: ViewGroup): View {
        // Passing false for attachToRoot leaves it to the caller to add the page to the container.
        return LayoutInflater.from(container.context)
            .inflate(GuideResources.layout.guides_photo_view_layout, container, false)
    }

    override fun loadImage(rootView: View, imageView: ImageView, url: String?) {
        val loadingView = rootView.findViewById<View>(GuideResources.id.loading)
        Picasso.get().load(url)
            .into(imageView, object : Callback {

                // On failure the spinner is hidden and the placeholder drawable replaces the
                // photo.
                override fun onError(e: Exception) {
                    loadingView.visibility = View.GONE
                    imageView.setImageResource(GuideResources.drawable.guides_place_placeholder)
                }

                override fun onSuccess() {
                    loadingView.visibility = View.GONE
                }
            })
        (imageView as TouchImageView).setSingleTapListener { onSingleTapAction() }
    }
}
