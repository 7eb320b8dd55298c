/*
 * Binds an airline message to a timeline row. The message text goes into the warning view, and the
 * call and open-link buttons appear only when the airline has a phone number or a website. Their
 * click handlers start the dialer, or open the website in WebViewActivity titled with the
 * airline's localized name. The container holding the buttons is made visible once either button
 * is showing.
 */
package com.pelratra.android.trips.details.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.DialerUtil;
import com.pelratra.android.directory.model.DirectoryAirline;
import com.pelratra.android.trips.WebViewActivity;
import com.pelratra.android.trips.details.timeline.items.AirlineMessageItem;

public class AirlineWarningViewHolder extends RecyclerView.ViewHolder implements Bindable<AirlineMessageItem> {

    private final TextView call;
    private final TextView warning;
    private final TextView openLink;
    private final View actionButtonsLayout;

    public AirlineWarningViewHolder(View itemView) {
        super(itemView);

        warning = (TextView) itemView.findViewById(R.id.warning);
        call = (TextView) itemView.findViewById(R.id.call);
        openLink = (TextView) itemView.findViewById(R.id.openLink);
        actionButtonsLayout = itemView.findViewById(R.id.actionButtonsLayout);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * The item must carry an airline, because its phone and website are read directly from it.
     */
    @Override
    public void bindTo(AirlineMessageItem item) {
        DirectoryAirline airline = item.getAirline();
        warning.setText(item.getMessage());

        if (!TextUtils.isEmpty(airline.getPhone())) {
            // The click handler reads the phone again from the same airline object when it is
            // pressed; setting a new listener on each bind replaces the one left by the holder's
            // previous item.
            call.setOnClickListener(view -> DialerUtil.startDialer(getContext(), airline.getPhone()));
            call.setVisibility(View.VISIBLE);
        } else {
            call.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(airline.getWebsite())) {
            openLink.setOnClickListener(view -> WebViewActivity.openURL(getContext(), airline.getWebsite(), airline.getLocalizedName()));
            openLink.setVisibility(View.VISIBLE);
        } else {
            openLink.setVisibility(View.GONE);
        }

        // This branch only ever turns the container on. When both buttons are hidden, the
        // container keeps whatever visibility it already had, from the layout or from an earlier
        // bind of this recycled holder.
        if (call.getVisibility() == View.VISIBLE || openLink.getVisibility() == View.VISIBLE) {
            actionButtonsLayout.setVisibility(View.VISIBLE);
        }
    }
}
