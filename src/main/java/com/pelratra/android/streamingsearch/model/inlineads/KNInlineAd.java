package com.pelratra.android.streamingsearch.model.inlineads;

import java.util.List;

/**
 * What smart pricing reads from an inline ad: its product type, the price classes it targets,
 * whether it is smart (priced from the search's own results) and the provider it stands for.
 */
public interface KNInlineAd {

    ProductType getProductType();

    /**
     * May be null when the ad names no price classes.
     */
    List<String> getPriceClasses();

    boolean isSmart();

    String getSeekerProvider();

    /**
     * The ad's click URL for its place in the list; shownPriceGroups is the number of smart prices
     * the ad showed.
     */
    String generateClickURL(int position, int rank, int iar, int shownPriceGroups);

    String generateImpressionURL(int position, int rank, int iar);
}
