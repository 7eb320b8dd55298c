/*
 * Shows a provider's price, with an optional subtitle, info icon and progress spinner, in one of
 * two layouts chosen by a styled attribute. Each configure overload binds one product type.
 * Flights take colours and subtitle from the first price badge, then set up the receipt icon, and
 * apply travel-restriction dimming last. Hotels pick a subtitle by badge precedence. Cars switch
 * on rate type and show travel restrictions through the views' enabled state. Text, colours and
 * visibility are only set by configure, so it must be called after construction.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelratra.android.AppStyleables.CalendarStyleables;
import com.pelratra.android.appbase.binding2.ColorResolver;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.CarsPriceOption;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.search.hotels.model.HotelBadge;
import com.pelratra.android.search.hotels.model.HotelPriceMode;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate;
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge;
import com.pelratra.android.streamingsearch.model.car.CarProvider;
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;
import com.pelratra.android.streamingsearch.model.flight.FlightProviderPriceBadge;
import com.pelratra.android.streamingsearch.results.details.flight.FlightProviderLayout;
import com.pelratra.android.tracking.analytics2.FlightSearchDetailsTracker;

import java.math.BigDecimal;
import java.util.List;
import org.koin.java.KoinJavaComponent;

/**
 * Wrapper view for prices and display data.
 *
 * The inflated layout depends on the styled price layout type attribute: flights inflate
 * R.layout.streamingsearch_details_providers_price_flights, otherwise
 * R.layout.streamingsearch_details_providers_price_cars is used.
 */
public class ProviderListItemPrice extends ConstraintLayout {

    /**
     * The layout attribute is read as an ordinal into values(), so FLIGHTS must stay at 0 and CARS
     * at 1.
     */
    enum PriceLayoutType {
        FLIGHTS, CARS
    }

    /**
     * Turns a badge's font colour into a colour resource id; only the flight configure uses it.
     */
    @NonNull
    final ColorResolver colorProvider;
    @NonNull
    final ExtendedAppConfig commonHelper;
    /**
     * Colour resource id from styled attribute index 0, or -1 when the attribute is absent; only
     * the default branch of the car configure applies it.
     */
    private final Integer priceColor;

    /**
     * Shown in place of the info icon while the flight provider's isOtaFast() is true.
     */
    private final ProgressBar otafastProgress;
    private final ImageView infoIcon;
    private final TextView priceSubtitle;
    private final TextView price;

    public ProviderListItemPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorProvider = KoinJavaComponent.get(ColorResolver.class);
        commonHelper = KoinJavaComponent.get(ExtendedAppConfig.class);

        // Index 1 selects the layout and index 0 the price colour. The layout value must be a
        // valid PriceLayoutType ordinal, because an out-of-range value makes values()[...] throw.
        final TypedArray a = context.obtainStyledAttributes(attrs, CalendarStyleables.ProviderListItemPrice);
        final PriceLayoutType priceLayout = PriceLayoutType.values()[a.getInt(1, PriceLayoutType.FLIGHTS.ordinal())];
        priceColor = a.getResourceId(0, -1);
        a.recycle();

