/*
 * Section heading in the detail list, carrying its own id and title text.
 */
package com.pelratra.android.guides.ui.details.models

data class GuideDetailSectionTitle(override val id: String, val title: String) : GuideDetailItem(id)
