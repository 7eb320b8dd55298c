/*
 * Builds a search-ad banner and shows it inside a LinearLayout container. initAd creates the view
 * through initAdView, which sizes it and hands it to loadAdView; that in turn asks
 * getSearchAdRequest for a styled request carrying the query. The static adView and
 * adViewSearchRequest fields hold the banner most recently shown, and removeAdView detaches it
 * from its parent. Each public method catches every Throwable and only prints it, so a failing ad
 * never reaches the calling screen.
 */
package com.pelratra.android.common.googleadmob;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.searchads.SearchAdRequest;
import com.google.ads.util.AdUtil;
import com.pelratra.android.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

public class AdMobUtilities {
	
	
	private static AdView adView = null;
	private static String adViewQuery = null;
	private static String adViewChannel = null;
	private static SearchAdRequest adViewSearchRequest = null;
	
	/**
	 * Colours come from app resources. The last GPS fix is attached only when one exists; a
	 * missing or failing location service just leaves the request without a location.
	 */
	private static SearchAdRequest getSearchAdRequest(Context context){
		Resources res = context.getResources();

		Location l = null;
		LocationManager locationManager = null;
		try {
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	        l = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} catch (Throwable e1) {
			Utilities.print(e1);
		}
		
		SearchAdRequest searchAdRequest = new SearchAdRequest();
		searchAdRequest.setGender(AdRequest.Gender.UNKNOWN);
		searchAdRequest.setBackgroundColor(res.getColor(R.color.admob_backgroundcolor));
		searchAdRequest.setHeaderTextColor(res.getColor(R.color.admob_headertextcolor));
		searchAdRequest.setDescriptionTextColor(res.getColor(R.color.admob_descriptiontextcolor));
		searchAdRequest.setHeaderTextSize(13);
		searchAdRequest.setAnchorTextColor(res.getColor(R.color.admob_anchortextcolor));
		searchAdRequest.setBorderThickness(0);	
		if (l!=null) searchAdRequest.setLocation(l);
		searchAdRequest.setPlusOneOptOut(false);
		// Test devices are added only when the DEBUG constant is set and the app runs in debug
		// mode or on an emulator.
		if(Constants.DEBUG && (Utilities.isInDebugMode() || Utilities.isEmulator())){
			searchAdRequest.addTestDevice(AdRequest.TEST_EMULATOR);
			searchAdRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
		}
		Utilities.print("adMob isTestDevice:"+searchAdRequest.isTestDevice(context)+" adMobDeviceId:"+AdUtil.a(context));
		return searchAdRequest;
	}
	
	public static void initAd(Activity activity, View adViewMain, String Query, String channel, String logLink){
		try{
			// Any other container type, or null, is ignored and nothing is shown.
			if(adViewMain!=null && adViewMain instanceof LinearLayout){
				LinearLayout adViewMainLayout = (LinearLayout) adViewMain;
				// Both shared fields are cleared first, so the null branch below runs and a fresh
				// banner is built on every call.
				adView=null;
				adViewSearchRequest = null;
				Resources res = activity.getResources();
				if(adView==null){
					//now always a new one!
					adView = initAdView(activity, Query);
				}else{
					adViewSearchRequest = getSearchAdRequest(activity.getBaseContext());
					adViewSearchRequest.setQuery(Query);
					adView.loadAd(adViewSearchRequest);
				}
				adView.setAdListener(null);
				adView.setOnTouchListener(null);
				adViewMainLayout.setVisibility(View.VISIBLE);
				removeAdView();
				// Clearing the container before adding keeps exactly one ad view in it, even after
				// repeated calls.
				adViewMainLayout.removeAllViews();
				adViewMainLayout.addView(adView);
				adViewMainLayout.setBackgroundColor(res.getColor(R.color.admob_backgroundcolor));
			}
			
			
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}
	
	/**
	 * Returns null if building the view throws; the banner fills its parent in both directions.
	 */
	public static AdView initAdView(Activity activity, String Querry){
		AdView adView = null;
		try {
			activity.getResources();
			adView = new AdView(activity, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");		
            adView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            
            loadAdView(adView, Querry);
		} catch (Throwable e) {
			Utilities.print(e);
		}
		return adView;
	}
	
	
	
    
	/**
	 * The request is built from the view's own context, so this can reload an existing banner with
	 * a new query.
	 */
	public static void loadAdView(AdView adView, String adQuerry){
		try{
			adView.getResources();
			adView.setGravity(Gravity.FILL);
			SearchAdRequest adRequest = getSearchAdRequest(adView.getContext());
			adRequest.setQuery(adQuerry);
			adView.setAdListener(null);
			adView.setOnTouchListener(null);
			adView.loadAd(adRequest);
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}
	
	/**
	 * Only a banner that is attached to a parent is detached, and only then are the shared fields
	 * cleared; an unattached banner stays referenced.
	 */
	public static void removeAdView(){
		try{
			if(adView!=null){
				if(adView.getParent()!=null){
					ViewGroup mp = ((ViewGroup)adView.getParent());
					mp.removeView(adView);
					adView=null;
					adViewSearchRequest = null;					
				}
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}
}
