/*
 * Adapter delegate that shows HotelResult items as map result cards. For each view it creates a
 * HotelMapResultViewHolder with the shared SearchInfoProvider and binds results through that
 * holder.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.pins;

import android.view.View;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.search.hotels.model.HotelResult;

import org.koin.java.KoinJavaComponent;

public class HotelPinAdapterDelegate extends AbstractItemDelegate<HotelResult, HotelMapResultViewHolder> {

    private final SearchInfoProvider searchResultViewHolderHelper;
    private final boolean testFeature;

    public HotelPinAdapterDelegate(SearchInfoProvider searchResultViewHolderHelper, boolean testFeature) {
        super(R.layout.streamingsearch_results_listitem_hotelresult_map, HotelResult.class);

        this.searchResultViewHolderHelper = searchResultViewHolderHelper;
        this.testFeature = testFeature;
    }

    @Override
    public boolean handlesDataObject(Object dataObject) {
        // When testFeature is true, HotelResult items are also refused whenever the
        // Feature_Hotels_Stays flag of the app config fetched from Koin is on; with testFeature
        // false only the base type check applies. The config is looked up on every call.
        return super.handlesDataObject(dataObject) && (!testFeature || !((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Hotels_Stays());
    }

    @Override
    public HotelMapResultViewHolder createViewHolder(View itemView) {
        return new HotelMapResultViewHolder(itemView, searchResultViewHolderHelper);
    }

    @Override
    public void onBindViewHolder(HotelMapResultViewHolder holder, HotelResult hotelResult) {
        holder.bindTo(hotelResult);
    }
}
