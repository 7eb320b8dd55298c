/*
 * Shows a hotel's photos in a ViewPager, one ImageView per page, with the images loaded through
 * Picasso and sized for the current image size. setup either reuses this adapter or attaches a
 * copy to the pager, then calls setHotel. setHotel lays out the first pages: a thumbnail,
 * sometimes with dummy pages. The full gallery is fetched from HotelPhotosApiRepository when the
 * user scrolls past the thumbnail or a later page is requested, and it replaces those entries. The
 * views and images lists are paired by index: loadImages sets each entry's placeholder flag, and
 * updateUi matches the view count to the entry count and binds every page.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.rx.SchedulerProvider
import com.pelratra.android.AppStyleables
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.ui.DrawableStrokes
import com.pelratra.android.appbase.views.scrim.AdaptiveScrimTransformation
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.core.util.Rx3Utils
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Handles the hotel image pager.
 * Loads the fetched photos into the pages with Picasso, resized to the current image size.
 */
class HotelImagePagerAdapter(
        private var context: Context,
        private val scaleType: ScaleType,
        private val isMomondoTransformationNecessary: Boolean
) : PagerAdapter(), ViewPager.OnPageChangeListener, KoinComponent {

    /**
     * Inputs for setup: a currentPage above 0 fetches the gallery at once, a null or 0 currentPage
     * shows the thumbnail plus DUMMY_PAGE_COUNT dummy pages, and a null thumbnailPath shows a
     * single placeholder page.
     */
    data class AdapterSetupParams(
            val viewPager: ViewPager,
            val hotelId: String,
            val context: Context,
            val thumbnailPath: String?,
            val currentPage: Int?,
            val searchId: String?,
            val preferredAmenityIds: List<String>,
    )

    /**
     * State of one page; it is not a data class, so list operations such as images - pages compare
     * entries by identity.
     */
    private class ImageEntry(path: String?) {
        /**
         * A null path is stored as an empty string rather than null.
         */
        var path: String = path.orEmpty()
        /**
         * Starts true; loadImages(Iterable) recomputes it from path, and updateUi reads it to pick
         * placeholder or Picasso load.
         */
        var isShowingPlaceholder: Boolean = true
    }

    /**
     * Resolved lazily through Koin on first use.
     */
    private val buildConfigHelper: FlavorChecker by inject()
    private val schedulersProvider: SchedulerProvider by inject()
    private val resizeServlet: ImageUrlResizer by inject()

    /**
     * Paired with images by index in updateUi; instantiateItem may grow it ahead of images.
     */
    private val views = ArrayList<ImageView>()
    private val images = ArrayList<ImageEntry>()
    private var preferredAmenityIds = listOf<String>()
    /**
     * Stays NO_HOTEL until setHotel; setup compares it to decide between reusing this adapter and
     * building a copy.
     */
    var hotelId: String = NO_HOTEL
        private set
    var searchId: String? = null
        private set
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    /**
     * Set when a fetch starts and cleared by doAfterTerminate or reset; onPageScrolled,
     * onPageSelected and updateThumbnail check it so fetches do not overlap.
     */
    private var loadingImageGallery: Boolean = false
    /**
     * Kept so reset can dispose a fetch still in flight.
     */
    private var galleryDisposable: Disposable? = null
    private var preloadPlaceholderDrawable: Drawable
    /**
     * Built directly rather than injected, so every adapter, copies included, gets its own.
     */
    private val photoRepository: HotelPhotosRepository = HotelPhotosApiRepository()


    /**
     * Looked up at click time through onClick, so setting it after the views exist still takes
     * effect.
     */
    var onClickListener: View.OnClickListener? = null

    /**
     * Copies the settings of another adapter, used when the pager switches to a different hotel.
     */
    private constructor(source: HotelImagePagerAdapter) : this(source.context, source.scaleType, source.isMomondoTransformationNecessary) {
        // Runs after init, so the source's placeholder replaces the one init just resolved; the
        // hotel state is not copied and stays as reset left it.
        this.imageWidth = source.imageWidth
        this.imageHeight = source.imageHeight
        this.preloadPlaceholderDrawable = source.preloadPlaceholderDrawable
        this.onClickListener = source.onClickListener
    }


    init {
        // Tries the theme attribute at index 0 of that styleable first and falls back to the color
        // resource; the !! throws if that also resolves to null.
        preloadPlaceholderDrawable = DrawableStrokes.getDrawableFromAttribute(context, AppStyleables.CalendarStyleables.HotelSearchResultsActivity, 0)
                ?: ResourcesCompat.getDrawable(context.resources, R.color.background_lightgray, context.theme)!!
        reset()
    }

    private fun addSubscription(disposable: Disposable) {
        // Only a BaseDrawerActivity context also collects the disposable; otherwise only
        // galleryDisposable holds it, and reset disposes it.
        if (context is BaseDrawerActivity) {
            (context as BaseDrawerActivity).addSubscription(disposable)
        }
    }

    private fun clearImages() {
        images.clear()
    }

    private fun createView(): ImageView {
        val view = AppCompatImageView(context)
        view.scaleType = scaleType
        view.setOnClickListener { onClick(it) }
        return view
    }

    private fun fetchImageGallery(currentPage: Int) {
        // Set before subscribing, so callbacks arriving while this runs see a fetch in progress.
        loadingImageGallery = true
        // The runnable has no subscribeOn of its own, so it runs on the calling thread at
        // subscribe time, before the IO request. It pads images so currentPage exists: with only
        // the thumbnail (size 1) and currentPage 3, three dummy entries are added (size 4), and
        // updateUi grows the views and notifies the pager.
        val disposable = Completable.fromRunnable {
            val imagesToAdd = currentPage - images.size + 1
            if (imagesToAdd > 0) {
                var i = 0
                while (i < imagesToAdd) {
                    images.add(ImageEntry(NO_PATH))
                    i++
                }
                updateUi()
            }
        }
                .andThen(photoRepository.fetchHotelPhotos(hotelId, searchId, preferredAmenityIds)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .doAfterTerminate { loadingImageGallery = false })
                .subscribe({ thumbnailResponseList ->
                    handleNewPhotoGallery(thumbnailResponseList, currentPage)
                }, Rx3Utils.rx3LogExceptions())
        galleryDisposable = disposable
        addSubscription(disposable)
    }

    /**
     * NO_PATH passes through unchanged; any other path becomes a resize URL for imageWidth x
     * imageHeight, and a null result throws IllegalStateException through error().
     */
    private fun getHighResUrl(path: String): String {
        if (path != NO_PATH) {
            return resizeServlet.getImageResizeUrl(path, imageWidth, imageHeight, true)
                    ?: error("Could not assemble a server image URL")
        }
        return NO_PATH
    }

    /**
     * Reads the thumbnail before clearing and expects index 0 to exist. An empty gallery leaves
     * the thumbnail as the only page; otherwise the gallery URLs replace the thumbnail and every
     * dummy page.
     */
    private fun handleNewPhotoGallery(photoGallery: List<ThumbnailResponse>, currentPage: Int) {
        val thumb = images[THUMBNAIL_POSITION]
        val freshImages = ArrayList<ImageEntry>()

        if (photoGallery.isEmpty()) {
            freshImages.add(thumb)
        } else {
            val imageEntriesFromPhotoGallery = mutableListOf<ImageEntry>()
            for (thumbnail in photoGallery) {
                imageEntriesFromPhotoGallery.add(ImageEntry(thumbnail.url))
            }
            freshImages.addAll(imageEntriesFromPhotoGallery)
        }
        clearImages()
        images.addAll(freshImages)
        loadImages(currentPage, freshImages.size)
    }

    private fun loadImages(currentPage: Int, pageCount: Int) {
        // Window of IMAGE_PRELOAD_THRESHOLD pages on each side, clamped to the list: currentPage 5
        // of 10 gives 3..7, and page 0 gives 0..2. If the list is shorter, say currentPage 3 with
        // 1 entry, the range 1..0 is empty and every entry becomes a placeholder.
        val firstPage = Math.max(currentPage - IMAGE_PRELOAD_THRESHOLD, 0)
        val lastPage = Math.min(currentPage + IMAGE_PRELOAD_THRESHOLD, pageCount - 1)
        val pages = images.slice(firstPage..lastPage)
        val offScreenPages = images - pages
        for (entry in offScreenPages) {
            entry.isShowingPlaceholder = true
        }
        loadImages(pages)
    }

    private fun onClick(v: View) {
        if (onClickListener != null) {
            onClickListener!!.onClick(v)
        }
    }

    /**
     * Re-flags the loaded entries and runs them through loadImages, so updateUi requests each
     * again with the new size; entries already showing placeholders are left alone.
     */
    private fun reloadAllImages() {
        val load = ArrayList<ImageEntry>()
        for (entry in images) {
            if (!entry.isShowingPlaceholder) {
                load.add(entry)
            }
        }
        for (entry in load) {
            entry.isShowingPlaceholder = true
        }
        loadImages(load)
    }

    /**
     * Disposing first keeps a late fetch result from writing into images after a hotel switch.
     * Views are cleared without a notify; the caller's next loadImages or fetch runs updateUi,
     * which notifies when the count changes.
     */
    private fun reset() {
        galleryDisposable?.dispose()
        galleryDisposable = null
        loadingImageGallery = false
        hotelId = NO_HOTEL
        searchId = null
        preferredAmenityIds = listOf()
        views.clear()
        clearImages()
    }

    private fun setHotel(params: AdapterSetupParams) {
        // Replaced first so views created from here on use the new context.
        this.context = params.context
        // reused to show a different hotel, reset
        if (hotelId != params.hotelId || preferredAmenityIds != params.preferredAmenityIds) {
            reset()

            hotelId = params.hotelId
            searchId = params.searchId
            preferredAmenityIds = params.preferredAmenityIds
            if (params.thumbnailPath == null) {
                val image = ImageEntry(NO_PATH)
                images.add(image)
                loadImages(listOf(image))
            } else {
                val thumb = ImageEntry(params.thumbnailPath)
                images.add(thumb)
                if (params.currentPage != null && params.currentPage > 0) {
                    fetchImageGallery(params.currentPage)
                } else {
                    // Thumbnail plus four dummies gives five swipeable pages; swiping off page 0
                    // then starts the fetch through onPageScrolled.
                    val dummyImages = ArrayList<ImageEntry>(DUMMY_PAGE_COUNT)
                    for (i in 0 until DUMMY_PAGE_COUNT) {
                        dummyImages.add(ImageEntry(NO_PATH))
                    }
                    images.addAll(dummyImages)
                    val loadImages = ArrayList<ImageEntry>()
                    loadImages.add(thumb)
                    loadImages.addAll(dummyImages)
                    loadImages(loadImages)
                }
            }
        } else {
            // same hotel on the same pager, only the thumbnail may need updating
            updateThumbnail(params.thumbnailPath, params.currentPage)
        }
    }

    private fun updateThumbnail(thumbnailPath: String?, currentPage: Int?) {
        val path = thumbnailPath ?: NO_PATH

        if (images.isEmpty()) {
            val thumb = ImageEntry(path)
            images.add(thumb)
            loadImages(listOf(thumb))
        } else {
            var thumb = images[THUMBNAIL_POSITION]
            // A fresh entry starts as a placeholder, so the changed thumbnail is loaded again.
            if (path != thumb.path) {
                thumb = ImageEntry(path)
                images[THUMBNAIL_POSITION] = thumb
            }

            val showImageGallery = currentPage != null && currentPage > 0
            // A NO_PATH entry at HOOK_POSITION means the gallery has not been fetched yet.
            val dummyImages = images.size > 1 && images[HOOK_POSITION].path == NO_PATH
            if (showImageGallery && dummyImages) {
                // While a fetch is running neither branch runs, so the thumbnail is not reloaded
                // here; the fetch result replaces it.
                if (!loadingImageGallery) {
                    fetchImageGallery(currentPage!!)
                }
            } else {
                loadImages(listOf(thumb))
            }
        }
    }

    private fun updateUi() {
        // For example, with 5 images and 1 view, 4 views are appended; with 1 image and 5 views,
        // the last 4 are removed.
        val diff = images.size - views.size
        var adapterDataUpdated = false
        val sizeChanged = diff != 0
        if (sizeChanged) {
            adapterDataUpdated = true
            if (diff > 0) {
                for (i in 0 until diff) {
                    views.add(createView())
                }
            } else if (diff < 0) {
                val adjustedDiff = diff * -1
                for (i in 0 until adjustedDiff) {
                    views.removeAt(views.size - 1)
                }
            }
        }

        // After the resize both lists are the same length, and every pair is rebound on each call,
        // not just the entries just loaded.
        for (pair in views.zip(images)) {

            val view = pair.first
            val image = pair.second
            if (image.isShowingPlaceholder) {
                view.setImageDrawable(preloadPlaceholderDrawable)
            } else {
                var requestCreator = Picasso.get().load(getHighResUrl(image.path)).placeholder(preloadPlaceholderDrawable)
                // The scrim transformation is added only when the flavor check and the constructor
                // flag are both true.
                if (buildConfigHelper.isMomondo && isMomondoTransformationNecessary) {
                    requestCreator = requestCreator.transform(AdaptiveScrimTransformation())
                }
                requestCreator.into(view)
            }
        }

        // Notifies only when the count changed; content changes go straight into the existing
        // views.
        if (adapterDataUpdated) {
            notifyDataSetChanged()
        }
    }

    fun attach(viewPager: ViewPager) {
        viewPager.adapter = this
        // setup removes this listener before swapping in a copy, so an old adapter stops reacting
        // to page events.
        viewPager.addOnPageChangeListener(this)
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The view stays in views, so instantiateItem returns the same instance if the page comes
        // back.
        container.removeView(item as ImageView)
    }

    override fun getCount(): Int {
        return views.size
    }

    // Views that are no longer held report POSITION_NONE so the pager re-creates them.
    override fun getItemPosition(item: Any): Int {
        // A view still held reports its index, so the pager leaves it in place.
        val index = views.indexOf(item)
        return if (index < 0) POSITION_NONE else index
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = synchronized(views) {
            // The pager can ask for a position before updateUi has grown views, so the list is
            // padded here.
            while (views.size <= position) {
                views.add(createView())
            }
            views[position]
        }
        container.addView(item)
        return item
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view === item
    }

    /**
     * The offset is above 0 only while dragging from page 0 toward page 1, so the fetch starts as
     * soon as the swipe begins.
     */
    override fun onPageScrolled(page: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // skip if the gallery is already loading or has already been fetched
        if (page != 0 || positionOffset <= 0 || loadingImageGallery || images.size <= 1 || images[1].path != NO_PATH) {
            return
        }

        // Page 0 adds no padding, and the result is loaded into the window 0..2.
        fetchImageGallery(page)
    }

    override fun onPageSelected(page: Int) {
        // A fetch started here covers the case where the scroll callback did not start one; any
        // other selection moves the preload window to the new page.
        val entry = images[page]
        // a dummy entry on the hook page means the gallery hasn't been fetched yet:
        // fetch it instead of updating the placeholders
        if (page == HOOK_POSITION && entry.path == NO_PATH && !loadingImageGallery) {
            fetchImageGallery(page)
        } else {
            loadImages(page, images.size)
        }
    }

    /**
     * Sets the size requested for resized image URLs and reloads the shown images when it changes.
     */
    fun setImageSize(imageWidth: Int, imageHeight: Int) {
        // Compared before the fields are overwritten.
        val sizeChanged = this.imageWidth != imageWidth || this.imageHeight != imageHeight

        this.imageWidth = imageWidth
        this.imageHeight = imageHeight

        if (sizeChanged) {
            reloadAllImages()
        }
    }

    /**
     * Callers must keep the returned adapter. With the same hotelId this one is updated; otherwise
     * a copy carrying the size, placeholder and click listener is attached to the pager, replacing
     * this one. A fresh adapter holds NO_HOTEL, so its first setup normally returns a copy.
     */
    fun setup(
            params: AdapterSetupParams
    ): HotelImagePagerAdapter {
        if (hotelId == params.hotelId) {
            setHotel(params)
            return this
        } else {
            params.viewPager.removeOnPageChangeListener(this)
            val copy = HotelImagePagerAdapter(this)
            copy.attach(params.viewPager)
            copy.setHotel(params)
            return copy
        }
    }

    private fun loadImages(imageEntries: Iterable<ImageEntry>) {
        for (image in imageEntries) {
            // NO_PATH entries stay placeholders; every other entry gets a Picasso load on the next
            // updateUi.
            image.isShowingPlaceholder = image.path == NO_PATH
        }
        updateUi()
    }

    // OnPageChangeListener interface
    override fun onPageScrollStateChanged(state: Int) {}

    companion object {

        /**
         * Dummy pages added after the thumbnail until the gallery is fetched.
         */
        private const val DUMMY_PAGE_COUNT = 4

        private const val NO_HOTEL = ""
        private const val NO_PATH = ""

        /**
         * In setHotel and updateThumbnail the thumbnail is at index 0; a NO_PATH entry at index 1
         * marks the gallery as not yet fetched.
         */
        private const val THUMBNAIL_POSITION = 0
        private const val HOOK_POSITION = 1

        /**
         * Number of pages on each side of the current page whose images are loaded.
         */
        private const val IMAGE_PRELOAD_THRESHOLD = 2

    }
}
