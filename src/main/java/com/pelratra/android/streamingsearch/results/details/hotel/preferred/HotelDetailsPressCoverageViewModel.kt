package com.pelratra.android.streamingsearch.results.details.hotel.preferred

import android.os.Parcelable
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.core.iris.IrisUrlType
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.koin.java.KoinJavaComponent

/**
 * The press coverage carousel of a promoted stay: one item per pull quote (its logo and text).
 * Hidden when the response has no pull quotes.
 */
@Parcelize
data class HotelDetailsPressCoverageViewModel(
    val articles: List<PullQuoteListItemViewModel>,
) : Parcelable {

    constructor(response: HotelModularResponse?) : this(
        response?.promotedHotelDetails?.press?.pullQuotes.orEmpty()
            .filter { !it.text.isNullOrBlank() }
            .map { PullQuoteListItemViewModel(it.logo?.toAbsoluteUrl(), it.text) }
    )

    val visible: Boolean
        get() = articles.isNotEmpty()

    /**
     * Snaps the carousel to one quote at a time; rebuilt after a restore, not parceled.
     */
    @IgnoredOnParcel
    val listSnapHelper: SnapHelper = LinearSnapHelper()
}

/**
 * Relative urls are resolved against the selected server; an unknown type gives null.
 */
private fun IrisUrl.toAbsoluteUrl(): String? {
    val applicationSettings = KoinJavaComponent.get<AppConfig>(AppConfig::class.java)
    return when (urlType) {
        IrisUrlType.PICASSO_ABSOLUTE, IrisUrlType.ABSOLUTE -> url
        IrisUrlType.PICASSO_RELATIVE -> applicationSettings.getServerImageUrl(url)
        IrisUrlType.RELATIVE -> applicationSettings.getServerUrl(url)
        else -> null
    }
}
