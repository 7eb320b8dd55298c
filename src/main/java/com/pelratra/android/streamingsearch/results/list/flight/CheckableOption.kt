/*
 * Describes a named option with a checked state and the click listener its view uses.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View

interface CheckableOption {

    val name: String
    val checked: Boolean
    val listener: View.OnClickListener
}
