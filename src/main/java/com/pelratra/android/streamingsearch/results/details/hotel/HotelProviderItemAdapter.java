/*
 * Item delegate that claims provider display items whose provider, looked up through the shared
 * ProviderListDisplayAdapter, is a HotelProvider, and binds them to HotelProviderViewHolder.
 * Binding takes the room count and night count from the adapter's request, which it casts to
 * StaysSearchRequest. It also takes an extra payload value keyed by the provider's code.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListDisplayAdapter;

public class HotelProviderItemAdapter extends AbstractItemDelegate<ProviderProviderDisplayDataItem, RecyclerView.ViewHolder> {

    private final ProviderListDisplayAdapter adapter;

    public HotelProviderItemAdapter(ProviderListDisplayAdapter adapter, int priceType) {
        super(priceType, ProviderProviderDisplayDataItem.class);
        this.adapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new HotelProviderViewHolder(itemView);
    }

    @Override
    public boolean handlesDataObject(Object dataObject) {
        if (super.handlesDataObject(dataObject)) {
            // The superclass check by item class makes the cast safe, and instanceof then rejects
            // items whose provider is of another kind or is null.
            return adapter.findProvider((ProviderProviderDisplayDataItem) dataObject) instanceof HotelProvider;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, ProviderProviderDisplayDataItem dataItem) {
        // The provider is still null-checked below before its code is used for the payload lookup;
        // null is passed on to bindTo.
        HotelProvider provider = (HotelProvider) adapter.findProvider(dataItem);
        boolean logoDisplayed = dataItem.isLogoDisplayed();
        // Assumes the adapter's request is a stays search, since the room and night counts come
        // from its passenger and date data.
        StaysSearchRequest request = (StaysSearchRequest) adapter.getRequest();
        int numRooms = request.getPtc().getRoomCount();
        int numNights = request.getDates().getDayCount();
        String extraPayloadValue = provider == null ? null : adapter.getExtraPayloadValue(provider.getProviderCode());
        ((HotelProviderViewHolder) viewHolder).bindTo(adapter, provider, extraPayloadValue, logoDisplayed, numNights, numRooms, dataItem.isBookButton());
    }
}
