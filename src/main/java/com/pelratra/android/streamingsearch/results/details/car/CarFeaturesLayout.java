/*
 * Renders a car result's detail summary: the agency logo or an opaque agency name, a two-column
 * grid of feature rows, the fuel policy, an enhanced-cleaning note and, when a config flag is on,
 * an agency rating. Callers pass data through configure, which stores the result and logo path,
 * hands the fuel policy to the child layout and rebuilds every section in updateUi. Agency details
 * for the rating breakdown arrive separately through readDetailsResponse. Only the result and logo
 * path survive state saving, so a restore rebuilds the same UI, but the agency stays null until
 * readDetailsResponse runs again.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ImageUrlResizer;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.streamingsearch.model.car.CarAgency;
import com.pelratra.android.streamingsearch.model.car.CarAgencyLocation;
import com.pelratra.android.streamingsearch.model.car.CarAgencyOverallScore;
import com.pelratra.android.streamingsearch.model.car.CarDetailsResponse;
import com.pelratra.android.streamingsearch.model.car.CarDisplayBadge;
import com.pelratra.android.streamingsearch.model.car.CarFuelPolicy;
import com.pelratra.android.streamingsearch.model.car.CarSearchResult;
import com.pelratra.android.streamingsearch.model.car.CarHighlight;
import com.pelratra.android.streamingsearch.model.car.DoorType;
import com.pelratra.android.streamingsearch.model.car.CarFeature;
import com.pelratra.android.streamingsearch.model.car.CarMileageType;
import com.pelratra.android.streamingsearch.model.car.CarTransmissionType;
import com.pelratra.android.streamingsearch.model.car.CarFuelType;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * A grid for showing features of a car.
 */
public class CarFeaturesLayout extends LinearLayout {

    /**
     * View state holding the result and logo path so updateUi can run again after the view is
     * recreated.
     */
    private static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
        private final CarSearchResult result;
        private final String agencyLogoPath;

        /**
         * The write order (super state, result, logo path) must match the read order in the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            ParcelUtils.writeParcelable(out, result, flags);
            out.writeString(agencyLogoPath);
        }

        private SavedState(Parcelable superState, CarFeaturesLayout view) {
            super(superState);
            result = view.result;
            agencyLogoPath = view.agencyLogoPath;
        }

        private SavedState(Parcel in) {
            super(in);
            result = ParcelUtils.readParcelable(in, CarSearchResult.CREATOR);
            agencyLogoPath = in.readString();
        }

    }

    private final ImageView agencyLogoView;
    private final View agencyTextView;
    private final ImageView surpriseAgencyInfo;
    private final TextView surpriseAgencyText;
    private final ViewGroup featuresLeft;
    private final ViewGroup featuresRight;
    private final CarFuelPolicyLayout carFuelPolicyView;
    private final TextView enhancedCleaning;
    private final View agencyRatingContainer;
    private final TextView agencyRating;
    private final TextView agencyRatingSentiment;
    private final TextView agencyRatingNumberOfReviews;
    private final TextView agencyRatingLink;
    /**
     * Set by configure or by state restore; updateUi reads both, and a null result hides the whole
     * view.
     */
    private CarSearchResult result;
    private String agencyLogoPath;
    /**
     * Filled only by readDetailsResponse and not kept in SavedState; while it is null, tapping the
     * rating link does nothing.
     */
    private CarAgency agency;

    public CarFeaturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        int layoutId;
        // The same flag decides later whether setupAgencyReview touches the rating views, so those
        // views are used only with the layout chosen here.
        if (KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Car_Agency_Score()) {
            layoutId = R.layout.streamingsearch_cars_details_featureslayout_revamp;
        } else {
            layoutId = R.layout.streamingsearch_cars_details_featureslayout;
        }
        inflate(context, layoutId, this);

