/*
 * Holds an item view with no binding, fields, styling or click handling.
 */
package com.pelratra.android.smarty.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
