/*
 * Common base for detail-list items, each identified by a string id.
 */
package com.pelratra.android.guides.ui.details.models

abstract class GuideDetailItem(open val id: String)
