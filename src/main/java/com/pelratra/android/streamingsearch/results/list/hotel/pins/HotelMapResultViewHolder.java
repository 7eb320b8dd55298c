/*
 * Binds a HotelResult into a card in the map results list, built on the shared result view holder
 * with the map badge style, 3 dp transparent rounded image corners and white text. bindTo resizes
 * the card to a share of the screen width. It feeds search context read from the
 * SearchInfoProvider into updateUi, hides the generic badge list and sends clicks back to the
 * provider. The overridden populatePrices sets the visibility of the map's own private, mobile,
 * split-booking and coupon badge views from the result's badges.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.pins;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.image.transform.RoundedCornerTransformation;
import com.pelratra.android.search.hotels.model.HotelBadge;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeDiscountCoupon;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate;
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelResultViewHolder;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.HotelBadgeStyle;

public class HotelMapResultViewHolder extends HotelResultViewHolder {

    private static final int ROUNDED_CORNERS_RADIUS_DP = 3;

    private final View badgeList;
    private final View privateBadge;
    private final View mobileBadge;
    private final TextView hackerStayBadge;
    private final View discountCouponBadge;
    private final SearchInfoProvider searchResultViewHolderHelper;

    public HotelMapResultViewHolder(View itemView, SearchInfoProvider searchResultViewHolderHelper) {
        super(itemView, HotelBadgeStyle.SEARCH_RESULTS_MAP, RoundedCornerTransformation.createWithDP(ContextCompat.getColor(itemView.getContext(), R.color.transparent),
                ROUNDED_CORNERS_RADIUS_DP), false, false, R.color.text_white);

        this.searchResultViewHolderHelper = searchResultViewHolderHelper;

        badgeList = itemView.findViewById(R.id.badgeList);
        privateBadge = itemView.findViewById(R.id.privateBadge);
        mobileBadge = itemView.findViewById(R.id.mobileBadge);
        hackerStayBadge = itemView.findViewById(R.id.hackerStayBadge);
        discountCouponBadge = itemView.findViewById(R.id.discountCouponBadge);
    }

    /**
     * Sets the card's layout width to the configured percentage of the display width, floored;
     * e.g. 80 on a 1080-pixel display gives 1080 * 0.8 = 864 pixels.
     */
    private void adjustViewSize() {
        WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        // The width is written into the view's existing LayoutParams, so the item view must
        // already have them.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        float width = (float) itemView.getContext().getResources().getInteger(R.integer.hotel_map_card_width_percentage) / 100f;
        params.width = (int) Math.floor(displaymetrics.widthPixels * width);
    }

    public void bindTo(HotelResult hotelResult) {
        adjustViewSize();

        boolean starsProhibited = searchResultViewHolderHelper.isStarsProhibited();
        String formattedCurrencyCode = searchResultViewHolderHelper.getCurrencyCode();
        int numRooms = searchResultViewHolderHelper.getNumRooms();
        int numNights = searchResultViewHolderHelper.getNumNights();
        String searchId = searchResultViewHolderHelper.getSearchId();
        updateUi(hotelResult, searchResultViewHolderHelper.getReferenceLocationText(hotelResult), starsProhibited,
                formattedCurrencyCode, numRooms, numNights, searchId, null, null);

        // Every map card hides the generic badge list; the individual badge views set in
        // populatePrices stand in for it.
        badgeList.setVisibility(View.GONE);

        // Replaced on each bind so a recycled card reports the result it now shows.
        itemView.setOnClickListener(v -> searchResultViewHolderHelper.onResultClick(hotelResult));
    }

    @Override
    protected Pair<CharSequence, Integer> getPricePredictionVerdict(HotelResult hotelResult) {
        // Returns no verdict only when a previously-booked tag is set and this result has
        // personalized ranking text; otherwise the inherited verdict is kept.
        return previouslyBookedTag == null || getPersonalizedRankingText(hotelResult) == null ? super.getPricePredictionVerdict(hotelResult) : null;
    }

    @Override
    protected void populatePrices(HotelResult hotelResult, String formattedCurrencyCode, int numRooms, int numNights) {
        super.populatePrices(hotelResult, formattedCurrencyCode, numRooms, numNights);

        boolean hasSplitPayment = false;
        boolean isPrivate = false;
        boolean isMobile = false;
        boolean hasCouponBadge = false;

        for (HotelBadge badge : hotelResult.getBadges()) {
            if (badge instanceof SplitBookingBadge) {
                hasSplitPayment = true;
            }
            if (badge instanceof HotelResultBadgePrivateUnlocked) {
                isPrivate = true;
            }
            if (badge instanceof HotelResultBadgeMobileRate) {
                isMobile = true;
            }
            if (badge instanceof HotelResultBadgeDiscountCoupon) {
                hasCouponBadge = true;
            }
        }

        // A split-booking badge hides the private, mobile and coupon views and shows only the
        // hacker-stay one; e.g. SplitBookingBadge plus HotelResultBadgeMobileRate shows just
        // hacker-stay.
        privateBadge.setVisibility(!hasSplitPayment && isPrivate ? View.VISIBLE : View.GONE);
        mobileBadge.setVisibility(!hasSplitPayment && isMobile ? View.VISIBLE : View.GONE);
        hackerStayBadge.setVisibility(hasSplitPayment ? View.VISIBLE : View.GONE);
        // The title is set on every bind, even when hidden, with the brand name string as its
        // format argument.
        hackerStayBadge.setText(itemView.getContext().getString(R.string.HACKER_STAY_TITLE_NEW, itemView.getContext().getString(R.string.BRAND_NAME)));
        // Only the coupon view is null-checked, since it may be missing from the layout.
        if (discountCouponBadge != null) {
            discountCouponBadge.setVisibility(!hasSplitPayment && hasCouponBadge ? View.VISIBLE : View.GONE);
        }
    }
}
