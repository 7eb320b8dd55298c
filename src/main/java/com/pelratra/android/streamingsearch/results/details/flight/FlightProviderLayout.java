/*
 * Renders one flight provider row as a LinearLayout: logo or name, price, book button, labels and
 * badges. Callers pass provider data to configure, which stores it in fields and calls updateUi;
 * updateUi works out one restriction flag and hands it to the update methods for each part of the
 * row. Provider clicks, receipt clicks and trip approval requests go back to the hosting Context
 * through the FlightProviderCallbacks interface. Views are looked up once in the constructor from
 * one of two layouts, and several lookups are null-checked before use. Repeat provider clicks are
 * throttled by a one-second debounce.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.appbase.ui.adapter.ListBindingAdapter;
import com.pelratra.android.cart.CartActionLabelsKt;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.location.HackerFareStrings;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.ImageUrlResizer;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.tripapprovals.RequestTripApprovalView;
import com.pelratra.android.tripapprovals.TravelPolicyViewModel;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;
import com.pelratra.android.streamingsearch.model.flight.FlightProviderBadge;
import com.pelratra.android.streamingsearch.model.flight.FlightProviderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListItemPrice;
import com.pelratra.android.tracking.analytics2.FlightSearchDetailsTracker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;

public class FlightProviderLayout extends LinearLayout {

    /**
     * Minimum gap between accepted provider clicks. The comparison is strictly greater-than, so a
     * click exactly 1000 ms after the last accepted one is still ignored.
     */
    private static final int DEBOUNCE_TIME_MSEC = 1000;

    /**
     * Read once from the styled attributes. It picks the layout to inflate and also gates the
     * direct-provider label.
     */
    private final boolean isRevampEnabled;

    /**
     * Implemented by the hosting Context. getActivity casts the Context to this type, and every
     * outgoing action goes through it.
     */
    public interface FlightProviderCallbacks {

        boolean isItemSaved();

        void onProviderClick(FlightProvider provider);

        void onReceiptInfoClick(FlightProvider provider, boolean checkOutClicked);

        void onTripApprovalRequested(String bookingId);
    }

    /**
     * SystemClock.elapsedRealtime of the last accepted click. Starting at 0 lets the first click
     * pass once the device has been up for more than one second.
     */
    private long lastClickTimeMSec = 0L;

    /**
     * Resolved from Koin when the view is constructed, not per configure call.
     */
    private final ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
    private final ImageUrlResizer resizeServlet = KoinJavaComponent.get(ImageUrlResizer.class);
    private final AppConfig appSettings = KoinJavaComponent.get(AppConfig.class);

    private final TextView promotedResult;
    private final TextView whiskyResult;
    private final TextView directResult;
    private final TextView goodSite;
    private final View bobScore;
    private final ImageView logo;
    private final TextView name;
    private final TextView penalized;
    private final View qualityFlag;
    private final ProviderListItemPrice price;
    private final ProviderListItemBookButton bookButton;
    private final RequestTripApprovalView travelPolicyBadge;
    private final TextView flexibilityOption;
    private final TextView studentBadge;
    private final RecyclerView providerBadges;
    private final TextView seatsRemainingWarning;

    /**
     * Set by configure and read by every update and click method, so configure must run before the
     * row is shown or clicked.
     */
    private FlightProvider provider;
    private ProviderProviderDisplayDataItem providerDisplay;
    private TripApprovalDetails tripApprovalDetails;
    /**
     * When non-null, this listener replaces the default book handling in updateBookButton.
     */
    private View.OnClickListener onBookButtonClickListener;

    public FlightProviderLayout(Context context) {
        this(context, null);
    }

    public FlightProviderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of the styleable is read as the revamp flag, defaulting to false. The array is
        // recycled right after reading, as TypedArray requires.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.FlightProviderLayout);
        isRevampEnabled = styledAttributes.getBoolean(0, false);
        styledAttributes.recycle();

        // Attaches the chosen layout as children of this view. updateClickListener later treats
        // child 0 as the clickable card.
        inflate(context, isRevampEnabled
                ? R.layout.streamingsearch_flights_details_providers_providerlayout_revamp
                : R.layout.streamingsearch_flights_details_providers_providerlayout, this);

        promotedResult = findViewById(R.id.promotedResult);
        whiskyResult = findViewById(R.id.whiskyResult);
        directResult = findViewById(R.id.directResult);
        goodSite = findViewById(R.id.goodSite);
        bobScore = findViewById(R.id.bobScore);
        logo = findViewById(R.id.logo);
        name = findViewById(R.id.name);
        penalized = findViewById(R.id.penalized);
        qualityFlag = findViewById(R.id.qualityFlag);
        price = findViewById(R.id.priceLayout);
        bookButton = findViewById(R.id.bookingButton);
        travelPolicyBadge = findViewById(R.id.travelPolicyBadge);
        flexibilityOption = findViewById(R.id.flexibilityOption);
        studentBadge = findViewById(R.id.studentBadge);
        providerBadges = findViewById(R.id.providerBadges);
        seatsRemainingWarning = findViewById(R.id.seatsRemainingWarning);
    }

    /**
     * Uses the default book button behaviour by passing no listener.
     */
    public void configure(FlightProvider flightProvider, ProviderProviderDisplayDataItem providerDisplay, TripApprovalDetails tripApprovalDetails) {
        configure(flightProvider, providerDisplay, tripApprovalDetails, null);
    }

    /**
     * The fields are assigned before updateUi because all the update methods read them. Calling
     * this again with another provider re-applies the row.
     */
    public void configure(FlightProvider flightProvider, ProviderProviderDisplayDataItem providerDisplay, TripApprovalDetails tripApprovalDetails, View.OnClickListener onBookButtonClickListener) {
        provider = flightProvider;
        this.providerDisplay = providerDisplay;
        this.tripApprovalDetails = tripApprovalDetails;
        this.onBookButtonClickListener = onBookButtonClickListener;

        updateUi();
    }

    /**
     * Greys out the row for a company-restricted provider. The three label views are tinted only
     * when all three exist in the inflated layout.
     */
    private void disableFlightDetails() {
        int gray = ContextCompat.getColor(name.getContext(), R.color.foreground_disabled);
        name.setTextColor(gray);
        penalized.setTextColor(gray);
        flexibilityOption.setTextColor(gray);
        studentBadge.setTextColor(gray);
        if (logo != null) {
            logo.setAlpha(.5f);
        }
        if (directResult != null && whiskyResult != null && promotedResult != null) {
            directResult.setTextColor(gray);
            whiskyResult.setTextColor(gray);
            promotedResult.setTextColor(gray);
        }
    }

    /**
     * Restores the normal colours: a black name, dark grey secondary text, and a brand-coloured
     * direct label.
     */
    private void enableFlightDetails() {
        int darkgray = ContextCompat.getColor(name.getContext(), R.color.text_darkgray);
        name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.text_black));
        penalized.setTextColor(darkgray);
        flexibilityOption.setTextColor(darkgray);
        studentBadge.setTextColor(darkgray);
        if (logo != null) {
            logo.setAlpha(1f);
        }
        if (directResult != null && whiskyResult != null && promotedResult != null) {
            directResult.setTextColor(ContextCompat.getColor(name.getContext(), R.color.brand_black));
            whiskyResult.setTextColor(darkgray);
            promotedResult.setTextColor(darkgray);
        }
    }

    private FlightProviderCallbacks getActivity() {
        return ContextUtils.castContextTo(getContext(), FlightProviderCallbacks.class);
    }

    /**
     * Logo loading is deferred to the first pre-draw. The listener removes itself so it runs once
     * per configure. The URL has its width and height stripped before Picasso loads it. Fast OTA
     * providers keep the name's space (INVISIBLE) without text. The name is removed when the logo
     * shows. Split providers show the hacker fare string instead of a name.
     */
    private void inflateProviderRow() {
        if (shouldDisplayProviderLogo()) {
            logo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    logo.getViewTreeObserver().removeOnPreDrawListener(this);

                    String url = resizeServlet.pathRemovingWidthAndHeight(provider.getLogoUrl());
                    Picasso.get().load(url).into(logo);
                    return true;
                }
            });
            logo.setVisibility(View.VISIBLE);
        } else if (logo != null) {
            logo.setVisibility(View.GONE);
        }

        if (provider.isOtaFast()) {
            name.setVisibility(INVISIBLE);
        } else if (shouldDisplayProviderLogo()) {
            name.setVisibility(GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            name.setText(provider.isSplit() ? HackerFareStrings.getHackerFareProvider(getContext()) : provider.getName());
        }

        // The penalized label appears only for penalized providers whose total price is not an
        // info price.
        penalized.setVisibility(provider.isPenalized() && !PriceUtils.isInfoPrice(provider.getTotalPrice()) ? VISIBLE : GONE);
    }

    /**
     * Restricted rows and fast OTA providers never reach the host. Example: accepted click at 5000
     * ms, then clicks at 5600 and 6100; 5600 gives 600 ≤ 1000 and is ignored, while 6100 gives
     * 1100 and passes. The gap is measured from the last accepted click, not from the last tap.
     */
    private void onProviderClick(boolean isRestricted) {
        if (isRestricted) {
            return;
        }
        long currentTime = SystemClock.elapsedRealtime();
        // ignore repeated clicks within the debounce window
        if (!provider.isOtaFast() && currentTime - lastClickTimeMSec > DEBOUNCE_TIME_MSEC) {
            lastClickTimeMSec = currentTime;
            getActivity().onProviderClick(provider);
        }
    }

    /**
     * The checkOutClicked flag is derived the same way as isBookButton in updateBookButton: from
     * providerDisplay when present, otherwise from isWhisky. Tracking fires only when the host is
     * notified.
     */
    private void onReceiptInfoClick() {
        if (!provider.isOtaFast()) {
            getActivity().onReceiptInfoClick(provider, providerDisplay != null ? providerDisplay.isBookButton() : provider.isWhisky());
            FlightSearchDetailsTracker.onReceiptInfoClick();
        }
    }

    /**
     * A null value is treated the same as false and hides the warning.
     */
    public static void setRemainingSeatsWarningVisible(FlightProviderLayout v, Boolean isVisible) {
        if (isVisible == null || !isVisible) {
            v.hideSeatsRemainingWarning();
        } else {
            v.displaySeatsRemainingWarning();
        }
    }

    /**
     * Requires the logo view, a non-empty logo URL, and a direct, brand, or promoted provider.
     * inflateProviderRow checks it twice, once for the logo and once for the name.
     */
    private boolean shouldDisplayProviderLogo() {
        return logo != null
                && StringUtils.hasText(provider.getLogoUrl())
                && (provider.isDirectProvider() || provider.isKayakOrMomondoBrandedProvider() || provider.isPromotedResult());
    }

    public void displaySeatsRemainingWarning() {
        seatsRemainingWarning.setVisibility(VISIBLE);
    }

    public void hideSeatsRemainingWarning() {
        seatsRemainingWarning.setVisibility(GONE);
    }

    /**
     * Only in debug mode and only when bob info exists. Tapping the score shows a dialog with the
     * provider code and the bob info.
     */
    private void updateBobDebug() {
        if (KoinJavaComponent.<AppConfig>get(AppConfig.class).isDebugMode() && provider.getBobInfo() != null) {
            bobScore.setOnClickListener(view -> new AlertDialog.Builder(getContext())
                    .setMessage(String.format("%s\n%s", provider.getProviderCode(), provider.getBobInfo()))
                    .setPositiveButton(R.string.OK, null)
                    .show());
            bobScore.setVisibility(VISIBLE);
        } else {
            bobScore.setVisibility(GONE);
        }
    }

    /**
     * There are three cases. An explicit listener gets a fixed continue label and ignores the
     * restriction flag. A whisky provider with the cart enabled gets a cart label from the host's
     * saved state, and the button is disabled once the item is saved. Otherwise the label depends
     * on whether the provider is a book button or fast OTA.
     */
    private void updateBookButton(boolean isRestricted) {
        boolean isBookButton = providerDisplay != null ? providerDisplay.isBookButton() : provider.isWhisky();
        if (onBookButtonClickListener != null) {
            bookButton.configure(R.string.FLIGHT_DETAILS_BOOKING_CONTINUE);
            bookButton.setOnClickListener(onBookButtonClickListener);
        } else {
            if (provider.isWhisky() && appSettings.isPwCCartEnabled()) {
                bookButton.configure(CartActionLabelsKt.getActionLabelForCart(getContext(), getActivity().isItemSaved()), provider.isPenalized(), provider.isPromotedResult(), provider.isOtaFast(), isRestricted);
                bookButton.setEnabled(!getActivity().isItemSaved());
            } else {
                bookButton.configure(CartActionLabelsKt.getActionLabel(isBookButton || provider.isOtaFast()), provider.isPenalized(), provider.isPromotedResult(), provider.isOtaFast(), isRestricted);
            }
            bookButton.setOnClickListener(view -> onProviderClick(isRestricted));
        }
    }

    /**
     * Makes the whole inflated card clickable with the same restricted-aware handler as the book
     * button.
     */
    private void updateClickListener(boolean isRestricted) {
        View cardView = getChildAt(0);
        if (cardView != null) {
            cardView.setOnClickListener(view -> onProviderClick(isRestricted));
        }
    }

    /**
     * Shown only in the revamp layout, even when a direct provider is configured in the classic
     * one.
     */
    private void updateDirectResult() {
        if (directResult == null) {
            return;
        }
        if (provider != null && provider.isDirectProvider() && isRevampEnabled) {
            directResult.setVisibility(View.VISIBLE);
        } else {
            directResult.setVisibility(View.GONE);
        }
    }

    private void updateFlexibilityOption() {
        TextViewUtils.setTextOrMakeGone(flexibilityOption, provider.getFlexibilityLabel());
    }

    private void updatePrice(boolean isRestricted) {
        price.configure(provider, providerDisplay, isRestricted);
    }

    private void updatePromotedResult() {
        if (promotedResult == null) {
            return;
        }
        if (provider != null && provider.isPromotedResult()) {
            promotedResult.setVisibility(View.VISIBLE);
        } else {
            promotedResult.setVisibility(View.GONE);
        }
    }

    /**
     * Each badge becomes an item holding its message, whether it has an icon, a square icon URL
     * resized to the badge dimension, and the restriction flag.
     */
    private void updateProviderBadges(List<FlightProviderBadge> badges, boolean isRestricted) {
        final int badgeSize = getContext().getResources().getDimensionPixelSize(R.dimen.flights_provider_badge_size);
        List<FlightProviderBadgeItem> items = new ArrayList<>();
        for (FlightProviderBadge badge : badges) {
            items.add(new FlightProviderBadgeItem(badge.getMessage(), !TextUtils.isEmpty(badge.getIconUrl()), resizeServlet.getImageResizeUrl(badge.getIconUrl(), badgeSize, badgeSize, false), isRestricted));
        }
        // let the new adapter lay out once, then freeze the badge list
        providerBadges.suppressLayout(false);
        providerBadges.setAdapter(new ListBindingAdapter<>(items));
        providerBadges.setVisibility(View.VISIBLE);
        providerBadges.suppressLayout(true);
    }

    /**
     * Applied only for flight display items. For any other providerDisplay the flag keeps its
     * previous visibility.
     */
    private void updateQualityFlagVisibility() {
        if (qualityFlag == null) {
            return;
        }
        if (providerDisplay instanceof FlightProviderProviderDisplayDataItem) {
            qualityFlag.setVisibility(((FlightProviderProviderDisplayDataItem) providerDisplay).getQualityFlagVisibility());
        }
    }

    private void updateStudentBadge() {
        studentBadge.setVisibility(provider.isStudent() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shown only in business trip mode for providers that have a travel policy. The second view
     * model argument is true when no trip approval details were passed.
     */
    private void updateTravelPolicyBadge() {
        if (travelPolicyBadge == null)
            return;
        if (KoinJavaComponent.<AppConfig>get(AppConfig.class).isBusinessTripMode() && provider.getTravelPolicy() != null) {
            travelPolicyBadge.setVisibility(View.VISIBLE);
            travelPolicyBadge.bind(new TravelPolicyViewModel(provider.getTravelPolicy(),
                    tripApprovalDetails == null,
                    new FlightProviderLayoutAction(this)));
        } else {
            travelPolicyBadge.setVisibility(View.GONE);
        }
    }

    // called by the travel policy badge action to request a trip approval
    public Unit requestTripApproval() {
        return handleTripApprovalRequest();
    }

    /**
     * Sends the provider's booking id to the host.
     */
    private Unit handleTripApprovalRequest() {
        getActivity().onTripApprovalRequested(provider.getBookingId());
        return null;
    }

    private void updateTravelRestrictions(boolean isRestricted) {
        if (isRestricted) {
            disableFlightDetails();
        } else {
            enableFlightDetails();
        }
    }

    /**
     * A provider is restricted only when business trip mode, the search-restrictions feature, and
     * a disabled company restriction all hold. Colours are applied after the row content is set
     * up. When the provider has badges, the badge list replaces the promoted, whisky, flexibility,
     * and student updates, so those views keep their earlier state. The info icon listener is
     * re-set on every call.
     */
    private void updateUi() {
        boolean isRestricted = KoinJavaComponent.<AppConfig>get(AppConfig.class).isBusinessTripMode() && appConfig.Feature_PWC_Search_Restrictions() && provider.getCompanyRestriction() != null && provider.getCompanyRestriction().isDisabled();

        inflateProviderRow();
        updatePrice(isRestricted);
        updateBookButton(isRestricted);
        updateClickListener(isRestricted);
        updateBobDebug();
        updateQualityFlagVisibility();
        updateTravelPolicyBadge();
        updateDirectResult();
        updatedGoodSiteLabel();

        updateTravelRestrictions(isRestricted);

        if (!CollectionUtils.isEmpty(provider.getProviderBadges())) {
            updateProviderBadges(provider.getProviderBadges(), isRestricted);
        } else {
            if (providerBadges != null) {
                providerBadges.setVisibility(GONE);
            }

            updatePromotedResult();
            updatedWhiskyResult();
            updateFlexibilityOption();
            updateStudentBadge();
        }

        price.setOnInfoIconClickListener(view -> onReceiptInfoClick());
    }

    /**
     * A null provider hides the label, as it does in the other label updaters.
     */
    private void updatedGoodSiteLabel() {
        if (goodSite == null) {
            return;
        }
        goodSite.setVisibility(provider != null && provider.isGoodSite() ? View.VISIBLE : View.GONE);
    }

    /**
     * The whisky label text comes from a fixed string resource, not from the provider.
     */
    private void updatedWhiskyResult() {
        if (whiskyResult == null) {
            return;
        }
        if (provider != null && provider.isWhisky()) {
            whiskyResult.setText(R.string.SEARCH_RESULT_DETAIL_WHISKY_OPTIONS_HEADER);
            whiskyResult.setVisibility(View.VISIBLE);
        } else {
            whiskyResult.setVisibility(View.GONE);
        }
    }

}
