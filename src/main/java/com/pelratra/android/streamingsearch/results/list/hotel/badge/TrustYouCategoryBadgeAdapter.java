/*
 * Item delegate for CategoryBadge items that inflates the category badge layout taken from a
 * HotelBadgeStyle and copies each badge's text into its badgeText view. The view holder looks the
 * text view up once, when it is created, and reuses it on every bind.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.badge;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;

public class TrustYouCategoryBadgeAdapter extends AbstractItemDelegate<CategoryBadge, TrustYouCategoryBadgeAdapter.TrustYouCategoryBadgeViewHolder> {

    public TrustYouCategoryBadgeAdapter(HotelBadgeStyle hotelBadgeStyle) {
        super(hotelBadgeStyle.getTrustYouCategoryBadgeLayout(), CategoryBadge.class);
    }

    @Override
    public TrustYouCategoryBadgeViewHolder createViewHolder(View itemView) {
        return new TrustYouCategoryBadgeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TrustYouCategoryBadgeViewHolder holder, CategoryBadge categoryBadge) {
        holder.bindTo(categoryBadge);
    }

    static class TrustYouCategoryBadgeViewHolder extends RecyclerView.ViewHolder {

        private final TextView badgeText;

        private TrustYouCategoryBadgeViewHolder(View categoryBadge) {
            super(categoryBadge);

            badgeText = (TextView) categoryBadge.findViewById(R.id.badgeText);
        }

        private void bindTo(CategoryBadge categoryBadge) {
            // The badgeText id may be missing from the style's layout; findViewById then returns
            // null and binding writes nothing.
            if (badgeText != null) {
                badgeText.setText(categoryBadge.getText());
            }
        }
    }
}
