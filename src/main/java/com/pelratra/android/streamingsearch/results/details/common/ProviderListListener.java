/*
 * Callbacks that the provider-list row delegates call when the user taps a header, a navigation
 * entry, a tab, a warning or the taxes hint. ProviderListAdapter hands the same implementation to
 * each of its delegates that takes one.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import com.pelratra.android.streamingsearch.model.StreamingProvider;
import com.pelratra.android.streamingsearch.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.WarningProviderDisplayDataItem;

public interface ProviderListListener {

    void onProviderListHeaderClick(HeaderProviderDisplayDataItem headerItem);

    /**
     * Receives a provider-display index from navigation rows and from tab selection.
     */
    void onProviderListNavigationClick(int index);

    void onProviderListProviderClick(StreamingProvider provider);

    void onProviderListProviderDisclaimerClick(StreamingProvider provider);

    void onProviderListWarningClick(WarningProviderDisplayDataItem warningProviderDisplayDataItem);

    void onProviderListTaxesHintClick();

    void onTripApprovalRequested(String message);
}
