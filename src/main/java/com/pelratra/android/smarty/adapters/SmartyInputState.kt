/*
 * Holds a fixed isFlightKind flag alongside observable input text that starts out empty.
 */
package com.pelratra.android.smarty.adapters

import androidx.lifecycle.MutableLiveData

class SmartyInputState(val isFlightKind: Boolean) {
    var inputText = MutableLiveData("")
}
