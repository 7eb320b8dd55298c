/*
 * Merges inline ads, and optionally price-freeze offers, into the list of core search results to
 * produce one flat list of mixed items for display. collate takes the spacing and repetition
 * settings from the ad response, or uses defaults when the response is null, and passes them to
 * realCollate. realCollate walks the results once, counting down core results to the next ad slot
 * and taking ads from an iterator built by the RepeatMode. An ImpressionGenerator callback wraps
 * each ad together with its positions into the list item.
 */
package com.pelratra.android.streamingsearch.results.list;

import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.pricefreeze.PriceFreezeOfferResponse;
import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAd;
import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAdResponse;
import com.pelratra.android.streamingsearch.model.inlineads.RepeatMode;
import com.pelratra.android.streamingsearch.results.list.flight.PriceFreezeOfferItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class KNInlineAdCollator {

    private static final int PRICE_FREEZE_FIRST = 0; // core result index of the first price freeze offer
    private static final int PRICE_FREEZE_SECOND = 5; // core result index of the second price freeze offer

    /**
     * Static-only holder; the constructor throws, so even reflective instantiation fails.
     */
    private KNInlineAdCollator() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static List<Object> collate(KNInlineAdResponse response, List<?> searchResults,
                                       PriceFreezeOfferResponse priceFreezeOfferResponse) {
        int coreResultsBetweenAds;
        int coreResultsBeforeFirstAd;
        int maxRepetitions;
        RepeatMode repeatMode;

        List<KNInlineAd> inlineAds = new ArrayList<>();

        // With no response the ad list stays empty, and the values below only set the spacing and
        // the repeat policy.
        if (response == null) {
            // running without inline ad data
            coreResultsBetweenAds = 5;
            coreResultsBeforeFirstAd = 0;
            maxRepetitions = 0;
            repeatMode = KNInlineAdResponse.DEFAULT_REPETITION_POLICY;
        } else {
            // running with inline ad data
            inlineAds.addAll(response.getInlineAds());
            coreResultsBetweenAds = response.getCoreResultsBetweenAds();
            coreResultsBeforeFirstAd = response.getCoreResultsBeforeFirstAd();
            maxRepetitions = response.getInlineAdRepetitionCount();
            repeatMode = response.getInlineAdRepetitionPolicy();
        }

        // The callback casts each ad back to KNInlineAd, which holds because only the response's
        // ads are passed in.
        return realCollate(inlineAds, coreResultsBetweenAds, coreResultsBeforeFirstAd, maxRepetitions, repeatMode, searchResults, priceFreezeOfferResponse,
                (coreResultPosition, itemPosition, adPosition, ad) -> new InlineAdItem(coreResultPosition, itemPosition, adPosition, (KNInlineAd) ad));
    }

    private static List<Object> realCollate(List<?> inlineAds, int coreResultsBetweenAds, int coreResultsBeforeFirstAd, int maxRepetitions, RepeatMode repeatMode,
                                            List<?> searchResults, PriceFreezeOfferResponse priceFreezeOfferResponse, ImpressionGenerator impressionGenerator) {
        List<Object> items = new ArrayList<>();

        // A null result list gives an empty list; ads are never emitted without core results.
        if (searchResults == null) {
            return items;
        }

        // The ads are copied into a List<Object> to build the Iterator<Object> below.
        List<Object> inlineAdList = new ArrayList<>(inlineAds);

        Iterator<Object> inlineAdIterator = repeatMode.createIterator(inlineAdList, maxRepetitions);

        int adPosition = 0;
        // interleave ads with the original list of search results/flights/hotels;
        // the first ad goes after coreResultsBeforeFirstAd core results
        int coreResultPosition = 0;
        // Example: with coreResultsBeforeFirstAd 2, coreResultsBetweenAds 3 and results A to F,
        // the counter reaches zero at C and again at F, giving A B ad1 C D E ad2 F. With a
        // starting value of 0, an ad precedes the very first result.
        for (Object coreResult : searchResults) {
            // add price freeze offers before the ads
            if (priceFreezeOfferResponse != null && priceFreezeOfferResponse.getDetailsPage() != null &&
                    (coreResultPosition == PRICE_FREEZE_FIRST || coreResultPosition == PRICE_FREEZE_SECOND)) {
                items.add(new PriceFreezeOfferItem(priceFreezeOfferResponse));
            }

            // When the counter reaches zero, an ad slot opens before this core result; the counter
            // is reset even if no ad is available, so the spacing is kept.
            if (coreResultsBeforeFirstAd == 0) {
                if (inlineAdIterator.hasNext()) {
                    Object nextAd = null;
                    try {
                        // If the iterator reports hasNext but then throws, nextAd stays null and
                        // this slot gets no ad.
                        nextAd = inlineAdIterator.next();
                    } catch (NoSuchElementException nSEE) {
                        // no ad available; this slot is skipped
                    }
                    if (nextAd != null) {
                        adPosition++;
                        // adPosition is already incremented when the callback runs, so if
                        // generation fails the logged ad still counts toward the numbering of
                        // later ads.
                        try {
                            // The row counts the ads placed so far plus the core results before
                            // this one; for example, the second ad placed before core result index
                            // 3 gets scrollRow 2 - 1 + 3 = 4.
                            int scrollRow = adPosition - 1 + coreResultPosition;
                            // coreResultPosition + 1 is the 1-based position of the core result
                            // that follows this ad.
                            items.add(impressionGenerator.generateImpression(coreResultPosition + 1, scrollRow, adPosition, nextAd));
                        } catch (Exception e) {
                            // log more info in case something goes wrong
                            KayakLogger.crashlytics(new IllegalStateException("Could not generate impression", e));
                        }
                    }
                }

                // reset for the next set of ads.
                coreResultsBeforeFirstAd = coreResultsBetweenAds;
            }
            // Every core result decrements the counter, including the one right after an ad, so
            // ads are separated by exactly coreResultsBetweenAds core results.
            coreResultsBeforeFirstAd--;
            items.add(coreResult);
            coreResultPosition++;
        }
        return items;
    }

    /**
     * Turns an ad and its 1-based core position, row and ad number into the list item, which keeps
     * realCollate independent of the ad type.
     */
    interface ImpressionGenerator {
        Object generateImpression(int coreResultPosition, int itemPosition, int adPosition, Object ad);
    }
}
