/*
 * State for one flexible-option row; defaults give a hidden, blank, unchecked row with a no-op
 * click.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexible

import android.view.View

class FlightFilterViewModel constructor(
        val onClickListener: View.OnClickListener = View.OnClickListener { },
        val visibility: Int = View.GONE,
        val label: String = "",
        val price: String = "",
        val isChecked: Boolean = false
)
