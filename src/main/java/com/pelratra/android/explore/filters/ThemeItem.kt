/*
 * One theme chip: its label, an observable selection flag and an optional activity.
 */
package com.pelratra.android.explore.filters

import androidx.lifecycle.MutableLiveData
import com.pelratra.android.explore.model.ExploreActivity

class ThemeItem(val title: String, val isSelected: MutableLiveData<Boolean>, val entertainment: ExploreActivity? = null)
