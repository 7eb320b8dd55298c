/*
 * Property visibility states: not visible, or one of two variants.
 */
package com.pelratra.android.search.hotels.model

enum class PropertyVisibility {
    NOT_VISIBLE,
    V1,
    V2,
}
