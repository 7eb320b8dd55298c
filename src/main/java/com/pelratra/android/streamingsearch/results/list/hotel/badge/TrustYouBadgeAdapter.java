/*
 * Item delegate that inflates the layout chosen by a HotelBadgeStyle for TrustYouBadge items and
 * binds each badge's text and trophy icon. The style is read once, at construction. Its layout
 * goes to the base delegate together with the TrustYouBadge class. Its dark-icon flag is kept and
 * passed to every bind, where it picks the dark or light drawable.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.badge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;

public class TrustYouBadgeAdapter extends AbstractItemDelegate<TrustYouBadge, TrustYouBadgeAdapter.TrustYouBadgeViewHolder> {

    private final boolean trustYouBadgeIconsDark;

    public TrustYouBadgeAdapter(HotelBadgeStyle hotelBadgeStyle) {
        super(hotelBadgeStyle.getTrustYouBadgeLayout(), TrustYouBadge.class);
        this.trustYouBadgeIconsDark = hotelBadgeStyle.isTrustYouBadgeIconsDark();
    }

    @Override
    public TrustYouBadgeViewHolder createViewHolder(View itemView) {
        return new TrustYouBadgeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TrustYouBadgeViewHolder holder, TrustYouBadge trustYouBadge) {
        holder.bindTo(trustYouBadge, trustYouBadgeIconsDark);
    }

    static class TrustYouBadgeViewHolder extends RecyclerView.ViewHolder {

        private final ImageView badgeIcon;
        private final TextView badgeText;

        private TrustYouBadgeViewHolder(View trustYouBadge) {
            super(trustYouBadge);

            badgeIcon = (ImageView) trustYouBadge.findViewById(R.id.badgeIcon);
            badgeText = (TextView) trustYouBadge.findViewById(R.id.badgeText);
        }

        private void bindTo(TrustYouBadge trustYouBadge, boolean trustYouBadgeIconsDark) {
            // Either view may be absent from a given style's layout, because findViewById returns
            // null when the id isn't found there; in that case that part is left unset instead of
            // failing.
            if (badgeText != null) {
                badgeText.setText(trustYouBadge.getText());
            }
            if (badgeIcon != null) {
                badgeIcon.setImageResource(trustYouBadgeIconsDark ? trustYouBadge.getDarkIconResId() : trustYouBadge.getLightIconResId());
            }
        }
    }
}
