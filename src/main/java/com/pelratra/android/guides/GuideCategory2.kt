package com.pelratra.android.guides

import com.pelratra.android.core.util.KayakLogger

enum class GuideCategory2 {
    ALL,
    STAYS,
    FOOD,
    OUTDOORS,
    POPULAR;

    companion object {
        @JvmStatic
        fun fromKey(typeKey: String): GuideCategory2 {
            return try {
                GuideCategory2.valueOf(typeKey)
            } catch (e: IllegalArgumentException) {
                KayakLogger.crashlytics(e)
                GuideCategory2.ALL
            }
        }
    }
}
