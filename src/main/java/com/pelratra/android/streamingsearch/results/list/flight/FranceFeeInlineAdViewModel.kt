/*
 * Wraps an inline ad as a result list item and passes its arguments straight through to
 * InlineAdItem.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.streamingsearch.results.list.V8InlineAdImpression
import com.pelratra.android.streamingsearch.results.list.common.InlineAdItem

class FranceFeeInlineAdViewModel(
    applicationSettings: AppConfig,
    impression: V8InlineAdImpression,
    priceClassMap: (String) -> CharSequence,
    onAdClicked: (View) -> Unit
) : InlineAdItem(applicationSettings, impression, priceClassMap, onAdClicked), ResultListItem {
    /**
     * This is read once at construction, so a later settings change does not update an existing
     * item.
     */
    override val francePaymentFeeDisclaimerVisible: Boolean = applicationSettings.isPaymentFeeDisclaimerRequired
}
