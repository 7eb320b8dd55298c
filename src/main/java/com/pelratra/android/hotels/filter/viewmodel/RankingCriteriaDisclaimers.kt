/*
 * Holds one shared disclaimer header made of three string resources plus the AppConfig impressum
 * path.
 */
package com.pelratra.android.hotels.filter.viewmodel

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.hotels.filter.R
import com.pelratra.android.streamingsearch.results.list.DisclaimerHeaderViewModel
import org.koin.java.KoinJavaComponent

/**
 * The ranking criteria disclaimer shown on the Hotels Results screen.
 */
object RankingCriteriaDisclaimers {
    /**
     * Exposed to Java as a static field; the AppConfig lookup runs once, at first access, so Koin
     * must already be started.
     */
    @JvmField
    val RANKING_CRITERIA_FRENCH_TERMS = DisclaimerHeaderViewModel(
            R.string.RANKING_CRITERIA_HEADER,
            R.string.RANKING_CRITERIA_LINE_ONE_HOTELS_BRANDED,
            R.string.RANKING_CRITERIA_LINE_TWO_HOTELS,
            KoinJavaComponent.get<AppConfig>(AppConfig::class.java).impressumPath
    )
}
