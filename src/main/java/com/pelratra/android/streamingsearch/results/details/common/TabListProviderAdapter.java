/*
 * Shows a TabListProviderDisplayDataItem as a TabLayout with one custom tab per tab item, and
 * turns tab selection into a navigation callback. The delegate is typed for Object but claims only
 * tab-list items through handlesDataObject, and its bind casts to the concrete holder and item. On
 * each bind the holder clears the old tabs and listeners and builds new tabs, showing price and
 * fare-family text plus optional bag icons. It measures the widest tab for a mode adjuster, sets
 * the bar height by whether any tab shows bags, and only then attaches the selection listener.
 * After a bind, setTabById can select a tab by its id.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.TabLayoutModeAdjuster;
import com.pelratra.android.streamingsearch.model.common.TabListProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.TabProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.results.list.flight.FlightBagsIncludedView;

import java.util.List;

public class TabListProviderAdapter extends AbstractItemDelegate<Object, RecyclerView.ViewHolder> {

    private final ProviderListListener listener;

    public TabListProviderAdapter(ProviderListListener listener) {
        super(R.layout.streamingsearch_details_providers_tablist, Object.class);

        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new TabListViewHolder(view);
    }

    @Override
    public boolean handlesDataObject(Object dataObject) {
        return dataObject instanceof TabListProviderDisplayDataItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object dataObject) {
        TabListViewHolder viewHolder = (TabListViewHolder) holder;
        TabListProviderDisplayDataItem item = (TabListProviderDisplayDataItem) dataObject;
        viewHolder.bindTabs(item, listener);
    }

    public static class TabListViewHolder extends RecyclerView.ViewHolder {

        private final TabLayout tabLayout;
        /**
         * Kept from the last bind so that the selection listener and setTabById can map a tab
         * position back to its item. It is null until the first bind.
         */
        private List<TabProviderDisplayDataItem> tabs;

        void bindTabs(final TabListProviderDisplayDataItem item, final ProviderListListener listener) {

            this.tabs = item.getTabs();
            // A recycled holder still has the previous item's tabs and listener. Clearing both
            // first stops tabs from piling up and stops a stale listener from firing for the new
            // item.
            tabLayout.removeAllTabs();
            tabLayout.clearOnTabSelectedListeners();

            // Width of the widest measured tab, passed to TabLayoutModeAdjuster after the loop.
            int maxTabWidth = 0;
            boolean haveAnyBags = false;

            for (TabProviderDisplayDataItem tabItem : tabs) {
                final TabLayout.Tab tab = tabLayout.newTab();
                LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
                final View tabView = inflater.inflate(R.layout.brandedfares_tab_header, tabLayout, false);
                ((TextView) tabView.findViewById(R.id.tabPrice)).setText(tabItem.getTitle());
                ((TextView) tabView.findViewById(R.id.tabFareFamily)).setText(tabItem.getSubtitle());

                tabView.setEnabled(tabItem.isEnabled());
                tabView.setClickable(!tabItem.isEnabled());

                // Only tabs that include bags get the icon view filled and made visible. Each tab
                // view is freshly inflated, so the other tabs keep the layout's default
                // visibility.
                if (tabItem.hasBagsIncluded()) {
                    FlightBagsIncludedView includedBags = (FlightBagsIncludedView) tabView.findViewById(R.id.includedBags);
                    includedBags.setVisibility(View.VISIBLE);
                    includedBags.setBags(tabItem.isCarryOnProhibited(), tabItem.getNumCarryOnBags(), tabItem.getNumCheckedBags());
                    int bagsColor;

                    // Selection wins over enabled state, so a selected but disabled tab still gets
                    // the brand colour. Tabs that are neither selected nor enabled use dark gray.
                    if (tabItem.isSelected()) {
                        bagsColor = R.color.text_brand;
                    } else if (tabItem.isEnabled()) {
                        bagsColor = R.color.text_black;
                    } else {
                        bagsColor = R.color.text_darkgray;
                    }
                    includedBags.setIconColor(false, tabItem.isCarryOnProhibited(), bagsColor);
                    haveAnyBags = true;
                }

                tab.setCustomView(tabView);
                tabView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The running maximum is taken across all tabs. For measured widths 120, 180 and
                // 150 it ends at 180.
                maxTabWidth = Math.max(maxTabWidth, tabView.getMeasuredWidth());

                // The first tab added to the emptied layout becomes selected by default, and a tab
                // flagged as selected then takes the selection. The listener is attached only
                // after the loop, so none of these selections reach it.
                tabLayout.addTab(tab);
                if (tabItem.isSelected()) {
                    tab.select();
                }
            }

            // Passes the layout and the widest tab width to TabLayoutModeAdjuster, which then runs
            // on global layout passes of this view tree.
            tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutModeAdjuster(tabLayout, maxTabWidth));

            final Context context = tabLayout.getContext();
            final Resources resources = context.getResources();
            // Uses the max height dimension if at least one tab showed bags, and the min one
            // otherwise. This writes the existing layout params in place.
            tabLayout.getLayoutParams().height = resources.getDimensionPixelSize(haveAnyBags ? R.dimen.brandedFaresTabLayoutHeightMax : R.dimen.brandedFaresTabLayoutHeightMin);

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Maps the selected position back to its item. A null index means that tab has
                    // no navigation target, and the selection is ignored.
                    Integer navIndex = tabs.get(tabLayout.getSelectedTabPosition()).getProviderDisplaysIndex();
                    if (navIndex != null) {
                        listener.onProviderListNavigationClick(navIndex);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        /**
         * Must run after bindTabs, because tabs is null before then. Every tab whose id equals
         * tabId is selected in turn, so with duplicate ids the last match stays selected. Each
         * change of selection here fires the navigation listener just as a user tap would.
         */
        public void setTabById(String tabId) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).getId().equals(tabId)) {
                    tabLayout.getTabAt(i).select();
                }
            }
        }

        private TabListViewHolder(View tabLayout) {
            super(tabLayout);

            // The inflated root of the layout must itself be a TabLayout.
            this.tabLayout = (TabLayout) tabLayout;
        }
    }

}
