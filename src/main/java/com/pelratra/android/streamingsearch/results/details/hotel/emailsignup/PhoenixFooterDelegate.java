/*
 * Renders a fixed footer layout for the reviews list; the empty PhoenixFooterItem carries no data
 * and only lets the adapter match this delegate by its class.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.adapter.ViewOnlyDelegate;

class PhoenixFooterDelegate extends ViewOnlyDelegate<PhoenixFooterDelegate.PhoenixFooterItem> {

    static final class PhoenixFooterItem {
    }

    PhoenixFooterDelegate() {
        super(R.layout.hotel_details_reviews_phoenix_footer, PhoenixFooterItem.class);
    }
}
