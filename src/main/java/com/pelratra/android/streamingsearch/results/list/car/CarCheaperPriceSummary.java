/*
 * Holds a filtered-results hint for car search, computed once in the constructor from the search
 * state and the user's car price option. The count comes from HiddenCheaperPrices, run over the
 * poll response's default-filtered results sorted cheapest first. A rounded price string is
 * computed only when that count is positive. The click listener is passed through unchanged.
 */
package com.pelratra.android.streamingsearch.results.list.car;

import android.content.Context;
import android.view.View;

import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.CarsPriceOption;
import com.pelratra.android.streamingsearch.model.car.CarFilterData;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.car.CarSearchResult;
import com.pelratra.android.streamingsearch.model.car.CarStreamingFilter;
import com.pelratra.android.streamingsearch.results.list.FilteredHintItem;
import com.pelratra.android.streamingsearch.results.list.common.HiddenCheaperPrices;
import com.pelratra.android.streamingsearch.results.list.common.HiddenCheaperPrices.PriceProvider;
import com.pelratra.android.streamingsearch.service.car.CarSearchState;
import com.pelratra.android.streamingsearch.service.car.CarSortOption;

import java.util.List;

final class CarCheaperPriceSummary implements FilteredHintItem {

    private final View.OnClickListener clickAction;
    private final int cheaperCount;
    private final String cheapestHiddenPrice;

    CarCheaperPriceSummary(Context context, CarSearchState mainState, View.OnClickListener onClickListener) {
        this.clickAction = onClickListener;

        final CarsPriceOption priceOption = AppSettings.getCarsPriceOption();
        final int daysCount = mainState.getRequest().getDaysCount();
        // The count uses the same price option and rental day count as the displayed price, so
        // both rest on the same price basis.
        final PriceProvider<CarSearchResult> priceProvider = result -> priceOption.getDisplayPrice(result, daysCount);

        final CarPollResponse pollResponse = mainState.getPollResponse();
        CarFilterData carFilterData = pollResponse.getFilterData();
        // Sorting by CHEAPEST is what makes the first match in getCheapestCar the lowest-priced
        // one.
        final List<CarSearchResult> availableResults = pollResponse.getDefaultFilteredSortedResults(CarSortOption.CHEAPEST);
        cheaperCount = HiddenCheaperPrices.countHiddenCheaperPrices(availableResults.iterator(), carFilterData, CarStreamingFilter.getInstance(), priceProvider);
        // When the count is zero the price is null, and getCheapestHiddenPrice returns that null.
        if (cheaperCount > 0) {
            final CarSearchResult cheapestResult = getCheapestCar(carFilterData, availableResults);
            // The price string is rounded using the poll response's currency and the request's day
            // count.
            cheapestHiddenPrice = priceOption.getRoundedDisplayPrice(context, cheapestResult, pollResponse.getCurrencyCode(), daysCount);
        } else {
            cheapestHiddenPrice = null;
        }
    }

    /**
     * Returns the first result in list order that the default filter shows, or null if none does;
     * it is the cheapest only because the list was sorted by CHEAPEST.
     */
    private CarSearchResult getCheapestCar(CarFilterData filterData, List<CarSearchResult> availableResults) {
        for (final CarSearchResult carSearchResult : availableResults) {
            if (CarStreamingFilter.getInstance().showsByDefault(filterData, carSearchResult)) {
                return carSearchResult;
            }
        }
        return null;
    }

    @Override
    public int getCheaperCount() {
        return cheaperCount;
    }

    @Override
    public String getCheapestHiddenPrice() {
        return cheapestHiddenPrice;
    }

    @Override
    public View.OnClickListener getClickAction() {
        return clickAction;
    }
}
