/*
 * Names where a hotel price is shown and, for each place, which price layout HotelPriceLayout
 * inflates and which color resource the price defaults to.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.price;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.hotels.model.DealType;
import com.pelratra.android.searchui.PriceTypeFilterKt;

public enum PricePlacement {

    /**
     * The PV layout is returned only when the deal type is PV and
     * PriceTypeFilterKt.isPriceTypeEnabled accepts it. Any other type, including a PV type that is
     * not enabled, gets the deal layout.
     */
    SEARCH_RESULTS_LIST(R.color.text_black) {
        @Override
        public int getLayoutResId(DealType dealType) {
            final boolean enabled = dealType == DealType.PV && PriceTypeFilterKt.isPriceTypeEnabled(dealType);
            return enabled ? R.layout.streamingsearch_hotel_listitem_price_pv : R.layout.streamingsearch_hotel_listitem_price_deal;
        }
    },
    /**
     * Same rule as the list placement, but with the map layouts.
     */
    SEARCH_RESULTS_MAP(R.color.brand_white) {
        @Override
        public int getLayoutResId(DealType dealType) {
            final boolean enabled = dealType == DealType.PV && PriceTypeFilterKt.isPriceTypeEnabled(dealType);
            return enabled ? R.layout.streamingsearch_hotel_listitem_price_map_pv : R.layout.streamingsearch_hotel_listitem_price_map_deal;
        }
    };

    private final int priceColorResId;

    public abstract int getLayoutResId(DealType dealType);

    public final int getPriceColorResId() {
        return priceColorResId;
    }

    PricePlacement(int priceColorResId) {
        this.priceColorResId = priceColorResId;
    }

}
