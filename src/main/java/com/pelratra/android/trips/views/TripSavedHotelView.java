/*
 * Card for a saved hotel in a trip. bind fills the image, name, stars, stay dates, price, price
 * change and business-trip badge from HotelDetails, and update prices the first poll result for
 * the bound number of rooms and nights. Special rates come from two sources: the restriction
 * string on the details during bind, and the badges of a fresh result during update, which also
 * adds a struck-through price. Both paths set the mobile-rate and private-deal labels and the
 * price color the same way, with mobile rate taking precedence. priceUpdateStarted hides these
 * extras until a refresh arrives.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ImageUrlResizer;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.hotels.model.HotelBadge;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.search.hotels.model.HotelSearchResult;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate;
import com.pelratra.android.searchui.StarRatingRenderer;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

import org.koin.java.KoinJavaComponent;

public class TripSavedHotelView extends TripEventCardView<HotelDetails, HotelPollResponse> {

    /**
     * Values compared with the details' updated price restriction to pick the special-rate
     * display.
     */
    private static final String PRICE_RESTRICTION_MOBILE_RATE = "mobile_only";
    private static final String PRICE_RESTRICTION_PRIVATE_DEAL = "private";

    private final ImageUrlResizer resizeServlet;

    public TripSavedHotelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.resizeServlet = KoinJavaComponent.get(ImageUrlResizer.class);
    }

    @Override
    protected int getInfoPriceText() {
        // Reads eventDetails, so bind must have run: a place with a phone number gets the call
        // label, any other place the info label.
        if (StringUtils.hasText(eventDetails.getPlace().getPhoneNumber())) {
            return R.string.HOTEL_RESULTS_PRICE_CALL_LABEL;
        } else {
            return R.string.HOTEL_RESULTS_PRICE_INFO_LABEL;
        }
    }

    @Override
    public void priceUpdateStarted() {
        super.priceUpdateStarted();
        findViewById(R.id.strikethroughPrice).setVisibility(GONE);
        findViewById(R.id.mobileRateLabel).setVisibility(GONE);
        findViewById(R.id.privateDealLabel).setVisibility(GONE);
    }

    public void setHotelDetails(HotelDetails hotelDetails) {
        if (hotelDetails != null) {
            bind(hotelDetails);
        }
    }

    public void setHotelPollResponse(HotelPollResponse hotelPollResponse) {
        if (hotelPollResponse != null) {
            update(hotelPollResponse);
        }
    }


    @Override
    public void bind(HotelDetails details) {
        this.eventDetails = details;

        final String imageURL = details.getHotelImageURL();
        // Without an image URL the ImageView keeps what it showed; with one, an 80 dp square
        // thumbnail is loaded, with the missing-thumbnail drawable shown while it loads.
        if (imageURL != null) {
            final int thumbSize = (int) TextViewUtils.dpToPx(80);
            final ImageView image = (ImageView) findViewById(R.id.hotelImage);
            final String resizedImageUrl = resizeServlet.getImageResizeUrl(imageURL, thumbSize, thumbSize, true);

            Picasso.get().load(resizedImageUrl)
                    .placeholder(R.drawable.hotel_missing_thumbnail)
                    .into(image);
        }

        final TextView hotelName = (TextView) findViewById(R.id.hotelName);
        hotelName.setText(details.getPlace().getName());

        ((TextView) findViewById(R.id.stars)).setText(StarRatingRenderer.getStarsString(details.getStars(), details.isStarsProhibited()));

        final String dates = TripDateFormatter.tripSavedEventDateRange(details.getCheckinTimestamp(), details.getCheckoutTimestamp());
        ((TextView) findViewById(R.id.dates)).setText(dates);

        setPrice(details);
        setPriceChange(details);

        // Expired stays, and details with no restriction, skip showSpecialRate, so the labels keep
        // their earlier state.
        if (!details.isExpired() && details.getUpdatedPriceRestriction() != null) {
            showSpecialRate(details);
        }

        updateBusinessTripBadge(details.getApprovalStatus());
    }

    @Override
    public void update(HotelPollResponse pollResponse) {
        // As on the other saved cards, any count other than one is reported; an empty list leaves
        // the card unchanged, otherwise the first result is used.
        if (pollResponse.getRawResults().size() != 1) {
            KayakLogger.crashlyticsNoContext(new IllegalArgumentException("Price refresh response has " + pollResponse.getRawResults().size() + " hotels"));
            if (pollResponse.getRawResults().isEmpty()) {
                return;
            }
        }
        final HotelSearchResult result = pollResponse.getRawResults().get(0);
        final String currencyCode = pollResponse.getCurrencyCode();

        // The new price covers the bound room count and the night count derived from the bound
        // details, so update needs bind to have run.
        final int numNights = TripUtils.getNumberOfNights(eventDetails);
        updatePrice(currencyCode, result.generatePrice(eventDetails.getNumberOfRooms(), numNights));

        // After a refresh, the labels follow the fresh result's badges rather than the stored
        // restriction.
        showSpecialRate(result, currencyCode);

        updateBusinessTripBadge(result.getApprovalDetails() != null ? result.getApprovalDetails().getApprovalState() : null);
    }

    @Override
    protected String getFormattedPriceString(String currencyCode, BigDecimal price) {
        // Both overloads format through the Koin PriceFormatter with half-up rounding instead of
        // the base formatting.
        final PriceFormatter priceFormatter = KoinJavaComponent.get(PriceFormatter.class);
        return priceFormatter.formatPriceRoundedHalfUp(price, currencyCode);
    }

    @Override
    protected String getFormattedPriceString(String currencyCode, int price) {
        final PriceFormatter priceFormatter = KoinJavaComponent.get(PriceFormatter.class);
        return priceFormatter.formatPriceRoundedHalfUp(price, currencyCode);
    }

    /**
     * A null restriction, or any string other than the two constants, gives black text with both
     * labels hidden.
     */
    private void showSpecialRate(HotelDetails details) {
        boolean isMobileRate = PRICE_RESTRICTION_MOBILE_RATE.equals(details.getUpdatedPriceRestriction());
        boolean isPrivateRate = PRICE_RESTRICTION_PRIVATE_DEAL.equals(details.getUpdatedPriceRestriction());

        int priceTextColor = R.color.text_black;
        if (isMobileRate) {
            priceTextColor = R.color.mobile_rate_text;
            findViewById(R.id.mobileRateLabel).setVisibility(VISIBLE);
            findViewById(R.id.privateDealLabel).setVisibility(GONE);
        } else if (isPrivateRate) {
            priceTextColor = R.color.privateDealsColor;
            findViewById(R.id.mobileRateLabel).setVisibility(GONE);
            findViewById(R.id.privateDealLabel).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.mobileRateLabel).setVisibility(GONE);
            findViewById(R.id.privateDealLabel).setVisibility(GONE);
        }

        final TextView priceView = (TextView) findViewById(R.id.price);
        Context context = getContext();
        priceView.setTextColor(ContextCompat.getColor(context, priceTextColor));
    }

    public void showSpecialRate(HotelSearchResult result, String currencyCode) {
        boolean isMobileRate = false;
        boolean isPrivateRate = false;
        // A result can carry both badges; the mobile-rate check runs first, so it wins and the
        // private label stays hidden.
        for (HotelBadge badge : result.getBadges()) {
            if (badge instanceof HotelResultBadgeMobileRate) {
                isMobileRate = true;
            }
            if (badge instanceof HotelResultBadgePrivateUnlocked) {
                isPrivateRate = true;
            }
        }
        int priceTextColor = R.color.text_black;
        if (isMobileRate) {
            priceTextColor = R.color.mobile_rate_text;
            findViewById(R.id.mobileRateLabel).setVisibility(VISIBLE);
            findViewById(R.id.privateDealLabel).setVisibility(GONE);
        } else if (isPrivateRate) {
            priceTextColor = R.color.privateDealsColor;
            findViewById(R.id.mobileRateLabel).setVisibility(GONE);
            findViewById(R.id.privateDealLabel).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.mobileRateLabel).setVisibility(GONE);
            findViewById(R.id.privateDealLabel).setVisibility(GONE);
        }

        final TextView priceView = (TextView) findViewById(R.id.price);
        Context context = getContext();
        priceView.setTextColor(ContextCompat.getColor(context, priceTextColor));

        final TextView strikethroughPriceView = (TextView) findViewById(R.id.strikethroughPrice);
        // The strike-through price uses the same rooms and nights as the main price; an info price
        // means there is nothing to strike through, so the view is hidden.
        final BigDecimal strikethroughPrice = result.generateStrikeThroughPrice(eventDetails.getNumberOfRooms(), TripUtils.getNumberOfNights(eventDetails));
        if (!PriceUtils.isInfoPrice(strikethroughPrice)) {
            String displayPrice = AppSettings.getHotelsPriceOption()
                    .getStrikeThroughDisplayPrice(strikethroughPrice, currencyCode);
            strikethroughPriceView.setText(displayPrice);
            // The strike flag is OR-ed into the existing paint flags so the view's other flags
            // survive.
            strikethroughPriceView.setPaintFlags(strikethroughPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            strikethroughPriceView.setVisibility(View.VISIBLE);
        } else {
            strikethroughPriceView.setVisibility(View.GONE);
        }
    }

}
