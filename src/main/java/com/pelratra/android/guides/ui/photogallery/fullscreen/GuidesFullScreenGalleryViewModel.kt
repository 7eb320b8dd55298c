/*
 * Backs a full-screen photo gallery. It keeps the photo list, the title and the selected index,
 * and feeds two adapters: a swipeable pager and a strip of preview thumbnails. Page changes
 * rebuild the previews and refresh the counter text. A single tap on a picture toggles whether the
 * overlay is shown. setup or readFrom must run before either lazy adapter is first read, because
 * both adapters read photosList. State survives recreation through writeTo and readFrom.
 */
package com.pelratra.android.guides.ui.photogallery.fullscreen

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.core.command.BundleSerializable
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.ui.photogallery.PhotoGalleryItem

internal class GuidesFullScreenGalleryViewModel(app: Application) : ObservableAppViewModel(app), BundleSerializable {

    /**
     * Built once, on first access, from the photos and the selected index at that moment. After
     * that, onPageChanged replaces its items.
     */
    val previewGalleryAdapter: ItemAdapter<GuidePreviewPhotoViewModel> by lazy {
        ItemAdapter<GuidePreviewPhotoViewModel>().apply { addItems(getPreviewViewModelList()) }
    }

    /**
     * The title and subtitle are copied into the adapter once, when it is created, so later
     * changes to title do not reach it.
     */
    val viewPagerAdapter: FullScreenPhotoAdapter by lazy {
        FullScreenPhotoAdapter(photosList, {onSingleTappedPicture()}).apply {
            this.galleryTitle = title
            this.gallerySubtitle = subtitle
        }
    }

    var counterLiveData = MutableLiveData<String>()

    /**
     * Starts as false so the toggle and writeTo can unwrap it with !! safely. containerVisibility
     * maps true to GONE and false to VISIBLE.
     */
    private val dataOverlayHidden = MutableLiveData<Boolean>().apply { value = false }
    val containerVisibility: LiveData<Int> = Transformations.map(dataOverlayHidden) {
        if (it == true) View.GONE else View.VISIBLE
    }

    var selectedImageIndex: Int = 0
        private set

    lateinit var title: String
    lateinit var subtitle: String
    lateinit var closeClickListener: View.OnClickListener
    private lateinit var photosList: List<PhotoGalleryItem>
    private lateinit var previewClickedAction: (imageIndex: Int) -> Unit
    private var initialIndex: Int = 0
    /**
     * Handed to the pager as its page-selected callback and forwards each new position to
     * onPageChanged.
     */
    val onPageSelectedAction: (Int) -> Unit = { onPageChanged(it) }

    /**
     * Example: with three photos and selectedImageIndex 1, this builds items at positions 0, 1 and
     * 2, and only position 1 is marked selected. Every photo url must be non-null.
     */
    private fun getPreviewViewModelList(): List<GuidePreviewPhotoViewModel> {
        return photosList.withIndex().map {
            GuidePreviewPhotoViewModel(it.value.url!!, it.index, selectedImageIndex == it.index) { previewClickedAction(it) }
        }
    }

    /**
     * The whole preview list is rebuilt because each item's selection flag is a fixed val.
     */
    private fun onPageChanged(selectedPosition: Int) {
        selectedImageIndex = selectedPosition
        previewGalleryAdapter.updateItems(getPreviewViewModelList())
        updateCounterText()
    }

    internal fun onSingleTappedPicture() {
        dataOverlayHidden.value = !dataOverlayHidden.value!!
    }

    private fun updateCounterText() {
        // The counter is one-based: index 0 of five photos is formatted with the arguments 1 and
        // 5.
        counterLiveData.value = getString(GuideResources.string.GUIDES_PHOTO_GALLERY_COUNTER_TEXT, selectedImageIndex + 1, photosList.size)
    }

    /**
     * previewClickedAction is only looked up when a thumbnail is clicked, so this must run before
     * the first click.
     */
    fun setActions(previewClickedAction: (imageIndex: Int) -> Unit,
                   closeClickListener: View.OnClickListener) {
        this.previewClickedAction = previewClickedAction
        this.closeClickListener = closeClickListener
    }

    fun setup(title: String, subtitle: String, photosList: List<PhotoGalleryItem>, initialIndex: Int) {
        this.title = title
        this.subtitle = subtitle
        this.photosList = photosList
        this.initialIndex = initialIndex
        this.selectedImageIndex = initialIndex
        updateCounterText()
    }

    /**
     * Reverses writeTo. The photos key must be present, while a missing title or subtitle falls
     * back to an empty string. The actions are not in the bundle, so setActions is needed again.
     */
    override fun readFrom(bundle: Bundle) {
        selectedImageIndex = bundle.getInt(KEY_SELECTED_INDEX)
        dataOverlayHidden.value = bundle.getBoolean(KEY_HIDE_OVERLAY)
        photosList = bundle.getParcelableArrayList(KEY_PHOTOS)!!
        title = bundle.getString(KEY_TITLE) ?: ""
        subtitle = bundle.getString(KEY_SUBTITLE) ?: ""
        updateCounterText()
    }

    override fun writeTo(bundle: Bundle) {
        bundle.putParcelableArrayList(KEY_PHOTOS, ArrayList(photosList))
        bundle.putInt(KEY_SELECTED_INDEX, selectedImageIndex)
        bundle.putBoolean(KEY_HIDE_OVERLAY, dataOverlayHidden.value!!)
        bundle.putString(KEY_TITLE, title)
        bundle.putString(KEY_SUBTITLE, subtitle)
    }

    companion object {
        private const val KEY_PHOTOS = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel.KEY_PHOTOS"
        private const val KEY_SELECTED_INDEX = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel.KEY_SELECTED_INDEX"
        private const val KEY_HIDE_OVERLAY = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel.KEY_HIDE_OVERLAY"
        private const val KEY_TITLE = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel.KEY_TITLE"
        private const val KEY_SUBTITLE = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel.KEY_SUBTITLE"
    }

    data class GuidePreviewPhotoViewModel(val imageUrl: String, val position: Int, val isSelected: Boolean, val previewClickedAction: (imageIndex: Int) -> Unit) : AdapterItem {
        override fun getBindingGenerator(): AdapterItem.BindingGenerator {
            // Inflates the preview item layout and binds this item to the layout's model variable.
            return AdapterItem.BindingGenerator(GuideResources.layout.guides_gallery_preview_item, GuideBindingIds.model)
        }

        /**
         * Passes this item's own position, which the gallery uses as the image index.
         */
        fun onPreviewClicked() {
            previewClickedAction(position)
        }
    }
}