        final int layoutResId = priceLayout.equals(PriceLayoutType.FLIGHTS) ?
                R.layout.streamingsearch_details_providers_price_flights : R.layout.streamingsearch_details_providers_price_cars;
        // Inflates with this view as parent, so both layouts must define price, priceSubtitle,
        // infoIcon and otafastProgress. Flight binding also looks up receiptTouchTarget.
        final View itemView = ViewGroup.inflate(context, layoutResId, this);
        price = itemView.findViewById(R.id.price);
        priceSubtitle = itemView.findViewById(R.id.priceSubtitle);
        infoIcon = itemView.findViewById(R.id.infoIcon);
        otafastProgress = itemView.findViewById(R.id.otafastProgress);
    }

    /**
     * isOtaFast is checked again at click time, so an OTA-fast provider produces no callback and
     * no tracking event. The host context must implement FlightProviderCallbacks. The flag passed
     * on is the item's isBookButton when an item is given, otherwise the provider's isWhisky.
     */
    private void onReceiptInfoClick(@NonNull final FlightProvider provider, @Nullable final ProviderProviderDisplayDataItem item) {
        if (!provider.isOtaFast()) {
            ContextUtils.castContextTo(getContext(), FlightProviderLayout.FlightProviderCallbacks.class)
                    .onReceiptInfoClick(provider, item != null ? item.isBookButton() : provider.isWhisky());
            FlightSearchDetailsTracker.onReceiptInfoClick();
        }
    }

    /**
     * Uses a colour state list rather than a single colour, so the text colour can follow the
     * enabled state set at the end of the car configure.
     */
    private void setupMobileRates() {
        final ColorStateList promoColorList = ContextCompat.getColorStateList(getContext(), R.color.mobile_rate_text_or_disabled);
        price.setTextColor(promoColorList);
        priceSubtitle.setTextColor(promoColorList);
    }

    /**
     * While OTA-fast, the spinner replaces the icon and no click listener is attached. Otherwise
     * the icon starts visible. For an info-only price it stays only if the receipt has lines; for
     * a normal price it is hidden for split tickets or an empty receipt. Example: a normal,
     * non-split price with two receipt lines keeps the icon. The touch target listener is set even
     * when the icon ends up hidden.
     */
    private void updatePriceAndReceiptInfoIcon(@NonNull FlightProvider provider, @Nullable final ProviderProviderDisplayDataItem item) {
        if (provider.isOtaFast()) {
            infoIcon.setVisibility(GONE);
            otafastProgress.setVisibility(VISIBLE);
        } else {
            infoIcon.setVisibility(VISIBLE);
            // The listener captures this provider and item, so a later configure replaces it with
            // the new ones.
            findViewById(R.id.receiptTouchTarget).setOnClickListener(view -> onReceiptInfoClick(provider, item));
            otafastProgress.setVisibility(GONE);

            if (PriceUtils.isInfoPrice(provider.getTotalPrice())) {
                // Info-only price.
                if (!CollectionUtils.isEmpty(provider.getReceipt())) {
                    // Details are available to view, so show the info icon.
                    infoIcon.setVisibility(View.VISIBLE);
                } else {
                    // Details are not available to view, so don't show an info icon.
                    infoIcon.setVisibility(View.GONE);
                }
            } else if (provider.isSplit() || CollectionUtils.isEmpty(provider.getReceipt())) {
                // Shouldn't show an info icon for split tickets, or if the receipt has no lines.
                infoIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only acts on true; false leaves the colours configure just set. The icon is dimmed through
     * its tint because it is an image.
     */
    private void updateTravelRestrictions(boolean restrictions) {
        if (restrictions) {
            int disabledColor = ContextCompat.getColor(price.getContext(), R.color.foreground_disabled);
            price.setTextColor(disabledColor);
            priceSubtitle.setTextColor(disabledColor);
            infoIcon.setImageTintList(ColorStateList.valueOf(disabledColor));
        }
    }

    /**
     * Shorthand with no display item and no travel restrictions.
     */
    public void configure(@NonNull FlightProvider flightProvider) {
        configure(flightProvider, null, false);
    }

    /**
     * Sets a listener on the icon view itself, separate from the receiptTouchTarget listener that
     * flight binding installs.
     */
    public void setOnInfoIconClickListener(View.OnClickListener clickListener){
        infoIcon.setOnClickListener(clickListener);
    }

    public void configure(@NonNull FlightProvider flightProvider, boolean hasTravelRestrictions) {
        configure(flightProvider, null, hasTravelRestrictions);
    }

    /**
     * The price text is the rounded display for the current price option. Travel restrictions are
     * applied last so that their disabled colour overrides any badge colour.
     */
    public void configure(@NonNull FlightProvider flightProvider, @Nullable ProviderProviderDisplayDataItem item, boolean hasTravelRestrictions) {
        String amount = PriceOption.getRoundedPriceDisplay(getContext(), flightProvider);
        price.setText(amount);

        String subTitle;
        List<FlightProviderPriceBadge> providerPriceBadges = flightProvider.getProviderPriceBadges();

        // A null or empty badge list counts as no badge: the price takes the default content
        // colour and the subtitle is hidden.
        if (providerPriceBadges == null || providerPriceBadges.isEmpty()) {
            price.setTextColor(ContextCompat.getColor(getContext(), R.color.elevation_one_content));
            priceSubtitle.setVisibility(GONE);
        } else {
            // we should only show one badge
            FlightProviderPriceBadge badge = providerPriceBadges.get(0);
            subTitle = badge.getMessage();
            priceSubtitle.setText(subTitle);

            // Passes the badge font colour plus a fallback resource: accent for an exclusive rate,
            // positive otherwise. The result is a colour resource id, which the next step resolves
            // to an actual colour for both texts.
            int exclusiveRate = colorProvider.getColor(
                    badge.getFontColor(),
                    badge.isExclusiveRate() ? R.color.foreground_accent_default : R.color.foreground_positive_default);

            exclusiveRate = ContextCompat.getColor(price.getContext(), exclusiveRate);
            price.setTextColor(exclusiveRate);
            priceSubtitle.setTextColor(exclusiveRate);

            priceSubtitle.setVisibility(VISIBLE);
        }

        updatePriceAndReceiptInfoIcon(flightProvider, item);
        updateTravelRestrictions(hasTravelRestrictions);
    }

    /**
     * The user's hotel price mode derives the display price from base price, total price, adults
     * and rooms, then formats it in the provider's currency. The local price shadows the field,
     * hence this.price below.
     */
    public void configure(@NonNull HotelProvider hotelProvider, int roomCount, int numAdults) {
        final HotelPriceMode hotelsPriceOption = AppSettings.getHotelsPriceOption();
        final BigDecimal price = hotelsPriceOption.getDisplayPrice(hotelProvider.getBasePrice(), hotelProvider.getTotalPrice(), numAdults, roomCount);
        final String amount = hotelsPriceOption.getRoundedDisplayPrice(getContext(), price, hotelProvider.getCurrencyCode());
        this.price.setText(amount);

        boolean showSplitBooking = false, showMobileRate = false, showPrivateDeal = false;
        List<HotelBadge> badges = hotelProvider.getBadges();
        int priceColor;
        // Badges may come in any order and may repeat; the flags are only set, never cleared, so
        // precedence comes from the if-chain below. Example: badges [mobile rate, split booking]
        // set two flags, and the split booking branch wins. The list must not be null.
        for (HotelBadge badge : badges) {
            if (badge instanceof SplitBookingBadge) {
                showSplitBooking = true;
            }
            if (badge instanceof HotelResultBadgeMobileRate) {
                showMobileRate = true;
            }
            if (badge instanceof HotelResultBadgePrivateUnlocked) {
                showPrivateDeal = true;
            }
        }

        String subTitle = "";
        if (showSplitBooking) {
            priceColor = ContextCompat.getColor(getContext(), R.color.hackerStayColor);
            this.price.setTextColor(priceColor);
            subTitle = getResources().getString(R.string.HACKER_STAY_TITLE_NEW, getResources().getString(R.string.BRAND_NAME));
            priceSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        } else if (showMobileRate) {
            priceColor = ContextCompat.getColor(getContext(), R.color.mobile_rate_text);
            this.price.setTextColor(priceColor);
            subTitle = getResources().getString(R.string.MOBILE_RATE_BRANDED);
            priceSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        } else if (showPrivateDeal) {
            priceColor = ContextCompat.getColor(getContext(), R.color.privateDealsColor);
            this.price.setTextColor(priceColor);
            subTitle = getResources().getString(R.string.PRIVATE_DEAL_BRANDED);
            priceSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        } else {
            subTitle = hotelsPriceOption.getPriceSubtitle(getContext());
            priceSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        }

        // An info-only price hides the subtitle but keeps its space, and the subtitle text is not
        // updated.
        if (PriceUtils.isInfoPrice(hotelProvider.getTotalPrice())) {
            this.priceSubtitle.setVisibility(View.INVISIBLE);
        } else {
            this.priceSubtitle.setText(subTitle);
        }
    }

    /**
     * Shorthand without travel restrictions.
     */
    public void configure(@NonNull CarProvider carProvider, int numberOfDays) {
        configure(carProvider, numberOfDays, false);
    }

    /**
     * The price comes from the user's car price option and the number of rental days. Subtitle and
     * colours depend on the rate type. Travel restrictions are shown at the end by disabling both
     * texts.
     */
    public void configure(@NonNull CarProvider carProvider, int numberOfDays, boolean hasTravelRestrictions) {
        final CarsPriceOption carsPriceOption = AppSettings.getCarsPriceOption();
        final String amount = carsPriceOption.getRoundedDisplayPrice(getContext(), carProvider, carProvider.getCurrencyCode(), numberOfDays);
        price.setText(amount);

        String subTitle;
        switch (carProvider.getRateType()) {
            case PRIVATE_DEAL:
                // Only this branch changes the subtitle size, shrinking it to the extra-small
                // font.
                final ColorStateList privateDealsColorList = ContextCompat.getColorStateList(getContext(), R.color.private_deal_or_disabled);
                price.setTextColor(privateDealsColorList);

                subTitle = getResources().getString(R.string.PRIVATE_DEAL_CAPS);
                priceSubtitle.setTextColor(privateDealsColorList);
                priceSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_x_small));
                break;
            case MOBILE_RATE:
                setupMobileRates();
                subTitle = getResources().getString(R.string.KNOW_PROMO_TAG);
                break;
            default:
                // A provider flagged as mobile rate without that rate type still gets the
                // mobile-rate styling.
                if (carProvider.isMobileRate()) {
                    setupMobileRates();
                    subTitle = getResources().getString(R.string.KNOW_PROMO_TAG);
                } else {
                    subTitle = carsPriceOption.getPriceSubtitle(getContext());
                }
                // Applies the styled colour only when the attribute was set. This runs after
                // setupMobileRates, so it overrides that price colour but not the subtitle's.
                if (priceColor != null && priceColor != -1) {
                    price.setTextColor(ContextCompat.getColor(getContext(), priceColor));
                }
                break;
        }
        // As in the hotel case, an info-only price keeps the subtitle's space and leaves its text
        // unchanged.
        if (PriceUtils.isInfoPrice(carProvider.getTotalPrice())) {
            priceSubtitle.setVisibility(View.INVISIBLE);
        } else {
            priceSubtitle.setText(subTitle);
        }

        // Disabling rather than recolouring lets the colour state lists pick their disabled state.
        price.setEnabled(!hasTravelRestrictions);
        priceSubtitle.setEnabled(!hasTravelRestrictions);
    }

}
