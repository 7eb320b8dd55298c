package com.pelratra.android.streamingsearch.service

import android.content.Context
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.explore.details.CityImagesService
import io.reactivex.rxjava3.core.Maybe

/**
 * Finds the image shown behind the search interstitial for a destination, through the location
 * images API, sized to the screen.
 */
object InterstitialImageService {

    /**
     * The first image the API has for the destination (locationType is "Airport", "City" or
     * "Country"); empty when it has none.
     */
    @JvmStatic
    fun getInterstitialImagePath(context: Context, locationType: String, destinationId: String): Maybe<String> {
        val metrics = context.resources.displayMetrics
        return ServiceFactory.newService(CityImagesService::class.java)
            .fetchCityImages(destinationId, locationType, metrics.widthPixels.toString(), metrics.heightPixels.toString())
            .flatMapMaybe { images ->
                images.firstOrNull { it.url.isNotEmpty() }?.let { Maybe.just(it.url) } ?: Maybe.empty()
            }
    }
}
