/*
 * Named, labeled group of guides, with label kept separate from name.
 */
package com.pelratra.android.guides.models

data class GuideBookCollection(
    val name: String,
    val label: String,
    val guideBooks: List<Guide>
)
