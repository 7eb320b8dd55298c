/*
 * A fragment that listens for GPS and network location updates and shows each fix in two places.
 * It maps the fix to x = longitude + 180 and y = 90 - latitude on a MapTrack view, and it writes
 * speed, altitude, accuracy and time into a label. setAllListeners(false) gets the
 * LocationManager, builds the listener and starts a thread that prepares a Looper and sends
 * message 0 to the handler, whose handleMessage registers the listener with both providers.
 * nullifier quits that Looper and unregisters the listener, so setAllListeners(false) must run
 * before nullifier.
 */
package com.pelratra.android.tab.livetrack;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratra.android.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.uicomponents.MapTrack;
import com.pelratra.android.common.view.tab.BaseFragment;

import java.util.Date;

public class LiveTracker extends BaseFragment
{

    //LocationManager will be used to track location

    LocationManager locmng = null;

    LocationListener locListnr = null;

    //it will keep track of loc after every 0 meter
    float minDistanceMeter = 0;

    /**
     * A minimum time of 0 ms, together with the zero distance, asks for updates as often as each
     * provider gives them.
     */
    long minTime = 0;

    /**
     * The looping thread's Looper, quit in nullifier() to end the thread.
     */
    volatile Looper looper = null;

    /**
     * Prepares a Looper on this thread, then asks the handler to register for updates.
     * Looper.loop() blocks, so the thread stays alive until nullifier() quits its Looper.
     */
    Thread loopingThread = new Thread()
    {
        // this thread will send the message to call the get location in another thread
        public void run()
        {
            // prepare must come before myLooper, which otherwise returns null.
            Looper.prepare();
            looper = Looper.myLooper();
            // The message is queued before loop starts, which is allowed; only the registration is
            // deferred to the handler.
            getHandler().sendEmptyMessage(0);
            Looper.loop();

        };
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mRootView = (ViewGroup) inflater.inflate(R.layout.live_tracker, null);
        // Cleared here and fetched again in setAllListeners.
        locmng = null;
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setAllListeners(boolean isToNullify)
    {
        // Teardown has nothing to attach; nullifier() removes the registered listener.
        if (isToNullify) return;
        // A Thread can be started only once, so this branch must run at most once per fragment
        // instance; a second start would throw IllegalThreadStateException.
        locmng = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        locListnr = new LocationListener()
        {
            private int count = 0;

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras)
            {

            }

            @Override
            public void onProviderEnabled(String provider)
            {

                Toast.makeText(getApplicationContext(), "GPS Connected", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProviderDisabled(String provider)
            {
                Toast.makeText(getApplicationContext(), "GPS Lost, trying to connect", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLocationChanged(Location location)
            {

                System.out.println("LOCATION ------ " + location.toString());
                float lat = (float) location.getLatitude();
                float lon = (float) location.getLongitude();
                MapTrack base = (MapTrack) findViewById(R.id.image);
                normalizeLocation(location, base);

                setText(location);

            }

            private void setText(Location location)
            {

                if (getActivity() != null)
                {
                    TextView tv = (TextView) getActivity().findViewById(R.id.livetracker_label);
                    if (tv != null)
                    {
                        // The label is cleared, then each line is appended with a leading newline,
                        // so the text begins with a blank line followed by four lines.
                        tv.setText("");
                        tv.setText(tv.getText() + "\n" +
                            String.format(
                                getString(R.string.livetracker_location_speed),
                                location.getSpeed() / 1000 + "km/s"));

                        tv.setText(tv.getText() + "\n" +
                            String.format(
                                getString(R.string.livetracker_location_altitude),
                                location.getAltitude()));

                        tv.setText(tv.getText() + "\n" +
                            String.format(
                                getString(R.string.livetracker_location_accuracy),
                                location.getAccuracy()));

                        tv.setText(tv.getText() + "\n" +
                            String.format(
                                getString(R.string.livetracker_location_tim),
                                new Date(location.getTime())));

                    }
                }

            }

            /**
             * It is used to normalize location position in refrenece of 360* view angle and
             * also draw the live tracking locatin on map
             * @param location
             * @param base
             */
            private void normalizeLocation(Location location, MapTrack base)
            {
                float mapX = 180, mapY = 90;

                // Computed in double, unlike GeoCode. For example, latitude 51.5 and longitude
                // -0.12 give x 179.88 and y 38.5.
                double y = mapY - location.getLatitude();
                double x = location.getLongitude() + mapX;
                base.drawOverLay(x, y);
            }

        };

        loopingThread.start();

    }

    private Handler handler = new HandlerCustom()
    {
        @Override
        public synchronized void handleMessage(Message msg)
        {
            // Both providers feed the same listener, so fixes from each arrive mixed and each one
            // redraws the overlay and label.
            locmng.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistanceMeter, locListnr);
            locmng.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistanceMeter, locListnr);
        };

    };

    @Override
    protected Handler getHandler()
    {
        return handler;
    };

    @Override
    protected void nullifier()
    {
        loopingThread.interrupt();
        // The null check covers nullifier running before the thread has stored its Looper; quit
        // makes Looper.loop() return so the thread can end.
        if (looper != null) looper.quit();
        // locmng and locListnr must still be set here, which holds only after
        // setAllListeners(false) has run.
        locmng.removeUpdates(locListnr);
        locListnr = null;
        locmng = null;
    }

}
