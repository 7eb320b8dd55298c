package com.pelratra.android.guides.ui.photogallery.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelratra.android.guides.ui.photogallery.PhotoGalleryItem

/**
 * The pictures of a guide or a place on their own, one at a time, starting at the one tapped
 * ([FullScreenGalleryFragment]).
 */
class GuidesFullScreenGalleryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment with its arguments.
        if (savedInstanceState == null) {
            val photos: ArrayList<PhotoGalleryItem> = intent.getParcelableArrayListExtra(EXTRA_PHOTOS) ?: ArrayList()
            if (photos.isEmpty()) {
                finish()
                return
            }
            val index = intent.getIntExtra(EXTRA_INDEX, 0).coerceIn(0, photos.size - 1)
            val fragment = FullScreenGalleryFragment.create(
                    photos,
                    index,
                    intent.getStringExtra(EXTRA_TITLE) ?: "",
                    intent.getStringExtra(EXTRA_SUBTITLE) ?: ""
            )
            supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, fragment, FRAGMENT_TAG)
                    .commit()
        }
    }

    companion object {
        private const val EXTRA_PHOTOS = "GuidesFullScreenGalleryActivity.EXTRA_PHOTOS"
        private const val EXTRA_INDEX = "GuidesFullScreenGalleryActivity.EXTRA_INDEX"
        private const val EXTRA_TITLE = "GuidesFullScreenGalleryActivity.EXTRA_TITLE"
        private const val EXTRA_SUBTITLE = "GuidesFullScreenGalleryActivity.EXTRA_SUBTITLE"
        private const val FRAGMENT_TAG = "GuidesFullScreenGalleryActivity.FRAGMENT_TAG"

        @JvmStatic
        fun getIntent(context: Context, photos: ArrayList<PhotoGalleryItem>, index: Int, title: String?, subtitle: String?): Intent =
                Intent(context, GuidesFullScreenGalleryActivity::class.java)
                        .putParcelableArrayListExtra(EXTRA_PHOTOS, photos)
                        .putExtra(EXTRA_INDEX, index)
                        .putExtra(EXTRA_TITLE, title)
                        .putExtra(EXTRA_SUBTITLE, subtitle)
    }
}
