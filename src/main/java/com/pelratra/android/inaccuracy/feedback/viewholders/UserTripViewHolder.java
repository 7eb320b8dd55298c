/*
 * Binds one existing trip as a radio button that shows its name and is checked when the host
 * reports its position as selected. A click only reports the position to the host Context.
 */
package com.pelratra.android.inaccuracy.feedback.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.inaccuracy.AdapterSelectionListener;
import com.pelratra.android.inaccuracy.feedback.models.UserTripItem;

public class UserTripViewHolder extends RecyclerView.ViewHolder implements Bindable<UserTripItem> {
    private final RadioButton rbTripName;

    public UserTripViewHolder(View itemView) {
        super(itemView);
        rbTripName = itemView.findViewById(R.id.tripName);
    }

    @Override
    public void bindTo(UserTripItem item) {
        final Context context = itemView.getContext();
        // As with the create-new-trip row, the host Context must implement
        // AdapterSelectionListener or this cast throws ClassCastException.
        final AdapterSelectionListener clickListener = (AdapterSelectionListener) context;
        rbTripName.setText(item.getName());
        rbTripName.setChecked(clickListener.isAdapterItemSelected(item.getAdapterPosition()));
        // Each bind replaces the listener, so a recycled view reports the position of its current
        // item.
        rbTripName.setOnClickListener(view -> {
            clickListener.onAdapterItemSelected(item.getAdapterPosition());
        });
    }
}
