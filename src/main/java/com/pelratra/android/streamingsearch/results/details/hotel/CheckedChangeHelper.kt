package com.pelratra.android.streamingsearch.results.details.hotel

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

/**
 * Listens for user interactions with a [CompoundButton] and alerts its given listener on checked state changes.
 * While setting the checked state explicitly, the listener is temporarily disabled
 */
object CheckedChangeHelper {
    /**
     * The listener is removed before isChecked is set, so the programmatic change does not report
     * as a user toggle. It is then reattached.
     */
    @JvmStatic
    fun setUserCheckedChangeListener(view: SwitchCompat, isChecked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
        view.setOnCheckedChangeListener(null)
        view.isChecked = isChecked
        view.setOnCheckedChangeListener(listener)
    }
}
