package com.pelratra.android.streamingsearch.results.list.hotel.pins

import android.view.View
import com.pelratra.android.core.command.OneShotLiveData

/**
 * A small utility state for the visibility state of a button.
 */
class ButtonVisibilityState(val isButtonVisible: Boolean = false, private val buttonClicked: OneShotLiveData<View> = OneShotLiveData()) {
    fun onClick(v: View) {
        // Each click emits the clicked view as a one-shot event.
        buttonClicked.value = v
    }
}
