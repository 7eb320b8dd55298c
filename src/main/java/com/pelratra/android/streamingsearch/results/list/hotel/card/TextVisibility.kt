/*
 * Holds a view visibility constant, hidden by default, and an optional title.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.card

import android.view.View

class TextVisibility(val visibility: Int = View.GONE, val title: String? = null)
