/*
 * Renders a HotelBadge as a single colored text label inside a RecyclerView item. The delegate is
 * built with the regular badge layout from the given HotelBadgeStyle and a factory that wraps each
 * inflated view in a BadgeViewHolder. On bind, the holder first sets the label text or hides the
 * label. Only when the label stays visible does it look up a badge color and apply it to both the
 * text and the background stroke.
 */
package com.pelratra.android.common.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.DrawableStrokes;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.search.hotels.model.HotelBadge;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeCompanyRecommended;
import com.pelratra.android.search.hotels.model.badge.FreeCancellationBadge;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePreferred;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateLocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeUnderPriced;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMemberRate;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate;
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.HotelBadgeStyle;

import org.koin.java.KoinJavaComponent;

public class HotelBadgeDelegate extends BindableViewDelegate<HotelBadge, HotelBadgeDelegate.BadgeViewHolder> {

    public HotelBadgeDelegate(HotelBadgeStyle hotelBadgeStyle) {
        // The layout is expected to contain a view with id badgeText; if it does not, bindTo does
        // nothing.
        super(hotelBadgeStyle.getRegularBadgeLayout(), HotelBadge.class, view -> new BadgeViewHolder(view));
    }

    static class BadgeViewHolder extends RecyclerView.ViewHolder implements Bindable<HotelBadge> {

        private final TextView badgeText;

        private BadgeViewHolder(View itemView) {
            super(itemView);
            badgeText = (TextView) itemView.findViewById(R.id.badgeText);
        }

        /**
         * Checks the badge subclasses in order, and the first instanceof match wins. A badge
         * matching none of them, including HotelResultBadgeCompanyRecommended, falls back to
         * text_black.
         */
        private static int getBadgeIconColor(HotelBadge item) {
            if (item instanceof HotelResultBadgePrivateLocked || item instanceof HotelResultBadgePrivateUnlocked) {
                return R.color.privateDealsColor;
            } else if (item instanceof HotelResultBadgeMobileRate) {
                return R.color.mobile_rate_text;
            } else if (item instanceof SplitBookingBadge) {
                return R.color.hackerStayColor;
            } else if (item instanceof HotelResultBadgeUnderPriced) {
                return R.color.underpricedHotelColor;
            } else if (item instanceof FreeCancellationBadge) {
                return R.color.freeCancellationColor;
            } else if (item instanceof HotelResultBadgeMemberRate) {
                return R.color.memberRateColor;
            } else if (item instanceof HotelResultBadgePreferred) {
                return R.color.foreground_nav_default;
            }
            return R.color.text_black;
        }

        /**
         * Works in two passes. The first picks a branded string resource for badges with fixed
         * wording. The second either formats that resource with the brand name or, for member,
         * preferred and company-recommended badges, uses the badge's own title. Anything else
         * hides the label.
         */
        private static void setBadgeText(TextView textView, HotelBadge item) {
            Integer brandedStringResId = null;
            if (item instanceof HotelResultBadgePrivateLocked) {
                brandedStringResId = R.string.PRIVATE_DEAL_BRANDED;
            } else if (item instanceof HotelResultBadgePrivateUnlocked) {
                brandedStringResId = R.string.DEAL_UNLOCKED_V2_BRANDED;
            } else if (item instanceof HotelResultBadgeMobileRate) {
                brandedStringResId = R.string.MOBILE_RATE_CAPS;
            } else if (item instanceof SplitBookingBadge) {
                brandedStringResId = R.string.HACKER_STAY_TITLE_NEW;
            } else if (item instanceof HotelResultBadgeUnderPriced) {
                brandedStringResId = R.string.UNDERPRICED_HOTEL_TITLE_NEW;
            } else if (item instanceof FreeCancellationBadge) {
                // Looked up from the Koin container on each bind. The selected server decides
                // between the flexible-cancellation and free-cancellation wording.
                ServerSelectionStore serverSelectionStore = (ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class);
                brandedStringResId = serverSelectionStore.getSelectedServer().isFlexibleCancellationLabelRequired()
                        ? R.string.FLEXIBLE_CANCELLATION_SENTENCE_CASE
                        : R.string.FREE_CANCELLATION_SENTENCE_CASE;
            }

            if (brandedStringResId != null) {
                Context context = textView.getContext();
                // Formatted with BRAND_NAME as the only argument; Java formatting ignores that
                // argument when a string has no placeholder.
                textView.setText(context.getString(brandedStringResId, context.getString(R.string.BRAND_NAME)));
                textView.setVisibility(View.VISIBLE);
            } else if (item instanceof HotelResultBadgeMemberRate) {
                String title = ((HotelResultBadgeMemberRate) item).getTitle();
                if (StringUtils.isEmpty(title)) {
                    Context context = textView.getContext();
                    textView.setText(context.getString(R.string.MEMBER_RATE_DEFAULT_TITLE, context.getString(R.string.BRAND_NAME)));
                } else {
                    textView.setText(title);
                }
                textView.setVisibility(View.VISIBLE);
            } else if (item instanceof HotelResultBadgePreferred && !StringUtils.isEmpty(((HotelResultBadgePreferred) item).getTitle())) {
                textView.setText(((HotelResultBadgePreferred) item).getTitle());
                textView.setVisibility(View.VISIBLE);
            } else if (item instanceof HotelResultBadgeCompanyRecommended && !StringUtils.isEmpty(((HotelResultBadgeCompanyRecommended) item).getTitle())) {
                textView.setText(((HotelResultBadgeCompanyRecommended) item).getTitle());
                textView.setVisibility(View.VISIBLE);
            } else {
                // GONE here also tells bindTo to skip coloring.
                textView.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindTo(HotelBadge item) {
            if (badgeText != null) {
                setBadgeText(badgeText, item);
                // A hidden label keeps the text color and stroke from its previous bind, because
                // only visible labels are recolored.
                if (badgeText.getVisibility() != View.GONE) {
                    int color = androidx.core.content.ContextCompat.getColor(itemView.getContext(), getBadgeIconColor(item));
                    badgeText.setTextColor(color);
                    // The stroke width is 1 dp converted to pixels and rounded up, so a conversion
                    // of 1.5 px becomes 2 and any positive result is at least 1.
                    DrawableStrokes.setDrawableStroke(badgeText.getBackground(), (int) Math.ceil(TextViewUtils.dpToPx(1)), color);
                }
            }
        }
    }

}
