/*
 * Marks any type that exposes an optional text label.
 */
package com.pelratra.android.search.hotels.model

interface Labeled {
    val label: String?
}
