/*
 * Feeds a RecyclerView with the rows of one ProviderSection and picks a delegate for each row by
 * its type. The constructor registers hotel, flight and car provider delegates plus navigation,
 * warning, separator and tab-list delegates, and hands one listener to those that need it.
 * setSection stores the section and rebuilds the flat list of data objects, putting a
 * SeparatorDataItem between consecutive provider displays. It then asks the view to redraw
 * everything.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import androidx.annotation.LayoutRes;

import com.pelratra.android.adapter.DelegatingRecyclerAdapter;
import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.results.details.car.CarProviderDelegate;
import com.pelratra.android.streamingsearch.results.details.flight.FlightProviderDelegate;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelProviderItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * Adapter used to display providers in the details screen
 */
class ProviderListAdapter extends DelegatingRecyclerAdapter<Object> {

    private ProviderSection section = null;
    /**
     * Final and set to true in the only constructor, so a separator goes between every pair of
     * adjacent items.
     */
    private final boolean displaySeparators;

    ProviderListAdapter(final ProviderListDisplayAdapter listener) {
        this.displaySeparators = true;
        this.manager = new AdapterDelegateManager<>();
        @LayoutRes int hotelProviderLayout;
        // The hotel row layout depends on a feature flag in the Koin-provided app config, read
        // once at construction. A change to the flag only affects adapters created afterwards.
        if (((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Provider_Deals_V2()) {
            hotelProviderLayout = R.layout.streamingsearch_details_providers_revamp_hotel_provider;
        } else {
            hotelProviderLayout = R.layout.streamingsearch_details_providers_v2_hotel_provider;
        }
        this.manager.addDelegate(new HotelProviderItemAdapter(listener, hotelProviderLayout));
        this.manager.addDelegate(new FlightProviderDelegate(listener));
        this.manager.addDelegate(new CarProviderDelegate(listener));
        this.manager.addDelegate(new GroupedNavigationAdapter(listener));
        this.manager.addDelegate(new WarningProviderAdapter(listener));
        this.manager.addDelegate(new LineWithMarginsAdapter());
        this.manager.addDelegate(new TabListProviderAdapter(listener));
        // Starts empty, so the list shows nothing until setSection is called.
        this.dataObjects = new ArrayList<>();
    }

    private void updateDisplay() {
        // Cleared first, so each call replaces the previous section's rows instead of adding to
        // them.
        dataObjects.clear();

        // A null section, a null display list or an empty one leaves the list empty but still
        // notifies the view, so any old rows disappear.
        if (section != null && section.getProviderDisplays() != null && !section.getProviderDisplays().isEmpty()) {
            boolean isFirst = true;

            @SuppressWarnings("null") final List<ProviderDisplayDataItem> providerDisplays = section.getProviderDisplays();
            for (ProviderDisplayDataItem item : providerDisplays) {
                // A separator goes before every item except the first. For example, providers A, B
                // and C become A, separator, B, separator, C, which is five rows.
                if (isFirst) {
                    isFirst = false;
                } else if (displaySeparators) {
                    dataObjects.add(new SeparatorDataItem());
                }
                dataObjects.add(item);
            }
        }
        // A full refresh is used because the whole list was rebuilt rather than changed item by
        // item.
        notifyDataSetChanged();
    }

    /**
     * @param section the section to be displayed
     */
    void setSection(ProviderSection section) {
        // Passing null clears the list.
        this.section = section;
        updateDisplay();
    }
}
