package com.pelratra.android.streamingsearch.results.list.flight.unlockedprivatedeals.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the unlocked private deals banner row; the banner shows no per-item data.
 */
class UnlockedPrivateDealsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
