package com.pelratra.android.appbase.ui

import android.widget.EditText

/**
 * Only onTextChanged is forwarded; the other TextWatcher callbacks keep TextWatcherAdapter's
 * handling.
 */
inline fun EditText.addTextChangedListener(crossinline onTextChanged: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit): Unit = addTextChangedListener(object : TextWatcherAdapter() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged.invoke(s, start, before, count)
    }
})
