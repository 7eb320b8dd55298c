/*
 * Builds the flight provider rows for a details response. updateDisplay walks the currently
 * selected group of provider displays and drops tab list items. It puts a line before each
 * provider row that follows another provider row and wraps provider rows so they can carry a
 * quality flag. A second pass then turns the flag on for the good providers. A group can also be
 * picked by fare family code. Changing the revamp flag rebuilds the delegate manager.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.StreamingDetailsResponse;
import com.pelratra.android.streamingsearch.model.StreamingProvider;
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.TabListProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;
import com.pelratra.android.streamingsearch.model.flight.FlightProviderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.results.details.common.HeaderProviderAdapter;
import com.pelratra.android.streamingsearch.results.details.common.LineAdapter;
import com.pelratra.android.streamingsearch.results.details.common.LineDataItem;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListDisplayAdapter;
import com.pelratra.android.streamingsearch.results.details.common.WarningProviderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The flight provider list: provider rows separated by lines, each row wrapped so that it carries
 * the visibility of its quality flag, and the list shown chosen by index or by fare family code.
 */
public class CoreFlightsProviderListDisplayAdapter extends ProviderListDisplayAdapter {

    /**
     * Read by initializeManager for the navigation delegate; change it only through
     * setRevampEnabled so the manager is rebuilt with the new value.
     */
    private boolean isRevampEnabled;

    public CoreFlightsProviderListDisplayAdapter(int adapterSwitches, boolean isRevampEnabled) {
        super(adapterSwitches);
        // super already registered the delegates with the flag still false
        if (isRevampEnabled) {
            setRevampEnabled(true);
        }
    }

    /**
     * The navigation rows use the revamp layout while the flag is on.
     */
    public void setRevampEnabled(boolean isRevampEnabled) {
        // An unchanged value returns early, so repeated calls neither rebuild the manager nor
        // redraw the list.
        if (this.isRevampEnabled != isRevampEnabled) {
            this.isRevampEnabled = isRevampEnabled;
            // The field is assigned first because initializeManager hands it to the navigation
            // delegate.
            initializeManager();
            notifyDataSetChanged();
        }
    }

    @Override
    protected void initializeManager() {
        super.initializeManager();
        manager.addDelegate(new WarningProviderAdapter(this));
        manager.addDelegate(new LineAdapter());
        manager.addDelegate(new HeaderProviderAdapter(this, R.layout.streamingsearch_details_providers_v2_header));
        manager.addDelegate(new FlightProviderDelegate(this));
        manager.addDelegate(new NavigationFlightsAdapter(this, isRevampEnabled));
    }

    /**
     * The code of the fare family of the first provider in the list shown, or null.
     */
    public String getSelectedFareFamilyId() {
        if (!providerDisplaysDataIsValid()) {
            return null;
        }
        return getFareFamilyCode(getCurrentProviderDisplays());
    }

    /**
     * Selects the first group whose fare family code matches, so groups with codes A, B, B and
     * code B select index 1. A null or unmatched code, or a response without displays, leaves the
     * selection as it was.
     */
    public void setProviderDisplaysIndexById(String fareFamilyCode) {
        StreamingDetailsResponse<?> response = getResponse();
        if (fareFamilyCode == null || response == null || response.getProviderDisplays() == null) {
            return;
        }
        List<? extends List<?>> allDisplays = response.getProviderDisplays();
        for (int i = 0; i < allDisplays.size(); i++) {
            // The response only promises lists of unknown type; the cast assumes each group holds
            // ProviderDisplayDataItem objects.
            @SuppressWarnings("unchecked")
            List<ProviderDisplayDataItem> displays = (List<ProviderDisplayDataItem>) allDisplays.get(i);
            if (fareFamilyCode.equals(getFareFamilyCode(displays))) {
                setProviderDisplaysIndex(i);
                return;
            }
        }
    }

    /**
     * Returns the code from the first provider row whose provider is a FlightProvider with a fare
     * family. Other rows are skipped, and a list without such a row gives null.
     */
    private String getFareFamilyCode(List<ProviderDisplayDataItem> displays) {
        for (ProviderDisplayDataItem item : displays) {
            if (item instanceof ProviderProviderDisplayDataItem) {
                StreamingProvider provider = findProvider((ProviderProviderDisplayDataItem) item);
                if (provider instanceof FlightProvider && ((FlightProvider) provider).getFareFamily() != null) {
                    return ((FlightProvider) provider).getFareFamily().getCode();
                }
            }
        }
        return null;
    }

    /**
     * A provider row is followed by a line before the next provider row.
     */
    protected boolean previousItemWarrantsDivider(Object previousDataObject) {
        return previousDataObject instanceof ProviderProviderDisplayDataItem;
    }

    /**
     * Provider then provider gets a line between them, while header then provider gets none. The
     * first item never gets one because previous is null.
     */
    protected boolean shouldAddDivider(Object dataObject, Object previousDataObject) {
        return previousDataObject != null && dataObject instanceof ProviderProviderDisplayDataItem
                && previousItemWarrantsDivider(previousDataObject);
    }

    /**
     * The quality flag shows on the good providers, and only when there is one.
     */
    protected void setQualityFlagsVisibility(List<Object> dataObjects, List<FlightProvider> providers, boolean hasGoodProvider) {
        for (Object dataObject : dataObjects) {
            if (dataObject instanceof FlightProviderProviderDisplayDataItem) {
                FlightProviderProviderDisplayDataItem item = (FlightProviderProviderDisplayDataItem) dataObject;
                // getIndex is the row's position in the response's provider list, which
                // updateDisplay passes in.
                boolean good = hasGoodProvider && providers.get(item.getIndex()).isGoodProvider();
                item.setQualityFlagVisibility(good ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected void updateDisplay() {
        // A fresh list always replaces dataObjects, so invalid data or a non-flight response
        // leaves the list empty.
        List<Object> newDataObjects = new ArrayList<>();
        if (providerDisplaysDataIsValid() && getResponse() instanceof FlightDetailsResponse) {
            List<FlightProvider> providers = ((FlightDetailsResponse) getResponse()).getProviders();
            Object previousDataObject = null;
            boolean hasGoodProvider = false;
            for (ProviderDisplayDataItem dataObject : getCurrentProviderDisplays()) {
                // A skipped tab item does not become the previous item, so provider rows on either
                // side of it still get a line between them.
                if (dataObject instanceof TabListProviderDisplayDataItem) {
                    continue;
                }
                if (shouldAddDivider(dataObject, previousDataObject)) {
                    newDataObjects.add(new LineDataItem());
                }
                if (dataObject instanceof ProviderProviderDisplayDataItem) {
                    ProviderProviderDisplayDataItem providerItem = (ProviderProviderDisplayDataItem) dataObject;
                    // Whether the group has any good provider is known only after the loop, which
                    // is why the flags are set afterwards.
                    hasGoodProvider |= providers.get(providerItem.getIndex()).isGoodProvider();
                    newDataObjects.add(new FlightProviderProviderDisplayDataItem(providerItem));
                } else {
                    newDataObjects.add(dataObject);
                }
                previousDataObject = dataObject;
            }
            setQualityFlagsVisibility(newDataObjects, providers, hasGoodProvider);
        }
        dataObjects = newDataObjects;
        notifyDataSetChanged();
    }
}
