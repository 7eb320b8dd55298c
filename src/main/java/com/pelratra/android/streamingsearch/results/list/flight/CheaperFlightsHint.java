/*
 * Builds the hint telling the flight list that filters hide cheaper results, computing everything
 * once in the constructor from a FlightSearchState. The results, filter data, a
 * FlightStreamingFilter, the flight price getter and the sponsored check are handed to
 * HiddenCheaperPrices.countHiddenCheaperPrices. If that count is positive, the cheapest result it
 * reports gives the formatted price. Otherwise the price comes from the chosen booking option when
 * its hint price lies below its per-person price. The getters only return these precomputed
 * values, and cheapestHiddenPrice stays null when neither case applies.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.content.Context;
import android.view.View;

import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.FlightStreamingFilter;
import com.pelratra.android.streamingsearch.results.list.FilteredHintItem;
import com.pelratra.android.streamingsearch.results.list.common.HiddenCheaperPrices;
import com.pelratra.android.streamingsearch.service.flight.FlightSearchState;

import java.math.BigDecimal;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class CheaperFlightsHint implements FilteredHintItem {

    private final View.OnClickListener clickAction;
    private final String cheapestHiddenPrice;
    /**
     * Set only as a side effect of isCheapestBookingOptionHidden, and read only after that method
     * has returned true.
     */
    private FlightSearchResult cheapestHiddenBookingOption = null;

    private final HiddenCheaperPrices<FlightSearchResult> filterHintEvaluator;

    CheaperFlightsHint(Context context, FlightSearchState searchState, View.OnClickListener onClickListener) {
        this.clickAction = onClickListener;

        StreamingPollResponse response = searchState.getPollResponse();
        PriceOption priceOption = PriceOption.getFlightsPriceOption();
        List<FlightSearchResult> results = searchState.getCheapestDefaultFilteredResults();
        FlightFilterData filterData = searchState.getFilterData();
        filterHintEvaluator = HiddenCheaperPrices.countHiddenCheaperPrices(results.iterator(), filterData, new FlightStreamingFilter(),
                priceOption::getPrice, FlightSearchResult::isSponsored);

        // The first case wins: when the evaluator counted hidden results, the booking-option check
        // is never run.
        if (filterHintEvaluator.getHiddenCheaperCount() > 0) {
            // Both branches format with the poll response's currency code and round through the
            // injected PriceFormatter.
            String partialCurrencyCode = response.getCurrencyCode();
            String price = KoinJavaComponent.<PriceFormatter>get(PriceFormatter.class).formatPriceRounded(filterHintEvaluator.getCheapestSearchResult()
                    .getFilterHintCheapestPrice(priceOption), partialCurrencyCode);
            cheapestHiddenPrice = price;
        } else if (isCheapestBookingOptionHidden(results, priceOption)) {
            String partialCurrencyCode = response.getCurrencyCode();
            String price = KoinJavaComponent.<PriceFormatter>get(PriceFormatter.class).formatPriceRounded(cheapestHiddenBookingOption
                    .getFilterHintCheapestPrice(priceOption), partialCurrencyCode);
            cheapestHiddenPrice = price;
        } else {
            cheapestHiddenPrice = null;
        }
    }

    /**
     * Picks one result, then reports whether its filter-hint price undercuts its per-person price;
     * an empty list returns false without touching the field.
     */
    private boolean isCheapestBookingOptionHidden(List<FlightSearchResult> filteredResults, PriceOption priceOption) {

        FlightSearchResult cheapestBookingOption = null;

        if (!filteredResults.isEmpty()) {
            // Sponsored results keep the scan going while replacing the pick whenever they are
            // cheaper. The first non-sponsored result that is cheaper than the current pick, or
            // that comes first in the list, is taken and ends the loop. Example: sponsored 120,
            // sponsored 100, plain 110, plain 90 picks 120, then 100, skips 110, then takes 90 and
            // stops.
            for (FlightSearchResult result : filteredResults) {
                if (result.isSponsored() && (cheapestBookingOption == null
                        || PriceUtils.compareCheapestRounded(result.getFilterHintCheapestPrice(priceOption),
                        cheapestBookingOption.getFilterHintCheapestPrice(priceOption)) < 0
                )
                ) {
                    cheapestBookingOption = result;
                } else if (cheapestBookingOption == null
                        || PriceUtils.compareCheapestRounded(result.getFilterHintCheapestPrice(priceOption),
                        cheapestBookingOption.getFilterHintCheapestPrice(priceOption)) < 0
                ) {
                    cheapestBookingOption = result;
                    break;
                }
            }

            final BigDecimal priceToCompare = cheapestBookingOption.getFilterHintCheapestPrice(priceOption);
            // The option counts as hidden only when its hint price is a real price rather than an
            // info price and is strictly lower than getPricePerPerson(). Example: per-person 200
            // against hint 180 stores the option and returns true, while equal prices return
            // false.
            if (!PriceUtils.isInfoPrice(priceToCompare) && cheapestBookingOption.getPricePerPerson().compareTo(priceToCompare) > 0) {
                cheapestHiddenBookingOption = cheapestBookingOption;
                return true;
            }
            return false;
        }
        return false;
    }


    @Override
    public int getCheaperCount() {
        return filterHintEvaluator.getHiddenCheaperCount();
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
