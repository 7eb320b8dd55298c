/*
 * Turns an alert broadcast into a timed chain of handler messages that binds the remote service,
 * asks it to count alerts, pushes a widget update, then releases the service and closes
 * DummyActivity. onReceive first picks the activity that every later step runs against and stores
 * it in toworkWith, then queues messages 0, 1 and 2. Message 2 carries the broadcast's extras,
 * which decide between a price-alert and a flight-tracker update. Handling message 2 queues
 * message 3, so the release comes after the update. Broadcasts carrying an "FS" extra are ignored.
 */
package com.pelratra.android.appwidget.alert;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelratra.android.KayakTravel;
import com.pelratra.android.appwidget.model.WidgetInternalData;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.RemoteServiceUtilities;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.farealert.controller.FareAlertController;
import com.pelratra.android.flight.FlightResultActivity;
import com.pelratra.android.flight.model.FlightSearch;

/**
 * AlertBroadcastReciever.java
 * This receives the Alerts Message Notifications to update the Widget
 * Important in Releasing the service & checking if alerts are already set
 * 
 */
public class AlertBroadcastReciever extends BroadcastReceiver
{
    /**
     * Activity that every handler step and chainToWidget use as their context; set in onReceive
     * and kept between messages, so it keeps its earlier value (null at first) when no branch
     * assigns it.
     */
    private Activity toworkWith = null;
    /**
     * Extra key whose presence marks a price alert; checked both in onReceive and when message 2
     * is handled.
     */
    public static String MESSAGE_FAREALERT = "FAREALERT";

    // 0: bind service, 1: probe alert count, 2: update widget, 3: release service
    private Handler handler = new Handler()
    {
        public synchronized void handleMessage( Message msg )
        {
            try
            {
                switch (msg.what)
                {
                    case 0:
                        RemoteServiceUtilities.bindService( toworkWith );
                        break;
                    case 1:
                        RemoteServiceUtilities.signalRemaoteServioceProbeCountAlerts( toworkWith );
                        break;
                    case 2:
                        // Default payload for the flight-tracker path; it is replaced by null when
                        // the extras mark a price alert.
                        WidgetInternalData widgetInternalData = (WidgetInternalData) Constants.EMPTY;
                        boolean isPriceAlert = false;
                        Bundle bnd = msg.getData();
                        // The bundle holds the intent extras copied in by the three-argument
                        // showError; with no intent, or with no MESSAGE_FAREALERT entry, the
                        // flight-tracker path is taken.
                        if ( bnd != null && bnd.getSerializable( MESSAGE_FAREALERT ) != null )
                        {
                            isPriceAlert = true;
                            widgetInternalData = null;
                        }
                        chainToWidget( toworkWith, isPriceAlert, widgetInternalData );
                        // Queued with no delay only after the update has been signalled, so the
                        // service release lands behind the update in the same handler queue.
                        showError( 3, 0 );
                        break;
                    case 3:
                        RemoteServiceUtilities.releaseService( toworkWith );
                        // DummyActivity may have been chosen as toworkWith when no main activity
                        // was running, so it is closed once the service is released.
                        if ( DummyActivity.getRunningInstance() != null )
                            DummyActivity.getRunningInstance().finish();
                        break;
                    default:
                        break;
                }
            }
            catch ( Exception ex )
            {
                // A failing step is only logged; steps already queued as separate messages still
                // run.
                ex.printStackTrace();
            }
        }
    };

    @Override
    public void onReceive( Context ctx, Intent intent )
    {
        if ( Constants.DEBUG_WIDGET_SERVICE )
        {
            // In debug mode the extras are not inspected, and the flight result screen becomes the
            // target.
            toworkWith = FlightResultActivity.getCurrentInstance();
        }
        else
        {
            if ( intent.getExtras() != null )
            {
                Bundle bnd = intent.getExtras();
                if ( bnd != null )
                {
                    FlightSearch fs = null;
                    // A FlightSearch under "FS" ends handling here, before any message is queued.
                    if ( (fs = (FlightSearch) bnd.getSerializable( "FS" )) != null )
                    {
                        return;
                    }
                    else if ( bnd.getSerializable( MESSAGE_FAREALERT ) != null )
                    {
                        // Fare alerts run against the fare alert controller's activity; if it has
                        // none, toworkWith keeps its earlier value.
                        if ( FareAlertController.getInstance().getActivity() != null )
                            toworkWith = FareAlertController.getInstance().getActivity();
                    }
                    else
                    {
                        // ------- GET CURRENT ACTIVITY AND USE -----------------
                        if ( KayakTravel.getCurrentInstance() != null )
                            this.toworkWith = KayakTravel.getCurrentInstance();
                        else
                        {
                            // Fallback when the main app instance is absent; the running
                            // DummyActivity may itself be null.
                            this.toworkWith = DummyActivity.getRunningInstance();
                        }
                    }
                }
            }
        }
        Utilities.print( "--BROADCAST RECIEVED -------" );
        // Steps are spaced in time: bind now, probe the alert count after 1000 ms, update the
        // widget after 3000 ms.
        showError( 0, 0 );
        showError( 1, 1000 );
        showError( 2, intent, 3000 );
    }

    /**
     * Queues a bare message with the given step code after the delay, on the handler's own thread
     * queue.
     */
    public void showError( int what, long delay )
    {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessageDelayed( msg, delay );
    }

    /**
     * Same as the two-argument form, but it copies the intent's extras into the message so that
     * message 2 can see MESSAGE_FAREALERT.
     */
    public void showError( int what, Intent intent, long delay )
    {
        Message msg = new Message();
        if ( intent != null )
        {
            Bundle bnd = intent.getExtras();
            msg.setData( bnd );
        }
        msg.what = what;
        handler.sendMessageDelayed( msg, delay );
    }

    /**
     * Signals through toworkWith, not ctx: update type 2 for price alerts with the given data, and
     * type 1 for flight tracking. Failures are logged, with a stack trace only on the price path.
     */
    private void chainToWidget( Context ctx, boolean isPriceAlert, WidgetInternalData widgetInt )
    {
        if ( isPriceAlert )
        {
            try
            {
                Utilities.print( "Alert Created PRICE AlERT" );
                RemoteServiceUtilities.signalPerformUpdate( toworkWith, 2, widgetInt );
            }
            catch ( Exception ex )
            {
                Utilities.print( "Alert Could Not Be Set for Price Alert" );
                ex.printStackTrace();
            }
        }
        else
        {
            try
            {
                Utilities.print( "Alert Created FLIGHT TRACKER" );
                RemoteServiceUtilities.signalPerformUpdate( toworkWith, 1, (WidgetInternalData) Constants.EMPTY );
            }
            catch ( Exception ex )
            {
                Utilities.print( "Alert Could Not Be Set for flight tracker" );
            }
        }
    }

}
