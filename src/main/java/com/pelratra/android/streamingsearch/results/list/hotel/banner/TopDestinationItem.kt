/*
 * Backs a top-destination tile in the stays results list, with a name, an optional city image,
 * most-popular and selected-mask visibilities, and a click listener built from the filter locator
 * and listener. Two resize URLs come from the same source URL: a tenth-size, blurred one and a
 * full-size one. imageSuccessAction swaps a loaded image for the full-size URL, while
 * imageFailureAction retries with it. A layout-change listener copies the view's measured size
 * into the stored dimensions and reloads, so later URLs match the real size.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.util.Pair
import android.view.View
import android.widget.ImageView
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.callback.Action1
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.squareup.picasso.Picasso
import org.koin.java.KoinJavaComponent.get

/**
 * Image width and height default to dimension resources but are overwritten by every layout change
 * reported through onLayoutUpdateListener.
 */
class TopDestinationItem constructor(val destinationName: String, private var cityImageUrl: String?,
                                     isMostPopular: Boolean, isSelected: Boolean,
                                     optionFilterLocator: (Unit) -> Pair<OptionFilter, HotelFilterData?>?,
                                     listener: (Context, HotelFilterData) -> Unit, context: Context,
                                     private var imageWidth: Int = context.resources.getDimensionPixelSize(R.dimen.hotelSearchTopDestinationItemWidth),
                                     private var imageHeight: Int = context.resources.getDimensionPixelSize(R.dimen.hotelSearchTopDestinationItemHeight)) : AdapterItem {

    init {
        // Runs on every construction and changes Picasso's shared instance, turning its debug
        // indicators on or off from the app config's debug flag.
        Picasso.get().setIndicatorsEnabled(get<AppConfig>(AppConfig::class.java).isDebugMode)
    }

    val imagePlaceholder: Int = R.color.brand_black
    val mostPopularTagVisibility: Int = if (isMostPopular) View.VISIBLE else View.GONE
    val selectedMaskVisibility: Int = if (isSelected) View.VISIBLE else View.GONE
    val clickListener: View.OnClickListener = OptionFilterClickListener(optionFilterLocator, listener)
    val imageSuccessAction: Action1<ImageView> = Action1 { imageView -> loadCityImage(imageView) }
    val imageFailureAction: Action1<ImageView> = Action1 { imageView -> retryLoadCityImage(imageView) }

    override fun getBindingGenerator(): BindingGenerator {
        return BindingGenerator(R.layout.search_stays_results_listitem_top_destination, BR.item)
    }

    private fun generateCityImageUrl(): String? {
        return cityImageUrl?.let {
            val imageUrlResizer = get<ImageUrlResizer>(ImageUrlResizer::class.java)
            imageUrlResizer.getImageResizeUrl(it, imageWidth, imageHeight, true)
        }
    }

    // Replaces the low-resolution image with the full-size one once it differs.
    private fun loadCityImage(view: ImageView) {
        val cityImageUrl = generateCityImageUrl()
        // If cityImageUrl is null, both URLs are null and equal, so no second load is made.
        // Otherwise they differ in size and blur, and the full-size image replaces the current one
        // without a placeholder.
        if (cityImageUrl != generateLowResolutionCityImageUrl()) {
            Picasso.get()
                    .load(cityImageUrl)
                    .priority(Picasso.Priority.LOW)
                    .noPlaceholder().into(view)
        }
    }

    private fun retryLoadCityImage(view: View) {
        // The layout listener passes a plain View, so any view that is not an ImageView is
        // ignored.
        if (view is ImageView) {
            Picasso.get()
                    .load(generateCityImageUrl())
                    .noPlaceholder().into(view)
        }
    }

    fun generateLowResolutionCityImageUrl(): String? {
        return cityImageUrl?.let {
            val imageUrlResizer = get<ImageUrlResizer>(ImageUrlResizer::class.java)
            // Integer division: a 400 by 300 target requests 40 by 30, and any dimension under 10
            // becomes 0.
            imageUrlResizer.getImageResizeUrl(it, imageWidth / LOW_RESOLUTION_DIVIDER, imageHeight / LOW_RESOLUTION_DIVIDER, true, HALF_BLUR)
        }
    }

    fun onLayoutUpdateListener(): View.OnLayoutChangeListener =
            View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                imageWidth = view.width
                imageHeight = view.height
                // Width and height are stored first so that generateCityImageUrl builds the URL
                // for the new size.
                retryLoadCityImage(view)
            }

    companion object {
        private const val HALF_BLUR = 3
        private const val LOW_RESOLUTION_DIVIDER = 10
    }
}
