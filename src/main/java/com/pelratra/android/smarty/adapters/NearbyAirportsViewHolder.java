/*
 * Renders the include-nearby-airports toggle row and keeps the bound SmartyNearbyAirportsItem's
 * checked flag in step with the switch. bindTo detaches the old listeners, copies the item's state
 * into the switch, then reattaches them. A tap on the row toggles the switch, which runs
 * onCheckedChange to store the new state, recolour the text and restyle the views.
 */
package com.pelratra.android.smarty.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.stetho.R;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.frontdoor.base.FrontDoorUtilsKt;
import com.pelratra.android.smarty.model.SmartyNearbyAirportsItem;

import org.koin.java.KoinJavaComponent;

public class NearbyAirportsViewHolder extends RecyclerView.ViewHolder implements Bindable<SmartyNearbyAirportsItem> {

    private final TextView text;
    private final SwitchCompat includeNearbySwitch;
    public NearbyAirportsViewHolder(View itemView) {
        super(itemView);

        text = itemView.findViewById(R.id.text);
        includeNearbySwitch  = itemView.findViewById(com.pelratra.android.checkfelix.R.id.includeNearbySwitch);
    }

    private void decorateViews() {
        FrontDoorUtilsKt.decorateSmartyTextView(text);
        FrontDoorUtilsKt.decorateSmartySwitch(includeNearbySwitch);
    }

    private int getTextColor(boolean checked) {
        KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo();
        return ContextCompat.getColor(itemView.getContext(), com.pelratra.android.checkfelix.R.color.text_black);
    }

    private void onCheckedChange(SmartyNearbyAirportsItem item, boolean checked) {
        // Writes the new state back into the item, so a later rebind of this item shows it.
        item.setChecked(checked);
        text.setTextColor(getTextColor(checked));
        decorateViews();
    }

    @Override
    public void bindTo(SmartyNearbyAirportsItem item) {
        // The listeners are cleared before setChecked. Otherwise, restoring state on a recycled
        // holder would fire the previous item's listener and write into the wrong item.
        includeNearbySwitch.setOnCheckedChangeListener(null);
        itemView.setOnClickListener(null);

        text.setTextColor(getTextColor(item.isChecked()));
        includeNearbySwitch.setChecked(item.isChecked());
        includeNearbySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChange(item, isChecked));

        itemView.setOnClickListener((v)-> includeNearbySwitch.toggle());

        decorateViews();
    }
}
