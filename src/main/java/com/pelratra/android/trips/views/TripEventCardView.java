/*
 * Abstract base for trip event cards that renders the price state of a bound event: a booked
 * marker, an expired label, an info-price message, or a formatted price, along with an up or down
 * change versus the original price. Subclasses call bind first, because every price method reads
 * the stored eventDetails, and then call setPrice and setPriceChange; streaming results reach the
 * card through the subclass's update, which can call updatePrice. The price formatter and account
 * and config objects are looked up from Koin on each call, not cached. updateBusinessTripBadge
 * shows a policy badge only when the business features are enabled.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.tripapprovals.BusinessTripBadge;
import com.pelratra.android.tripapprovals.PolicyBadgeViewModel;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.util.TripUtils;

import java.math.BigDecimal;

import org.koin.java.KoinJavaComponent;

/**
 * @param <RESULT_TYPE> specifies result type (extends @link StreamingPollResponse) which reflects
 *                      the accepted updated price response from the streaming API
 */
public abstract class TripEventCardView<EVENT_TYPE extends EventDetails, RESULT_TYPE extends StreamingPollResponse> extends FrameLayout {

    /**
     * Sentinel price that selects the subclass's own getInfoPriceText message; it is matched with
     * compareTo, so -2.00 matches as well even though BigDecimal.equals would reject the different
     * scale.
     */
    private static final BigDecimal INFO_PRICE_VALUE = BigDecimal.valueOf(-2l);

    protected EVENT_TYPE eventDetails;

    public abstract void update(RESULT_TYPE streamingResult);

    /**
     * String resource id shown whenever a price is an info price rather than a real amount.
     */
    protected abstract int getInfoPriceText();

    public TripEventCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(EVENT_TYPE eventDetails) {
        this.eventDetails = eventDetails;
    }

    public EventDetails getEventDetails() {
        return eventDetails;
    }

    protected String getFormattedPriceString(String currencyCode, BigDecimal price) {
        return KoinJavaComponent.<PriceFormatter>get(PriceFormatter.class).formatPriceRounded(price, currencyCode);
    }

    protected String getFormattedPriceString(String currencyCode, int price) {
        return KoinJavaComponent.<PriceFormatter>get(PriceFormatter.class).formatPriceRounded(price, currencyCode);
    }

    public void priceUpdateFinishedWithNoData() {
        // The tap-to-update prompt appears only when a refresh is available; clearing the compound
        // drawables removes any icon left from an earlier state.
        if (TripEventUtils.watchedItemPriceRefreshAvailable(eventDetails)) {
            TextView updatePrice = findViewById(R.id.updatePrice);
            updatePrice.setText(R.string.TRIPS_TAP_TO_UPDATE_PRICE);
            updatePrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            updatePrice.setVisibility(VISIBLE);
        }
    }

    public void priceUpdateStarted() {
        TextView price = findViewById(R.id.price);
        // Greys out the current price while a refresh is in progress.
        price.setTextColor(ContextCompat.getColor(getContext(),R.color.text_darkgray));
    }

    protected void setPrice(EventDetails eventDetails) {
        TextView textView = findViewById(R.id.price);
        BigDecimal price = TripUtils.getUpdatedDisplayPrice(eventDetails);
        // Branch order decides priority: booked, then expired, then the -2 sentinel, then any
        // other info price, and only then a formatted amount.
        if (eventDetails.isBooked()) {
            textView.setVisibility(View.GONE);
            findViewById(R.id.booked).setVisibility(View.VISIBLE);
        } else if (eventDetails.isExpired()) {
            textView.setVisibility(View.GONE);
            TextView expired = findViewById(R.id.noPrice);
            expired.setText(R.string.TRIPS_EXPIRED);
            expired.setVisibility(View.VISIBLE);
        } else if (price != null && INFO_PRICE_VALUE.compareTo(price) == 0) {
            textView.setVisibility(View.GONE);
            TextView noPrice = findViewById(R.id.noPrice);
            noPrice.setText(getInfoPriceText());
            noPrice.setVisibility(View.VISIBLE);
        } else if (PriceUtils.isInfoPrice(price)) {
            textView.setVisibility(View.GONE);
            TextView noPrice = findViewById(R.id.noPrice);
            noPrice.setText(R.string.TRIPS_PRICE_NOT_AVAILABLE);
            noPrice.setVisibility(View.VISIBLE);
        } else {
            String priceString = getFormattedPriceString(TripUtils.getCurrencyCode(eventDetails), price);
            textView.setText(priceString);
        }
    }

