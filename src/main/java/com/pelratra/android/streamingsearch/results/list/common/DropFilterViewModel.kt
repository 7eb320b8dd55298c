/*
 * Describes a clickable block: its click listener and optional label.
 */
package com.pelratra.android.streamingsearch.results.list.common

import android.view.View

interface DropFilterViewModel {

    val onClickListener: View.OnClickListener

    val blockText: CharSequence?

}
