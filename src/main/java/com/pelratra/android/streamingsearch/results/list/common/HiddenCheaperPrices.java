/*
 * Counts how many results hidden by the current filters are cheaper than the first shown result,
 * in one pass over a price-sorted iterator. The public entry sets leading sponsored results aside
 * and picks the cheapest candidate. It returns zero unless that candidate is filtered out.
 * countCheaperResults then groups the hidden results that follow by price until a shown result
 * appears. countCheaperSponsoredResults adds the set-aside sponsored results that are hidden and
 * cheaper than that shown result. The iterator is shared state: each step continues where the
 * previous one stopped.
 */
package com.pelratra.android.streamingsearch.results.list.common;

import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.search.filters.model.FilterVisibility;
import com.pelratra.android.search.filters.model.StreamingFilterData;

import androidx.core.util.Pair;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps track of data for hidden results that are cheaper than a displayed result.
 */
public class HiddenCheaperPrices<T> {

    /**
     * Passing null instead of an implementation makes every result count as non-sponsored.
     */
    public interface SponsoredPredicate<T> {
        boolean isSponsored(T result);
    }

    public interface PriceProvider<T> {
        BigDecimal getPrice(T result);
    }

    /**
     * The cheapest candidate found before counting; it is filtered out whenever the count is
     * non-zero, and null in the empty result.
     */
    private final T cheapestSearchResult;
    private final int hiddenCheaperCount;

    private HiddenCheaperPrices(T cheapestSearchResult, int hiddenCheaperCount) {
        this.cheapestSearchResult = cheapestSearchResult;
        this.hiddenCheaperCount = hiddenCheaperCount;
    }

    private static <T> HiddenCheaperPrices<T> ZERO() {
        return new HiddenCheaperPrices<>(null, 0);
    }

    // Returns the hidden cheaper count and the first shown result, or (0, null) if no shown result follows.
    private static <T> Pair<Integer, T> countCheaperResults(Iterator<T> results, StreamingFilterData filterData,
                                                         FilterVisibility<? super T> filterVisibility,
                                                         PriceProvider<? super T> priceProvider,
                                                         T cheapestSearchResult) {
        T showingCheapest = cheapestSearchResult;
        BigDecimal showingCheapestPrice = priceProvider.getPrice(showingCheapest);
        int cheaperCount = 0;
        // Size of the current run of equal prices; it starts at 1 because the starting result
        // belongs to the first run.
        int currCount = 1;
        while (results.hasNext()) {
            T curr = results.next();
            BigDecimal currPrice = priceProvider.getPrice(curr);
            if (filterVisibility.shows(filterData, curr)) {
                // A shown result at a new price makes every hidden result so far cheaper,
                // including the open run; at the same price the open run ties with it and is left
                // out. Example: hidden 10, 10, 12 then shown 12 closes a run of 2, opens a run of
                // 1 at 12, and returns 2.
                if (!PriceUtils.arePricesEqual(showingCheapestPrice, currPrice)) {
                    return new Pair<>(cheaperCount + currCount, curr);
                }
                return new Pair<>(cheaperCount, curr);
            } else if (!PriceUtils.arePricesEqual(showingCheapestPrice, currPrice)) {
                cheaperCount += currCount;
                currCount = 1;
                showingCheapestPrice = currPrice;
            } else {
                currCount++;
            }
        }

        return new Pair<>(0, null);
    }

    /**
     * Counts sponsored results that are filtered out and for which PriceUtils.compareCheapest is
     * negative against the shown result's price; shown sponsored results are skipped.
     */
    private static <T> int countCheaperSponsoredResults(
            Iterator<T> results,
            StreamingFilterData filterData,
            FilterVisibility<? super T> filterVisibility,
            PriceProvider<? super T> priceProvider,
            T cheapestSearchResult
    ) {
        int cheaperCount = 0;
        while (results.hasNext()) {
            T curr = results.next();
            BigDecimal currPrice = priceProvider.getPrice(curr);
            if (!filterVisibility.shows(filterData, curr)) {
                BigDecimal showingCheapestPrice = priceProvider.getPrice(cheapestSearchResult);
                if (PriceUtils.compareCheapest(currPrice, showingCheapestPrice) < 0) {
                    cheaperCount++;
                }
            }
        }
        return cheaperCount;
    }

