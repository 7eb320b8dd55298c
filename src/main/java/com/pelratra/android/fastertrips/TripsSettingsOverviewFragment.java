/*
 * Shows the settings summary as four tappable rows and four value labels. Each row, when tapped,
 * sends its own message code to the host activity's handler through a MessageSendingListener. The
 * labels are looked up in onCreateView and filled in onResume from the PreferencesOverview held by
 * TripsSettingsContext, so that object must be populated before the fragment resumes. The fragment
 * can only attach to an AbstractFragmentActivity, because the listeners are built from that
 * activity's handler.
 */
package com.pelratra.android.fastertrips;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratra.android.fastertrips.context.TripsSettingsContext;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.listeners.MessageSendingListener;
import com.r9.trips.jsonv2.beans.prefs.PreferencesOverview;

public class TripsSettingsOverviewFragment extends AbstractFragment {
    private AbstractFragmentActivity activity;
    private TextView numBookingReceiptSenders;
    private TextView numNewTripsShares;
    private TextView bookingReceiptConfirmationsEnabled;
    private TextView flightStatusAlertsEnabled;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast on the next line needs this type; checking first replaces a bare
        // ClassCastException with a message that states the constraint.
        if(!(activity instanceof AbstractFragmentActivity)) {
            throw new IllegalStateException("settings overview fragment can only be a part of an AbstractFragmentActivity");
        }
        this.activity = (AbstractFragmentActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.trips_settings_overview, container, false);

        RelativeLayout bookingReceiptSendersWrapper = (RelativeLayout) findViewById(R.id.trips_settings_overview_booking_confirmation_emails_wrapper);
        // Each row gets its own message code; the handler, not this fragment, decides what a tap
        // leads to.
        bookingReceiptSendersWrapper.setOnClickListener(createListener(2131558463));

        RelativeLayout newTripsSharesWrapper = (RelativeLayout) findViewById(R.id.trips_settings_overview_email_to_trips_wrapper);
        newTripsSharesWrapper.setOnClickListener(createListener(2131558464));

        RelativeLayout bookingReceiptConfirmationsWrapper = (RelativeLayout) findViewById(R.id.trips_settings_overview_receive_booking_confirmations_wrapper);
        bookingReceiptConfirmationsWrapper.setOnClickListener(createListener(2131558465));

        RelativeLayout flightStatusAlertsWrapper = (RelativeLayout) findViewById(R.id.trips_settings_overview_receive_flight_status_notifications_wrapper);
        flightStatusAlertsWrapper.setOnClickListener(createListener(2131558466));

        numBookingReceiptSenders = (TextView) findViewById(R.id.trips_settings_overview_confirmation_emails_value);
        numNewTripsShares = (TextView) findViewById(R.id.trips_settings_overview_email_to_trips_value);
        bookingReceiptConfirmationsEnabled = (TextView) findViewById(R.id.trips_settings_overview_receive_booking_confirmations_value);
        flightStatusAlertsEnabled = (TextView) findViewById(R.id.trips_settings_overview_receive_flight_status_notifications_value);

        return mRootView;
    }

    /**
     * The HandlerMessage is built when the view is created, so the activity's handler has to exist
     * by then; onAttach has already stored the activity.
     */
    private MessageSendingListener createListener(int messageWhat) {
        HandlerMessage message = new HandlerMessage(activity.getHandler(), messageWhat);
        return new MessageSendingListener(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The overview is used without a null check, so it must be stored in TripsSettingsContext
        // before this fragment resumes.
        PreferencesOverview overview = TripsSettingsContext.getOverview();

        String numSenders;
        // Example: with 2 receipt senders and no linked email address the label shows "3"; with a
        // linked address it shows "2".
        if (overview.getLinkedEmailAddress() == null) {
            numSenders = Integer.toString(overview.getNumReceiptSenders() + 1);  // one extra when no email address is linked
        } else {
            numSenders = Integer.toString(overview.getNumReceiptSenders());
        }
        numBookingReceiptSenders.setText(numSenders);

        String numShares = Integer.toString(overview.getNumNewTripsShares());
        numNewTripsShares.setText(numShares);

        // The booleans are shown as the literal strings "on" and "off", not as string resources.
        String confEnabled = overview.isBookingConfirmationsEnabled() ? "on" : "off";
        bookingReceiptConfirmationsEnabled.setText(confEnabled);
        String flightEnabled = overview.isFlightStatusAlertsEnabled() ? "on" : "off";
        flightStatusAlertsEnabled.setText(flightEnabled);
    }
}
