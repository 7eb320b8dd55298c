/*
 * Builds one ViewPager page per fare family, showing the price of the family's first listed
 * provider, its name, its displayable feature rows, and a select button. The two lists it holds
 * are filled in place by updateDataSet, which then asks the pager to rebuild. getItemPosition
 * finds each existing page by the family it was built for, so pages follow their family or are
 * dropped. currentTabPosition decides which page shows the checkmark and the OK label. Tapping the
 * button points providerDisplays at that family's code and closes the overlay.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.streamingsearch.model.flight.FareFamily;
import com.pelratra.android.streamingsearch.model.flight.FareFamilyFeature;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

public class BrandedFaresPagerAdapter extends PagerAdapter {

    /**
     * Cleared and refilled by updateDataSet, so this must be a mutable list, and the caller's list
     * changes along with it.
     */
    private final List<FareFamily> fareFamilies;
    /**
     * Indexed by the integers in FareFamily.getProviderIndices, so those indices must stay in
     * range after each updateDataSet.
     */
    private final List<FlightProvider> providers;
    /**
     * May be null, in which case a selection only closes the overlay.
     */
    private final CoreFlightsProviderListRecyclerView providerDisplays;

    private final BrandedFaresOverlay overlay;

    /**
     * Defaults to 0, and is read only when a page is instantiated, so changing it does not alter
     * pages already built.
     */
    private int currentTabPosition;

    BrandedFaresPagerAdapter(List<FareFamily> fareFamilies, List<FlightProvider> providers, CoreFlightsProviderListRecyclerView providerDisplays, BrandedFaresOverlay overlay) {
        this.fareFamilies = fareFamilies;
        this.providers = providers;
        this.providerDisplays = providerDisplays;
        this.overlay = overlay;
    }

    private void configureFeatureRow(ViewGroup parent, FareFamilyFeature feature) {
        // Features that should not be displayed add no row at all, so a family can end up with an
        // empty feature list.
        if (!feature.shouldDisplayFeature()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against parent for its layout params but not attached; addView below attaches
        // it after icon and text are set.
        View featureView = inflater.inflate(R.layout.streamingsearch_flights_details_brandedfares_overlay_feature_row, parent,false);
        ImageView icon = (ImageView) featureView.findViewById(R.id.featureIcon);
        icon.setImageDrawable(AppCompatResources.getDrawable(parent.getContext(), feature.getPrimaryIconId()));
        TextView text = (TextView) featureView.findViewById(R.id.featureMessage);
        text.setText(feature.getDisplayText());
        parent.addView(featureView);
    }

    private FlightProvider getCheapestProviderForFareFamily(FareFamily fareFamily) {
        List<Integer> providerIndices = fareFamily.getProviderIndices();
        // Takes the first index as the cheapest provider, so a family with no provider indices
        // throws IndexOutOfBoundsException here.
        return providers.get(providerIndices.get(0));
    }

    int findFareFamilyIndex(String fareFamilyCode) {
        // Linear scan by code, returning the first match; an unknown code throws
        // IllegalStateException rather than returning -1, and a null code throws
        // NullPointerException.
        for (int i = 0; i < fareFamilies.size(); i++) {
            if (fareFamilyCode.equals(fareFamilies.get(i).getCode())) {
                return i;
            }
        }
        throw new IllegalStateException("no fare family found matching: " + fareFamilyCode);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return fareFamilies.size();
    }

    @Override
    public int getItemPosition(Object object) {
        BrandedFaresOverlayPage page = (BrandedFaresOverlayPage) object;
        // Matching uses FareFamily.equals. For example, a page whose family moved from index 2 to
        // 0 after an update returns 0, and one whose family is gone returns POSITION_NONE so the
        // pager destroys it.
        int indexOf = fareFamilies.indexOf(page.getFareFamily());
        return (indexOf > -1) ? indexOf : POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(collection.getContext());
        BrandedFaresOverlayPage page = (BrandedFaresOverlayPage) inflater.inflate(R.layout.brandedfares_overlay_page, collection, false);
        FareFamily fareFamily = fareFamilies.get(position);
        page.setFareFamily(fareFamily);

        FlightProvider provider = getCheapestProviderForFareFamily(fareFamily);
        String priceText = PriceOption.getRoundedPriceDisplay(collection.getContext(), provider);
        TextView price = (TextView) page.findViewById(R.id.fareFamilyPrice);
        price.setText(priceText);

        TextView title = (TextView) page.findViewById(R.id.fareFamilyName);
        title.setText(fareFamily.getDisplayName());

        ViewGroup features = (ViewGroup) page.findViewById(R.id.fareFamilyFeatures);
        // Clears any rows the layout already holds before adding this family's features.
        features.removeAllViews();
        for (FareFamilyFeature feature : fareFamily.getFeatures()) {
            configureFeatureRow(features, feature);
        }

        ImageView checkMark = (ImageView) page.findViewById(R.id.upsellCheckmark);
        // INVISIBLE rather than GONE keeps the checkmark's space, so selected and unselected pages
        // line up.
        checkMark.setVisibility(position == currentTabPosition ? View.VISIBLE : View.INVISIBLE);

        TextView selector = (TextView) page.findViewById(R.id.fareFamilySelector);
        selector.setText(position == currentTabPosition ?
                R.string.BRANDED_FARES_OVERLAY_OK : R.string.BRANDED_FARES_OVERLAY_SELECT);

        selector.setOnClickListener(v -> {
            // The click selects the family this page was built for, wherever it sits after
            // updateDataSet.
            if (providerDisplays != null) {
                providerDisplays.setProviderDisplaysIndexById(fareFamily.getCode());
            }
            overlay.hideOverlay();
        });
        // The page itself is both the added view and the returned key, which isViewFromObject and
        // destroyItem rely on.
        collection.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public void setCurrentTabPosition(int currentTabPosition) {
        this.currentTabPosition = currentTabPosition;
    }

    public void updateDataSet(List<FareFamily> fareFamilies, List<FlightProvider> providers) {
        this.fareFamilies.clear();
        this.fareFamilies.addAll(fareFamilies);
        this.providers.clear();
        this.providers.addAll(providers);
        // Pages are not rebuilt directly; the pager calls getItemPosition on each existing page to
        // decide which pages to keep, move or destroy.
        notifyDataSetChanged();
    }
}
