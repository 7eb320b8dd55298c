/*
 * Shows a collapsible basic-economy warning for a flight details response. readDetailsResponse
 * picks one provider: for split "hacker fare" results, the first provider plus a logo map;
 * otherwise, the first non-whisky basic-economy provider. updateUi then rebuilds the expanded rows
 * from that provider, or hides the whole block when none was picked. A click on the header flips
 * the expanded flag and rebuilds. The provider, the expanded flag and the logo map are the only
 * state, and SavedState carries all three so restore can rebuild the same rows.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ImageUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.streamingsearch.model.ProviderLogo;
import com.pelratra.android.streamingsearch.model.flight.FareFamilyFeature;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasicEconomyWarningLayout extends FrameLayout {

    /**
     * Parcelable snapshot of the view's three fields; the view constructor copies the field
     * references, and the parcel constructor reads them back in the order writeToParcel writes
     * them: provider, expanded, logo map.
     */
    private static class SavedState extends BaseSavedState {

        private final FlightProvider provider;
        private final boolean expanded;
        private final Map<String, ProviderLogo> hackerFareProviderLogos;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcelable superState, BasicEconomyWarningLayout view) {
            super(superState);
            provider = view.provider;
            expanded = view.expanded;
            hackerFareProviderLogos = view.hackerFareProviderLogos;
        }

        private SavedState(Parcel source) {
            super(source);
            provider = ParcelUtils.readParcelable(source, FlightProvider.CREATOR);
            expanded = ParcelUtils.readBoolean(source);
            hackerFareProviderLogos = ParcelUtils.createTypedStringHashMap(source, ProviderLogo.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The write order here must stay in step with the read order in the parcel
            // constructor, or restored fields get the wrong values.
            ParcelUtils.writeParcelable(out, provider, flags);
            ParcelUtils.writeBoolean(out, expanded);
            ParcelUtils.writeTypedStringMap(out, hackerFareProviderLogos, flags);
        }
    }

    /**
     * Whether the feature rows are shown; starts false, so the block opens collapsed.
     */
    private boolean expanded;
    /**
     * The provider the warning is built from; null means there is nothing to warn about and
     * updateUi hides the block.
     */
    private FlightProvider provider;
    /**
     * Logos keyed by provider code, set only on the hacker-fare path of readDetailsResponse and
     * read by getAirlineLogoUrl.
     */
    private Map<String, ProviderLogo> hackerFareProviderLogos;

    public BasicEconomyWarningLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.streamingsearch_flights_details_basic_economy_warning, this);
        // Toggling calls updateUi, which rebuilds every row rather than only changing visibility.
        findViewById(R.id.basicEconomyHeader).setOnClickListener(v -> {
            expanded = !expanded;
            updateUi();
        });
        provider = null;
    }

    /**
     * Sets the title from the fare family's display name, then adds a row for each feature; the
     * provider must have a non-null fare family.
     */
    private void configureFareFamilyFeatures(ViewGroup fareFamilyFeaturesParent, FlightProvider provider) {
        setFareFamilyName(provider.getFareFamily().getDisplayName());
        for (FareFamilyFeature feature : provider.getFareFamily().getFeatures()) {
            configureFeatureRow(fareFamilyFeaturesParent, feature);
        }
    }

    private void configureFeatureRow(ViewGroup fareFamilyFeaturesParent, FareFamilyFeature feature) {

        // Features whose shouldDisplayFeature is false get no row.
        if (feature.shouldDisplayFeature()) {
            // Inflated with attachToRoot false so the row gets the parent's layout params, then
            // added explicitly below.
            View warningRow = LayoutInflater.from(getContext()).inflate(R.layout.streamingsearch_flights_details_basic_economy_warning_row, fareFamilyFeaturesParent, false);

            ImageView iconView = (ImageView) warningRow.findViewById(R.id.warningIcon);
            iconView.setImageDrawable(AppCompatResources.getDrawable(getContext(), feature.getPrimaryIconId()));

            TextView messageView = (TextView) warningRow.findViewById(R.id.warningMessage);
            messageView.setText(feature.getDisplayText());

            fareFamilyFeaturesParent.addView(warningRow);
        }
    }

    private void configureGenericWarningMessage(ViewGroup hackerFareRowsParent) {
        // Inflating with a root and no attach flag attaches the generic message straight to the
        // parent.
        LayoutInflater.from(getContext()).inflate(R.layout.streamingsearch_flights_details_basic_economy_warning_generic, hackerFareRowsParent);
    }

    private void configureHackerFareProviderNameRow(ViewGroup hackerFareRowsParent, FlightProvider flightProvider) {
        View hackerFareRowProviderTitle = LayoutInflater.from(getContext()).inflate(R.layout.streamingsearch_flights_details_basic_economy_warning_provider_title, hackerFareRowsParent, false);

        ImageView providerLogoView = (ImageView) hackerFareRowProviderTitle.findViewById(R.id.providerLogo);
        String logoUrl = getAirlineLogoUrl(flightProvider.getProviderCode());

        // The logo loads asynchronously, and only when a URL with text was found; otherwise the
        // image view keeps its inflated state.
        if (StringUtils.hasText(logoUrl)) {
            ImageUtils.loadImageAsync(getContext(), providerLogoView, logoUrl);
        }
        TextView providerNameView = (TextView) hackerFareRowProviderTitle.findViewById(R.id.providerName);
        providerNameView.setText(flightProvider.getName());

        hackerFareRowsParent.addView(hackerFareRowProviderTitle);
    }

    private void configureSpace(ViewGroup hackerFareRowsParent, FlightProvider flightProvider, List<FlightProvider> hackerFareProviderRows) {
        // Compared with equals against the final element; the list is already de-duplicated by
        // provider code. For providers A, B, C, a spacer follows A and B but not C.
        boolean isLastRow = flightProvider.equals(hackerFareProviderRows.get(hackerFareProviderRows.size() - 1));

        if (!isLastRow) {
            LayoutInflater.from(getContext()).inflate(R.layout.streamingsearch_flights_details_basic_economy_warning_hacker_fare_spacing, hackerFareRowsParent);
        }
    }

    private void configureWarningForHackerFare(ViewGroup hackerFaresLayout) {
        // Collects split providers with a basic-economy fare family, keeping the first per
        // provider code. For codes X, Y, X, all basic economy, the rows are [X, Y].
        List<FlightProvider> hackerFareProviderRows = new ArrayList<>();
        List<String> providerCodes = new ArrayList<>();
        for (FlightProvider flightProvider : provider.getSplitProviders()) {
            if (flightProvider.getFareFamily() != null && flightProvider.getFareFamily().isBasicEconomy()) {
                if (!providerCodes.contains(flightProvider.getProviderCode())) {
                    hackerFareProviderRows.add(flightProvider);
                    providerCodes.add(flightProvider.getProviderCode());
                }
            }
        }

        // The title comes from the first collected provider, so at least one split provider must
        // match or get(0) throws IndexOutOfBoundsException.
        setFareFamilyName(hackerFareProviderRows.get(0).getFareFamily().getDisplayName());

        // With one provider, its name row is followed by its detailed feature rows; with several,
        // each gets a name row, the generic message, and a spacer between providers.
        if (hackerFareProviderRows.size() == 1) {
            configureHackerFareProviderNameRow(hackerFaresLayout, hackerFareProviderRows.get(0));
            configureFareFamilyFeatures(hackerFaresLayout, hackerFareProviderRows.get(0));
        } else {
            for (FlightProvider flightProvider : hackerFareProviderRows) {
                configureHackerFareProviderNameRow(hackerFaresLayout, flightProvider);
                configureGenericWarningMessage(hackerFaresLayout);
                configureSpace(hackerFaresLayout, flightProvider, hackerFareProviderRows);
            }
        }
    }

    /**
     * Returns the vertical logo for the code, or null when there is no map or no entry.
     */
    private String getAirlineLogoUrl(String hackerFareProviderCode) {
        if (hackerFareProviderLogos == null) {
            return null;
        }

        ProviderLogo providerLogo = hackerFareProviderLogos.get(hackerFareProviderCode);

        if (providerLogo == null) {
            // A missing entry in an existing map is reported to the logger as an
            // IllegalArgumentException but is not thrown.
            KayakLogger.crashlytics(new IllegalArgumentException("Missing provider logo for " + hackerFareProviderCode));
        }

        return providerLogo != null ? providerLogo.getVerticalLogo() : null;
    }

    private void setFareFamilyName(String fareFamilyName) {
        // The title view lives in this layout's own tree, not in the rows parent passed to the row
        // builders.
        TextView layoutTitle = (TextView) findViewById(R.id.fareFamilyName);
        layoutTitle.setText(fareFamilyName);
    }

    private void updateUi() {
        final View basicEconomy = findViewById(R.id.basicEconomy);

        if (provider != null) {
            LinearLayout expandedBasicEconomy = basicEconomy.findViewById(R.id.expandedBasicEconomy);
            // Clearing first keeps repeated calls (each toggle, each restore) from stacking
            // duplicate rows; rows are built even when collapsed.
            expandedBasicEconomy.removeAllViews();

            if (provider.isSplit()) {
                configureWarningForHackerFare(expandedBasicEconomy);
            } else {
                configureFareFamilyFeatures(expandedBasicEconomy, provider);
            }

            // The expanded section, the divider and the chevron icon all follow the same flag.
            expandedBasicEconomy.setVisibility(expanded ? View.VISIBLE : View.GONE);
            basicEconomy.findViewById(R.id.divider).setVisibility(expanded ? View.VISIBLE : View.GONE);
            ImageView imageView = (ImageView) findViewById(R.id.expanderCollapser);
            imageView.setImageResource(expanded ? R.drawable.ic_chevron_up_gray : R.drawable.ic_chevron_down_gray);
            basicEconomy.setVisibility(View.VISIBLE);
        } else {
            basicEconomy.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only this view's own SavedState is unpacked; any other state goes to super unchanged.
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            provider = ss.provider;
            expanded = ss.expanded;
            hackerFareProviderLogos = ss.hackerFareProviderLogos;
            // The rebuild runs after all three fields are restored, because the rows depend on
            // each of them.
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

    public void readDetailsResponse(FlightDetailsResponse response) {
        // Reset first, so a response matching neither branch leaves the block hidden.
        provider = null;

        // The hacker-fare path needs both basic economy and hacker-fares-only.
        boolean isHackerFare = response.hasBasicEconomy() && response.isHackerFaresOnly();

        if (isHackerFare) {
            // Hacker fares: use the first provider
            provider = response.getProviders().get(0);
            hackerFareProviderLogos = response.getProviderLogos();
        } else if (response.isBasicEconomyOnly()) {
            // Takes the first provider in response order that is not whisky and has a
            // basic-economy fare family; with no match, provider stays null.
            for (FlightProvider flightProvider : response.getProviders()) {
                if (!flightProvider.isWhisky() &&
                        flightProvider.getFareFamily() != null &&
                        flightProvider.getFareFamily().isBasicEconomy()) {
                    provider = flightProvider;
                    break;
                }
            }
        }

        updateUi();
    }

    public void showError() {
        // Only the provider is cleared; the expanded flag and the logo map keep their values.
        provider = null;
        updateUi();
    }
}
