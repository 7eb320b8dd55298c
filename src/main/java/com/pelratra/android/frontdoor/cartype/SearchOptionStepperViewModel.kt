/*
 * Bundles the label, live count, enable flags and click listeners that one stepper row binds to;
 * the bottom separator shows unless turned off.
 */
package com.pelratra.android.frontdoor.cartype

import android.view.View
import androidx.lifecycle.LiveData

data class SearchOptionStepperViewModel constructor(
    val title: String,
    val count: LiveData<String>,
    val decrementButtonEnabled: LiveData<Boolean>,
    val incrementButtonEnabled: LiveData<Boolean>,
    val decrementButtonClick: View.OnClickListener,
    val incrementButtonClick: View.OnClickListener,
    val bottomSeparatorVisibility: Boolean = true)
