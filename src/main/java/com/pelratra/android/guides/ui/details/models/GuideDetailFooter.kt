/*
 * Footer item for a guide's detail list, keyed by the guide's key.
 */
package com.pelratra.android.guides.ui.details.models

import com.pelratra.android.guides.models.Guide

data class GuideDetailFooter(val guideBook: Guide, val buttonText: Int) : GuideDetailItem(guideBook.guideKey)