    public void updatePrice(String currency, BigDecimal updatedPrice) {
        TextView price = findViewById(R.id.price);
        TextView noPrice = findViewById(R.id.noPrice);
        if (PriceUtils.isInfoPrice(updatedPrice)) {
            noPrice.setText(getInfoPriceText());
            price.setVisibility(View.GONE);
            noPrice.setVisibility(View.VISIBLE);
        } else {
            price.setText(getFormattedPriceString(currency, updatedPrice));
            price.setVisibility(VISIBLE);
            noPrice.setVisibility(View.GONE);
        }

        // A price change is computed only when the new currency matches the event's own; otherwise
        // the change and update views are both hidden.
        if (!TextUtils.equals(currency, TripUtils.getCurrencyCode(eventDetails))) {
            // displayed prices have unsupported different currencies
            findViewById(R.id.updatePrice).setVisibility(View.GONE);
            findViewById(R.id.priceChange).setVisibility(View.GONE);
        } else {
            BigDecimal originalPrice = TripUtils.getOriginalDisplayPrice(eventDetails);
            setPriceChange(currency, updatedPrice, originalPrice);
        }
    }

    protected void setPriceChange(EventDetails eventDetails) {
        TextView updatePrice = findViewById(R.id.updatePrice);
        TextView priceChange = findViewById(R.id.priceChange);
        // Booked or expired events show neither a change nor an update prompt.
        if (eventDetails.isBooked() || eventDetails.isExpired()) {
            updatePrice.setVisibility(View.GONE);
            priceChange.setVisibility(View.GONE);
        } else {
            BigDecimal updatedPrice = TripUtils.getUpdatedDisplayPrice(eventDetails);
            BigDecimal originalPrice = TripUtils.getOriginalDisplayPrice(eventDetails);
            String currency = TripUtils.getCurrencyCode(eventDetails);
            setPriceChange(currency, updatedPrice, originalPrice);
        }
    }

    private void setPriceChange(String currency, BigDecimal updatedPrice, BigDecimal originalPrice) {
        TextView priceChange = findViewById(R.id.priceChange);
        TextView updatePrice = findViewById(R.id.updatePrice);
        // The update prompt is hidden in every case here, since a price is now being shown.
        updatePrice.setVisibility(View.GONE);

        if (PriceUtils.isInfoPrice(updatedPrice) || PriceUtils.isInfoPrice(originalPrice)) {
            // don't show the price change when either price is an info price
            priceChange.setVisibility(View.GONE);
        } else {
            // Example: an updated 120 against an original 150 gives -30, so 30 is shown with the
            // down icon and decrease color; equal prices give 0 and hide the view.
            int diff = PriceUtils.getSearchDisplayPrice(updatedPrice) - PriceUtils.getSearchDisplayPrice(originalPrice);
            String priceDiff = getFormattedPriceString(currency, Math.abs(diff));

            if (diff < 0) {
                priceChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_price_down_foreground_positive_default, 0, 0, 0);
                priceChange.setTextColor(ContextCompat.getColor(getContext(), R.color.tripsPriceDecrease));
                priceChange.setText(priceDiff);
                priceChange.setVisibility(VISIBLE);
            } else if (diff > 0) {
                priceChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_price_up, 0, 0, 0);
                priceChange.setTextColor(ContextCompat.getColor(getContext(), R.color.tripsPriceIncrease));
                priceChange.setText(priceDiff);
                priceChange.setVisibility(VISIBLE);
            } else {
                priceChange.setVisibility(GONE);
            }
        }
    }

    protected void updateBusinessTripBadge(TripApprovalDetails.ApprovalState policyStatus) {
        BusinessTripBadge businessTripBadge = findViewById(R.id.businessTripBadge);
        // The badge needs the K4B feature flag, business mode support and a non-null status; if
        // any of these is missing it is hidden.
        if (KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_K4B() &&
                KoinJavaComponent.<UserAccountRepository>get(UserAccountRepository.class).isBusinessModeSupported() &&
                policyStatus != null) {
            businessTripBadge.setViewModel(new PolicyBadgeViewModel(getContext(), policyStatus));
            businessTripBadge.setVisibility(View.VISIBLE);
        } else {
            businessTripBadge.setVisibility(View.GONE);
        }
    }

}
