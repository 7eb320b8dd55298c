/*
 * Selects which view-model list a features tab observes.
 */
package com.pelratra.android.features.base

enum class FeaturesTabType {
    ALL, ONLY_ACTIVE, ONLY_INACTIVE, ONLY_BROKEN
}
