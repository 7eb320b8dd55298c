/*
 * Shows a world map image with the device's position plotted on it, and lets the user share a
 * snapshot of the map. setAllListeners wires the share button, seeds mLocation from the last known
 * network or passive fix, creates the location listener and then starts loopingThread. The
 * thread's first message makes the handler register that listener with the GPS, network and
 * passive providers. Each new fix and each handler message runs normalizeLocation, which rebuilds
 * the map drawable and projects mLocation into image pixels for the panel. nullifier undoes
 * setAllListeners by quitting the thread's looper and unregistering the listener.
 */
package com.pelratra.android.tab.livetrack;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.facebook.FacebookUtil;

import java.util.HashMap;
import java.util.List;

public class LiveTrackerActivity extends BaseFragmentActivity {
    public Button headerButtonRight;
    LiveTrackPanel base;
    RelativeLayout mapLayout;
    final int INVALIDATE = 2;
    List<String> id = null;
    int lastzoomIndexDisplayed = 0;
    Location LastReported = null;
    LocationManager locmng = null;
    LocationListener locListnr = null;
    /**
     * Zero minimum time and distance ask the providers for every update they produce.
     */
    float minDistanceMeter = 0;
    long minTime = 0;

    HashMap<String, ZoomLevel> zoomLevel = new HashMap<String, ZoomLevel>();
    /**
     * Volatile because loopingThread writes it while nullifier reads it on the UI thread.
     */
    volatile Looper threadLooper = null;
    /**
     * Its only job is to prepare a looper, publish it in threadLooper and signal the handler that
     * updates can be requested.
     */
    Thread loopingThread = new Thread() {
        @Override
        public void run() {
            Looper.prepare();
            threadLooper = Looper.myLooper();
            // The message value is only a signal, because handleMessage never reads msg.what.
            handler.sendEmptyMessage(0);
            Looper.loop();
        }
    };
    /**
     * Created while the activity is constructed, so it is bound to the main looper and
     * handleMessage runs on the UI thread. Every message, whatever its what value, registers
     * locListnr with all three providers and redraws the map.
     */
    private Handler handler = new Handler() {
        @Override
        public synchronized void handleMessage(Message msg) {
            locmng.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistanceMeter, locListnr);
            locmng.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistanceMeter, locListnr);
            locmng.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, minTime, minDistanceMeter, locListnr);
            normalizeLocation();
        }
    };
    Location mLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, true);
        setContentView(R.layout.livetrack);
        setActionBarBackMode(R.string.livetrack);
        base = (LiveTrackPanel) findViewById(R.id.map);
        base.setBackgroundColor(Color.rgb(181, 208, 208));
        // Draws the map with whatever mLocation holds at this point; when it is null the overlay
        // is cleared instead of placing a marker.
        normalizeLocation();
        mapLayout = (RelativeLayout) findViewById(R.id.MapLayout);
        mapLayout.setDrawingCacheEnabled(true);
        mapLayout.measure(mapLayout.getMeasuredWidth(), mapLayout.getMeasuredHeight());
        mapLayout.layout(0, 0, mapLayout.getMeasuredWidth(), mapLayout.getMeasuredHeight());
        mapLayout.setDrawingCacheEnabled(true);

        // The footer panel is shown only in portrait and hidden in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            togglepannel(false);
        } else {
            togglepannel(true);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            togglepannel(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            togglepannel(true);
        }
        // The handler ignores the value 2, so this re-requests location updates and re-renders the
        // map for the new layout.
        handler.sendEmptyMessage(INVALIDATE);

    }

    private void togglepannel(boolean b) {
        findViewById(R.id.footer).setVisibility(((b == true) ? View.VISIBLE : View.GONE));
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            // Back is consumed and closes the screen; every other key returns false without being
            // handled here.
            case KeyEvent.KEYCODE_BACK:
                result = true;
                finish();
                break;
        }
        return result;
    }
    

    @Override
    protected void setAllListeners(boolean isToNullify) {
        // The button is looked up only on the first call and reused afterwards.
        headerButtonRight = (headerButtonRight != null ? headerButtonRight : (Button) findViewById(R.id.backSearch));
        setViewListener(headerButtonRight, isToNullify ? null : new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The drawing cache exists only around the uploadPhoto call and is destroyed
                    // right after it.
                    mapLayout.buildDrawingCache();
                    FacebookUtil fbu = new FacebookUtil();
                    fbu.uploadPhoto(LiveTrackerActivity.this, mapLayout);
                    mapLayout.destroyDrawingCache();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        });
        // getting the Location manager from Application context
        locmng = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        // A network fix is preferred over a passive one; if both are null, mLocation keeps its
        // previous value.
        if (locmng.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null) {
            mLocation = locmng.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } else if (locmng.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) != null) {
            mLocation = locmng.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        }
        if (isToNullify) {
            locmng.removeUpdates(locListnr);

        } else {
            if (locmng.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null) {
                base.drawOverLay(new GeoCode(locmng.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)),
                        (LinearLayout) findViewById(R.id.footer), getResources().getString(R.string.default_text));
            } else if (locmng.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) != null) {
                base.drawOverLay(new GeoCode(locmng.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)),
                        (LinearLayout) findViewById(R.id.footer), getResources().getString(R.string.default_text));
            }
            // defining the new Location Listener
            locListnr = new LocationListener() {

                private int count = 0;

                // Each fix replaces mLocation and re-renders the whole map.
                public void onLocationChanged(Location location) {
                    mLocation = location;
                    normalizeLocation();
                }

                // Fires for any of the three registered providers.
                public void onProviderEnabled(String provider) {
                    Toast.makeText(getApplicationContext(), "GPS Connected", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProviderDisabled(String provider) {
                    Toast.makeText(getApplicationContext(), "GPS Lost, trying to connect", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

            };
            // Started only after locListnr is set.
            loopingThread.start();
        }
    }

    @Override
    protected Handler getHandler() {
        return handler;
    }

    @Override
    protected void nullifier() {
        loopingThread.interrupt();
        // Null until the thread has prepared its looper; quitting ends Looper.loop so run returns.
        if (threadLooper != null) {
            threadLooper.quit();
        }
        locmng.removeUpdates(locListnr);
        locListnr = null;
        locmng = null;
    }

    /**
     * Rebuilds the panel's map drawable and converts mLocation into pixel coordinates on the map
     * image.
     */
    private void normalizeLocation() {
        Bitmap bitmapWorldmap = BitmapFactory.decodeResource(getResources(), R.drawable.worldmap);
        // The decoded map is copied onto a fresh RGB_565 bitmap of the same size, so each call
        // gives the panel a new drawable.
        Bitmap tempBitmap = Bitmap.createBitmap(bitmapWorldmap.getWidth(), bitmapWorldmap.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas tempCanvas = new Canvas(tempBitmap);
        tempCanvas.drawBitmap(bitmapWorldmap, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(20);

        base.setImageDrawable(new BitmapDrawable(getResources(), tempBitmap));

        base.setMaxZoom(10f);
        base.invalidate();

        if (mLocation == null) {
            base.drawOverLay(null, (LinearLayout) findViewById(R.id.footer), null);
        } else {
            GeoCode location = new GeoCode(mLocation);
            Drawable mIcon = new BitmapDrawable(getResources(), bitmapWorldmap);
            // Longitude is mapped linearly onto the image width, the full 360 degrees spanning the
            // intrinsic width.
            location.XLoc = (location.OriginalXLoc / 360) * mIcon.getIntrinsicWidth();
            
            // northern and southern latitudes are scaled differently onto the map image
            if(  location.recentLoc.getLatitude() >0){
                // getIntrinsicHeight is an int, so height / 150 uses integer division. For a 750
                // px map this gives 5, making the northern multiplier 750 + 95 = 845 and the
                // southern one 750 - 40 = 710.
                location.YLoc = (location.OriginalYLoc / 180) * (mIcon.getIntrinsicHeight() + ( mIcon.getIntrinsicHeight() / 150 ) * 19 );
            
            }else{
                location.YLoc = (location.OriginalYLoc / 180) * (mIcon.getIntrinsicHeight() - (mIcon.getIntrinsicHeight() / 150) * 8 );
            }
            // The result is clamped to 0 through the image height, since the larger northern
            // multiplier can push it past the bottom edge.
            if (location.YLoc > mIcon.getIntrinsicHeight())
                location.YLoc = mIcon.getIntrinsicHeight();
            if (location.YLoc < 0)
                location.YLoc = 0;
            base.setLocationOriginalCoordinate(location.XLoc, location.YLoc);
        }

    }
}
