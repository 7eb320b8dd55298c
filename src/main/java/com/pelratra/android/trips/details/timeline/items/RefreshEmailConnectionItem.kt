/*
 * Timeline row pairing an InboxSubscription with a TripsRefreshEmailConnectionView.Listener, both
 * fixed at construction.
 */
package com.pelratra.android.trips.details.timeline.items

import com.pelratra.android.trips.models.preferences.InboxSubscription
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView

class RefreshEmailConnectionItem(
    val subscription: InboxSubscription,
    val listener: TripsRefreshEmailConnectionView.Listener
) : ListItem()
