/*
 * Registers the connecting-flight warning layout, the AirlineMessageItem class it accepts and
 * AirlineWarningViewHolder's constructor as the view holder factory with BindableViewDelegate.
 */
package com.pelratra.android.trips.details.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.timeline.items.AirlineMessageItem;
import com.pelratra.android.trips.details.viewholders.AirlineWarningViewHolder;

public class ConnectingFlightWarningAdapter extends BindableViewDelegate<AirlineMessageItem, AirlineWarningViewHolder> {

    public ConnectingFlightWarningAdapter() {
        super(R.layout.trip_details_connecting_flight_warning, AirlineMessageItem.class, AirlineWarningViewHolder::new);
    }

}
