/*
 * Row holder for the current-location option. It styles its icon and text once, shows the string
 * chosen by the bound CurrentLocationItem, and hands taps on the whole row to the hosting screen.
 */
package com.pelratra.android.smarty.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.base.FrontDoorUtilsKt;
import com.pelratra.android.smarty.SmartyActionListener;
import com.pelratra.android.smarty.model.CurrentLocationItem;

public class CurrentLocationViewHolder extends RecyclerView.ViewHolder implements Bindable<CurrentLocationItem> {

    private final TextView text;

    public CurrentLocationViewHolder(View itemView) {
        super(itemView);

        text = itemView.findViewById(R.id.smarty_current_location_text_view);
        // The listener is set once here because the action does not depend on the bound item. The
        // context must implement SmartyActionListener, or the cast throws on tap.
        itemView.setOnClickListener((view) -> onCurrentLocationClick());
        FrontDoorUtilsKt.decorateSmartyIcon((ImageView) itemView.findViewById(R.id.current_location_icon));
        FrontDoorUtilsKt.decorateSmartyTextView(text);
    }

    private void onCurrentLocationClick() {
        ((SmartyActionListener) itemView.getContext()).handleCurrentLocationClicked();
    }

    @Override
    public void bindTo(CurrentLocationItem item) {
        text.setText(item.getStringId());
    }
}
