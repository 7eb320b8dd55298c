/*
 * Builds the flat row list for a hotel provider list out of the current provider displays. It
 * groups runs of ordinary providers into ProviderSection rows and keeps headers and ungrouped
 * navigation items as standalone rows between them. initializeManager registers one view delegate
 * per row type, including a provider row whose layout depends on a feature flag. updateDisplay
 * rebuilds dataObjects from scratch each time, optionally adds separators and appends a taxes hint
 * when any row exists.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.streamingsearch.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.NavigationProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.results.details.common.HeaderProviderAdapter;
import com.pelratra.android.streamingsearch.results.details.common.LineWithMarginsAdapter;
import com.pelratra.android.streamingsearch.results.details.common.NavigationProviderAdapter;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListDisplayAdapter;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListSection;
import com.pelratra.android.streamingsearch.results.details.common.ProviderSection;
import com.pelratra.android.streamingsearch.results.details.common.SeparatorDataItem;
import com.pelratra.android.streamingsearch.results.details.common.TaxesHintAdapter;
import com.pelratra.android.streamingsearch.results.details.common.TaxesHintResolver;
import com.pelratra.android.streamingsearch.results.details.common.WarningProviderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class HotelProviderDisplayAdapter extends ProviderListDisplayAdapter {

    /**
     * With this constant false, displaySectionSeparators is false, so the only separators emitted
     * are those between consecutive out-of-section items.
     */
    private static final boolean DISPLAY_SECTION_SEPARATORS = false;
    private static final boolean DISPLAY_SEPARATORS = true;

    /**
     * Protected and final, so subclasses read it but cannot change it after construction.
     */
    protected final boolean displaySectionSeparators;

    public HotelProviderDisplayAdapter(int direction) {
        super(direction);
        displaySectionSeparators = DISPLAY_SEPARATORS && DISPLAY_SECTION_SEPARATORS;
    }

    /**
     * Grouped navigation items count as in-section and end up inside a ProviderSection along with
     * the providers around them.
     */
    private boolean isProviderDisplayOutOfSection(final ProviderDisplayDataItem providerDisplay) {
        return providerDisplay instanceof HeaderProviderDisplayDataItem ||
                (providerDisplay instanceof NavigationProviderDisplayDataItem && !((NavigationProviderDisplayDataItem) providerDisplay).isGrouped());
    }

    @Override
    protected void initializeManager() {
        // The base delegates are registered first, then the hotel-specific ones.
        super.initializeManager();

        manager.addDelegate(new WarningProviderAdapter(this));
        manager.addDelegate(new LineWithMarginsAdapter());
        manager.addDelegate(new TaxesHintAdapter(this, R.layout.streamingsearch_details_providers_v2_taxeshint));
        manager.addDelegate(new HeaderProviderAdapter(this, R.layout.streamingsearch_details_providers_v2_header));
        int providerLayoutID = R.layout.streamingsearch_details_providers_v2_hotel_provider;

        // The provider row layout is chosen once, when the manager is initialized, so a flag
        // change takes effect only for a newly initialized adapter.
        if (KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Provider_Deals_V2()) {
            providerLayoutID = R.layout.streamingsearch_details_providers_revamp_hotel_provider;
        }

        manager.addDelegate(new HotelProviderItemAdapter(this, providerLayoutID));

        manager.addDelegate(new NavigationProviderAdapter(this));
        manager.addDelegate(new ProviderListSection(this));
    }

    @Override
    protected void updateDisplay() {
        // Every call rebuilds the rows from nothing. When the data is invalid, the list stays
        // empty and the refresh below clears the screen.
        dataObjects.clear();

        if (providerDisplaysDataIsValid()) {
            final List<ProviderDisplayDataItem> providerDisplays = getCurrentProviderDisplays();
            List<ProviderDisplayDataItem> subset = new ArrayList<>();
            boolean outOfSectionItemJustAdded = false;
            // This is always true at the start because the list was just cleared. It stops a
            // leading separator before the first section.
            boolean sectionLabelsJustAdded = dataObjects.isEmpty();

            // Example with [Header H, P1, P2, ungrouped Nav N, P3]: H is added alone, P1 and P2
            // collect in subset, N flushes them as Section(P1,P2) and is added, and P3 is flushed
            // after the loop. The result is H, Section(P1,P2), N, Section(P3), then the taxes
            // hint.
            for (final ProviderDisplayDataItem providerDisplay : providerDisplays) {
                boolean providerDisplayOutOfSection = isProviderDisplayOutOfSection(providerDisplay);

                if (providerDisplayOutOfSection) {
                    if (!subset.isEmpty()) {
                        if (!sectionLabelsJustAdded && displaySectionSeparators) {
                            dataObjects.add(new SeparatorDataItem());
                        }
                        dataObjects.add(new ProviderSection(subset, getResponse()));

                        if (displaySectionSeparators) {
                            dataObjects.add(new SeparatorDataItem());
                        }

                        // A fresh list is used instead of clearing, so the list already given to
                        // the section is not modified afterwards.
                        subset = new ArrayList<>();
                    } else {
                        // separates consecutive items that are outside of any section
                        if (outOfSectionItemJustAdded) {
                            dataObjects.add(new SeparatorDataItem());
                        }
                    }
                    dataObjects.add(providerDisplay);
                    outOfSectionItemJustAdded = true;
                    sectionLabelsJustAdded = false;
                } else {
                    outOfSectionItemJustAdded = false;
                    subset.add(providerDisplay);
                }
            }

            // Flushes providers left after the last out-of-section item, or all of them when there
            // was none.
            if (!subset.isEmpty()) {
                if (!sectionLabelsJustAdded && displaySectionSeparators) {
                    dataObjects.add(new SeparatorDataItem());
                }
                dataObjects.add(new ProviderSection(subset, getResponse()));
            }

            if (!dataObjects.isEmpty() && !hideTaxesHint) {
                // The hint receives the response only when it succeeded and null otherwise. It is
                // skipped when there are no rows or when hideTaxesHint is set.
                dataObjects.add(new TaxesHintResolver(getResponse().isSuccessful() ? getResponse() : null));
            }
        }

        // A full refresh is needed because the whole row list may have changed shape.
        notifyDataSetChanged();
    }
}
