/*
 * Represents one map marker for a group of car search results at one coordinate. The constructor
 * scans the results once to find the cheapest non-info display price and whether any pickup is at
 * or near an airport. It then fixes the marker anchor and formats the snippet text from those two
 * values. Selection changes only the z-index. Equality and hash use the coordinates alone, while
 * compareTo orders items by cheapest price.
 */
package com.pelratra.android.streamingsearch.results.list.car.cluster;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.map.cluster.MapClusterItem;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.CarsPriceOption;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.streamingsearch.model.car.AirportProximity;
import com.pelratra.android.streamingsearch.model.car.CarSearchResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.koin.java.KoinJavaComponent;

public class CarMapItem implements MapClusterItem, Comparable<CarMapItem> {
    private static final float AIRPORT_ANCHOR_HORIZONTAL = 0.1f;
    private static final float ANCHOR_HORIZONTAL = 0.5f;
    private static final float ANCHOR_VERTICAL = 1.0f;
    private static final float AIRPORT_ANCHOR_VERTICAL = ANCHOR_VERTICAL;
    /**
     * Selected markers get a z-index 10 higher (50 against 40), so they draw on top where markers
     * overlap.
     */
    private static final float FLAG_ZINDEX = 40.0f;
    private static final float SELECTED_FLAG_ZINDEX = FLAG_ZINDEX + 10.0f;

    private final LatLng coords;
    private final List<CarSearchResult> results;
    private final boolean cheapest;
    private final String currencyCode;
    private final float anchorVertical;
    private final float anchorHorizontal;
    private final String storedDisplayPrice;

    private float zIndex;
    private boolean airport;
    private boolean selected;
    /**
     * Stays null when there are no results or every price is an info price; compareTo then sorts
     * this item first.
     */
    private BigDecimal cheapestPrice;

    public CarMapItem(LatLng coords, List<CarSearchResult> listOfResults, boolean selected, boolean cheapest,
                      String currencyCode, int webDomainId, Context context) {
        this.coords = coords;
        // Copies the caller's list, so later changes to that list do not alter this item's
        // results.
        this.results = new ArrayList<>(listOfResults);
        this.selected = selected;
        this.cheapest = cheapest;
        this.currencyCode = currencyCode;

        CarsPriceOption priceOption = AppSettings.getCarsPriceOption();

        cheapestPrice = null;
        airport = false;
        for (CarSearchResult result : listOfResults) {
            BigDecimal price = priceOption.getDisplayPrice(result, webDomainId);
            // Info prices are skipped, and strict less-than keeps the first of equal minimums;
            // e.g. prices 30, info, 25, 25 give 25 from the third result.
            if (!PriceUtils.isInfoPrice(price) &&
                    (cheapestPrice == null || price.compareTo(cheapestPrice) < 0)) {
                cheapestPrice = price;
            }

            AirportProximity locationCategory = result.getAgency().getPickupLocation().getLocationCategory();
            // Only NEAR_AIRPORT and AT_AIRPORT count; any other category leaves the flag as it
            // was.
            boolean resultIsAirport = locationCategory == AirportProximity.NEAR_AIRPORT ||
                    locationCategory == AirportProximity.AT_AIRPORT;
            airport = airport || resultIsAirport; // maintains airport when it is already true
        }

        // Airport markers anchor at 0.1 horizontally instead of 0.5; the vertical anchor is 1.0
        // either way.
        anchorHorizontal = airport ? AIRPORT_ANCHOR_HORIZONTAL : ANCHOR_HORIZONTAL;
        anchorVertical = airport ? AIRPORT_ANCHOR_VERTICAL : ANCHOR_VERTICAL;
        zIndex = selected ? SELECTED_FLAG_ZINDEX : FLAG_ZINDEX;

        // Formatted here, after cheapestPrice and airport are set, because getDisplayPrice reads
        // both; getSnippet returns this stored text.
        storedDisplayPrice = getDisplayPrice(context);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof CarMapItem)) {
            return false;
        }

        CarMapItem other = (CarMapItem) obj;

        // Only coordinates decide equality, matching hashCode, so two items at the same point are
        // equal whatever their results.
        return EqualityUtils.eq(coords, other.coords);
    }

    public float getAnchorHorizontal() {
        return anchorHorizontal;
    }

    public float getAnchorVertical() {
        return anchorVertical;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDisplayPrice(Context context) {
        if (PriceUtils.isInfoPrice(cheapestPrice)) {
            return context.getString(R.string.CAR_RESULTS_PRICE_INFO_LABEL);
        }

        PriceFormatter priceFormatter = (PriceFormatter) KoinJavaComponent.get(PriceFormatter.class);
        String price = priceFormatter.formatPriceRounded(cheapestPrice, currencyCode);

        // For airport markers the price goes into a plural string with the deal count; e.g. 3
        // results select the plural form for 3 and pass both 3 and the price as arguments.
        if (airport) {
            int numDeals = results.size();
            return context.getResources()
                    .getQuantityString(R.plurals.CAR_MAP_AIRPORT_DEALS, numDeals, numDeals, price);

        }
        return price;
    }

    /**
     * Same as getDisplayPrice but never adds the airport deal count.
     */
    public String getDisplayPriceWithoutAirport(Context context) {
        if (PriceUtils.isInfoPrice(cheapestPrice)) {
            return context.getString(R.string.CAR_RESULTS_PRICE_INFO_LABEL);
        }

        PriceFormatter priceFormatter = (PriceFormatter) KoinJavaComponent.get(PriceFormatter.class);
        return priceFormatter.formatPriceRounded(cheapestPrice, currencyCode);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        // Returns the text fixed at construction; it is not recomputed here.
        return storedDisplayPrice;
    }

    @Override
    public LatLng getPosition() {
        return coords;
    }

    public List<CarSearchResult> getResults() {
        return results;
    }

    public String getStoredDisplayPrice() {
        return storedDisplayPrice;
    }

    public float getZIndex() {
        return zIndex;
    }

    @Override
    public int hashCode() {
        return HashCodeUtils.hashCode(coords);
    }

    public boolean isAirport() {
        return airport;
    }

    public boolean isCheapest() {
        return cheapest;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selection) {
        this.selected = selection;
        // Keeps zIndex in step with the selection: true gives 50, false gives 40.
        this.zIndex = selected ? SELECTED_FLAG_ZINDEX : FLAG_ZINDEX;
    }

    @Override
    public int compareTo(CarMapItem another) {
        // Null prices sort before any real price; e.g. null against 20 returns -1, and 20 against
        // null returns 1.
        if (this.cheapestPrice == null && another.cheapestPrice == null) {
            return 0;
        } else if (this.cheapestPrice == null) {
            return -1;
        } else if (another.cheapestPrice == null) {
            return 1;
        }
        // BigDecimal.compareTo ignores scale, so 20.0 and 20.00 compare equal.
        return this.cheapestPrice.compareTo(another.cheapestPrice);
    }
}
