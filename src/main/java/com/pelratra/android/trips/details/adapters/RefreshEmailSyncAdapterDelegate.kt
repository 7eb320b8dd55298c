/*
 * Pairs RefreshEmailConnectionItem rows with the refresh-email-sync layout and
 * RefreshEmailConnectionViewHolder through BindableViewDelegate; the class is internal, so only
 * its own module can use it.
 */
package com.pelratra.android.trips.details.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.details.timeline.items.RefreshEmailConnectionItem
import com.pelratra.android.trips.details.viewholders.RefreshEmailConnectionViewHolder

internal class RefreshEmailSyncAdapterDelegate : BindableViewDelegate<RefreshEmailConnectionItem, RefreshEmailConnectionViewHolder>(
    R.layout.trip_details_refresh_email_sync_layout,
    RefreshEmailConnectionItem::class.java,
    ::RefreshEmailConnectionViewHolder,
)
