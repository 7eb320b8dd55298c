/*
 * Reads an activity's manifest meta-data through the package manager and turns it into tracking
 * info: vertical, page type, page subtype, a fallback uri and a do-not-track flag. It also reads a
 * separate flag that asks for the search id to be cleared. Both methods look up the same
 * ActivityInfo with GET_META_DATA and catch any exception. On failure they log it and return a
 * cautious result.
 */
package com.pelratra.android.core.vestigo.service

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import com.pelratra.android.core.util.KayakLogger

class AndroidActivityInfoExtractor : VestigoActivityInfoExtractor {

    companion object {

        /**
         * Default for every string meta-data entry, and also the marker that decides whether the
         * class name is sent as uri.
         */
        private const val META_DATA_VALUE_UNKNOWN: String = "unknown"

        private const val META_DATA_NAME_SEARCH_ID_CLEAR: String = "com.pelratra.android.vestigo.SEARCH_ID_CLEAR"
        private const val META_DATA_NAME_MANUAL_VIEW_TRACKING: String = "com.pelratra.android.vestigo.MANUAL_VIEW_TRACKING"
        private const val META_DATA_NAME_VERTICAL: String = "com.pelratra.android.vestigo.VERTICAL"
        private const val META_DATA_NAME_PAGE_TYPE: String = "com.pelratra.android.vestigo.PAGE_TYPE"
        private const val META_DATA_NAME_PAGE_SUBTYPE: String = "com.pelratra.android.vestigo.PAGE_SUBTYPE"
    }

    /**
     * Starts from all-unknown values with the simple class name as uri, then overrides them from
     * meta-data if any is present. Finally it keeps either the class name, when both vertical and
     * page type are unknown, or the meta-data page fields, never both.
     */
    override fun extractActivityInfo(activity: Activity): VestigoActivityInfo {
        return try {
            val packageManager = activity.packageManager
            val componentName = ComponentName(activity, activity.javaClass)
            val activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            var verticalName: String = META_DATA_VALUE_UNKNOWN
            var pageType: String = META_DATA_VALUE_UNKNOWN
            var pageSubtype: String? = META_DATA_VALUE_UNKNOWN
            var uri: String? = activity.javaClass.simpleName
            var isDoNotTrackActivity = false
            if (activityInfo != null) {
                val metadata = activityInfo.metaData
                if (metadata != null) {
                    // A true value marks the activity as not tracked automatically, and the
                    // monitor then sends no view event for it.
                    isDoNotTrackActivity = metadata.getBoolean(META_DATA_NAME_MANUAL_VIEW_TRACKING, false)
                    verticalName = metadata.getString(META_DATA_NAME_VERTICAL, META_DATA_VALUE_UNKNOWN)
                    pageType = metadata.getString(META_DATA_NAME_PAGE_TYPE, META_DATA_VALUE_UNKNOWN)
                    pageSubtype = metadata.getString(META_DATA_NAME_PAGE_SUBTYPE, META_DATA_VALUE_UNKNOWN)
                }
            }
            // The activity name is only sent as uri when vertical and page type are both unknown
            if (!(verticalName == META_DATA_VALUE_UNKNOWN && pageType == META_DATA_VALUE_UNKNOWN)) {
                // Example: vertical "flights", page type "search" and no subtype entry gives
                // subtype null and uri null. With neither vertical nor page type set, subtype
                // stays "unknown" and uri is the simple class name, such as "MainActivity".
                if (pageSubtype == META_DATA_VALUE_UNKNOWN) {
                    pageSubtype = null
                }
                uri = null
            }
            VestigoActivityInfo(
                verticalName,
                pageType,
                pageSubtype,
                uri,
                isDoNotTrackActivity
            )
        } catch (e: Exception) {
            // Any failure, such as getActivityInfo throwing NameNotFoundException, yields an
            // activity marked do-not-track, so the monitor skips the view instead of sending
            // partial data.
            KayakLogger.crashlyticsNoContext(e)
            VestigoActivityInfo(
                verticalName = META_DATA_VALUE_UNKNOWN,
                pageType = META_DATA_VALUE_UNKNOWN,
                pageSubtype = null,
                uri = null,
                isDoNotTrackActivity = true
            )
        }
    }

    /**
     * Reads only the clear flag. Missing activity info, missing meta-data and any exception all
     * count as false, so the search id is kept.
     */
    override fun isSearchIdClearingRequired(activity: Activity): Boolean {
        return try {
            val packageManager = activity.packageManager
            val componentName = ComponentName(activity, activity.javaClass)
            val activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            activityInfo?.metaData?.getBoolean(META_DATA_NAME_SEARCH_ID_CLEAR, false) ?: false
        } catch (e: Exception) {
            KayakLogger.crashlyticsNoContext(e)
            false
        }
    }
}
