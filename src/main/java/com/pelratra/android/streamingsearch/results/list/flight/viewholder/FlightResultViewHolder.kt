/*
 * Holds one row view for a RecyclerView, without extra fields or binding logic.
 */
package com.pelratra.android.streamingsearch.results.list.flight.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FlightResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
