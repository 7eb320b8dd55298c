/*
 * Click handler that opens the event details screen for a card's event. It records the card's trip
 * in TripDetailsManager and TripsContext, selects the event, and starts NewEventDetailsActivity
 * with the left pane extra set. When the clicked button's label equals one string resource, it
 * also sets the extra that opens the edit dialog. Any exception is printed, and the click then
 * does nothing more.
 */
package com.pelratra.android.tab.frontcards;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.NewEventDetailsActivity;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.context.TripDetailsManager;

public class ActiveContentTripCardButton1Listener implements View.OnClickListener {

    Context mContext;
    IEventDetailsCardModel mEd;

    public ActiveContentTripCardButton1Listener(Context parentContext,
                                                IEventDetailsCardModel ed) {
        mContext = parentContext;
        mEd = ed;
    }

    public void onClick(View v) {
        try {

            // Trip and event are stored before startActivity, so both are in place by the time the
            // new screen is launched.
            TripDetailsManager.getInstance().setTrip(mEd.getTripDetails());
            TripsContext.setTrip(mEd.getTripDetails());
            TripsContext.setEvent(mEd.getEventDetails().getTripEventId(), 0);

            Intent intent = new Intent(mContext, NewEventDetailsActivity.class);
            intent.putExtra("com.pelratra.android.fastertrips.leftPaneTripDetails", true);

            // if the button text matches this string, set the open edit
            // dialog boolean so the activity opens the edit dialog
            Button b = (Button) v;
            // Null text counts as empty so equals cannot throw; text that is not a String fails
            // the cast, and the catch below prints the error.
            String btnText = (String) (b.getText() == null ? "" : b.getText());
            if (btnText
                    .equals(mContext.getString(2131429353))) {
                intent.putExtra("com.pelratra.android.fastertrips.openEditDialog", true);
            }

            mContext.startActivity(intent);
        } catch (Exception exc) {
            Utilities.print(exc);
        }

    }

}
