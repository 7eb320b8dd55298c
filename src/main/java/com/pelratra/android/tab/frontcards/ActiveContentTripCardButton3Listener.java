/*
 * Click handler that opens TaxiViewActivity with a location name and address taken from the card.
 * Transit cards give the first leg's departure place name and the card's left middle line. Taxi
 * and limo cards give the end place's raw address, or the left middle line when there is no end
 * place, and no name. Every other card gives its event name and first left bottom line. Exceptions
 * are printed.
 */
package com.pelratra.android.tab.frontcards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.TaxiViewActivity;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.events.TransitLeg;

import java.util.List;

public class ActiveContentTripCardButton3Listener implements View.OnClickListener {

    Context mContext;
    IEventDetailsCardModel mEd;

    public ActiveContentTripCardButton3Listener(Context parentContext, IEventDetailsCardModel ed) {
        mContext = parentContext;
        mEd = ed;
    }

    public void onClick(View v) {

        try {
            // Both start empty, so the taxi path sends an empty name and a null leg list sends
            // both empty.
            String locationName = "";
            String locationAddress = "";
            Intent intent = new Intent(mContext, TaxiViewActivity.class);

            if (mEd instanceof TransitDetailsCardModel) {
                TransitDetailsCardModel fd = (TransitDetailsCardModel) mEd;
                TransitDetails td = fd.getTransitDetails();
                List<TransitLeg> legs = td.getLegs();

                // An empty leg list throws IndexOutOfBoundsException, which the catch below
                // prints.
                if (legs != null) {
                    TransitLeg leg = legs.get(0);

                    Place p = leg.getFirstSegment().getDeparturePlace();
                    locationName = p.getName();
                    locationAddress = mEd.getLeftMiddleLine();
                }
            } else if (mEd instanceof TaxiLimoDetailsCardModel) {
                TaxiLimoDetailsCardModel tld = (TaxiLimoDetailsCardModel) mEd;
                // Reads the protected field directly, which works because this listener is in the
                // same package.
                Place pp = tld.mEndPlace;
                if (pp != null) {
                    locationAddress = pp.getRawAddress();
                } else {
                    locationAddress = tld.getLeftMiddleLine();
                }

            } else {
                locationName = mEd.getEventName();
                locationAddress = mEd.getLeftBottomLine1();
            }

            intent.putExtra("com.pelratra.android.fastertrips.locationName", locationName);
            intent.putExtra("com.pelratra.android.fastertrips.locationAddress", locationAddress);

            mContext.startActivity(intent);

        } catch (Exception e) {
            Utilities.print(e);
        }
    }
}
