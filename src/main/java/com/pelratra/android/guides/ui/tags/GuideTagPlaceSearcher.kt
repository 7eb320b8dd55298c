/*
 * Forwards a tag search to GuidesRepository, adding the device language and the configured country
 * code.
 */
package com.pelratra.android.guides.ui.tags

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.models.GuideTag
import io.reactivex.rxjava3.core.Maybe
import java.util.Locale

class GuideTagPlaceSearcher(
    private val guidesRepository: GuidesRepository,
    private val appSettings: AppConfig
) {
    
    /**
     * Queries guide tags by text.
     */
    fun queryPlaces(query: CharSequence): Maybe<List<GuideTag>> {
        // Read on every call, so a change of the default locale applies to the next query; this is
        // the language code only, such as "en".
        val language = Locale.getDefault().language
        val countryCode = appSettings.countryCode

        return guidesRepository.queryTags(query.toString(), languageCode = language, countryCode = countryCode)
    }
}
