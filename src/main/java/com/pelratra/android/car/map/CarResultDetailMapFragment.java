/*
 * Shows the pickup or dropoff location of one car result on an osmdroid map, with the fragment's
 * tag choosing which one. The result comes from the host activity through getResultObject and is
 * then cached. After the activity is created, the address label is filled in outside special mode,
 * and setupMap configures the view through MapViewInitializer and installs a zoom listener. It
 * also posts a MapDelayedLoader that adds the markers 50 ms later, and nullifier cancels that
 * post. The button wired in setAllListeners opens the agency location in an external map.
 */
package com.pelratra.android.car.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.car.CarResultDetail;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.car.model.CarSearchResult;
import com.pelratra.android.car.tab.CarResultDetailFragmentActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragment;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.views.MapView;

public class CarResultDetailMapFragment extends BaseFragment
{
    private Handler mMapHandler;
    private Runnable mMapLoader;
    /**
     * Cached by getResultObject; the map button's click handler reads this field directly, so it
     * must already have been filled.
     */
    private CarSearchResult mCurrentResult = null;
    private MapView mMapView = null;
    private BingMapTileSource mBingMapTileSource = null;
    private ImageView mMapZoomIn = null;
    private ImageView mMapZoomOut = null;
    /**
     * Last zoom level reported by the map; mMinZoomLevel and mMaxZoomLevel bound the two checks in
     * onZoom.
     */
    private int mZoomLevel = 0;
    private int mMinZoomLevel = 1;
    private int mMaxZoomLevel = 14;
    private Button mGoogleButton;
    /**
     * Label text for the address header, supplied through setText before the activity is created.
     */
    private String mStaticText;
    
    public CarResultDetailMapFragment()
    {
        super();
    }
    
    private CarSearchResult getResultObject() 
    {
        if (mCurrentResult != null) {
            return mCurrentResult;
        }
        // The host must be one of these two activity types; any other type fails the cast in the
        // else branch.
        if (getActivity() instanceof CarResultDetailFragmentActivity) {
            mCurrentResult = ((CarResultDetailFragmentActivity)getActivity()).returnResultObject();
        } else {
            mCurrentResult = ((CarResultDetail)getActivity()).returnResultObject();
        }
        return mCurrentResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Special mode uses a different layout, and the view is inflated with no parent.
       mRootView = (ViewGroup)inflater.inflate(isSpecialMod ? 2130903357 : 2130903137, null);
       return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Without a result, nothing is filled in and no map or loader is set up.
        if (getResultObject() != null)
        {
            if (!isSpecialMod)
                setAddressText();
            setupMap();
        }
    }
    
    private void setAddressText()
    {
    	String airportCode;
    	TextView tx = (TextView) mRootView.findViewById(R.id.pickup_address);
    	TextView stx = (TextView) mRootView.findViewById(R.id.pickup_text);
    	// getTag must be non-null; a tag other than pickup or dropoff leaves both text views
    	// untouched.
    	if (getTag().equalsIgnoreCase("pickup")) {
    		stx.setText(mStaticText);
    		airportCode = CarSearch.getSearch().getOriginAirportInfo().getAirportCode();
    		if (Utilities.isEmpty(airportCode)) {
    			tx.setText(getResultObject().getAgency().getPickup().getAddress());
    		} else {
    			// With an airport code, the address is prefixed by the code and a hyphen, so code
    			// ABC and address 5 Main St give ABC-5 Main St; an empty code gives the bare
    			// address.
    			tx.setText(airportCode + "-" + getResultObject().getAgency().getPickup().getAddress());
    		}    		
    	} else if (getTag().equalsIgnoreCase("dropoff")) {
    		stx.setText(mStaticText);
    		airportCode = CarSearch.getSearch().getDestinationAirportInfo().getAirportCode();
    		if (Utilities.isEmpty(airportCode)) {
    			tx.setText(getResultObject().getAgency().getDropOff().getAddress());
    		} else {
    			tx.setText(airportCode + "-" + getResultObject().getAgency().getDropOff().getAddress());
    		}  
    	}
    }
    
    public void setText(String statictext)
    {     	
    	mStaticText = statictext;
    }
    
