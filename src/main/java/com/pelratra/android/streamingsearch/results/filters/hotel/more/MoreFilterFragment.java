/*
 * Shows the miscellaneous hotel filter rows (no price, deals only, no photos) and keeps each row
 * in step with its LiveData in MoreFilterViewModel. onCreateView inflates the layout and caches
 * the container and the three row views. setupObservers then attaches visibility to the container
 * and reconfigures each row whenever its model emits. It relies on those cached views, so it must
 * run after onCreateView.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.CategoryFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.FilterRow;
import com.pelratra.android.streamingsearch.results.filters.TrackingLabelProvider;

public class MoreFilterFragment extends HotelFilterFragment<MoreFilterViewModel> implements TrackingLabelProvider {

    private ViewGroup filtersLayout;
    private CategoryFilterLayout noPrice;
    private CategoryFilterLayout dealsOnly;
    private CategoryFilterLayout noPhotos;

    @Override
    protected Class<MoreFilterViewModel> getModelClass() {
        return MoreFilterViewModel.class;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_search_filters_morefragment, container, false);

        filtersLayout = view.findViewById(R.id.filtersLayout);

        noPrice = view.findViewById(R.id.noPrice);
        dealsOnly = view.findViewById(R.id.dealsOnly);
        noPhotos = view.findViewById(R.id.noPhotos);

        return view;
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();

        // Passes the whole container, not single rows, to the inherited visibility observer.
        addVisibilityObserver(filtersLayout);

        // Each of the three rows is reconfigured from its own FilterRow; the no price row uses a
        // method reference and the others use inline lambdas, with the same effect.
        model.getNoPriceModel().observe(this, this::onNoPriceModelChanged);

        model.getDealsOnlyModel().observe(this, filterRow -> dealsOnly.configure(filterRow));

        model.getNoPhotosModel().observe(this, filterRow -> noPhotos.configure(filterRow));
    }

    private void onNoPriceModelChanged(FilterRow filterRow) {
        noPrice.configure(filterRow);
    }

    @Override
    public String getTrackingLabel() {
        return "More";
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_OTHER_TITLE;
    }

}
