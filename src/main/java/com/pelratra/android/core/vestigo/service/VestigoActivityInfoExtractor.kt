/*
 * Contract for reading per-activity tracking info and the search-id-clear flag.
 */
package com.pelratra.android.core.vestigo.service

import android.app.Activity

interface VestigoActivityInfoExtractor {
    fun extractActivityInfo(activity: Activity): VestigoActivityInfo
    fun isSearchIdClearingRequired(activity: Activity): Boolean
}
