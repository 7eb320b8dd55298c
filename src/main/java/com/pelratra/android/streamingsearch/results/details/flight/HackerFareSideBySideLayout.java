/*
 * Renders one column of a two-provider hacker-fare comparison: an inflated layout showing the
 * airports title, provider name, flexibility label, student badge, optional bags info, rounded
 * price, receipt access and a book button. configure must be called after construction to fill
 * these views. It wires click handlers that reach the host through the context-cast callbacks,
 * then greys out and disables the column when a company travel restriction applies. Both styling
 * branches set every color and the button's enabled flag, so a second configure call fully
 * replaces the previous restriction styling.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;
import com.pelratra.android.streamingsearch.results.list.flight.FlightBagsIncludedView;
import com.pelratra.android.tracking.analytics2.FlightSearchDetailsTracker;
import com.pelratra.android.cart.CartActionLabelsKt;

import org.koin.java.KoinJavaComponent;

public class HackerFareSideBySideLayout extends LinearLayout {

    public HackerFareSideBySideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HackerFareSideBySideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Casts the hosting context to the provider callbacks interface on each call; the book and
     * receipt click handlers both resolve it only when a click happens.
     */
    private FlightProviderLayout.FlightProviderCallbacks getActivity() {
        return ContextUtils.castContextTo(getContext(), FlightProviderLayout.FlightProviderCallbacks.class);
    }

    /**
     * Called from both constructors; inflates the column's child views into this layout itself, so
     * configure can find them with findViewById.
     */
    private void init() {
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.streamingsearch_flights_details_providers_hackerfare_sidebysideproviderlayout, this);
    }

    private void onBookButtonClick(FlightProvider provider) {
        getActivity().onProviderClick(provider);
    }

    /**
     * Switches the column between restricted and normal styling. priceDetails is the
     * price-and-receipt container passed from configure, and only an ImageView there gets its tint
     * changed; other view types keep their tint.
     */
    private void updateTravelRestrictions(boolean restricted, TextView title, TextView fareName, TextView fareDetails, TextView studentBadge, TextView price, View priceDetails, TextView bookButton) {
        if (restricted) {
            setBackground(ContextCompat.getDrawable(getContext(), R.color.background_lightgray_lighter));
            int disabledColor = ContextCompat.getColor(title.getContext(), R.color.foreground_disabled);

            title.setTextColor(disabledColor);
            fareName.setTextColor(disabledColor);
            fareDetails.setTextColor(disabledColor);
            studentBadge.setTextColor(disabledColor);
            price.setTextColor(disabledColor);
            if (priceDetails instanceof ImageView) {
                ((ImageView) priceDetails).setImageTintList(ColorStateList.valueOf(disabledColor));
            }
            // A disabled button no longer delivers taps to onBookButtonClick; the normal branch
            // turns it back on.
            bookButton.setEnabled(false);
            bookButton.setTextColor(disabledColor);
        } else {
            setBackground(ContextCompat.getDrawable(getContext(), R.color.elevation_one_surface_alt));
            int textPrimary = ContextCompat.getColor(title.getContext(), R.color.text_black);
            int textSecondary = ContextCompat.getColor(title.getContext(), R.color.text_darkgray);

            title.setTextColor(textPrimary);
            fareName.setTextColor(textPrimary);
            fareDetails.setTextColor(textSecondary);
            studentBadge.setTextColor(textSecondary);
            price.setTextColor(textPrimary);
            if (priceDetails instanceof ImageView) {
                ((ImageView) priceDetails).setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(title.getContext(), R.color.brand_gray)));
            }
            bookButton.setEnabled(true);
            bookButton.setTextColor(ContextCompat.getColor(title.getContext(), R.color.text_phoenix_button));
        }
    }

    /**
     * Fills every child view from one split provider. useBookText picks the button label through
     * getActionLabel, and bagsIncluded decides whether the bags view is touched at all.
     */
    public void configure(String airportsTitle, final FlightProvider provider, boolean bagsIncluded, boolean useBookText) {

        TextView title = (TextView) findViewById(R.id.hackerFareSideBySideTitle);
        title.setText(airportsTitle);

        TextView hackerFaresProviderName = (TextView) findViewById(R.id.hackerFareSideBySideProviderName);
        hackerFaresProviderName.setText(provider.getName());

        TextView flexibilityOption = (TextView) findViewById(R.id.hackerFareSideBySideFlexibilityOption);
        TextViewUtils.setTextOrMakeGone(flexibilityOption, provider.getFlexibilityLabel());

        TextView studentBadge = (TextView) findViewById(R.id.hackerFareSideBySideStudentBadge);
        studentBadge.setVisibility(provider.isStudent() ? VISIBLE : GONE);

        // The bags view is only shown and filled when bags are included; otherwise it keeps
        // whatever visibility the inflated layout gives it.
        if (bagsIncluded) {
            FlightBagsIncludedView bagsIncludedView = (FlightBagsIncludedView) findViewById(R.id.includedBags);
            bagsIncludedView.setVisibility(View.VISIBLE);
            bagsIncludedView.setBags(provider.isCarryOnProhibited(), provider.getNumCarryOnBags(), provider.getNumCheckedBags());
        }

        TextView priceLabel;
        priceLabel = (TextView) findViewById(R.id.hackerFareSideBySidePrice);
        priceLabel.setText(PriceOption.getRoundedPriceDisplay(getContext(), provider));

        View priceAndReceiptInfoContainer = findViewById(R.id.priceAndReceiptInfo);
        // With no receipt entries the receipt indicator is hidden and no click listener is
        // attached to the price area. Otherwise a tap on the price area opens receipt info through
        // the host and records a tracking event.
        if (CollectionUtils.isEmpty(provider.getReceipt())) {
            findViewById(R.id.receiptInfo).setVisibility(View.GONE);
        } else {
            priceAndReceiptInfoContainer.setOnClickListener(v -> {
                getActivity().onReceiptInfoClick(provider, false);
                FlightSearchDetailsTracker.onReceiptInfoClick();
            });
        }

        TextView bookButton = (TextView) findViewById(R.id.bookButton);
        bookButton.setText(CartActionLabelsKt.getActionLabel(useBookText));
        bookButton.setOnClickListener(view -> onBookButtonClick(provider));

        // Restriction styling needs all three: business trip mode, the search-restrictions feature
        // flag, and a company restriction marked disabled. The null check keeps isDisabled from
        // being called on a provider without a restriction. For example, business mode on with the
        // flag off leaves the column enabled.
        boolean doTravelRestrictionsApply = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isBusinessTripMode()
                && ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_PWC_Search_Restrictions()
                && provider.getCompanyRestriction() != null && provider.getCompanyRestriction().isDisabled();
        // Runs last, after all texts are set, so the restriction colors override any text colors
        // from the inflated layout.
        updateTravelRestrictions(doTravelRestrictionsApply, title, hackerFaresProviderName, flexibilityOption, studentBadge, priceLabel, priceAndReceiptInfoContainer, bookButton);
    }

}
