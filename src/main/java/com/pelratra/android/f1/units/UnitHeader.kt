/*
 * Holds three header texts and derives, once at construction, whether each is non-empty and
 * whether any is shown.
 */
package com.pelratra.android.f1.units

abstract class UnitHeader(
    val label: String?,
    val title: String?,
    val description: String?,
) {
    val labelVisible: Boolean = !label.isNullOrEmpty()
    val titleVisible: Boolean = !title.isNullOrEmpty()
    val descriptionVisible: Boolean = !description.isNullOrEmpty()

    val headerVisible: Boolean = labelVisible || titleVisible || descriptionVisible
}