        // Views from the chosen layout; findViewById returns null for any id that layout lacks,
        // which readDetailsResponse guards against for the rating link.
        agencyLogoView = findViewById(R.id.agencyLogo);
        agencyTextView = findViewById(R.id.opaqueOverlay);
        surpriseAgencyInfo = findViewById(R.id.surpriseAgencyInfo);
        surpriseAgencyText = findViewById(R.id.surpriseAgencyText);
        featuresLeft = findViewById(R.id.featuresLeft);
        featuresRight = findViewById(R.id.featuresRight);
        carFuelPolicyView = findViewById(R.id.carFuelPolicy);
        enhancedCleaning = findViewById(R.id.enhancedCleaningDescription);
        agencyRatingContainer = findViewById(R.id.agencyRatingContainer);
        agencyRating = findViewById(R.id.agencyRating);
        agencyRatingSentiment = findViewById(R.id.agencyRatingSentiment);
        agencyRatingNumberOfReviews = findViewById(R.id.agencyRatingNumberOfReviews);
        agencyRatingLink = findViewById(R.id.agencyRatingLink);
    }

    /**
     * Equal child counts mean the next item goes left, so items alternate left, right, left and
     * the left column is never shorter than the right.
     */
    private boolean columnsBalanced() {
        return featuresLeft.getChildCount() == featuresRight.getChildCount();
    }

    private boolean containsEnhancedCleaningBadge() {
        // The loop skips null badges, and a null or empty badge list gives false.
        if (!CollectionUtils.isEmpty(result.getDisplayBadgesV2())) {
            for (CarDisplayBadge badge : result.getDisplayBadgesV2()) {
                if (badge != null && badge.getBadgeType() == CarHighlight.ENHANCED_CLEANING) {
                    return true;
                }
            }
        }
        return false;
    }

    private void createAcViewIfAvailable(List<String> featureLabels) {
        CarFeature feature = CarFeature.AIR_CONDITIONING;
        if (feature.isIncludedIn(featureLabels)) {
            inflateFeatureView(R.drawable.ic_ac, getResources().getString(feature.getLabelStringId()));
        }
    }

    private void createBagsView() {
        // Nothing is added when getBagsText returns null, which happens only when both counts are
        // null.
        String bags = getBagsText(result.getCarData().getBags(), result.getCarData().getSmallBags());
        if (bags != null) {
            inflateFeatureView(R.drawable.ic_bag_carryon, bags);
        }
    }

    private void createConvertibleViewIfAvailable(List<String> featureLabels) {
        CarFeature feature = CarFeature.CONVERTIBLE;
        if (feature.isIncludedIn(featureLabels)) {
            inflateFeatureView(R.drawable.ic_car_convertible, getResources().getString(feature.getLabelStringId()));
        }
    }

    private void createDoorsViewIfKnown(List<String> featureLabels) {
        DoorType doorType = DoorType.fromFeatureLabels(featureLabels);

        if (doorType != DoorType.UNKNOWN) {
            LocalizedStrings localizedStrings = KoinJavaComponent.get(LocalizedStrings.class);
            inflateFeatureView(R.drawable.ic_car_door, localizedStrings.getString(doorType.getLabelStringId()));
        }
    }

    private void createFuelViewIfKnown(List<String> featureLabels) {
        CarFuelType carFuelType = CarFuelType.fromFeatureLabels(featureLabels);

        if (carFuelType != CarFuelType.UNKNOWN) {
            inflateFeatureView(R.drawable.ic_fuel, getResources().getString(carFuelType.getLabelStringId()));
        }
    }

    private void createMileageViewIfKnown(List<String> featureLabels) {
        CarMileageType carMileageType = CarMileageType.UNLIMITED;

        if (carMileageType != CarMileageType.UNKNOWN) {
            inflateFeatureView(R.drawable.car_feature_mileage, getResources().getString(carMileageType.getLabelStringId()));
        }
    }

    private void createNavigationViewIfAvailable(List<String> featureLabels) {
        CarFeature feature = CarFeature.NAVIGATION_SYSTEM;
        if (feature.isIncludedIn(featureLabels)) {
            inflateFeatureView(R.drawable.ic_map, getResources().getString(feature.getLabelStringId()));
        }
    }

    private void createPassengersViewIfSpecified() {
        int passengers = result.getCarData().getPassengers();

        // Zero or negative passenger counts add no row; for 4 passengers the quantity string gets
        // 4 both to pick the plural form and as the format argument.
        if (passengers >= 1) {
            LocalizedStrings localizedStrings = KoinJavaComponent.get(LocalizedStrings.class);
            String description = localizedStrings.getQuantityString(R.plurals.CAR_DETAILS_NUMBER_OF_PASSENGERS, passengers, passengers);
            inflateFeatureView(R.drawable.ic_user, description);
        }
    }

    private void createTransmissionViewIfKnown(List<String> featureLabels) {
        CarTransmissionType carTransmissionType = CarTransmissionType.fromFeatureLabels(featureLabels);
        if (carTransmissionType != CarTransmissionType.UNKNOWN) {
            inflateFeatureView(R.drawable.ic_car_transmission, getResources().getString(carTransmissionType.getLabelStringId()));
        }
    }

    /**
     * Casts the context, so this throws ClassCastException if the view is inflated in any other
     * activity.
     */
    private StreamingCarResultDetailsActivity getActivity() {
        return (StreamingCarResultDetailsActivity) getContext();
    }

    /**
     * Picks the text case by case: both null gives null; no large bags and no small bags (null or
     * 0) gives the "none" string; only one kind present gives that kind's plural; both present
     * joins them with the comma-separated format. Example: large 2 and small 1 give the large
     * plural for 2 and the small plural for 1 joined into one string, while large 0 and small null
     * give the "none" string.
     */
    private String getBagsText(Integer numLargeBags, Integer numSmallBags) {
        LocalizedStrings localizedStrings = KoinJavaComponent.get(LocalizedStrings.class);

        if (numLargeBags == null && numSmallBags == null) {
            return null;
        } else if (numLargeBags == null || numLargeBags == 0) {
            if (numSmallBags == null || numSmallBags == 0) {
                return getResources().getString(R.string.CAR_DETAILS_BAGS_NONE);
            } else {
                return localizedStrings.getQuantityString(R.plurals.CAR_DETAILS_NUMBER_OF_BAGS_SMALL, numSmallBags, numSmallBags);
            }
        } else if (numSmallBags == null || numSmallBags == 0) {
            return localizedStrings.getQuantityString(R.plurals.CAR_DETAILS_NUMBER_OF_BAGS_LARGE, numLargeBags, numLargeBags);
        } else {
            String largeBags = localizedStrings.getQuantityString(R.plurals.CAR_DETAILS_NUMBER_OF_BAGS_LARGE, numLargeBags, numLargeBags);
            String smallBags = localizedStrings.getQuantityString(R.plurals.CAR_DETAILS_NUMBER_OF_BAGS_SMALL, numSmallBags, numSmallBags);
            return getResources().getString(R.string.COMMA_SEPARATED, largeBags, smallBags);
        }
    }

    /**
     * Adds one icon-and-text row to whichever column columnsBalanced selects, so the order of the
     * create calls in updateUi decides each row's column.
     */
    private void inflateFeatureView(@DrawableRes int featureIconId, String featureDescription) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        ViewGroup target;
        if (columnsBalanced()) {
            target = featuresLeft;
        } else {
            target = featuresRight;
        }

        // Inflated with attachToRoot false so the row gets the target's layout params and is
        // attached by the addView at the end.
        View carFeature = inflater.inflate(R.layout.streamingsearch_cars_details_features_item, target, false);
        // The content description is the visible text with every space removed.
        carFeature.setContentDescription(featureDescription.replace(" ", ""));
        ImageView icon = carFeature.findViewById(R.id.icon);
        icon.setImageResource(featureIconId);

        if (featureIconId == R.drawable.car_feature_mileage) {
            Drawable drawable = icon.getDrawable().mutate();

            int color = ContextCompat.getColor(getActivity(), R.color.text_black);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        TextView description = carFeature.findViewById(R.id.text);
        description.setText(featureDescription);

        target.addView(carFeature);
    }

    /**
     * Shows the score breakdown sheet for the pickup location, building the logo URL with the same
     * width and arguments as setUpAgencyLogo.
     */
    private void openRankingBreakdownBottomSheet() {
        if (agency != null) {
            int width = getResources().getDimensionPixelSize(R.dimen.streamingSearchCarSearchDetailsAgencyLogoWidth);

            String imageUrl = KoinJavaComponent.<ImageUrlResizer>get(ImageUrlResizer.class).getImageResizeUrl(agencyLogoPath, width, 0, true);

            CarAgencyRatingBottomSheet.show(getActivity().getSupportFragmentManager(),
                    agency.getPickupLocation().getOverallScore(), agency.getPickupLocation().getScoreBreakdown(),
                    imageUrl);
        }
    }

    private void setUpAgencyLogo() {
        // Opaque agencies show the overlay with a tooltip and the agency name instead of a logo;
        // otherwise the logo is loaded and the overlay and info icon are hidden, so each branch
        // sets all related views.
        if (result.getAgency().isOpaque()) {
            agencyTextView.setVisibility(View.VISIBLE);
            TooltipCompat.setTooltipText(agencyTextView, getContext().getText(R.string.CAR_SURPRISE_AGENCY_TOOLTIP_TEXT));
            surpriseAgencyText.setText(result.getAgency().getName());
            surpriseAgencyInfo.setVisibility(View.VISIBLE);
            agencyLogoView.setVisibility(View.GONE);
        } else {
            int width = getResources().getDimensionPixelSize(R.dimen.streamingSearchCarSearchDetailsAgencyLogoWidth);

            String imageUrl = KoinJavaComponent.<ImageUrlResizer>get(ImageUrlResizer.class).getImageResizeUrl(agencyLogoPath, width, 0, true);
            // Picasso loads asynchronously, resizing to the width and height dimens and fitting
            // the image inside those bounds.
            Picasso.get().load(imageUrl)
                    .resizeDimen(R.dimen.streamingSearchCarSearchDetailsAgencyLogoWidth, R.dimen.streamingSearchCarSearchDetailsAgencyLogoHeight)
                    .centerInside()
                    .into(agencyLogoView);

            agencyLogoView.setVisibility(View.VISIBLE);
            agencyLogoView.setContentDescription(result.getAgency().getName());
            agencyTextView.setVisibility(View.GONE);
            surpriseAgencyInfo.setVisibility(View.GONE);
        }
    }

    private void setupAgencyReview() {
        // With the flag off this method leaves the rating views untouched.
        if (KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Car_Agency_Score()) {
            CarAgencyLocation pickupLocation = result.getAgency().getPickupLocation();
            CarAgencyOverallScore overallScore = pickupLocation != null ? pickupLocation.getOverallScore() : null;
            // The rating block shows only with a display score; a null pickup location or score
            // hides it.
            if (overallScore != null && overallScore.getDisplayScore() != null) {
                agencyRatingContainer.setVisibility(View.VISIBLE);

                agencyRating.setText(overallScore.getDisplayScore());
                agencyRatingSentiment.setText(overallScore.getDescription());
                agencyRatingNumberOfReviews.setText(getContext().getString(R.string.CAR_DETAILS_AGENCY_RATING_COUNT, overallScore.getNumberOfReviews()));
                // The listener calls openRankingBreakdownBottomSheet, which checks agency at tap
                // time, so readDetailsResponse may run after this setup.
                agencyRatingLink.setOnClickListener((view) -> openRankingBreakdownBottomSheet());

            } else {
                agencyRatingContainer.setVisibility(View.GONE);
            }
        }
    }

    private void setupEnhancedCleaning() {
        if (containsEnhancedCleaningBadge()) {
            enhancedCleaning.setVisibility(View.VISIBLE);

            Context context = getContext();
            // Builds the description text with the badge name highlighted in the given style.
            Spannable spannable = TextViewUtils.getHighlightSpannable(context,
                    context.getString(R.string.CARS_ENHANCED_CLEANING_DESCRIPTION),
                    context.getString(R.string.CARS_BADGE_ENHANCED_CLEANING),
                    R.style.CarBadgeDescriptionHighLight);

            enhancedCleaning.setText(spannable);
        } else {
            enhancedCleaning.setVisibility(View.GONE);
        }
    }

    private void updateUi() {
        if (result != null) {
            setUpAgencyLogo();
            List<String> featureLabels = result.getCarData().getFeatureLabels();
            // Both columns are cleared first so that repeated configure calls or a restore do not
            // stack duplicate rows and the left/right alternation starts again from the left.
            featuresLeft.removeAllViews();
            featuresRight.removeAllViews();
            // Call order sets placement: doors, passengers, bags and so on fill left, right, left
            // in turn, skipping any feature that is absent.
            createDoorsViewIfKnown(featureLabels);
            createPassengersViewIfSpecified();
            createBagsView();
            createAcViewIfAvailable(featureLabels);
            createTransmissionViewIfKnown(featureLabels);
            createConvertibleViewIfAvailable(featureLabels);
            createNavigationViewIfAvailable(featureLabels);
            createFuelViewIfKnown(featureLabels);
            setupEnhancedCleaning();
            setupAgencyReview();
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * The fuel policy goes straight to the child view, which saves and restores it itself; only
     * the result and logo path are kept here.
     */
    public void configure(CarSearchResult result, CarFuelPolicy carFuelPolicy, String agencyLogoPath) {
        this.result = result;
        this.agencyLogoPath = agencyLogoPath;

        carFuelPolicyView.configure(carFuelPolicy);

        updateUi();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any other state type is passed to super unchanged and leaves the fields as they are.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.result = savedState.result;
            this.agencyLogoPath = savedState.agencyLogoPath;
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    /**
     * A null response clears agency. The link's visibility changes only when both the link view
     * and an agency exist; it shows only if the pickup location has a score breakdown.
     */
    public void readDetailsResponse(CarDetailsResponse response) {
        agency = response != null ? response.getAgency() : null;
        if (agencyRatingLink != null && agency != null) {
            if (agency.getPickupLocation() != null && agency.getPickupLocation().getScoreBreakdown() != null) {
                agencyRatingLink.setVisibility(View.VISIBLE);
            } else {
                agencyRatingLink.setVisibility(View.GONE);
            }
        }
    }
}
