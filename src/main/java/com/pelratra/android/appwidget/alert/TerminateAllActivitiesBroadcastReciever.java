/*
 * Cancels pending HTTP work through HttpManager, then finishes every screen whose static instance
 * accessor returns a live activity. If the broadcast intent carries any extras, it also finishes
 * the fragmented front door and ends the whole process. Every finish goes through finishActivity,
 * which skips nulls and swallows errors, so one absent or failing screen never stops the rest of
 * the sequence.
 */
package com.pelratra.android.appwidget.alert;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.about.AboutActivity;
import com.pelratra.android.airlines.AirlineDetailActivity;
import com.pelratra.android.airlines.tab.AirlinesActivity;
import com.pelratra.android.airlines.AirlinesFeeActivity;
import com.pelratra.android.airport.AirportActivity;
import com.pelratra.android.airport.AirportAmenitiesActivity;
import com.pelratra.android.airport.AirportDetailsActivity;
import com.pelratra.android.buzz.BuzzActivity;
import com.pelratra.android.buzz.BuzzResultActivity;
import com.pelratra.android.car.CarActivity;
import com.pelratra.android.car.CarResultActivity;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.currency.CurrencyConverterActivity;
import com.pelratra.android.farealert.FareAlertDetailActivity;
import com.pelratra.android.farealert.tab.FareAlertsActivity;
import com.pelratra.android.fastertrips.NewEventDetailsActivity;
import com.pelratra.android.fastertrips.NewTripDetailsActivity;
import com.pelratra.android.fastertrips.ShareTripActivity;
import com.pelratra.android.fastertrips.TaxiViewActivity;
import com.pelratra.android.fastertrips.TripMapActivity;
import com.pelratra.android.fastertrips.TripsFrontDoor;
import com.pelratra.android.fastertrips.TripsSettingsActivity;
import com.pelratra.android.fastertrips.ViewBookingReceiptActivity;
import com.pelratra.android.flight.FlightActivity;
import com.pelratra.android.flight.FlightResultActivity;
import com.pelratra.android.flight.FlightResultDetail;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;
import com.pelratra.android.hotel.HotelActivity;
import com.pelratra.android.hotel.HotelResultActivity;
import com.pelratra.android.packinglist.PackingListActivity;
import com.pelratra.android.packinglist.PackingListDetailActivity;
import com.pelratra.android.packinglist.PackingListEditListActivity;
import com.pelratra.android.packinglist.PackingListNewListActivity;
import com.pelratra.android.tab.FrontDoorFragmented;

@Deprecated
public class TerminateAllActivitiesBroadcastReciever extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Any Throwable from logging or cancelling is caught here, so the activity teardown below
        // still runs when cancelAll fails.
        try
        {
            Utilities.print("terminate broadcast recieved --------------.");

            HttpManager.cancelAll();
        }
        catch (Throwable th){Utilities.print(th);}

        // Each accessor returns null when that screen is not live, so the order of these calls
        // only decides which screens finish first, never whether later ones are reached.
        finishActivity(FlightActivity.getCurrentInstance());
        finishActivity(FlightResultActivity.getCurrentInstance());
        finishActivity(FlightResultDetail.getCurrentInstance());

        finishActivity(HotelActivity.getCurrentInstance());
        finishActivity(HotelResultActivity.getCurrentInstance());

        finishActivity(CarActivity.getCurrentInstance());
        finishActivity(CarResultActivity.getCurrentInstance());

        finishActivity(BuzzActivity.getCurrentInstance());
        finishActivity(BuzzResultActivity.getRunningInstance());

        // The tab variant is fully qualified because the simple name BuzzActivity is already bound
        // to the imported buzz.BuzzActivity.
        finishActivity(com.pelratra.android.buzz.tab.BuzzActivity.getCurrentInstance());

        finishActivity(FlightStatusHomeActivity.getCurrentInstance());
        finishActivity(AboutActivity.getCurrentInstance());
        finishActivity(AirlinesActivity.getCurrentInstance());
        finishActivity(AirportActivity.getCurrentInstance());
        finishActivity(AirportDetailsActivity.getCurrentInstance());
        finishActivity(AirportAmenitiesActivity.getCurrentInstance());
        finishActivity(AirlinesFeeActivity.getCurrentInstance());
        finishActivity(AppwidgetAlertListActivity.getRunningInstance());
        finishActivity(FareAlertsActivity.getRunningInstance());
        finishActivity(FareAlertDetailActivity.getRunningInstance());
        finishActivity(CurrencyConverterActivity.getCurrentInstance());

        finishActivity(PackingListActivity.getCurrentInstance());
        finishActivity(PackingListDetailActivity.getCurrentInstance());
        finishActivity(PackingListEditListActivity.getCurrentInstance());
        finishActivity(PackingListNewListActivity.getCurrentInstance());

        finishActivity(AirlineDetailActivity.getCurrentInstance());

        // Trips activities
        finishActivity(TripMapActivity.getInstance());
        // The Trips screens expose getInstance rather than getCurrentInstance, but are finished
        // the same null-safe way.
        finishActivity(TaxiViewActivity.getInstance());
        finishActivity(ViewBookingReceiptActivity.getInstance());

        finishActivity(ShareTripActivity.getInstance());
        finishActivity(NewEventDetailsActivity.getInstance());
        finishActivity(NewTripDetailsActivity.getInstance());
        finishActivity(TripsSettingsActivity.getInstance());
        finishActivity(TripsFrontDoor.getInstance());

        // Only the presence of a Bundle matters, not its contents: getExtras returns null for an
        // intent with no extras, which finishes the screens but keeps the process alive.
        Bundle b = intent.getExtras();
        if (b != null)
        {
            // The front door is finished only on the kill path, so a plain broadcast leaves it
            // open.
            finishActivity(FrontDoorFragmented.getCurrentInstance());

            Utilities.print("terminate broadcast recieved kill me " + android.os.Process.myPid() + "--------------.");
            // Killing its own pid ends the process, so the statements after this line may never
            // run; System.exit(0) follows as a second way to end the VM.
            android.os.Process.killProcess(android.os.Process.myPid());
            Utilities.print("terminate broadcast recieved end --------------.");

            Utilities.print("terminate broadcast recieved exit --------------.");
            System.exit(0);
        }
    }

    /**
     * Null-safe wrapper: a null activity is ignored, and any Throwable from finish is printed
     * instead of propagating to onReceive.
     */
    private void finishActivity(Activity act)
    {
        if (act != null)
        {
            try
            {
                act.finish();
            }
            catch (Throwable e) {Utilities.print(e);}
        }
    }
}
