package com.pelratra.android.streamingsearch.model.inlineads.pricing;

import android.content.Context;

/**
 * A provider's class, such as stops, stars or car class, turned into display text.
 */
public interface PriceClass {

    /**
     * @param context Android Context
     * @return User-facing text to be displayed for this class (e.g., "4 stars")
     */
    String getDisplayString(Context context);

}
