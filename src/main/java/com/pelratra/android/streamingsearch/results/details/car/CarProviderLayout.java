/*
 * Renders one car provider row: name or logo, price, book button label and enabled state, fee
 * rows, a debug-mode bob info popup, an optional rating that opens a breakdown bottom sheet, and a
 * travel policy badge. init inflates the row and caches its child views once. configure then sets
 * everything for each bind, rereading feature flags from Koin every time. The context is used as
 * StreamingCarResultDetailsActivity, which receives debounced book clicks, trip approval requests
 * and the saved-item state that gates the book button.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ImageUrlResizer;
import com.pelratra.android.tripapprovals.RequestTripApprovalView;
import com.pelratra.android.tripapprovals.TravelPolicyViewModel;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.streamingsearch.model.car.CarPolicy;
import com.pelratra.android.streamingsearch.model.car.CarPolicyScoreRanking;
import com.pelratra.android.streamingsearch.model.car.CarProvider;
import com.pelratra.android.streamingsearch.model.car.CarProviderFee;
import com.pelratra.android.streamingsearch.model.car.CarScore;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListItemPrice;
import com.pelratra.android.cart.CartActionLabelsKt;
import com.squareup.picasso.Picasso;

import kotlin.Unit;
import org.koin.java.KoinJavaComponent;

public class CarProviderLayout extends FrameLayout {

    /**
     * Minimum gap, in milliseconds of SystemClock.elapsedRealtime, between two accepted book
     * clicks.
     */
    private static final int DEBOUNCE_TIME_MSEC = 1000;

    /**
     * Starting at 0 lets the first click through once the device has been up longer than the
     * debounce gap.
     */
    private long lastClickTimeMSec = 0;

    private ImageView providerLogo;
    private TextView providerName;
    private ProviderListItemPrice price;
    private ProviderListItemBookButton bookButton;
    private View bobScore;
    private ViewGroup feesContainer;
    private TextView rating;
    private TextView ratingSentiment;
    private TextView ratingLink;
    private RequestTripApprovalView travelPolicyBadge;

    /**
     * Stored per configure; only whether it is null reaches the travel policy badge's view model.
     */
    private TripApprovalDetails tripApprovalDetails;

    public CarProviderLayout(Context context) {
        super(context);
        init(context);
    }

    public CarProviderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarProviderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Recycled rows rely on this: the visibility of the name, logo, fees, bob score, rating and
     * badge is set in every case, so no earlier provider's parts stay shown.
     */
    public void configure(
            CarProvider provider,
            int daysCount,
            boolean displayLogo,
            CarPolicy[] carPolicies,
            CarPolicyScoreRanking[] carPolicyScoreRankings,
            TripApprovalDetails tripApprovalDetails) {

        final AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);
        this.tripApprovalDetails = tripApprovalDetails;
        // Computed once so the price, rating, alpha, row and book button states agree on it.
        final boolean restricted = isRestricted(provider);

        if (displayLogo) {
            providerName.setVisibility(GONE);
            providerLogo.setVisibility(VISIBLE);
            // The name stays as the logo's content description for accessibility.
            providerLogo.setContentDescription(provider.getName());

            // Picasso loads asynchronously and scales the image to fit within the logo dimension
            // resources without cropping.
            Picasso.get().load(provider.getLogoUrl())
                    .resizeDimen(R.dimen.streamingSearchDetailsProviderLogoWidth, R.dimen.streamingSearchDetailsProviderLogoHeight)
                    .centerInside()
                    .into(providerLogo);

        } else {
            providerLogo.setVisibility(GONE);
            providerName.setVisibility(VISIBLE);
            providerName.setText(provider.getName());
        }

        price.configure(provider, daysCount, restricted);

        // Approval is required only for isWhisky providers when the cart feature is on and the
        // activity reports the item saved; e.g. all three true disables the book button at the
        // end.
        final boolean isApprovalRequired = provider.isWhisky() && appConfig.isPwCCartEnabled() && getActivity().isItemSaved();

        // In the cart case the label varies with isApprovalRequired; otherwise only isWhisky picks
        // the label.
        if (provider.isWhisky() && appConfig.isPwCCartEnabled()) {
            bookButton.configure(CartActionLabelsKt.getActionLabelForCart(bookButton.getContext(), isApprovalRequired));
        } else {
            bookButton.configure(CartActionLabelsKt.getActionLabel(provider.isWhisky()));
        }

        configureFeeRows(provider);

        // Replaced on each bind, so a recycled row always books its latest provider.
        bookButton.setOnClickListener(v -> onProviderClick(provider));

        // Debug mode only, and only when bob info exists; the popup shows the provider code and
        // the bob info on two lines.
        if (KoinJavaComponent.<AppConfig>get(AppConfig.class).isDebugMode() &&
                provider.getBobInfo() != null) {
            bobScore.setOnClickListener(v -> new AlertDialog.Builder(getContext())
                    .setMessage(String.format("%s\n%s", provider.getProviderCode(), provider.getBobInfo()))
                    .setPositiveButton(R.string.OK, null)
                    .show());
            bobScore.setVisibility(VISIBLE);
        } else {
            bobScore.setVisibility(GONE);
        }

        setupProviderRating(provider, daysCount, carPolicies, carPolicyScoreRankings, restricted);

        updateTravelPolicyBadge(provider);
        updateTravelRestrictions(restricted);
        // The button is disabled when restricted or when approval is required; e.g. an
        // unrestricted, saved cart item still gets a disabled button.
        setEnabledStateForBookButton(restricted, isApprovalRequired);
    }

    private void configureFeeRows(CarProvider provider) {
        // Rebuilds from scratch: old rows are removed, a separator goes first, then one row per
        // fee that has a type.
        if (!CollectionUtils.isEmpty(provider.getFees())) {
            feesContainer.removeAllViews();
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(R.layout.streamingsearch_cars_details_providers_fee_separator, feesContainer);
            for (CarProviderFee fee : provider.getFees()) {
                if (fee.getType() != null) {
                    inflateFeeRow(inflater, fee);
                }
            }
            if (feesContainer.getChildCount() > 0) {
                feesContainer.setVisibility(VISIBLE);
            }
        } else {
            // No fees hides the container; earlier rows remain inside it, hidden, until the next
            // rebuild.
            feesContainer.setVisibility(GONE);
        }
    }

    private StreamingCarResultDetailsActivity getActivity() {
        // Precondition: the view's context is the StreamingCarResultDetailsActivity itself, or
        // this cast throws.
        return (StreamingCarResultDetailsActivity) getContext();
    }

    private void inflateFeeRow(LayoutInflater inflater, CarProviderFee fee) {
        //Inflate the row
        final View feeRow = inflater.inflate(R.layout.streamingsearch_cars_details_providers_fee, feesContainer, false);

        //Set the text
        final TextView feeName = feeRow.findViewById(R.id.providerFeeName);
        final TextView feeStatus = feeRow.findViewById(R.id.providerFeeStatus);
        // Type and status each resolve their display text with the activity as context.
        feeName.setText(fee.getType().getDisplayName(getActivity()));
        feeStatus.setText(fee.getStatus().getDisplayName(getActivity()));

        //Add the row
        feesContainer.addView(feeRow);
    }

    private void init(Context context) {
        // Inflates the row content into this FrameLayout, so the lookups below find children of
        // this view; every constructor runs this once.
        inflate(context, R.layout.streamingsearch_cars_details_providers_provider, this);

        providerLogo = (ImageView) findViewById(R.id.providerLogo);
        providerName = (TextView) findViewById(R.id.providerName);
        price = (ProviderListItemPrice) findViewById(R.id.priceLayout);
        bookButton = (ProviderListItemBookButton) findViewById(R.id.bookingButton);
        bobScore = findViewById(R.id.bobScore);
        feesContainer = (ViewGroup) findViewById(R.id.feesContainer);
        rating = findViewById(R.id.rating);
        ratingSentiment = findViewById(R.id.ratingSentiment);
        ratingLink = findViewById(R.id.ratingLink);
        travelPolicyBadge = findViewById(R.id.travelPolicyBadge);
    }

    /**
     * True only when all four hold: business trip mode, the search restrictions flag, a company
     * restriction present, and that restriction disabled; a null restriction never restricts.
     */
    private boolean isRestricted(@NonNull CarProvider provider) {
        return KoinJavaComponent.<AppConfig>get(AppConfig.class).isBusinessTripMode()
                && KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_PWC_Search_Restrictions()
                && provider.getCompanyRestriction() != null
                && provider.getCompanyRestriction().isDisabled();
    }

    private void onProviderClick(CarProvider provider) {
        long clickTime = SystemClock.elapsedRealtime();

        // E.g. a click at 5000 ms after one accepted at 4500 ms has a gap of 500 and is dropped;
        // at 5600 ms the gap is 1100, so the click passes and becomes the new reference. Dropped
        // clicks don't move the reference.
        if ((clickTime - lastClickTimeMSec) > DEBOUNCE_TIME_MSEC) {
            lastClickTimeMSec = clickTime;
            getActivity().onProviderClick(provider);
        }
    }

    /**
     * Returns early when the rating feature is off or the provider has no score. In that case the
     * rating views are hidden.
     */
    private void setupProviderRating(CarProvider provider, int daysCount, CarPolicy[] carPolicies, CarPolicyScoreRanking[] carPolicyScoreRankings, boolean restricted) {
        final CarScore carScore = provider.getCarScore();
        final ExtendedAppConfig extendedAppConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
        if (!extendedAppConfig.Feature_CarProviderRating() || carScore == null) {
            rating.setVisibility(GONE);
            ratingSentiment.setVisibility(GONE);
            ratingLink.setVisibility(GONE);
            return;
        }

        rating.setVisibility(VISIBLE);
        rating.setText(carScore.getScore());

        ratingSentiment.setVisibility(VISIBLE);
        ratingSentiment.setText(carScore.getMessage());

        ratingLink.setVisibility(VISIBLE);
        // The listener captures this bind's provider, days count and policy data for the bottom
        // sheet.
        ratingLink.setOnClickListener((v) -> openRankingBreakdownBottomSheet(provider, daysCount, carPolicies, carPolicyScoreRankings));

        // Restriction disables the score and sentiment views but leaves the link clickable.
        rating.setEnabled(!restricted);
        ratingSentiment.setEnabled(!restricted);
    }

    private void openRankingBreakdownBottomSheet(CarProvider provider, int daysCount, CarPolicy[] carPolicies, CarPolicyScoreRanking[] carPolicyScoreRankings) {
        // The sheet's logo URL is built by the shared resizer from the agency logo width in
        // pixels, with height 0.
        final int providerLogoDetailsSize = getResources().getDimensionPixelSize(R.dimen.streamingSearchCarSearchDetailsAgencyLogoWidth);
        final String providerLogoUrl = KoinJavaComponent.<ImageUrlResizer>get(ImageUrlResizer.class)
                .getImageResizeUrl(provider.getLogoUrl(), providerLogoDetailsSize, 0, true);

        CarProviderRatingBottomSheet.show(getActivity().getSupportFragmentManager(), provider, providerLogoUrl, daysCount, carPolicies, carPolicyScoreRankings);
    }

    private void updateTravelPolicyBadge(@NonNull CarProvider provider) {
        // findViewById yields null when the layout has no badge view, and then the badge step is
        // skipped.
        if (travelPolicyBadge == null) {
            return;
        }
        // Shown only in business trip mode for providers with a travel policy; its callback routes
        // approval requests back to requestTripApproval.
        final boolean hasTravelPolicy = KoinJavaComponent.<AppConfig>get(AppConfig.class).isBusinessTripMode() && provider.getTravelPolicy() != null;
        if (hasTravelPolicy) {
            travelPolicyBadge.setVisibility(View.VISIBLE);
            travelPolicyBadge.bind(new TravelPolicyViewModel(
                    provider.getTravelPolicy(),
                    tripApprovalDetails == null,
                    new CarProviderTripApprovalCallback(this, provider)
            ));
        } else {
            travelPolicyBadge.setVisibility(View.GONE);
        }
    }

    private void updateTravelRestrictions(boolean restricted) {
        // Restricted rows dim the logo to half opacity and disable this row view itself.
        providerLogo.setAlpha(restricted ? 0.5f : 1.0f);
        setEnabled(restricted ? false : true);
    }

    private void setEnabledStateForBookButton(boolean restricted, boolean isApprovalRequired) {
        if (bookButton == null) {
            return;
        }
        final boolean enabled = !restricted && !isApprovalRequired;
        bookButton.setEnabled(enabled);
    }

    /**
     * Returns null typed as Unit, which CarProviderTripApprovalCallback.invoke hands back to its
     * Kotlin caller; the booking id goes to the activity.
     */
    public Unit requestTripApproval(@NonNull CarProvider provider) {
        getActivity().onTripApprovalRequested(provider.getBookingId());
        return null;
    }
}
