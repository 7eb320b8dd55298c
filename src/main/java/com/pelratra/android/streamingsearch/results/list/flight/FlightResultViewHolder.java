/*
 * Binds one merged flight search result to a recycled RecyclerView row. The constructor looks up
 * each child view once, and bindTo, called for every result shown, runs a fixed sequence of
 * populate steps that set text, colors, visibility and margins and then installs click listeners.
 * Several views can be missing from a given row layout, so the steps that touch them check for
 * null first. Saved-result state and click handling live in the host
 * StreamingFlightSearchResultsActivity, reached by casting the view's context, while the rating
 * callback is kept in a field and read only when tapped. Some steps read views that earlier steps
 * set, so the order inside bindTo matters.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.location.HackerFareStrings;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.tripapprovals.BusinessTripBadge;
import com.pelratra.android.tripapprovals.PolicyBadgeViewModel;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.pricealerts.PriceAlertIcon;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.profile.preferences2.ProfileRepository;
import com.pelratra.android.searchui.BadgeAvailability;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightGroupedSearchResult;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.details.common.PreviouslyBookedLayout;
import com.pelratra.android.streamingsearch.service.flight.FlightSearchState;
import com.pelratra.android.tracking.analytics2.FlightSearchResultsTracker;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;

public class FlightResultViewHolder extends RecyclerView.ViewHolder {

    /**
     * Both dependencies are resolved from Koin once per holder at construction, so a recycled row
     * keeps the same instances across every bind.
     */
    private final ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
    /**
     * Decides per result whether the save icon and the saved text badge may appear; both
     * saved-badge steps ask it on every bind.
     */
    private final BadgeAvailability saveForLaterAvailabilityHandler = KoinJavaComponent.get(BadgeAvailability.class);

    /**
     * Lookups for views that a layout can omit come back null, and the steps using them test for
     * null before touching them.
     */
    private final LinearLayout legsContainer;
    private final TextView price;
    private final TextView priceAllTravelers;
    private final View iconAllTravelers;
    private final TextView airline;
    private final TextView hackerFareBadge;
    private final TextView fareFamilyBadge;
    private final TextView savedTextBadge;
    private final TextView studentBadge;
    private final ImageView savedBadge;
    private final ImageView ratingIcon;
    private final TextView ratingValue;
    private final ViewGroup ratingContainer;
    @Nullable
    private final FlightBagsIncludedView includedBags;
    @Nullable
    private final View bagsAndFees;
    @Nullable
    private final ViewDataBinding bagsAndFeesBinding;
    @Nullable
    private final View bagsAndFeesDivider;
    private final PreviouslyBookedLayout previouslyBookedLayout;
    private final View groupFooterContainer;
    private final TextView groupExpandExplanation;
    @Nullable
    private final BusinessTripBadge businessTripBadge;
    @NonNull
    private final FlightBadgeView flightBestBadgeView;
    @NonNull
    private final FlightBadgeView flightCheapesBadgeView;
    @Nullable
    private final TextView flexibleOption;
    private final View sponsored;
    private final TextView companyRecommendedBadge;
    private final View covidBadge;
    private final View groupUnlockPrivateDealsViews;
    private final View privateDealBadge;
    private final TextView auHalfPriceBadge;
    private final TextView transportationTypeBadge;
    private final View transportationTypeDivider;

    /**
     * Replaced on every bindTo and read only when the rating container is tapped, so a tap always
     * uses the action from the latest bind.
     */
    private Action1<MergedFlightSearchResult> ratingAction;

    public FlightResultViewHolder(View itemView) {
        super(itemView);

        airline = (TextView) itemView.findViewById(R.id.airline);
        legsContainer = (LinearLayout) itemView.findViewById(R.id.legsContainer);
        price = (TextView) itemView.findViewById(R.id.price);
        hackerFareBadge = (TextView) itemView.findViewById(R.id.hackerFareBadge);
        fareFamilyBadge = (TextView) itemView.findViewById(R.id.fareFamilyBadge);
        savedBadge = (ImageView) itemView.findViewById(R.id.savedBadge);
        savedTextBadge = (TextView) itemView.findViewById(R.id.savedTextBadge);
        includedBags = (FlightBagsIncludedView) itemView.findViewById(R.id.includedBags);
        sponsored = itemView.findViewById(R.id.sponsored);
        ratingValue = (TextView) itemView.findViewById(R.id.ratingValue);
        ratingIcon = (ImageView) itemView.findViewById(R.id.ratingIcon);
        ratingContainer = (ViewGroup) itemView.findViewById(R.id.ratingContainer);
        priceAllTravelers = (TextView) itemView.findViewById(R.id.priceAllTravelers);
        iconAllTravelers = itemView.findViewById(R.id.iconAllTravelers);
        previouslyBookedLayout = (PreviouslyBookedLayout) itemView.findViewById(R.id.previouslyBooked);
        groupFooterContainer = itemView.findViewById(R.id.groupFooterContainer);
        groupExpandExplanation = (TextView) itemView.findViewById(R.id.groupExpandExplanation);
        businessTripBadge = (BusinessTripBadge) itemView.findViewById(R.id.businessTripBadge);
        flightBestBadgeView = (FlightBadgeView) itemView.findViewById(R.id.flightBestBadge);
        flightCheapesBadgeView = (FlightBadgeView) itemView.findViewById(R.id.flightCheapestBadge);
        bagsAndFeesDivider = itemView.findViewById(R.id.bagsAndFeesDivider);
        bagsAndFees = itemView.findViewById(R.id.bagsAndFees);
        // The binding exists only when the bags-and-fees view does, so a non-null binding implies
        // a non-null bagsAndFees.
        bagsAndFeesBinding = bagsAndFees == null ? null : DataBindingUtil.bind(bagsAndFees);
        flexibleOption = (TextView) itemView.findViewById(R.id.flexibleOption);
        studentBadge = (TextView) itemView.findViewById(R.id.studentBadge);
        companyRecommendedBadge = (TextView) itemView.findViewById(R.id.companyRecommendedBadge);
        covidBadge = itemView.findViewById(R.id.covidBadge);
        groupUnlockPrivateDealsViews = itemView.findViewById(R.id.unlockPrivateDealsViewsGroup);
        privateDealBadge = itemView.findViewById(R.id.privateDealBadge);
        auHalfPriceBadge = (TextView) itemView.findViewById(R.id.auHalfPriceBadge);
        transportationTypeBadge = itemView.findViewById(R.id.transportTypeBadge);
        transportationTypeDivider = itemView.findViewById(R.id.transportTypeDivider);
    }

    /**
     * Resolves the host activity from the row's context on each call, so a row is expected to live
     * inside StreamingFlightSearchResultsActivity.
     */
    private StreamingFlightSearchResultsActivity getActivity() {
        return ContextUtils.castContextTo(itemView.getContext(), StreamingFlightSearchResultsActivity.class);
    }

    /**
     * Every call rewrites all per-result views because the holder is recycled, and a step that
     * skipped a view would leave the previous result's value showing. populatePreviouslyBooked
     * runs before populateTravelPolicyBadge because the latter reads the previously-booked view's
     * visibility.
     */
    public void bindTo(
            @NonNull FlightSearchState state,
            @NonNull StreamingFlightSearchRequest request,
            boolean isRoundTrip,
            String currencyCode,
            boolean recordImpression,
            Action1<MergedFlightSearchResult> ratingAction,
            MergedFlightSearchResult mergedFlightSearchResult,
            Integer position) {
        populateLegs(request, mergedFlightSearchResult);
        populateAirlineNameOperatedBy(mergedFlightSearchResult);
        setVisibilityOfSponsoredBadge(mergedFlightSearchResult);
        populatePrice(mergedFlightSearchResult, currencyCode);
        populateSavedTextBadge(mergedFlightSearchResult);
        populateSavedIconBadge(mergedFlightSearchResult, position);
        populateHackerFareBadge(mergedFlightSearchResult);
        populateFareFamilyBadge(mergedFlightSearchResult);
        populateBagsCount(request, mergedFlightSearchResult, currencyCode);
        populateHappinessIcon(mergedFlightSearchResult);
        populateHappinessScore(mergedFlightSearchResult);
        populatePreviouslyBooked(mergedFlightSearchResult);
        populateGroupViews(mergedFlightSearchResult);
        populateTravelPolicyBadge(mergedFlightSearchResult);
        populateBestBadges(state, mergedFlightSearchResult);
        populateFlexibleOption(mergedFlightSearchResult);
        populateStudentBadge(mergedFlightSearchResult);
        populateCovidBadge(mergedFlightSearchResult);
        populateCompanyRecommendedBadge(mergedFlightSearchResult);
        populatePrivateDealsBadges(mergedFlightSearchResult);
        populateAuHalfPriceBadge(mergedFlightSearchResult);
        populateTransportTypeBadge(mergedFlightSearchResult);
        setItemClickListener(request, isRoundTrip, mergedFlightSearchResult, position);
        setOnSigInClickListener(mergedFlightSearchResult, position);
        // Storing the callback after the listeners are installed is enough, because openRatingInfo
        // reads the field only when a tap happens.
        this.ratingAction = ratingAction;

        // A sponsored impression is reported only when the caller asks for it, so rebinding the
        // same row need not count it twice.
        if (recordImpression && mergedFlightSearchResult.isSponsored()) {
            getActivity().recordSponsoredResultImpression(mergedFlightSearchResult);
        }
    }

    /**
     * The bind-time position goes to the activity, while the tracker gets getAdapterPosition()
     * read at click time. When the device is offline the click opens the no-internet dialog and
     * does nothing else.
     */
    private void setItemClickListener(StreamingFlightSearchRequest request, boolean isRoundTrip, MergedFlightSearchResult mergedFlightSearchResult, Integer position) {
        itemView.setOnClickListener(v -> {
            StreamingFlightSearchResultsActivity activity = ContextUtils.castContextTo(itemView.getContext(), StreamingFlightSearchResultsActivity.class);
            if (NetworkUtils.deviceIsOnline(activity)) {
                activity.onResultItemClicked(request, isRoundTrip, mergedFlightSearchResult, position);
                FlightSearchResultsTracker.onResultClick(mergedFlightSearchResult, getAdapterPosition());
            } else {
                activity.showNoInternetDialog();
            }
        });
    }

    /**
     * The sign-in button is looked up again on each bind and is not cached in a field. Its
     * listener runs the sign-in and tracking calls only through the activity's doIfOnline wrapper.
     */
    private void setOnSigInClickListener(@NonNull MergedFlightSearchResult mergedFlightSearchResult, Integer position) {
        View button = itemView.findViewById(R.id.unlockPrivateDealsSignInButton);
        button.setOnClickListener(v -> {
            final StreamingFlightSearchResultsActivity activity = ContextUtils.castContextTo(itemView.getContext(), StreamingFlightSearchResultsActivity.class);
            activity.doIfOnline(() -> {
                activity.onSignInButtonClicked(mergedFlightSearchResult, position);
                FlightSearchResultsTracker.onResultClick(mergedFlightSearchResult, getAdapterPosition());
            });

        });
    }

    /**
     * Reuses the existing leg views when their count matches the result's legs and only re-feeds
     * them data. Otherwise it rebuilds them all. For example, a recycled row holding 2 legs bound
     * to a 1-leg result removes both and adds one new FlightLegView.
     */
    private void populateLegs(StreamingFlightSearchRequest request, MergedFlightSearchResult mergedFlightSearchResult) {
        final int childCount = legsContainer.getChildCount();
        if (childCount != mergedFlightSearchResult.getLegs().size()) {
            legsContainer.removeAllViews();
            for (int i = 0; i < mergedFlightSearchResult.getLegs().size(); i++) {
                final FlightLegView leg = new FlightLegView(itemView.getContext());
                leg.setData(request, mergedFlightSearchResult, i);
                legsContainer.addView(leg);
            }
        } else {
            for (int i = 0; i < legsContainer.getChildCount(); i++) {
                // The cast relies on this method being the only thing that adds children to
                // legsContainer.
                final FlightLegView child = (FlightLegView) legsContainer.getChildAt(i);
                child.setData(request, mergedFlightSearchResult, i);
            }
        }
    }

    /**
     * Builds one string and bolds only the marketing airline names. Airlines [A, B], operating
     * carriers [C] and disclosures [D] give "A / B - " plus the operated-by text for C, then a
     * newline and D. With both lists empty the text is just "A / B".
     */
    private void populateAirlineNameOperatedBy(MergedFlightSearchResult mergedFlightSearchResult) {
        final StringBuilder sb = new StringBuilder();
        final String airlineNames = StringUtils.join(" / ", mergedFlightSearchResult.getAirlineNames());
        sb.append(airlineNames);

        List<String> conditionalOperatingAirlineDisclosures = mergedFlightSearchResult.getConditionalOperatingAirlineDisclosures();
        List<String> operatingAirlineNames = mergedFlightSearchResult.getOperatingAirlineNames();
        final boolean hasConditionalOperatingAirlineDisclosures = !conditionalOperatingAirlineDisclosures.isEmpty();
        final boolean hasOperatingAirlineNames = !operatingAirlineNames.isEmpty();
        if (hasConditionalOperatingAirlineDisclosures || hasOperatingAirlineNames) {
            // A single separator comes before whichever of the operated-by text and the
            // disclosures follows.
            sb.append(" - ");
        }
        if (hasOperatingAirlineNames) {
            final String operatingAirlineNamesString = StringUtils.join(", ", operatingAirlineNames);
            sb.append(itemView.getContext().getString(R.string.FLIGHT_RESULT_ROW_OPERATED_BY_TXT, operatingAirlineNamesString));
        }
        if (hasConditionalOperatingAirlineDisclosures) {
            if (hasOperatingAirlineNames) {
                sb.append("\n");
            }
            sb.append(StringUtils.join("\n", conditionalOperatingAirlineDisclosures));
        }
        // The airline-names prefix is passed separately so the helper can apply the AirlineName
        // style to that substring within the full text.
        final Spannable highlightSpannable = TextViewUtils.getHighlightSpannable(itemView.getContext(), sb.toString(), airlineNames, R.style.AirlineName);
        airline.setText(highlightSpannable);
    }

    private void setVisibilityOfSponsoredBadge(MergedFlightSearchResult mergedFlightSearchResult) {
        if (sponsored != null) {
            sponsored.setVisibility(mergedFlightSearchResult.isSponsored() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The price color is picked in priority order. The debug-only OTA-fast blue wins over the
     * private-rate color for a signed-in user, and any other case resets to the default so a
     * recycled row drops an earlier color.
     */
    private void populatePrice(MergedFlightSearchResult mergedFlightSearchResult, String currencyCode) {
        String priceText = PriceOption.getFlightsPriceOption().getRoundedPriceDisplay(itemView.getContext(), currencyCode, mergedFlightSearchResult);
        price.setText(priceText);

        if (mergedFlightSearchResult.isOtaFast() && KoinJavaComponent.<AppConfig>get(AppConfig.class).isDebugMode()) {
            price.setTextColor(androidx.appcompat.content.res.AppCompatResources.getColorStateList(itemView.getContext(), R.color.text_blue));
        } else if (mergedFlightSearchResult.isCheapestOptionPrivateRate() && KoinJavaComponent.<ProfileRepository>get(ProfileRepository.class).isSignedIn()) {
            price.setTextColor(androidx.appcompat.content.res.AppCompatResources.getColorStateList(itemView.getContext(), R.color.foreground_positive_default));
        } else {
            price.setTextColor(androidx.appcompat.content.res.AppCompatResources.getColorStateList(itemView.getContext(), R.color.elevation_one_content));
        }

        populatePriceForAllTravelers(mergedFlightSearchResult, currencyCode);
    }

    /**
     * The total is shown only when it differs from the per-person price, for example per person
     * 150 and total 300 for two travelers. BigDecimal.equals also compares scale, so 300 and
     * 300.00 count as different.
     */
    private void populatePriceForAllTravelers(MergedFlightSearchResult mergedFlightSearchResult, String currencyCode) {
        if (priceAllTravelers == null || iconAllTravelers == null) {
            return;
        }
        if (!mergedFlightSearchResult.getPricePerPerson().equals(mergedFlightSearchResult.getPriceForAllTravelers())) {
            BigDecimal priceForAllTravelers = mergedFlightSearchResult.getPriceForAllTravelers();
            final PriceFormatter priceFormatter = KoinJavaComponent.get(PriceFormatter.class);
            String totalPriceText = priceFormatter.formatPriceRounded(priceForAllTravelers, currencyCode);
            priceAllTravelers.setText(totalPriceText);

            priceAllTravelers.setVisibility(View.VISIBLE);
            iconAllTravelers.setVisibility(View.VISIBLE);
        } else {
            priceAllTravelers.setVisibility(View.GONE);
            iconAllTravelers.setVisibility(View.GONE);
        }
    }

    /**
     * Fills two bag displays, and each runs only if its view exists in this layout. The compact
     * count view shows when carry-on is prohibited, or when the activity enables bag counts and
     * the request asked for a carry-on fee or at least one checked bag.
     */
    private void populateBagsCount(StreamingFlightSearchRequest request, MergedFlightSearchResult mergedFlightSearchResult, String currencyCode) {
        if (includedBags != null) {
            if (mergedFlightSearchResult.isCarryOnProhibited()
                    || (getActivity().showBagsCount() && (request.includeCarryOnFee() || request.getCheckedBagsCount() > 0))) {
                includedBags.setBags(mergedFlightSearchResult.isCarryOnProhibited(), mergedFlightSearchResult.getNumCarryOnBags(), mergedFlightSearchResult.getNumCheckedBags());
                includedBags.setVisibility(View.VISIBLE);
            } else {
                includedBags.setVisibility(View.GONE);
            }
        }
        if (bagsAndFeesDivider != null && bagsAndFeesBinding != null) {
            // Each row starts as not available and keeps that state when the result's bag count is
            // null.
            BagRowType cabinBag = BagRowType.NotAvailableBagRowType.INSTANCE;
            BagRowType checkedBag = BagRowType.NotAvailableBagRowType.INSTANCE;

            // Cabin bags map to prohibited → not included, 0 → included for a fee, n>0 → included
            // n. A missing fee price gives an empty fee text rather than hiding the row.
            if (mergedFlightSearchResult.isCarryOnProhibited()) {
                cabinBag = BagRowType.NotIncludedBagRowType.INSTANCE;
            } else if (mergedFlightSearchResult.getNumCarryOnBags() != null && mergedFlightSearchResult.getNumCarryOnBags() == 0) {
                BigDecimal fee = mergedFlightSearchResult.getAddFirstCarryOnPrice();
                String feeText = fee != null ? PriceOption.getRoundedPriceDisplay(itemView.getContext(), fee, currencyCode) : "";
                cabinBag = new BagRowType.IncludedForFeeBagRowType(feeText);
            } else if (mergedFlightSearchResult.getNumCarryOnBags() != null) {
                cabinBag = new BagRowType.IncludedBagRowType(mergedFlightSearchResult.getNumCarryOnBags());
            }

            // Checked bags have no prohibited case: 0 means for a fee and n>0 means included n.
            // For example, carry-on null with checked 0 and a fee of 30 gives cabin not available
            // and checked "for fee" with 30 formatted in the given currency.
            if (mergedFlightSearchResult.getNumCheckedBags() != null && mergedFlightSearchResult.getNumCheckedBags() == 0) {
                BigDecimal fee = mergedFlightSearchResult.getAddFirstCheckedBagPrice();
                String feeText = fee != null ? PriceOption.getRoundedPriceDisplay(itemView.getContext(), fee, currencyCode) : "";
                checkedBag = new BagRowType.IncludedForFeeBagRowType(feeText);
            } else if (mergedFlightSearchResult.getNumCheckedBags() != null) {
                checkedBag = new BagRowType.IncludedBagRowType(mergedFlightSearchResult.getNumCheckedBags());
            }

            // The block, including its divider, hides only when both rows ended up not available.
            int visibility = !(cabinBag instanceof BagRowType.NotAvailableBagRowType)
                    || !(checkedBag instanceof BagRowType.NotAvailableBagRowType)
                    ? View.VISIBLE : View.GONE;

            bagsAndFeesDivider.setVisibility(visibility);
            bagsAndFees.setVisibility(visibility);
            // 86 is the generated data binding variable id
            bagsAndFeesBinding.setVariable(86, new BagRows(cabinBag, checkedBag));
        }
    }

    /**
     * The rating is read as a number where negative means no rating. Bands are below 3 sad, below
     * 5 unsure, below 7 happy, otherwise joyful, so 6.2 shows the happy face and exactly 7 shows
     * joyful.
     */
    private void populateHappinessIcon(MergedFlightSearchResult mergedFlightSearchResult) {
        if (ratingIcon == null || ratingContainer == null) {
            return;
        }
        final double happinessRating = mergedFlightSearchResult.getMmHappinessRating();

        if (happinessRating < 0 || mergedFlightSearchResult.isSponsored()) {
            ratingIcon.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row from opening rating info for a result
            // whose icon is hidden.
            ratingContainer.setOnClickListener(null);
            return;
        }

        final int happinessRatingFace;
        if (happinessRating < 3) {
            happinessRatingFace = R.drawable.ic_emoji_sad_w_circle;
        } else if (happinessRating < 5) {
            happinessRatingFace = R.drawable.ic_emoji_unsure_w_circle;
        } else if (happinessRating < 7) {
            happinessRatingFace = R.drawable.ic_emoji_happy_w_circle;
        } else {
            happinessRatingFace = R.drawable.ic_emoji_joyful_w_circle;
        }

        ratingIcon.setVisibility(View.VISIBLE);
        final Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(getActivity(), happinessRatingFace);
        ratingIcon.setImageDrawable(drawable);
        ratingContainer.setOnClickListener(view -> openRatingInfo(mergedFlightSearchResult));
    }

    private void openRatingInfo(MergedFlightSearchResult mergedFlightSearchResult) {
        Action1<MergedFlightSearchResult> ratingAction = this.ratingAction;
        if (ratingAction != null) {
            ratingAction.call(mergedFlightSearchResult);
        }
    }

    /**
     * The tint is applied to both the icon and the text before the visibility decision, so it is
     * set even when they are hidden. The text hides only for a rating of exactly -1 or a sponsored
     * result, while the icon hides for any negative value.
     */
    private void populateHappinessScore(MergedFlightSearchResult mergedFlightSearchResult) {
        if (ratingValue == null) {
            return;
        }

        int happinessColorId = getHappinessColorId(mergedFlightSearchResult.getMmHappinessRating());
        ColorStateList tintList = ColorStateList.valueOf(happinessColorId);
        ImageViewCompat.setImageTintList(ratingIcon, tintList);
        ratingValue.setTextColor(happinessColorId);

        if (mergedFlightSearchResult.getMmHappinessRating() == -1 || mergedFlightSearchResult.isSponsored()) {
            ratingValue.setText(null);
            ratingValue.setVisibility(View.GONE);
        } else {
            // Prints one decimal in the device locale, so 8.46 becomes "8.5", or "8,5" in a locale
            // using a decimal comma.
            ratingValue.setText(String.format(Locale.getDefault(), "%.1f", mergedFlightSearchResult.getMmHappinessRating()));
            ratingValue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same bands as the face icon, and a negative rating falls into the sad band. The
     * returned value is a color, not a resource id, because callers pass it straight to
     * ColorStateList.valueOf and setTextColor.
     */
    private int getHappinessColorId(double happinessRating) {
        StyledResourcesLoader loader = new StyledResourcesLoader(getActivity());
        if (happinessRating < 3) {
            return loader.getStyledResources().getHappinessScoreSadColor();
        } else if (happinessRating < 5) {
            return loader.getStyledResources().getHappinessScoreUnsureColor();
        } else if (happinessRating < 7) {
            return loader.getStyledResources().getHappinessScoreHappyColor();
        } else {
            return loader.getStyledResources().getHappinessScoreJoyfulColor();
        }
    }

    /**
     * The layout's own configure result decides visibility. populateTravelPolicyBadge later reads
     * that visibility.
     */
    private void populatePreviouslyBooked(MergedFlightSearchResult mergedFlightSearchResult) {
        boolean configured = previouslyBookedLayout.configure(mergedFlightSearchResult.getPersonalizedRanking());
        previouslyBookedLayout.setVisibility(configured ? View.VISIBLE : View.GONE);
    }

    private void populateGroupViews(MergedFlightSearchResult mergedFlightSearchResult) {
        if (groupFooterContainer == null) {
            return;
        }

        // Only grouped results get the footer. The explanation counts the other members, so a
        // group of 4 reads as 3. Tapping the footer asks the group itself to ungroup.
        if (mergedFlightSearchResult instanceof MergedFlightGroupedSearchResult) {
            groupFooterContainer.setVisibility(View.VISIBLE);
            String expandExplanation = groupFooterContainer.getContext().getString(R.string.FLIGHT_RESULTS_GROUP_EXPLANATION, ((MergedFlightGroupedSearchResult) mergedFlightSearchResult).getGroupSize() - 1);
            groupExpandExplanation.setText(expandExplanation);
            groupFooterContainer.setOnClickListener(view -> ((MergedFlightGroupedSearchResult) mergedFlightSearchResult).onUngroupClicked());
        } else {
            groupFooterContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The text is reset on every bind, and the badge shows only for split results.
     */
    private void populateHackerFareBadge(MergedFlightSearchResult mergedFlightSearchResult) {
        final Context context = hackerFareBadge.getContext();
        hackerFareBadge.setText(HackerFareStrings.getHackerFareBadge(context));
        if (mergedFlightSearchResult.isSplit()) {
            hackerFareBadge.setVisibility(View.VISIBLE);
        } else {
            hackerFareBadge.setVisibility(View.GONE);
        }
    }

    private void populateFareFamilyBadge(MergedFlightSearchResult mergedFlightSearchResult) {
        if (StringUtils.hasText(mergedFlightSearchResult.getFareFamilyBadge())) {
            fareFamilyBadge.setText(mergedFlightSearchResult.getFareFamilyBadge());
            fareFamilyBadge.setVisibility(View.VISIBLE);
        } else {
            fareFamilyBadge.setVisibility(View.GONE);
        }
    }

    /**
     * The click listener is attached only when the icon is available. When both save flags are on
     * and the result is already saved, the icon switches to not-saved right away, before the
     * activity handles the save click. Other transitions are left to toggleSavedBadge.
     */
    private void populateSavedIconBadge(MergedFlightSearchResult mergedFlightSearchResult, Integer position) {
        final boolean savedIconBadgeAvailable = saveForLaterAvailabilityHandler.isActionIconBadgeAvailable(mergedFlightSearchResult);
        savedBadge.setVisibility(savedIconBadgeAvailable ? View.VISIBLE : View.GONE);

        if (savedIconBadgeAvailable) {
            setSavedBadgeDrawable(isSaved(mergedFlightSearchResult.getResultId()));
            savedBadge.setOnClickListener(v -> {
                if (appConfig.Feature_Watchlist() && appConfig.Feature_SaveForLater_RP() && isSaved(mergedFlightSearchResult.getResultId())){
                    setSavedBadgeDrawable(false);
                }
                getActivity().onSaveClicked(mergedFlightSearchResult.getSearchId(), mergedFlightSearchResult.getResultId(), position);
            });
        }
    }

    /**
     * The icon and its accessibility description are always switched together, so screen readers
     * describe the action the tap will perform.
     */
    private void setSavedBadgeDrawable(boolean isSaved){
        PriceAlertIcon iconStatus = isSaved ? PriceAlertIcon.SAVED_SEARCH_DETAIL : PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL;
        savedBadge.setImageResource(iconStatus.getIcon());
        savedBadge.setContentDescription(isSaved ? savedBadge.getContext().getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.getMessage()) :
                savedBadge.getContext().getString(PriceAlertMessage.SAVE_RESULT_BUTTON.getMessage()));
    }

    /**
     * Asks the activity on every call, so the answer reflects saves made after this row was bound.
     */
    private boolean isSaved(String resultId){
        return getActivity().hasSaved(resultId);
    }

    /**
     * The text badge shows only when it is available for this result and the result is saved.
     * Showing it also pushes the included-bags view down.
     */
    private void populateSavedTextBadge(MergedFlightSearchResult mergedFlightSearchResult) {
        final boolean isSaved = isSaved(mergedFlightSearchResult.getResultId());
        final boolean savedTextBadgeAvailable = saveForLaterAvailabilityHandler.isTextBadgeAvailable(mergedFlightSearchResult);
        final boolean isSavedAndIsTextBadgeEnabled = savedTextBadgeAvailable && isSaved;
        savedTextBadge.setVisibility(isSavedAndIsTextBadgeEnabled ? View.VISIBLE : View.GONE);

        if (isSavedAndIsTextBadgeEnabled) {
            updateIncludeBagsTopMargin();
        }
    }

    /**
     * Sets the icon to the opposite of the saved state the activity reports at call time, and only
     * when both the watchlist and save-for-later flags are on.
     */
    public void toggleSavedBadge(String resultId) {
        if (appConfig.Feature_Watchlist() && appConfig.Feature_SaveForLater_RP()) {
            setSavedBadgeDrawable(!isSaved(resultId));
        }
    }

    /**
     * Hides the badge unless the app is in business trip mode, the badge exists, there is a booking
     * id, and there is either a travel policy or approval details.
     */
    private void populateTravelPolicyBadge(MergedFlightSearchResult mergedFlightSearchResult) {
        if (!KoinJavaComponent.<AppConfig>get(AppConfig.class).isBusinessTripMode()
                || businessTripBadge == null
                || mergedFlightSearchResult.getBookingId() == null
                || (mergedFlightSearchResult.getTravelPolicy() == null &&  mergedFlightSearchResult.getApprovalDetails() == null)) {
            if (businessTripBadge != null) {
                businessTripBadge.setVisibility(View.GONE);
            }
            return;
        }

        // The badge is about to show, so the included-bags spacing is widened as for the saved
        // text badge.
        updateIncludeBagsTopMargin();

        // This depends on populatePreviouslyBooked having already set that layout's visibility
        // earlier in bindTo.
        if (appConfig.Feature_Fares_And_Fees_Revamp() && previouslyBookedLayout.getVisibility() == View.GONE){
            ((ViewGroup.MarginLayoutParams) savedBadge.getLayoutParams()).topMargin = itemView.getResources().getDimensionPixelSize(R.dimen.gap_small);
        }

        // The approval-request action is passed only when the portrait_only resource is false, and
        // otherwise the view model gets null.
        boolean showRequestApproval = !itemView.getResources().getBoolean(R.bool.portrait_only);
        businessTripBadge.setVisibility(View.VISIBLE);
        businessTripBadge.setViewModel(new PolicyBadgeViewModel(
                itemView.getContext(),
                mergedFlightSearchResult.getTravelPolicy(),
                mergedFlightSearchResult.getApprovalDetails(),
                showRequestApproval ? new ResultBindingAction(this, mergedFlightSearchResult) : null));
    }

    /**
     * Forwards the result's search, result and booking ids to the activity's approval request and
     * returns null to the Kotlin caller.
     */
    public Unit onRequestTripApprovalClicked(MergedFlightSearchResult result, View view) {
        getActivity().requestTripApproval(result.getSearchId(), result.getResultId(), result.getBookingId());
        return null;
    }

    /**
     * Changes the top margin only under the pre-revamp layout and only when the included-bags view
     * exists.
     */
    private void updateIncludeBagsTopMargin() {
        if (includedBags != null && !appConfig.Feature_Fares_And_Fees_Revamp()) {
            ((ViewGroup.MarginLayoutParams) includedBags.getLayoutParams()).topMargin =
                    itemView.getResources().getDimensionPixelSize(R.dimen.gap_base);
        }
    }

    /**
     * Both badge views are bound with the same search state and result id. Which badge applies is
     * left to each view.
     */
    private void populateBestBadges(@NonNull FlightSearchState flightSearchState,
                                    @NonNull MergedFlightSearchResult mergedFlightSearchResult) {
        flightBestBadgeView.bind(flightSearchState, mergedFlightSearchResult.getResultId());
        flightCheapesBadgeView.bind(flightSearchState, mergedFlightSearchResult.getResultId());
    }

    private void populateFlexibleOption(MergedFlightSearchResult mergedFlightSearchResult) {
        // A missing label hides the flexibility text rather than leaving the previous row's value.
        TextViewUtils.setTextOrMakeGone(flexibleOption, mergedFlightSearchResult.getFlexibilityLabel());
    }

    private void populateStudentBadge(MergedFlightSearchResult mergedFlightSearchResult) {
        studentBadge.setVisibility(mergedFlightSearchResult.isStudent()
                ? View.VISIBLE : View.GONE);
    }

    /**
     * All three conditions must hold. A null company preference short-circuits before
     * isRecommended is called, and the selected server must report isK4BDomain.
     */
    private void populateCompanyRecommendedBadge(MergedFlightSearchResult mergedFlightSearchResult) {
        boolean shouldShow = mergedFlightSearchResult.getCompanyPreference() != null
                && mergedFlightSearchResult.getCompanyPreference().isRecommended()
                && KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getSelectedServer().isK4BDomain();

        companyRecommendedBadge.setVisibility(shouldShow
                ? View.VISIBLE : View.GONE);
    }

    private void populateCovidBadge(MergedFlightSearchResult mergedFlightSearchResult) {
        covidBadge.setVisibility(mergedFlightSearchResult.isShowCovidBadge() ? View.VISIBLE : View.GONE);
    }

    /**
     * The two views are mutually exclusive for a private-rate result: signed-in users see the deal
     * badge and others see the unlock-and-sign-in group. Neither shows for other results, matching
     * the signed-in check used for the price color.
     */
    private void populatePrivateDealsBadges(MergedFlightSearchResult mergedFlightSearchResult) {
        boolean isGroupSignedIn = KoinJavaComponent.<ProfileRepository>get(ProfileRepository.class).isSignedIn();

        privateDealBadge.setVisibility( mergedFlightSearchResult.isCheapestOptionPrivateRate() && isGroupSignedIn ? View.VISIBLE : View.GONE);

        groupUnlockPrivateDealsViews.setVisibility(mergedFlightSearchResult.isCheapestOptionPrivateRate() && !isGroupSignedIn ? View.VISIBLE : View.GONE);
    }

    private void populateAuHalfPriceBadge(MergedFlightSearchResult mergedFlightSearchResult) {
        auHalfPriceBadge.setVisibility(mergedFlightSearchResult.isAuGovtDiscount()
                ? View.VISIBLE : View.GONE);
    }

    /**
     * When the badge view is absent or the buses-and-trains flag is off, neither the badge nor the
     * divider is touched. Otherwise both share one visibility, shown only for a non-empty badge
     * text.
     */
    private void populateTransportTypeBadge(MergedFlightSearchResult mergedFlightSearchResult) {
        if (transportationTypeBadge == null || !KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Buses_And_Trains()) {
            return;
        }

        this.transportationTypeBadge.setText(mergedFlightSearchResult.getTransportTypeBadge());
        final int visibility = !StringUtils.isEmpty(mergedFlightSearchResult.getTransportTypeBadge()) ? View.VISIBLE : View.GONE;
        this.transportationTypeBadge.setVisibility(visibility);
        this.transportationTypeDivider.setVisibility(visibility);
    }
}
