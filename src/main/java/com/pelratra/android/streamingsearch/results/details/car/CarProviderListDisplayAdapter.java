/*
 * Builds the flat row list for the car provider details screen from the current list of provider
 * display items. Header items and ungrouped navigation items become standalone rows, and each run
 * of other items between them is wrapped in one ProviderSection. updateDisplay rebuilds the rows
 * from the state kept in the base adapter and then notifies the view. initializeManager lets the
 * base class clear or create the delegate manager, then registers the delegates that can draw
 * these row types.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.NavigationProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.results.details.common.HeaderProviderAdapter;
import com.pelratra.android.streamingsearch.results.details.common.LineWithMarginsAdapter;
import com.pelratra.android.streamingsearch.results.details.common.NavigationProviderAdapter;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListDisplayAdapter;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListSection;
import com.pelratra.android.streamingsearch.results.details.common.TabListProviderAdapter;
import com.pelratra.android.streamingsearch.results.details.common.WarningProviderAdapter;
import com.pelratra.android.streamingsearch.results.details.common.ProviderSection;
import com.pelratra.android.streamingsearch.results.details.common.SeparatorDataItem;

import java.util.ArrayList;
import java.util.List;

public class CarProviderListDisplayAdapter extends ProviderListDisplayAdapter {

    private static final boolean DISPLAY_SECTION_SEPARATORS = false;
    private static final boolean DISPLAY_SEPARATORS = true;

    CarProviderListDisplayAdapter(int adapterSwitches) {
        super(adapterSwitches);
    }

    /**
     * Parsed as header || (navigation && !grouped), so headers always stand alone, while
     * navigation items stand alone only when they are not grouped.
     */
    private boolean isProviderDisplayOutOfSection(ProviderDisplayDataItem providerDisplay) {
        return providerDisplay instanceof HeaderProviderDisplayDataItem ||
                providerDisplay instanceof NavigationProviderDisplayDataItem && !((NavigationProviderDisplayDataItem) providerDisplay).isGrouped();
    }

    @Override
    protected void initializeManager() {
        // This runs from the base constructor, so it must not read instance fields of this class;
        // the base call first empties or creates the manager, so delegates are never registered
        // twice.
        super.initializeManager();
        manager.addDelegate(new WarningProviderAdapter(this));
        manager.addDelegate(new LineWithMarginsAdapter());
        manager.addDelegate(new HeaderProviderAdapter(this, R.layout.streamingsearch_details_car_providers_header));
        manager.addDelegate(new TabListProviderAdapter(this));
        manager.addDelegate(new CarProviderDelegate(this));
        manager.addDelegate(new NavigationProviderAdapter(this));
        manager.addDelegate(new ProviderListSection(this));
    }

    @Override
    protected void updateDisplay() {
        // Clearing first means that invalid or missing data leaves an empty list rather than stale
        // rows.
        dataObjects.clear();
        if (providerDisplaysDataIsValid()) {
            List<ProviderDisplayDataItem> providerDisplays = getCurrentProviderDisplays();

            List<ProviderDisplayDataItem> currentSection = new ArrayList<>();
            boolean seenOutOfSection = false;
            // Example: H1, P1, P2, H2, H3, P3 gives H1, Section[P1,P2], H2, Separator, H3,
            // Section[P3]; a separator goes only between two standalone rows that follow each
            // other directly, never after a section.
            for (ProviderDisplayDataItem providerDisplay : providerDisplays) {
                if (isProviderDisplayOutOfSection(providerDisplay)) {
                    if (!currentSection.isEmpty()) {
                        dataObjects.add(new ProviderSection(currentSection, getResponse()));
                        currentSection = new ArrayList<>();
                    }
                    else if (DISPLAY_SEPARATORS && seenOutOfSection) {
                        dataObjects.add(new SeparatorDataItem());
                    }
                    dataObjects.add(providerDisplay);
                    seenOutOfSection = true;
                }
                else {
                    currentSection.add(providerDisplay);
                }
            }

            // The last run has no standalone row after it to flush it, so it is flushed here.
            if (!currentSection.isEmpty()) {
                dataObjects.add(new ProviderSection(currentSection, getResponse()));
            }
        }
        // Called even when nothing was added, so an emptied list also reaches the view.
        notifyDataSetChanged();
    }

}