    /**
     * @param results              This should start from the cheapest result, and work it's way through a sorted list
     * @param filterData           The filters that are applied to the search results
     * @param filterVisibility     The filter visibility function
     * @param priceProvider the price getter
     */
    public static <T> int countHiddenCheaperPrices(Iterator<T> results,
                                                   StreamingFilterData filterData,
                                                   FilterVisibility<? super T> filterVisibility,
                                                   PriceProvider<? super T> priceProvider) {
        // A null predicate skips sponsored handling, so only the count from the price walk is
        // returned.
        return countHiddenCheaperPrices(results, filterData, filterVisibility, priceProvider, null).hiddenCheaperCount;
    }

    /**
     * @param results              This should start from the cheapest result, and work it's way through a sorted list
     * @param filterData           The filters that are applied to the search results
     * @param filterVisibility     The filter visibility function
     * @param priceProvider the price getter
     */
    public static <T> HiddenCheaperPrices<T> countHiddenCheaperPrices(Iterator<T> results,
                                                                               StreamingFilterData filterData,
                                                                               FilterVisibility<? super T> filterVisibility,
                                                                               PriceProvider<? super T> priceProvider,
                                                                               SponsoredPredicate<? super T> sponsoredPredicate) {
        if (!results.hasNext()) {
            return ZERO();
        }

        List<T> sponsoredResults = new ArrayList<>();

        T showingResult = null;
        T showingCheapest = null;
        // Sponsored results are collected aside; the loop stops at the first non-sponsored result.
        while (results.hasNext()) {
            final T curr = results.next();

            if (sponsoredPredicate != null && sponsoredPredicate.isSponsored(curr)) {
                sponsoredResults.add(curr);
                // Only a strictly lower price replaces the candidate, so on ties the earlier
                // result stays.
                if (showingCheapest == null || priceProvider.getPrice(showingCheapest).compareTo(priceProvider.getPrice(curr)) > 0) {
                    showingCheapest = curr;
                }
                continue;
            }

            // A non-sponsored result becomes the candidate if it is the first result or cheaper
            // than every sponsored one. Otherwise a sponsored result stays cheaper, and this
            // result is kept as a fallback shown result if it is visible.
            if (showingCheapest == null || priceProvider.getPrice(showingCheapest).compareTo(priceProvider.getPrice(curr)) > 0) {
                showingCheapest = curr;
                break;
            }

            if (filterVisibility.shows(filterData, curr)) {
                showingResult = curr;
            }
            break;
        }

        // A visible cheapest candidate means no cheaper result is hidden.
        if (showingCheapest == null || filterVisibility.shows(filterData, showingCheapest)) {
            return ZERO();
        }

        // The walk continues after the result that ended the loop and counts the candidate itself
        // as the first run.
        Pair<Integer, T> result = countCheaperResults(results, filterData, filterVisibility, priceProvider, showingCheapest);
        int cheaperCount = result.first;
        // If the walk found no shown result, the loop's fallback visible result is used to compare
        // sponsored prices.
        T showingCheaperResult = result.second == null ? showingResult : result.second;

        int cheaperSponsoredCount = showingCheaperResult == null ? 0 : countCheaperSponsoredResults(
                sponsoredResults.iterator(),
                filterData,
                filterVisibility,
                priceProvider,
                showingCheaperResult
        );

        // The total is the cheaper non-sponsored runs plus the cheaper hidden sponsored results.
        return new HiddenCheaperPrices<>(showingCheapest, cheaperCount + cheaperSponsoredCount);
    }

    public T getCheapestSearchResult() {
        return cheapestSearchResult;
    }

    public int getHiddenCheaperCount() {
        return hiddenCheaperCount;
    }
}
