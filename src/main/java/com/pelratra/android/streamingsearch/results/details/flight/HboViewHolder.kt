/*
 * Stateless holder, since the HBO row updates through HboViewModel instead.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HboViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
