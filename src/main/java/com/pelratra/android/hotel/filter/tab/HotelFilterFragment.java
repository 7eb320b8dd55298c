/*
 * Main filter screen for hotel results, listing four entries: price, star rating, brands and name.
 * Each entry pairs an icon and title with the fragment that edits it. onCreate must run before
 * addItems, because it supplies the filter controller whose star and chain items feed two of the
 * entries. Applying and resetting go through the hotel controller, and selections are logged
 * through HotelFilterActivity. Outside dialog mode, the header buttons open the hotel search and
 * recent-search screens.
 */
package com.pelratra.android.hotel.filter.tab;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.model.FilterListFragment;
import com.pelratra.android.common.model.tab.BaseFilterMainFragment;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flight.model.tab.FilterDialogModel;
import com.pelratra.android.hotel.HotelResultActivity;
import com.pelratra.android.hotel.controller.HotelController;
import com.pelratra.android.hotel.controller.HotelFiltersController;
import com.pelratra.android.hotel.filter.HotelFilterActivity;
import com.pelratra.android.hotel.filter.NameFilterActivity;
import com.pelratra.android.hotel.filter.PriceFilterActivity;
import com.pelratra.android.hotel.filter.PriceFilterDoubleSliderActivity;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.hotel.model.filter.HotelFilter;
import com.pelratra.android.hotel.model.filter.StarsFilterListFragment;
import com.pelratra.android.hotel.tab.HotelFragment;
import com.pelratra.android.recentsearch.RecentSearchHotelFragment;

import java.util.Vector;

public class HotelFilterFragment extends BaseFilterMainFragment {
	/**
	 * Source of the star and chain filter items; it stays null until onCreate runs.
	 */
	private HotelFiltersController filterController = null;

	@Override
	public int getDialogStyleId() {
		return R.style.Kayak_Dialog_Base_NoTitle_HotelResult;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reuses a running controller so existing filter state is kept; only a newly created
		// controller needs its filter sets loaded.
		filterController = HotelFiltersController.getRunningInstance();

        if (filterController == null) {
            filterController = new HotelFiltersController();
            filterController.updateFilterSets(getApplicationContext());
        }

        filterController.getClone();
	}

	@Override
	public void addItems() {
		// Clears existing entries first, so calling addItems again does not duplicate them; the
		// null check covers an adapter that has no backing list yet.
		if (adapter.getListItems() != null && adapter.getCount() > 0) {
			adapter.getListItems().removeAllElements();
			adapter.notifyDataSetChanged();
		}

		// Built in hotel mode, so its filterResults also records the no-price checkbox.
		adapter.addItem(new FilterDialogModel(R.drawable.filter_price, R.string.FILTER_PRICE, new PriceFilterDoubleSliderActivity(PriceFilterActivity.TYPE.HOTEL)));

		Vector<HotelFilter> filterItems = filterController.getFilterItems(HotelFiltersController.FILTER_BY_STARS);
		FilterDialogModel filterModel = new FilterDialogModel(R.drawable.filter_stars, R.string.FILTER_RATING, new StarsFilterListFragment(filterItems));
		Bundle bundle = new Bundle();
		// Attaches the localized rating prompt to this entry under the key filterListChooseLabel.
		bundle.putString("filterListChooseLabel", getString(R.string.FILTER_CHOOSE_RATING_LABEL));
		filterModel.setBundle(bundle);
		adapter.addItem(filterModel);

		filterItems = filterController.getFilterItems(HotelFiltersController.FILTER_BY_CHAIN);
		// Brands use the generic list fragment, while ratings have their own subclass; the same
		// bundle key carries the brand prompt.
		FilterListFragment<HotelFilter> listFragment = new FilterListFragment<HotelFilter>(filterItems);
		FilterDialogModel brandsFilterModel = new FilterDialogModel(R.drawable.filter_brands, R.string.FILTER_BRANDS, listFragment);
		Bundle brandsBundle = new Bundle();
		brandsBundle.putString("filterListChooseLabel", getString(R.string.FILTER_CHOOSE_BRAND_LABEL));
		brandsFilterModel.setBundle(brandsBundle);
		adapter.addItem(brandsFilterModel);

		adapter.addItem(new FilterDialogModel(R.drawable.filter_name, R.string.FILTER_NAME, new NameFilterActivity()));

		// A single refresh after all four entries are added.
		adapter.notifyDataSetChanged();
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Visible
        if (isSpecialMod && headerButtonSecond != null && !isDialog()) {
            // The second header button appears only in the special mode outside a dialog, labelled
            // with text from the current hotel search.
            headerButtonSecond.setVisibility(View.VISIBLE);
            headerButtonSecond.setText(HotelSearch.getSearchCurrent().getHeaderTextResultButtonRight(getApplicationContext()));
        }
    }

	@Override
	public void resetFilterActivities() {
		// Reset here only asks the hotel controller to refresh the result screen.
		HotelController.getController().forceUpdateResultActivity();
	}

	@Override
	public void applyFilters() {
		// Applies the filter set against the result fragment held by HotelResultActivity.
		HotelController.getController().updateFilterSet(HotelResultActivity.getFragmentResult());
	}

	@Override
	public void doFilterLogging(int itemIndex) {
		// Logs with false, while onItemSelected logs the same index with true.
		HotelFilterActivity.doFilterLogging(getApplicationContext(), itemIndex, false);
	}

    @Override
    protected void setAllListeners(boolean bNullify) {
        super.setAllListeners(bNullify);

        // In a dialog, no header listeners are set or cleared.
        if (isDialog()) {
            /// Do nothing
        } else {
            // Show HotelFragment
            setViewListener(headerButtonSecond, bNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseDialogFragment.showDialog(getFragmentManager(), HotelFragment.class);
                }
            });

            // Show RecentSearchHotelFragment
            setViewListener(headerButtonImageRight, !bNullify ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecentSearchHotelFragment.show(getFragmentManager());
                }
            } : null);
        }
    }

    @Override
    protected Handler getHandler() {
        return null;
    }

    @Override
    protected void nullifier() {
    }

    @Override
    protected void onItemSelected(int itemIndex) {
        HotelFilterActivity.doFilterLogging(getApplicationContext(), itemIndex, true);
    }
}
