/*
 * Renders the empty reviews placeholder for the ReviewsEmptyItem marker. The layout is chosen
 * once, when the delegate is built, from the Feature_Stay_Renaming flag of the Koin-provided
 * ExtendedAppConfig, so a flag change only applies to delegates created afterwards.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.adapter.ViewOnlyDelegate;
import com.pelratra.android.common.ExtendedAppConfig;
import org.koin.java.KoinJavaComponent;

class ReviewsEmptyDelegate extends ViewOnlyDelegate<ReviewsEmptyDelegate.ReviewsEmptyItem> {

    static final class ReviewsEmptyItem {
    }

    ReviewsEmptyDelegate() {
        super(((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming() ? R.layout.property_details_reviews_empty : R.layout.hotel_details_reviews_empty, ReviewsEmptyItem.class);
    }
}
