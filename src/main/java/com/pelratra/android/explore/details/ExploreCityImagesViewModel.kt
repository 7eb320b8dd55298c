/*
 * Backs the city image pager on the explore details screen: update pushes a result into
 * exploreResult, and three mediators derive the image list and the availability label and color
 * from it. For images, a single cropped URL from the result is shown at once. A city images
 * request then runs on the IO scheduler and, when it returns a non-empty list, replaces that URL
 * on the main scheduler. The static setGalleryItems copies the list into the pager's
 * CityImagePagerAdapter, which tags each page with its URL so a refreshed list can keep or drop
 * pages. Only the latest request stays alive, since a new result or onCleared disposes the
 * previous one.
 */
package com.pelratra.android.explore.details

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.ImageGalleryTracker
import com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.explore.RestrictionInfoFormatter
import com.pelratra.android.explore.model.ExploreResult
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExploreCityImagesViewModel(app: Application) : BaseViewModel(app), KoinComponent {

    companion object {
        private const val LOCTYPE = "City"

        @JvmStatic
        fun setGalleryBubbles(bubbles: ImageGalleryBubblesView, pager: ViewPager) {
            bubbles.attach(pager)
        }

        /**
         * Does nothing unless the pager's adapter is a CityImagePagerAdapter. A null list empties
         * the pager.
         */
        @JvmStatic
        fun setGalleryItems(pager: ViewPager, galleryUrls: List<String>?) {
            (pager.adapter as? CityImagePagerAdapter)?.apply {
                urls.clear()
                galleryUrls?.let { urls.addAll(it) }
                notifyDataSetChanged()
            }
        }
    }

    // Dependencies are resolved lazily from the Koin container
    private val applicationSettings: AppConfig by inject()
    private val schedulersProvider: SchedulerProvider by inject()
    private val vestigoImageGalleryTracker: ImageGalleryTracker by inject()

    private var cityId: String? = null

    private var galleryDisposable: Disposable? = null

    private val exploreResult = MutableLiveData<ExploreResult>()

    val pagerAdapter = CityImagePagerAdapter()
    val items: LiveData<List<String>> = MediatorLiveData<List<String>>().apply {
        addSource(exploreResult) { result -> generateCityImages(result.toCityImagesInfo()) }
    }
    val viewPagerPageTransformer = CardPageTransformer()
    val viewPagerPageReverseDrawingOrder = true

    val availabilityVisible = MutableLiveData(false)
    val availabilityLabel: LiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(exploreResult) { result ->
            value = result.restrictionInfo?.let { RestrictionInfoFormatter.getLabel(it, context) }
        }
    }
    val availabilityColor: LiveData<Int?> = MediatorLiveData<Int?>().apply {
        addSource(exploreResult) { result ->
            value = result.restrictionInfo?.let { RestrictionInfoFormatter.getColorResId(it) }
        }
    }

    /**
     * The page index is ignored, and each selection is tracked with the cityId set by the last
     * generateCityImages call.
     */
    val pageSelectedAction: (Int) -> Unit = { _ ->
        vestigoImageGalleryTracker.trackExploreImageGalleryScroll(cityId)
    }

    /**
     * Read on each access and used both in the prepared preview URL and as the width sent with the
     * request.
     */
    private val imageWidth: Int
        get() = context.resources.displayMetrics.widthPixels

    private val imageHeight: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.exploreDetailsCityImageHeight)

    private fun generateCityImages(cityInfo: CityImagesInfo?) {
        val cityImageUrl = cityInfo?.cityImageUrl

        val urls = cityImageUrl?.let { listOf(prepare(cityImageUrl)) } ?: emptyList()
        val width = "$imageWidth"
        val height = "$imageHeight"

        (items as MutableLiveData<List<String>>).value = urls
        this.cityId = cityInfo?.cityId

        // Cancels the request for a previous city, so a late response cannot overwrite this city's
        // images.
        galleryDisposable?.dispose()
        if (cityInfo != null) {
            // An empty response becomes an empty Maybe, so nothing is emitted and the single
            // preview URL stays. Errors are only logged.
            galleryDisposable = ServiceFactory.newService(CityImagesService::class.java).fetchCityImages(
                cityInfo.cityId,
                LOCTYPE,
                width,
                height
            )
                .flatMapMaybe { cityImagesResponse ->
                    Maybe.fromCallable { if (cityImagesResponse.isEmpty()) null else cityImagesResponse }
                }
                .map { cityImagesResponse ->
                    cityImagesResponse.map { it.url }
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ items.value = it }, { KayakLogger.crashlytics(it) })
        }
    }

    /**
     * Appends with "&", so the URL must already carry a query. For a 1080 pixel wide screen and a
     * 600 pixel image height, "img?id=7" becomes "img?id=7&width=1080&height=600&crop=true".
     */
    private fun prepare(cityUrl: String): String {
        return "$cityUrl&width=$imageWidth&height=$imageHeight&crop=true"
    }

    fun update(showCovidInfo: Boolean, exploreResult: ExploreResult) {
        // The availability row needs both the flag and restriction info, while the label and color
        // mediators follow the result alone.
        availabilityVisible.value = showCovidInfo && exploreResult.restrictionInfo != null
        this.exploreResult.value = exploreResult
    }

    override fun onCleared() {
        galleryDisposable?.dispose()
        super.onCleared()
    }

    private fun ExploreResult.toCityImagesInfo(): CityImagesInfo {
        return CityImagesInfo(city.id!!, city.imageUrl)
    }

    inner class CityImagePagerAdapter : PagerAdapter() {

        val urls = mutableListOf<String>()

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return urls.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        /**
         * Looks up the view's URL tag in the current list. Returning POSITION_NONE after
         * notifyDataSetChanged makes ViewPager destroy that page, while a found URL keeps the view
         * at its new index.
         */
        override fun getItemPosition(obj: Any): Int {
            with((obj as View).tag) {
                return urls.indexOfFirst { it == this }.let {
                    if (it >= 0) it else POSITION_NONE
                }
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context).inflate(
                R.layout.explore_map_bottom_sheet_city_image,
                container,
                false
            ) as ImageView
            val url = urls[position]

            // getItemPosition matches against this tag. The URL is resolved to a server URL before
            // Picasso loads it.
            view.tag = url
            Picasso.get()
                .load(applicationSettings.getServerUrl(url))
                .into(view)

            container.addView(view)

            return view
        }
    }

}
