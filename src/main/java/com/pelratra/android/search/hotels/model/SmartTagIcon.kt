/*
 * Two icon choices for smart tags, with DEFAULT as the tag's fallback.
 */
package com.pelratra.android.search.hotels.model

enum class SmartTagIcon {
    COMMENT,
    DEFAULT
}