    private void setupMap() 
    {
    	mMapView = (MapView) mRootView.findViewById(R.id.mapview);
        // The first getTileSource call runs the initializer's init, which configures the view and
        // sets its tile source. It must come before setMapListeners, whose zoom handler uses
        // mBingMapTileSource.
        MapViewInitializer mapInit = new MapViewInitializer(this, mMapView, isSpecialMod);
        mBingMapTileSource = mapInit.getTileSource();
        setMapListeners();
        setupDelayedLoader();
    }
    
    private void setMapListeners()
    {
        mMapView.setMapListener(new MapListener()
        {
            @Override
            public boolean onZoom(ZoomEvent event)
            {
                // With min 1 and max 14, every level passes at least one test: level 10 passes
                // both and runs the swap in each, 14 passes only the second, and 1 passes only the
                // first.
                mZoomLevel = event.getZoomLevel();
                if (mZoomLevel < mMaxZoomLevel)
                {
                    Utilities.forceSwapImagery(mZoomLevel, mBingMapTileSource);
                    mMapView.setTileSource(mBingMapTileSource);
                }
                if (mZoomLevel > mMinZoomLevel)
                {
                    Utilities.forceSwapImagery(mZoomLevel, mBingMapTileSource);
                    mMapView.setTileSource(mBingMapTileSource);
                }
                return false;
            }

            @Override
            public boolean onScroll(ScrollEvent event)
            {
                return false;
            }
        });
    }
    
    private void setupDelayedLoader()
    {
    	// The tag is passed on so the loader can pick the pickup or dropoff marker when the agency
    	// has two locations.
    	mMapLoader = new MapDelayedLoader(this, mMapView, getResultObject().getAgency(), isSpecialMod, getTag());
        mMapHandler = new Handler();
        // The loader runs 50 ms later on this thread's looper; nullifier removes the post if the
        // fragment is torn down first.
        mMapHandler.postDelayed(mMapLoader, 50);
    }
    
    @Override
    protected Handler getHandler()
    {
        return null;
    }

    @Override
    protected void nullifier()
    {
        if (mMapHandler != null)
            mMapHandler.removeCallbacks(mMapLoader);
    }
    
    @Override
    protected void setAllListeners(boolean isToNullify) {
        // The views are looked up again on each call, and the map button id depends on whether the
        // device counts as special or tablet.
        mMapZoomIn = (ImageView) mRootView.findViewById(R.id.map_zoom_in);
        mMapZoomOut = (ImageView) mRootView.findViewById(R.id.map_zoom_out);
        mGoogleButton = (Button) mRootView.findViewById(Utilities.amISpecialOrTablet(getActivity()) ? R.id.car_map_google_btn_tablet : R.id.car_map_google_btn);
        // Detaching clears only the two zoom buttons, while attaching sets only the map button's
        // listener.
        if (isToNullify)
        {
            setViewListener(mMapZoomIn, null);
            setViewListener(mMapZoomOut, null);
        }
        else
        {
        	View.OnClickListener googleMapListener = new View.OnClickListener() 
            {
            	@Override
            	public void onClick(View arg0) 
            	{		 
            	       // Any failure inside, such as a missing result, is caught and printed so
            	       // the click cannot crash the screen.
            	       try {
                           Context context = getActivity();
                           double lat = 0;
                           double lon = 0;
                           String location = null;
                           // Relies on mCurrentResult filled in by getResultObject. It uses the
                           // dropoff coordinates for the dropoff tag, else the pickup coordinates.
                           if ("dropoff".equalsIgnoreCase(getTag())) {
                               lat = mCurrentResult.getAgency().getDropOff().getAgencyLatitude();
                               lon = mCurrentResult.getAgency().getDropOff().getAgencyLongitude();
                           } else {
                               lat = mCurrentResult.getAgency().getPickup().getAgencyLatitude();
                               lon = mCurrentResult.getAgency().getPickup().getAgencyLongitude();
                           }
                           location = mCurrentResult.getAgency().getAgencyName();
                           // Phones use goGoogleMaps; special or tablet devices use
                           // goGoogleMapsOrBrowser.
                           if (!Utilities.amISpecialOrTablet(context))
            		    	   Utilities.goGoogleMaps(context, lat, lon, location);
                           else
                        	   Utilities.goGoogleMapsOrBrowser(context, lat, lon, location);
                        }
                        catch (Throwable e)
                        {
                            Utilities.print(e);
                        }    	              	       
            	}
            };
            setViewListener(mGoogleButton, googleMapListener);        
        }
    }
}
