/*
 * Wraps a KNInlineAd with its list placement values and forwards position, rank and iar to the ad
 * when building click and impression URLs.
 */
package com.pelratra.android.streamingsearch.results.list;

import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAd;
import com.pelratra.android.ads.model.sponsored.AbstractPlacement;

public class InlineAdItem extends AbstractPlacement<KNInlineAd> {

    public InlineAdItem(int position, int rank, int iar, KNInlineAd item) {
        super(position, rank, iar, item);
    }

    public String generateClickURL(int clickType) {
        return getAd().generateClickURL(getPosition(), getRank(), getIar(), clickType);
    }

    public String generateImpressionURL() {
        return getAd().generateImpressionURL(getPosition(), getRank(), getIar());
    }
}
