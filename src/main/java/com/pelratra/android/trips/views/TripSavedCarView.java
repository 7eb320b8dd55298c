/*
 * Card for a saved car rental in a trip. bind fills the image, car type and details, pickup place,
 * date range, price, price change and business-trip badge from CarRentalDetails, and update
 * refreshes the price from a CarPollResponse. update reads eventDetails for the rental's day
 * count, so bind must run first. The private-deal label is hidden when a refresh starts and shown
 * again only for an unlocked private rate.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ImageUrlResizer;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.searchui.SearchResultBadge;
import com.pelratra.android.streamingsearch.model.car.CarLockType;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.car.CarSearchResult;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

import org.koin.java.KoinJavaComponent;

public class TripSavedCarView extends TripEventCardView<CarRentalDetails, CarPollResponse> {

    /**
     * Koin-provided helper that builds sized image URLs, looked up once in the constructor.
     */
    private final ImageUrlResizer resizeServlet;

    public TripSavedCarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.resizeServlet = KoinJavaComponent.get(ImageUrlResizer.class);
    }

    @Override
    public void priceUpdateStarted() {
        super.priceUpdateStarted();
        findViewById(R.id.privateDealLabel).setVisibility(GONE);
    }

    @Override
    protected int getInfoPriceText() {
        // Resource id this card supplies for the info-price text; for cars it asks the user to
        // call.
        return R.string.CAR_RESULT_SCREEN_PRICE_CALL;
    }

    /**
     * A null response is ignored and the current price stays.
     */
    public void setCarPollResponse(CarPollResponse result) {
        if (result != null) {
            update(result);
        }
    }

    public void setCarRentalDetails(CarRentalDetails carRentalDetails) {
        if (carRentalDetails != null) {
            bind(carRentalDetails);
        }
    }

    @Override
    public void bind(CarRentalDetails details) {
        eventDetails = details;
        ImageView carImageView = (ImageView) findViewById(R.id.image);

        final String url = details.getImageURL();
        // Asks for a 72 by 48 dp thumbnail converted to pixels; if the helper returns no URL, a
        // local placeholder is shown instead of a network load.
        final String sizedImageUrl = resizeServlet.getImageResizeUrl(url,
                (int) TextViewUtils.dpToPx(72),
                (int) TextViewUtils.dpToPx(48),
                true);
        if (sizedImageUrl == null) {
            carImageView.setImageResource(R.drawable.sfl_saved_car_placeholder);
        } else {
            Picasso.get().load(sizedImageUrl).into(carImageView);
        }

        ((TextView) findViewById(R.id.carType)).setText(details.getCarType());
        ((TextView) findViewById(R.id.carDetails)).setText(details.getCarDetails());

        ((TextView) findViewById(R.id.pickupLabel)).setText(details.getPickupPlace().getName());
        ((TextView) findViewById(R.id.dates)).setText(TripDateFormatter.tripSavedEventDateRange(details.getPickupTimestamp(), details.getDropoffTimestamp()));

        // Both price steps run only after eventDetails has been set at the top of bind.
        setPrice(details);
        setPriceChange(details);

        updateBusinessTripBadge(details.getApprovalStatus());
    }

    @Override
    public void update(CarPollResponse pollResponse) {
        // The poll should hold just this car. Any other count is logged, and the first result, if
        // any, is still used.
        if (pollResponse.getRawResults().size() != 1) {
            KayakLogger.crashlyticsNoContext(new IllegalArgumentException("Price refresh response has " + pollResponse.getRawResults().size() + " cars"));
            if (pollResponse.getRawResults().isEmpty()) {
                return;
            }
        }
        CarSearchResult result = pollResponse.getRawResults().get(0);

        CarLockType badge = result.getBadge();

        int priceTextColorRes;
        // Only PRIVATE_UNLOCKED gets the badge's own color and the private-deal label; every other
        // lock type uses black text and hides the label.
        switch (badge) {
            case PRIVATE_UNLOCKED:
                priceTextColorRes = SearchResultBadge.fromSearchResultBadge(badge).getColorResourceId();
                findViewById(R.id.privateDealLabel).setVisibility(VISIBLE);
                break;
            default:
                priceTextColorRes = R.color.text_black;
                findViewById(R.id.privateDealLabel).setVisibility(GONE);
                break;
        }
        final TextView priceView = (TextView) findViewById(R.id.price);
        // On one flavor, as FlavorChecker reports, the price color is not changed and stays as the
        // layout sets it.
        if (!((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            priceView.setTextColor(ContextCompat.getColor(getContext(), priceTextColorRes));
        }

        // The day count comes from the bound rental details, not from the poll result, and feeds
        // the configured car price option.
        final int carDetailsDays = TripUtils.getCarDetailsDays(eventDetails);
        final BigDecimal price = AppSettings.getCarsPriceOption().getDisplayPrice(result, carDetailsDays);
        updatePrice(pollResponse.getCurrencyCode(), price);
    }

}
