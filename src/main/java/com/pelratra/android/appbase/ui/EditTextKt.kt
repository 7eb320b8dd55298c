package com.pelratra.android.appbase.ui

import android.widget.EditText
import com.pelratra.android.core.decorations.SearchTextWatcher

/**
 * Only onTextChanged is forwarded; the other TextWatcher callbacks keep SearchTextWatcher's
 * handling.
 */
inline fun EditText.addTextChangedListener(crossinline onTextChanged: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit): Unit = addTextChangedListener(object : SearchTextWatcher() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged.invoke(s, start, before, count)
    }
})
