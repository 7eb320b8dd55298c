/*
 * Shows the results of a hotel search as a scrollable list that can flip, with a 3D rotation, to a
 * map of clustered hotel markers. Results are fetched on background threads and handed to the
 * handler as messages. handleMessage then refreshes the adapter, the result counts, the distance
 * label and, when flagged, the map markers. The fields status, currentCount, isListView,
 * distanceWarning and mapRefillRequired are shared between these steps. setupScreen needs
 * resultList, which only setAllListeners looks up, so the listeners must be wired before
 * onActivityCreated runs.
 */
package com.pelratra.android.hotel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.ads.AdInfo;
import com.pelratra.android.ads.BaseAdDisplayResult;
import com.pelratra.android.ads.InlineAdDisplay;
import com.pelratra.android.ads.compareto.MobileCompareToAdDisplay;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.googleadmob.AdMobUtilities;
import com.pelratra.android.common.model.tab.BaseFilterMainFragment;
import com.pelratra.android.common.uicomponents.AnimProgress;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.flight.FlightResultFragment;
import com.pelratra.android.flightstatus.DisplayNextView;
import com.pelratra.android.flightstatus.Flip3dAnimation;
import com.pelratra.android.hotel.controller.HotelController;
import com.pelratra.android.hotel.controller.HotelFiltersController;
import com.pelratra.android.hotel.filter.HotelFilterActivity;
import com.pelratra.android.hotel.filter.tab.HotelFilterFragment;
import com.pelratra.android.hotel.maps.GeoItem;
import com.pelratra.android.hotel.maps.clusterer.GeoClusterer;
import com.pelratra.android.hotel.maps.clusterer.MarkerBitmap;
import com.pelratra.android.hotel.model.HotelPrice;
import com.pelratra.android.hotel.model.HotelResultAdapter;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.hotel.model.HotelSearchResult;
import com.pelratra.android.hotel.model.filter.HotelFilterSet;
import com.pelratra.android.hotel.model.filter.NameFilter;
import com.pelratra.android.hotel.tab.HotelFragment;
import com.pelratra.android.hotel.tab.HotelResultDetailFragmentActivity;
import com.pelratra.android.locationfinder.LocationFinder;
import com.pelratra.android.recentsearch.RecentSearchHotelFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;

/**
 * Fragment for the hotel result screen. As a Runnable it only posts an update message, so a worker
 * thread can trigger a UI refresh. As a sort-popup listener it receives sort choices from
 * SortMenuPopup.
 */
public class HotelResultFragment extends BaseFragment implements  SortMenuPopup.ISortMenuPopup, Runnable {

	//data members
	HotelResultAdapter btla = null;  	
    /**
     * Result count shown to the user. showCountDisplay only ever raises it, and loadResults
     * overwrites it with the controller's total.
     */
    int displayCount = 0;    	
	ImageView venderlogo = null;	
	double appliedLat = 0.0;
	double appliedLong = 0.0;
	/**
	 * -1 in lastGeoCodeLat and lastGeoCodeLon means no reverse geocode has finished yet.
	 * updateAndShowDistanceWarning only skips a new lookup once both hold real coordinates.
	 */
	double lastGeoCodeLat = -1;
	double lastGeoCodeLon = -1;
	/**
	 * Label text for the distance warning. It is written by the geocoder thread and by
	 * updateAndShowDistanceWarning, and read on the handler through message 7 and
	 * getCloseToLabelText.
	 */
	String distanceWarning = "";
 	GeoPoint appliedMapCenter = null;
 	
	/**
	 * Set in onCreateView from the SHOW_CURRENT_STATE intent extra. When true, the existing search
	 * is shown again instead of a new one being started.
	 */
	private boolean isToShowCurrentResult = false;
	/**
	 * True once the search has finished or failed. The empty-list view, the progress bar removal
	 * and the "no results with filters" alert only react while it is set.
	 */
	private boolean status = false;
    /**
     * Total results reported by the controller, before any filters. It is compared with the
     * filtered count to tell "nothing found" apart from "filters hid everything".
     */
    private int currentCount = 0; 

	private AnimProgress progressBar = null;	 
    private boolean isListView = true; // Referring List View when TRUE, Map View when FALSE
    private LinearLayout mapLayout = null; 
    private RelativeLayout mapLayoutR = null;
    private LinearLayout listLayout = null;
    private RelativeLayout listAndMapLayout = null;
    private ListView resultList = null;
    private TextView tvDistanceWarning = null;
    private OnItemClickListener onListItemClick = null;
    private SortMenuPopup sortMenuPopup = null;
    
    private float screenDensity;
    
    //UI components for menu
    private LinearLayout btnMenuSort;
    private LinearLayout btnMenuFilter;
    private LinearLayout btnMapMenuButton;  
    
    /**
     * Sort type that was active before the latest choice from the sort screen. It is put back if
     * the location finder is cancelled.
     */
    private int prevSortType = -1;
    
	// UI components for Flat Card
	TextView tViewResultCountMsg1;
	TextView tViewResultCountMsg2;
    
	/**
	 * Handles all UI updates posted from worker threads, switching on msg.what. Codes 2, 3 and 4
	 * show an error, set status and then fall through to the common refresh below. Codes 999, 5, 6
	 * and 7 return early. Any other code, such as 0, goes straight to the common refresh.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new HandlerCustom() {
		public synchronized void handleMessage(Message msg) {

			int msgNumber = msg.what;
			switch (msgNumber) {
			// Code 3 carries an optional error text in msg.obj. Without one, the timeout message
			// is used.
			case (3):
				String message;
				if (msg.obj != null) {
					message = (String) msg.obj;
				} else {
					message = getString(R.string.MsgTimeoutError);
				}
				Utilities.showAlert(getActivity(), message);
				status = true;
				break;
			case (2):
				Utilities.showAlert(
						getActivity(),
						getString(R.string.MsgTimeoutError));
				status = true;
				break;
			case (4):
				Utilities.showAlert(getActivity(), getString(R.string.MsgComError));
				status = true;
				break;
			// Code 999 only reports a timeout and hides the progress bar. The list, the label and
			// the map are left untouched.
			case 999:
				Utilities.showDialog(getActivity(), R.string.MsgTimeoutError);
				hideProgressBar();
				return;
			// Code 5 clears the controller, closes this screen and asks the hotel activity, if one
			// is running, to show error 1.
			case 5:
				HotelController.getController().cleanUp();
				getActivity().finish();
				if (HotelActivity.getCurrentInstance() != null) {
					HotelActivity.getCurrentInstance().showError(1);
				}
				return;
			// Code 6 asks the current ad info, if any, to place its ad into this fragment.
			case 6:
				if (adInfo != null) {
					adInfo.pushAdToViewIfNeeded(HotelResultFragment.this);
				}
				return;
				
			// Code 7 shows distanceWarning with a slide-in, but only in list view. An empty
			// warning hides the label in either view.
			case 7:
				if (!Utilities.isEmpty(distanceWarning)) {
					if (tvDistanceWarning != null && isListView) {
						tvDistanceWarning.setText(distanceWarning);
						tvDistanceWarning.setVisibility(View.VISIBLE);
						tvDistanceWarning.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.actionbar_slideinup));
					}
				} else {
					if (tvDistanceWarning != null) {
						tvDistanceWarning.setVisibility(View.GONE);
					}
				}
				return;
			}
			
			// Common refresh path. The label above the list depends on the sort type: 2 shows the
			// "close to" text, 7 shows the fixed map-view warning, and any other type hides it.
			// The slide-in animation runs only when the label was hidden before.
			TextView tv = (TextView) findViewById(R.id.txt_distance_warning);
			Utilities.print("Sort Type: "+HotelController.getController().getSortType());
			if (HotelController.getController().getSortType() == 2) {
				tv.setText(getCloseToLabelText());
				if (tv.getVisibility() == View.GONE) {
					tv.setVisibility(View.VISIBLE);
					tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.actionbar_slideinup));
				}
			} else if (HotelController.getController().getSortType() == 7) {
				tv.setText(getResources().getString(R.string.map_view_distance_warning));				
				if (tv.getVisibility() == View.GONE) {
					tv.setVisibility(View.VISIBLE);
					tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.actionbar_slideinup));
				}
			} else {
				tv.setVisibility(View.GONE);
			}
					
			// The adapter is refreshed before the name-filter selection, so the selection searches
			// the rows that were just set.
			notifyListAdapter(msg);
			showHotelSelectionFromNameFilter();
			
			// Markers are rebuilt only when a new result set flagged it and the map already
			// exists. The city center is reset first, so the map is centred on the city before the
			// markers are clustered.
			if (mapRefillRequired && mMapView != null){
				resetZoomAndCityCenter();
	        	fillMapData();
				mapRefillRequired = false;
			}
			
		}
	};
	
    /**
     * Saves status, the total count and whether the list or the map was showing.
     * onRestoreInstanceState reads these same keys back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {    	
    	outState.putBoolean("status", status);
		outState.putInt("mCurrentCount", currentCount);	
		outState.putBoolean("isListView", isListView);		
	    super.onSaveInstanceState(outState);  		
	}

    /**
     * Called from onActivityCreated after setupScreen. With saved state it reloads the results
     * and, if the map was showing, calls prepareMap, which flips from the default list view to the
     * map. Without saved state, when current results are being re-shown, the progress bar starts
     * at 50 for a finished search or 10 for a running one, and results load only if the search is
     * done.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
	      if (savedInstanceState != null) {
	    	  status = savedInstanceState.getBoolean("status");
		      currentCount = savedInstanceState.getInt("mCurrentCount");
		      loadResults();
	    	  if (!savedInstanceState.getBoolean("isListView")) {		    		  
	    		  prepareMap();	    		  
	    	  }
	      } else if (isToShowCurrentResult) {
	    	progressBar.setProgress(HotelController.getController().isSearchCompleted() ? 50 : 10);
    		if (HotelController.getController().isSearchCompleted()) {
				logLocalytics("/home/hotels/results");
				loadResults();
			}
	    }
	}

	/**
	 * Runs the controller's filter on a worker thread. It then records the completion state and
	 * total, and posts message 0 with the filtered Vector so that handleMessage puts it into the
	 * adapter on the UI thread.
	 */
	private void loadResults() {
		new Thread() {
			public void run() {
				HotelController cont = HotelController.getController();
				Vector results = cont.showFilterResult(HotelResultFragment.this,
						false);
				setSearchComplete(cont.isSearchCompleted(),
						cont.getTotalResultCount());
				displayCount = cont.getTotalResultCount();

				sendMessage(0, results);
			}
		}.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflates one of two layouts, chosen by isSpecialMod.
		mRootView = (ViewGroup) inflater.inflate(isSpecialMod ? 2130903414 : 2130903252, null);

		// Reset on every view creation, so only the current intent's extra decides whether the
		// existing results are re-shown.
		isToShowCurrentResult = false;
		Bundle b = getIntent().getExtras(); 
    	if (b != null) {
    		if ( b.getBoolean(FlightResultFragment.SHOW_CURRENT_STATE)) {
	    		isToShowCurrentResult = true;
	    	}
    	}
    	
    	
        // A new search starts unless current results are being re-shown. On a recreated view it
        // also starts when no currency is selected yet. Before searching, the currency is set to
        // the app default.
        if (!isToShowCurrentResult && (savedInstanceState == null || HotelController.getController().getCurrencySelected() == null)){
	 		HotelController.getController().setCurrencySelected(Constants.CURRENCY_SELECTED);
	 		HotelController.getController().startSearch();    		
	 		if (HotelActivity.getCurrentInstance() != null) {
	    		HotelActivity.getCurrentInstance().showLastResultButton();
	    	}
        }
		
		
		return mRootView;
	}    
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
			
		// Fills the shared header, with a title resource that depends on isSpecialMod.
		Utilities.fillNewHeader(getActivity(), getRootView(), getString(isSpecialMod ? 2131429064 : 2131428903), getString(com.pelratra.android.checkfelix.R.string.hotel_search_result_title));	

		// In special mode the header is recoloured, its text is hidden, and the second button
		// shows the search summary in place of the right button.
		if (isSpecialMod) {
			if (headerLayout != null) {
				headerLayout.setBackgroundColor(getResources().getColor(2131165428));
			}
			if (headerText != null) {
				headerText.setVisibility(View.GONE);
			}
			if (headerButtonSecond != null) {
				headerButtonSecond.setVisibility(View.VISIBLE);
				headerButtonSecond.setText(HotelSearch.getSearchCurrent().getHeaderTextResultButtonRight(getApplicationContext()));
			}
			if (headerButtonRight != null) {
				headerButtonRight.setVisibility(View.GONE);
			}
		}

		// setupScreen creates the adapter, and onRestoreInstanceState then loads results into it,
		// so this order must stay.
		setupScreen();
        onRestoreInstanceState(savedInstanceState);
    }
    
	/**
	 * Builds the adapter, fills the search summary header and caches the layout views used for the
	 * list/map flip. resultList must already be set by setAllListeners, or setAdapter throws.
	 */
	private void setupScreen() {
		// In special mode the filter button is hidden in landscape, but only if setAllListeners
		// has already found it.
		if (isSpecialMod) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {	
				if (btnMenuFilter != null) {
					btnMenuFilter.setVisibility(View.GONE);
				}
			} 			
		}
		
		// Distances are measured from the city again until a map center is applied by
		// applyFilterSort.
		if (HotelSearch.getSearchCurrent() != null ) {
			HotelSearch.getSearchCurrent().setReCalculateDistanceRequired(false); 
		}
		// initialize the listview with the result adapter
		btla = new HotelResultAdapter(this, HotelController.getController());
		// The adapter is created once per view and shared with fillMapData, the detail lookups and
		// the name-filter selection.
		resultList.setAdapter(btla);

		HotelSearch hs = HotelSearch.getSearchCurrent();

		TextView textView = (TextView) findViewById(R.id.sub_header_bar_first_row_airport_name);
				
		// Special mode shows the short city name, a date range and the currency symbol, with an
		// empty symbol when no currency is selected. The other layout shows a trimmed city name
		// plus separate day, month and year fields.
		if (isSpecialMod) {
			textView.setText(hs.getLocationAirportInfo().getCityNameShort());
			
			TextView textView1 = (TextView) findViewById(R.id.sub_header_bar_date_range);		
			textView1.setText(hs.getHeaderDisplayDate(getApplicationContext(), getString(R.string.to)));
			
			textView = (TextView)findViewById(R.id.tview_currency);
			if (textView != null) {
				if (HotelController.getController().getCurrencySelected() != null) {
					textView.setText(HotelController.getController().getCurrencySelected().getCurrencySymbolName());	
				} else {
					textView.setText("");
				}
			}				
		} else {
			textView.setText(Utilities.trimmedCityName(hs.getLocationAirportInfo().getCityName()));
			
			// The returned array is read as day at index 0, month at 1 and year at 2. Day and
			// month are upper-cased, the year is not.
			String[] formatarr = Utilities.getDateStringShortMediumArr(hs
					.getCheckInDateRawLong());

			TextView textView1 = (TextView) findViewById(R.id.startDay);
			textView1.setText(formatarr[0].toUpperCase());

			TextView textView2 = (TextView) findViewById(R.id.startMonth);
			textView2.setText(formatarr[1].toUpperCase());

			TextView textView3 = (TextView) findViewById(R.id.startYear);
			textView3.setText(formatarr[2]);

			formatarr = Utilities.getDateStringShortMediumArr(hs
					.getCheckOutDateRawLong());

			TextView textView4 = (TextView) findViewById(R.id.endDay);
			textView4.setText(formatarr[0].toUpperCase());

			TextView textView5 = (TextView) findViewById(R.id.endMonth);
			textView5.setText(formatarr[1].toUpperCase());

			TextView textView6 = (TextView) findViewById(R.id.endYear);
			textView6.setText(formatarr[2]);

			TextView textView7 = (TextView) findViewById(R.id.childText);
			textView7.setText(Integer.toString(hs.getGcount()));

			TextView textView8 = (TextView) findViewById(R.id.personsText);
			textView8.setText(Integer.toString(hs.getRcount()));
		}
		// The list starts enabled and the map views are cached after it. The map itself is only
		// built later by initializeMap.
		enableListView(true);
		listAndMapLayout = (RelativeLayout) findViewById(R.id.list_map_container);
		mapLayout = (LinearLayout) findViewById(R.id.map);	
		mapLayoutR = (RelativeLayout) findViewById(R.id.map_r);	
		adLayout = (LinearLayout) findViewById(R.id.ad_layout);
		tvDistanceWarning = (TextView) findViewById(R.id.txt_distance_warning);
		
		// Bottom-bar labels are shown in landscape and hidden in portrait, matching
		// onConfigurationChanged.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {	
			toggleBottomPanelTextViews(true);
		} else {
			toggleBottomPanelTextViews(false);
		}
	}
	
	/**
	 * Exposes the adapter to showDetail and to callers outside this class.
	 */
	public HotelResultAdapter getListAdapter() {
		return btla;
	}

	/**
	 * Posts message 0 without data. handleMessage then refreshes labels and the adapter with its
	 * current rows.
	 */
	public synchronized void run() {
		sendMessage(0);
	}

	/**
	 * Keeps the largest count seen. Calls with 40 and then 25 leave displayCount at 40.
	 */
	public void showCountDisplay(int count) {
		if (count > displayCount) {
			displayCount = count;
		}
	}

	/**
	 * Fills the bar to the end before hiding it. It does nothing if the bar is missing or already
	 * hidden.
	 */
	private void hideProgressBar() {
		if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
			progressBar.incrementProgressBy(100);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the adapter rows only when msg.obj is a List; messages without data just redraw the
	 * current rows. After the search has finished, it switches between the list and the empty-text
	 * view. The first time through, it also removes the progress bar and then shows either the "no
	 * results" dialog or the options pane.
	 */
	private void notifyListAdapter(Message msg) {
		int msgNumber = msg.what;
		if (btla != null) {
			try {
				//Send updated filtered results to list adapter				
				if (msg.obj != null && msg.obj instanceof List) {
					btla.setListItems((Vector) msg.obj);
				}
				btla.notifyDataSetChanged();
				int sortResultCount = btla.getCountItems();

				if (status) {
					// The empty text appears only when results exist but the filters removed all
					// of them. For example, with a total of 80 and 0 filtered rows, the list is
					// hidden.
					if (currentCount > 0 && sortResultCount == 0) {
						resultList.setVisibility(View.GONE);
						((TextView) findViewById(R.id.list_empty_text)).setVisibility(View.VISIBLE);
					} else {
						resultList.setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.list_empty_text)).setVisibility(View.GONE);
					}
					// The progress bar is still visible only on the first completed update, so the
					// dialog and options pane appear once per load.
					if (progressBar.getVisibility() == View.VISIBLE) {
						progressBar.incrementProgressBy(100);
						progressBar.setVisibility(View.GONE);

						// A total of zero reports "no results", except for message 4, which
						// already showed a communication error.
						if (currentCount == 0 && msgNumber != 4) {
							EventsTracker.getInstance(getApplicationContext()).netLog(getApplicationContext(), "/home/hotels/results.noresultfound");
							Utilities.showDialog(getActivity(), R.string.info_no_results);
						} else if (currentCount != 0) {									
							showOptionsPane();
						}
					}					
				}
				// Counts are refreshed on every update, even before the search finishes.
				updateResultCount(sortResultCount, currentCount);
			} catch (Throwable e) {
				Utilities.print(e);
			}
		}
	}
	
	/**
	 * If the filter set at index 2 has a "name" option with a display name and a hotel name,
	 * scrolls the list to the first row whose hotel name matches, ignoring case. Rows that are not
	 * hotels, such as ads, are skipped. Any exception is only printed.
	 */
	private void showHotelSelectionFromNameFilter() {
		try {
			if (HotelFiltersController.getRunningInstance() != null && HotelFiltersController.getRunningInstance().getFilterSets() != null) {
				Vector filterSets = HotelFiltersController.getRunningInstance().getFilterSets();
			 	if (filterSets != null && 
						2 < filterSets.size()) {
					
				HotelFilterSet hshotel = (HotelFilterSet) filterSets
						.elementAt(2);

				if (hshotel != null) {
					NameFilter filter = (NameFilter) hshotel.getOptions().get(
							"name");
					if (filter != null && filter.getDisplayName().length() > 0
							&& filter.getHotelName() != null) {
								for (int x = 0; x < btla.getCount(); x ++) {
									Object ob = btla.getItemRow(x);
									if (ob instanceof HotelSearchResult) {
										HotelSearchResult hsr = (HotelSearchResult) ob;
										if (hsr.getName().equalsIgnoreCase(filter.getHotelName())) {
											resultList.setSelection(x);
											break;
										}
									}
									
								}

							}
						}
					}
			  }
		} catch (Throwable e) {
			Utilities.print(e);
		}  
	}

	/**
	 * Display options layout when any results come
	 */
	private void showOptionsPane() {
		//Add Filter Menu Fragment		
		((HotelResultActivity)getActivity()).addFilterFragment();
		
		// Display footer layout for Filter/Sort/Map view
		LinearLayout optionPanel = (LinearLayout) findViewById(R.id.options_layout);
		// The options panel slides in, and the map button, which can be hidden until now, is made
		// visible.
		optionPanel.setVisibility(View.VISIBLE);
		optionPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.actionbar_slideinup));
		
		btnMapMenuButton.setVisibility(View.VISIBLE);
	}

    /**
     * Builds the map on first use, then flips the view. Called when switching from list to map and
     * when restoring a saved map view.
     */
    private void prepareMap() {
    	initializeMap();
    	flipMap();
    }
    
    /**
     * isListView is read before applyMapRotation toggles it. From the list, the card turns by +90
     * degrees. From the map, it turns by -90 degrees, and the list is then sorted by distance from
     * the map center and the distance warning updated. The second if reads the toggled value: the
     * ad shows in list view and is hidden, along with the warning, on the map.
     */
    private void flipMap() {
    	if (isListView) {
    		applyMapRotation(0, 90);
    	} else {
    		applyMapRotation(0, -90);
    		
    		applyFilterSort();
    		updateAndShowDistanceWarning();
    	}
    	
		if (isListView) { // If List View,
    		if (adLayout != null) {
    			adLayout.setVisibility(View.VISIBLE);
    		}
    	} else {
    		if (adLayout != null) {
    			adLayout.setVisibility(View.GONE);
    		}
    		if (tvDistanceWarning != null) {
    			tvDistanceWarning.setVisibility(View.GONE);
    		}
    	}
    }
    
    private BingMapTileSource bingMapTileSource = null;
    private ImageView mapVenderLogo = null;
    
    /**
     * Creates the map view, tile source, vendor logo and marker bitmaps, each only once, and
     * schedules a marker fill when one is pending. A map key is fetched first when none is held
     * yet.
     */
    private void initializeMap() {
        	if (BingMapTileSource.getBingKey().length() == 0 ) {
        		BingMapTileSource.retrieveBingKey(getApplicationContext());
        	}
    	if (mMapView == null) {    		

    		// Build content view
    		mMapView = new MapView(getActivity(), 256) {
    			// Zooming in is only allowed up to three levels below the maximum zoom level
    			@Override
    			public boolean canZoomIn() {
    			    // For example, with a maximum zoom of 18, zooming in is allowed only while the
    			    // level is below 15.
    			    final int maxZoomLevel = getMaxZoomLevel();
    			    return getZoomLevel() < maxZoomLevel - 3 && !(isAnimating() & (getZoomLevel() >= maxZoomLevel));
    			}
    		};

    		mMapController = (MapController) mMapView.getController();
    		// Starting zoom level. fillMapData also resets the zoom to this level before each
    		// fill.
    		mMapController.setZoom(9);
    		mMapView.setBuiltInZoomControls(true);
    		mMapView.setMultiTouchControls(true);
    		mMapView.setClickable(true);

    		// Road-style map tiles. The source is registered with the factory only if one with the
    		// same name is not already there.
    		bingMapTileSource = new BingMapTileSource(null);
    		bingMapTileSource.setStyle("Road");
            mMapView.setTileSource(bingMapTileSource);
    		
            if (!TileSourceFactory.containsTileSource(bingMapTileSource.name())) {
    			  TileSourceFactory.addTileSource(bingMapTileSource);
    		}    		
        	
    		if (mapLayout == null) {
    			mapLayout = (LinearLayout) findViewById(R.id.map);	
    		}
    		
    		if (mapLayoutR == null) {
    			mapLayoutR = (RelativeLayout) findViewById(R.id.map_r);	
    		}
    		    		
    		// The container is emptied so that only this map view and the logo end up inside it.
    		mapLayoutR.removeAllViews();
    		mapLayoutR.addView(mMapView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
    		
    		//Add copyright logo
    		if (mapVenderLogo == null) {
    			// The logo view is created once and re-added to the new container each time a map
    			// is built, pinned bottom-left with a 10 dp margin.
    			mapVenderLogo = new ImageView(getActivity());
    			mapVenderLogo.setImageResource(isSpecialMod ? R.drawable.tab_bingmaplogo : R.drawable.bingmaplogo);
    			mapVenderLogo.setScaleType(ScaleType.FIT_XY);
    		}
    		
    		RelativeLayout.LayoutParams vlParam = new RelativeLayout.LayoutParams
            (LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    		vlParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			vlParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			vlParam.setMargins(Utilities.scaleDipsToPixels(getApplicationContext(), 10), 0, 0, Utilities.scaleDipsToPixels(getApplicationContext(), 10));
    		
    		mapLayoutR.addView(mapVenderLogo, vlParam);	

    		// A new map is centred on the city and flagged for a marker fill, which the delayed
    		// post below performs.
    		resetZoomAndCityCenter();
    		mapRefillRequired = true;
    	}
		
    	// load the marker bitmaps once
    	
    	if (markerIconBmps != null && markerIconBmps.size() == 0) {
        	
        	// Decoded only while the list is empty, so the seven marker images load once per
        	// fragment. Their order in the list is the order GeoClusterer receives.
        	Bitmap mMarkerBmp = BitmapFactory.decodeResource(getResources(),
        			R.drawable.google_map_callout_marker);
        	Bitmap cMarkerBmp = BitmapFactory.decodeResource(getResources(),
        			R.drawable.google_map_callout_marker_coalesced);
        	Bitmap mMarkerGrayBmp = BitmapFactory.decodeResource(getResources(),
        			R.drawable.google_map_callout_marker_gray);
        	Bitmap cMarkerGrayBmp = BitmapFactory.decodeResource(getResources(),
        			R.drawable.google_map_callout_marker_coalesced_gray);
        	Bitmap mMarkerGrayBmpSmall = BitmapFactory.decodeResource(getResources(),
        			R.drawable.google_map_callout_marker_gray_s);
        	Bitmap whiteStar = BitmapFactory.decodeResource(getResources(),
        			R.drawable.google_map_star_white);
        	Bitmap grayStar = BitmapFactory.decodeResource(getResources(),
        			R.drawable.google_map_star_gray);

        	markerIconBmps.add(new MarkerBitmap(mMarkerBmp, mMarkerBmp, new Point(mMarkerBmp.getWidth() / 2, mMarkerBmp.getHeight() / 2), 14, 10));
        	markerIconBmps.add(new MarkerBitmap(cMarkerBmp, cMarkerBmp, new Point(cMarkerBmp.getWidth() / 2, cMarkerBmp.getHeight() / 2), 14, 10));
        	markerIconBmps.add(new MarkerBitmap(mMarkerGrayBmp, mMarkerGrayBmp, new Point(mMarkerGrayBmp.getWidth() / 2, mMarkerGrayBmp.getHeight() / 2), 14, 10));
        	markerIconBmps.add(new MarkerBitmap(cMarkerGrayBmp, cMarkerGrayBmp, new Point(cMarkerGrayBmp.getWidth() / 2, cMarkerGrayBmp.getHeight() / 2), 14, 10));
        	markerIconBmps.add(new MarkerBitmap(mMarkerGrayBmpSmall, mMarkerGrayBmpSmall, new Point(mMarkerGrayBmpSmall.getWidth() / 2, mMarkerGrayBmpSmall.getHeight() / 2), 14, 10));
        	// Both star images use the centre of the coalesced marker, not their own size, as the
        	// anchor point.
        	markerIconBmps.add(new MarkerBitmap(whiteStar, whiteStar, new Point(cMarkerBmp.getWidth() / 2, cMarkerBmp.getHeight() / 2), 14, 10));
        	markerIconBmps.add(new MarkerBitmap(grayStar, grayStar, new Point(cMarkerBmp.getWidth() / 2, cMarkerBmp.getHeight() / 2), 14, 10));
    	}
    	
        // The fill waits 1000 ms, which lets the layout get its size before the clusterer reads it
        // from listAndMapLayout.
        if (mapRefillRequired) {
        	handler.postDelayed(new Runnable() {

        		@Override
        		public void run() {
        			fillMapData();
        		}
        	}, 1000);
        }
   	}

    /**
     * Rebuilds the map markers from the adapter's current rows. Hotel coordinates are stored as
     * microdegrees, so 48.8566 becomes 48856600. Hotels that are opaque, whose coordinate
     * truncates to 0, or that lie more than 100 from the city centre by getDistance are left off
     * the map. With no rows, the overlays are only cleared.
     */
    private synchronized void fillMapData() {
    	try {
    		int count = 0;
    		if (btla != null) {
    			count = btla.getCount();
    		}

    		HotelSearchResult hsr;

    		mMapController.setZoom(9);
    		
			if (count > 0) {
    		// Locks the adapter while it is read, so the rows do not change under the loop.
    		synchronized(btla) {
					mMapView.getOverlays().clear();
					
					
					screenDensity = getResources().getDisplayMetrics().density;
					// The clusterer works on the container size less 5 pixels in each direction
					// and scales its markers by the screen density.
					GeoClusterer clusterer = new GeoClusterer(getApplicationContext(), mMapView, markerIconBmps, screenDensity,
							(listAndMapLayout.getWidth() - 5),
							(listAndMapLayout.getHeight() - 5));
        		
						// A marker tap opens the same detail screen as a list tap, looking the
						// hotel up by id.
						clusterer.setOnOverlayItemTapListener(new GeoClusterer.OnOverlayItemTapListener() {

							@Override
							public void onOverlayItemTapped(HotelSearchResult hsr, long itemIndex) {
								if (hsr != null) {
									showDetail(hsr);
								}
							}
						});
						
        		int index;

        		// Iterate over the list to get the lat/long values for hotel markers
        		for (index = 0; index < count; index++) {
        			Object ob = btla.getItemRow(index);
        				if (ob instanceof HotelSearchResult) {
        					hsr = (HotelSearchResult)ob;
							if (hsr != null && !hsr.isOpaque()) {
        				
								int lat, lon;
        						lat = (int) (hsr.getHotelLat() * 1000000);
        						lon = (int) (hsr.getHotelLon() * 1000000);
							
        						if ((lat != 0) && (lon != 0)) {
        							if (!(getDistance(cityLatitude, cityLongitude, hsr.getHotelLat(), hsr.getHotelLon()) > 100)) {						
        								// The adapter row index goes into each GeoItem.
        								clusterer.addItem(new GeoItem(index, lat, lon, hsr));
        							}
        						}
        					}
        				}
        			}
        		
					mapFilled = true;
					clusterer.redraw();

					// Clearing the flag here stops handleMessage from refilling the map again
					// until a new result set arrives.
					mapRefillRequired = false;
        		}
        	 } else {
					mMapView.getOverlays().clear();
				}
        	 mMapView.invalidate();	    	 
    	} catch (Throwable e) {
    		Utilities.print(e);
    	}
    }        
       

    /**
     * Seven marker images, filled once by initializeMap in a fixed order.
     */
    private List<MarkerBitmap> markerIconBmps = new ArrayList<MarkerBitmap>();
        
    private MapView mMapView = null;
    private MapController  mMapController = null;
    
    
    private HotelSearch currentSearch = null;
   	private GeoPoint cityCenter = null;
   	private int cityLat = 0;
   	private int cityLon = 0;
   	private double cityLatitude = 0;
   	private double cityLongitude = 0;

    private boolean mapFilled = false;
    /**
     * Set when new results arrive or when a map is created. It is cleared after a successful fill.
     */
    private boolean mapRefillRequired = false;
   	
    /**
     * Loads the city coordinates from the current search, cached in currentSearch on first use. It
     * resets the applied point to the city and recentres an existing map. A coordinate that
     * truncates to zero microdegrees keeps the previous cityCenter.
     */
    private void resetZoomAndCityCenter() {
    	if (currentSearch == null) {
			currentSearch = HotelSearch.getSearchCurrent();
		}

		cityLatitude = currentSearch.getCityLat();					
		cityLongitude = currentSearch.getCityLon();
		appliedLat = cityLatitude;
		appliedLong = cityLongitude;
	
		cityLat = (int) (cityLatitude * 1000000);
		cityLon = (int) (cityLongitude * 1000000);
			
		if (!((cityLat == 0) || (cityLon == 0))) {
				cityCenter = new GeoPoint(cityLat, cityLon);
		}
		
		// update map only if its initialized		
        if (mMapView != null) {        	
			if (mMapController != null && cityCenter != null) {
        		mMapController.setCenter(cityCenter);				
				mMapView.invalidate();	
			}
    	}    	
    }
    
    /**
     * Flat-earth distance. The latitude difference is scaled by 69, and the longitude difference
     * is also scaled by the cosine of the city latitude in radians (degrees / 57.2958). For
     * example, a city at latitude 60 and a hotel 1 degree east give 1 × 0.5 × 69 = 34.5. Any
     * exception while formatting returns 0.
     */
    private double getDistance(double cLat, double cLon, double hLat, double hLon) {

    	double _deltns = (cLat-hLat) * 69;
    	double _deltew = (cLon-hLon)*Math.cos(cLat/57.2958279)*69;
    	
    	double distance = 0.0f;
    	try {
    		distance = Math.sqrt( (_deltns*_deltns) + (_deltew*_deltew) );
    		distance = Utilities.getFormatDistanceNumeric(distance);
    	} catch (Exception e) {
    		distance = 0.0f;
    	}
    	
    	return distance;
    }
    
    private AdInfo adInfo = null;
    private LinearLayout adLayout = null;
    
    /**
     * Turns the visible card around the centre of the list layout in 500 ms and keeps the end
     * state. DisplayNextView receives the view state from before the toggle. The method also flips
     * isListView and swaps which of the list and the map accepts clicks.
     */
    private void applyMapRotation(float fromDeg, float endDeg) {
	
        //Find the center of the list layout
        final float centerX = listLayout.getWidth() / 2.0f;
        final float centerY = listLayout.getHeight() / 2.0f;
        //Create a new 3D rotation with the supplied parameter
        Flip3dAnimation rotation = new Flip3dAnimation(fromDeg, endDeg, centerX, centerY);	        
        
        rotation.setDuration(500); 
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
            
        rotation.setAnimationListener(new DisplayNextView(isListView, listLayout, mapLayout));
        
        // Runs before isListView flips, so it picks the button's text and icons from the view
        // being left.
        updateMapMenuLayout();                
        
        if (isListView) { //Switching from List View to Map    	    	
    		if (resultList != null) {
    			resultList.setClickable(false);   		
    		}
    		if (mMapView != null) {
    			mMapView.setClickable(true);
    		}
    		isListView = false;	
    		listLayout.startAnimation(rotation);    		    		
        } else {    	    	
    		if (resultList != null) {
    			resultList.setClickable(true);  	    		
    		}
    		if (mMapView != null) {
    			mMapView.setClickable(false);
    		}
    		isListView = true;     	    	
    		mapLayout.startAnimation(rotation);
        }                
        
        // The list is disabled while the map shows, and the sort button is hidden with it.
        enableListView(isListView);
        
    }

	/**
	 * Sets the map/list button's title, icon and background from isListView and isSpecialMod.
	 */
	private void updateMapMenuLayout() {
		int stringId, imageId, backgroundId;
		
		if (isListView) {
			stringId = R.string.Menu_map_menu_title;
			if (isSpecialMod) {
				imageId = R.drawable.tab_icon_list;
				backgroundId = R.drawable.tab_filter_sort_buttons;
			} else {
				imageId = R.drawable.icon_list;
				backgroundId = R.drawable.kayak_list_button;
			}
		} else {
			stringId = R.string.Menu_list_menu_title;
        		if (isSpecialMod) {
					imageId = R.drawable.tab_icon_compass;
					backgroundId = R.drawable.tab_filter_sort_buttons;
        		} else {
					imageId = R.drawable.icon_compass;
					backgroundId = R.drawable.kayak_map_button;
        		}
		}
		
		((TextView) btnMapMenuButton.findViewById(R.id.map_menu_item_text)).setText(getString(stringId));          	
		((ImageView) btnMapMenuButton.findViewById(R.id.menu_item_image)).setImageResource(imageId);
		
		btnMapMenuButton.setBackgroundDrawable(getResources().getDrawable(backgroundId));
	}
	
	/**
	 * Uses the map centre as the new reference point. It converts microdegrees to degrees
	 * (52520000 becomes 52.52), stores the point on the search and marks distances for
	 * recalculation. It then switches to sort type 2 and re-sorts the adapter around that point
	 * before posting a refresh. Any exception is ignored.
	 */
	private synchronized void applyFilterSort() {
		try {
			if (mMapView != null) {
				appliedMapCenter = (GeoPoint) mMapView.getMapCenter();
				if (appliedMapCenter != null) {
					appliedLat = ((double) appliedMapCenter.getLatitudeE6()) / 1000000.0;
					appliedLong = ((double) appliedMapCenter.getLongitudeE6()) / 1000000.0;

					HotelSearch.getSearchCurrent().setMapCenterLatitude(appliedLat);
					HotelSearch.getSearchCurrent().setMapCenterLongitude(appliedLong);
					HotelSearch.getSearchCurrent().setReCalculateDistanceRequired(true);
				}
			}

			HotelController.getController().setSortType(2);
			btla.applyMapFilterSort(appliedLat, appliedLong);

			sendMessage(0);	
		} catch (Throwable e) {

		} 
	}
	
	/**
	 * When the map centre is within 0.0001 degrees of the city, the warning is built locally: it
	 * names an airport that is not a metro code, then the city centre if a landmark code exists,
	 * else an unknown-place text. Any other point is reverse-geocoded, unless the last lookup was
	 * for that point and produced a warning.
	 */
	private void updateAndShowDistanceWarning() {
		if (mMapView != null) {
			appliedMapCenter = (GeoPoint) mMapView.getMapCenter();
			if (appliedMapCenter != null) {
				appliedLat = ((double) appliedMapCenter.getLatitudeE6()) / 1000000.0;
				appliedLong = ((double) appliedMapCenter.getLongitudeE6()) / 1000000.0;

			}
		}
		// The city coordinates come from resetZoomAndCityCenter, so this check compares against
		// the search's city centre.
		if (Math.abs(appliedLat - cityLatitude) < .0001 && Math.abs(appliedLong - cityLongitude) < .0001) {
			HotelSearch s = HotelSearch.getSearchCurrent();
			if (s.getLocationAirportInfo().getAirportCode().length() > 0 && !Utilities.getAirportIsMetrocode(s.getLocationAirportInfo().getAirportCode())) {
				distanceWarning = String.format(getString(R.string.hotel_airport_warning), s.getLocationAirportInfo().getAirportCode());
			} else if (s.getLocationAirportInfo().getLandMarkCode().length() > 0) {
				distanceWarning = String.format(getString(R.string.hotel_city_center_warning), s.getLocationAirportInfo().getCityNameMedium());
			} else {
				distanceWarning = String.format(getString(R.string.hotel_unknown_warning), s.getLocationAirportInfo().getCityNameMedium());
			}
			sendMessage(7);
		} else {
			if (lastGeoCodeLat != -1 && lastGeoCodeLon != -1 && 
					Math.abs(appliedLat - lastGeoCodeLat) < .0001 && Math.abs(appliedLong - lastGeoCodeLon) < .0001 &&
					distanceWarning.length() > 0) {
				//Not reverse geocoding since the last geocode was on the same lat/lon
			} else {
				//Do reverse geocoding
				reverseGeoCodeMapLocation();
			}
		}
	}
	
	/**
	 * Looks up one address for the applied point on a worker thread. The warning uses street and
	 * locality, then sub-locality and locality, then locality and admin area, and falls back to
	 * the city name. The address's own coordinates become the last-geocoded point. Message 7 shows
	 * the result in list view.
	 */
	private void reverseGeoCodeMapLocation() {
		Thread geoCoderThread = new Thread() {
			
			public void run() {
				Geocoder geoCoder = new Geocoder(getApplicationContext(), Locale.getDefault());

	    		try {
	    			List<Address> list = geoCoder.getFromLocation(appliedLat, appliedLong, 1);

	    			if (list != null && list.size() > 0) {
		    			Address address = list.get(0);

		    			if (address != null && mMapView != null) {
		    				if (address.getThoroughfare() != null && address.getLocality() != null) {
		    					distanceWarning = String.format(getString(R.string.hotel_address_warning), address.getThoroughfare(), 
										address.getLocality());
							} else if (address.getSubLocality() != null && address.getLocality() != null) {
			    				distanceWarning = String.format(getString(R.string.hotel_address_warning), address.getSubLocality(), 
			    						address.getLocality());
			    			} else if (address.getLocality() != null && address.getAdminArea() != null) {
			    				distanceWarning = String.format(getString(R.string.hotel_address_warning), address.getLocality(), 
			    						address.getAdminArea());
			    			} else {
			    				distanceWarning = String.format(getString(R.string.hotel_unknown_warning), HotelSearch.getSearchCurrent().getLocationAirportInfo().getCityNameMedium());
			    			}	    			
		    			}
		    			
		    			lastGeoCodeLat = address.getLatitude();
		    			lastGeoCodeLon = address.getLongitude();
		    			
		    			sendMessage(7);		    			
		    		}		   			
		    	} catch (Throwable e) {
		    			Utilities.print(e);
		    	}
			}
		};

		geoCoderThread.start();
	}  
	
    /**
     * The popup opens on the sort button with the current sort type checked. The reference is kept
     * so it can be re-checked or dismissed later.
     */
    private void displaySortMenuOption() {
    	sortMenuPopup = new SortMenuPopup(this, btnMenuSort, 
    			SortMenuPopup.TYPE.HOTEL, HotelController.getController().getSortType()).show();
    }
    
	/**
	 * Special mode opens the filter as a dialog fragment. Otherwise a separate filter activity is
	 * started.
	 */
	public void goFilterActivity() {
		if (isSpecialMod) {
			HotelFilterFragment.showDialog(getActivity().getSupportFragmentManager(), HotelFilterFragment.class);
		} else {
			Intent filterScreen = new Intent(getActivity(), HotelFilterActivity.class);
			startActivity(filterScreen);		
		}
	}
    
    // Enable or disable the list view
    private void enableListView(boolean flag) {
    	
    	// Applies one flag to every input property of the list, so a hidden list behind the map
    	// takes no touches, focus or selection.
    	resultList.setEnabled(flag);
		resultList.setFastScrollEnabled(flag);	
		resultList.setScrollContainer(flag);
		resultList.setClickable(flag);
		resultList.setFocusable(flag);
		resultList.requestDisallowInterceptTouchEvent(!flag);
		resultList.setFocusableInTouchMode(flag);
		resultList.setLongClickable(flag);
		resultList.setItemsCanFocus(flag);
		resultList.setSelected(flag);		
				
		// While disabled, any scroll snaps the list back to the first row. Enabling removes that
		// listener again.
		if (flag) {
			resultList.setOnScrollListener(null);
		} else {
			resultList.setOnScrollListener(new OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, 
						int visibleItemCount, int totalItemCount) {
					resultList.setSelection(0);
				}
			});			
		}
    		
    	// The click listener is only attached here on enable. On disable it is left attached.
    	if (flag) {
    		resultList.setOnItemClickListener(onListItemClick);
    	}
    	if (btnMenuSort != null) {
    		btnMenuSort.setVisibility( (!flag) ? View.GONE : View.VISIBLE);
    	}
    }
        
    /**
     * Opens the row at the adapter position. Hotel rows open the detail screen, with the extra key
     * "resultid" in special mode or "resultkey" otherwise, and log the search and hotel ids. Any
     * other row is treated as an ad: an opaque ad opens its click URL with the first price's
     * provider and hotel id when available, and a compare-to ad opens its comparison links.
     */
    private void showDetail(int pos) {
    	Object ob = btla.getItemRow(pos);
		
		if (!(ob instanceof HotelSearchResult)) {
			String title = null;
			String hotelID = null;
			BaseAdDisplayResult adResult = (BaseAdDisplayResult)ob;
			
			if (adResult != null) {
				if (adResult.getAdType() == BaseAdDisplayResult.AdType.Opaque) {
					InlineAdDisplay ad = (InlineAdDisplay)adResult;
					if (ad.results != null && ad.results.size() > 0) {
						HotelSearchResult opaqueResult = (HotelSearchResult) ad.results.get(0);
						if (opaqueResult.getPrices() != null) {
							HotelPrice opaquePrice = opaqueResult.getPrices().get(0);
							if (opaquePrice != null) {
								title = opaquePrice.getProvider();
								hotelID = opaqueResult.getHotelId();
							}
						}
					}
					
					ad.inlineAd.openClickUrlForResult(getActivity(), title, hotelID, pos);
					EventsTracker.getInstance(getApplicationContext()).netLog(getApplicationContext(), "/home/hotels/results/result/opaque/book");
				} else if (adResult.getAdType() == BaseAdDisplayResult.AdType.CompareTo) {
					getListAdapter().goCmp2Ads(getListAdapter().goCmp2AdsType(),
							((MobileCompareToAdDisplay)adResult).compareTos, 0);
				}		
			}			
		} else {
			HotelSearchResult result = (HotelSearchResult) ob;
			if (isSpecialMod) {
				startActivity(new Intent(getActivity(), HotelResultDetailFragmentActivity.class).putExtra("resultid", pos));
			} else {
				startActivity(new Intent(getActivity(), HotelResultDetail.class).putExtra("resultkey", pos));
			}
			
			HotelSearch hsTemp = HotelSearch.getSearchCurrent();
			if (hsTemp != null && hsTemp.getCurrentSearchID() != null) {
				EventsTracker.getInstance(getApplicationContext()).netLog(getApplicationContext(), "/home/hotels/results/result", "searchid", hsTemp.getCurrentSearchID(), "hid", result.getHotelId());
			}
		}
    }

    /**
     * Turns a tapped map item back into a list position by matching hotel ids. pos counts every
     * row, ads included, so it matches adapter positions for showDetail(int).
     */
    private void showDetail(HotelSearchResult result) {
    	try {
				int pos = -1;
    		for (Object row : getListAdapter().getItems()) {
    			pos++;
				if (!(row instanceof HotelSearchResult)) {
    				continue;
    			}
				HotelSearchResult hsr = (HotelSearchResult)row;
    			if (hsr.getHotelId().compareTo(result.getHotelId()) == 0) {
					break;
    			}
    		}

			showDetail(pos);
		} catch (Throwable e) {
			Utilities.print(e);
		}    	
    }

    /**
     * Called from the loader thread. New results always flag the map for a marker refill.
     */
    public void setSearchComplete(boolean st, int count) {
    	    	
    	status = st;
    	currentCount = count;
    	mapRefillRequired = true;
    }
    
    /**
     * Picks the "close to" label in priority order: a map-centre warning once distances were
     * recalculated, then an estimated city centre, an airport that is not a metro code, a landmark
     * city centre, and finally the unknown-place text.
     */
    private String getCloseToLabelText() {
    	HotelSearch s = HotelSearch.getSearchCurrent();
		String labelTxt;
    	if (s.isReCalculateDistanceRequired()) {
    		labelTxt = distanceWarning;
			} else if (s.isCityCenterEstimated()) {
    		labelTxt = String.format(getString(R.string.hotel_estimated_city_center_warning), s.getLocationAirportInfo().getCityNameMedium());
		} else if (s.getLocationAirportInfo().getAirportCode().length() > 0 && !Utilities.getAirportIsMetrocode(s.getLocationAirportInfo().getAirportCode())) {
    		labelTxt = String.format(getString(R.string.hotel_airport_warning), s.getLocationAirportInfo().getAirportCode());
		} else if (s.getLocationAirportInfo().getLandMarkCode().length() > 0) {
    		labelTxt = String.format(getString(R.string.hotel_city_center_warning), s.getLocationAirportInfo().getCityNameMedium());
		} else {
    		labelTxt = String.format(getString(R.string.hotel_unknown_warning), s.getLocationAirportInfo().getCityNameMedium());
		}
		return labelTxt;	
    }
    
    /**
     * Formats "filtered of total", for example 12 and 80, plus the currency line. Special mode
     * shows the currency symbol and finds its views each time. The other layout shows the currency
     * text and caches its two views on first use. After the search has finished, an alert also
     * warns when the filters hide every result.
     */
    public void updateResultCount(int filteredResultsCount, int totalResults) {
    	String numResult;
		String currencyInfo;
		
    	Currency currency = HotelController.getController().getCurrencySelected();
    	
		 numResult = getString(R.string.Num_of_Results);
    	 numResult = String.format(numResult, filteredResultsCount, totalResults);
    	 		 
 		 currencyInfo = getString(R.string.PricesIn);
 		
 		 if (isSpecialMod) {
 			 currencyInfo = String.format(currencyInfo, currency.getCurrencySymbolName());
 		 } else {
 			 currencyInfo = String.format(currencyInfo, currency.getCurrencyText());
 		 }
 		 
 		 TextView textViewCount, textViewCurrencyInfo;
 		 
 		 if (isSpecialMod) {
 			 textViewCount = (TextView) findViewById(R.id.total_result_count);
 			 textViewCurrencyInfo = (TextView) findViewById(R.id.tview_currency);
 		 } else {
 			if (tViewResultCountMsg1 == null) {
 				tViewResultCountMsg1 =	(TextView) findViewById(R.id.result_count_msg_1);
 				tViewResultCountMsg2 =	(TextView) findViewById(R.id.result_count_msg_2);
 			 }
 			textViewCurrencyInfo = tViewResultCountMsg1;
 			textViewCount = tViewResultCountMsg2;
 		 }
		
		if (textViewCount != null) {
			textViewCount.setText(numResult);
		}
		
		if (textViewCurrencyInfo != null) {
			textViewCurrencyInfo.setText(currencyInfo);
		}				
		
    	if (status) {
			if (totalResults > 0 && filteredResultsCount == 0) {
				resultList.setVisibility(View.GONE);
				((TextView) findViewById(R.id.list_empty_text)).setVisibility(
						View.VISIBLE);
			} else {
				resultList.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.list_empty_text)).setVisibility(
						View.GONE);
			}

			if (totalResults > 0 && filteredResultsCount == 0) {
				Utilities.showAlert(getActivity(),
						getString(R.string.MsgNoResultsWithFilters));
			}    		
    	}    	    	
    }

	/**
	 * Request 805 carries a sort choice. It logs the choice, except type 7, which opens the
	 * location finder and returns before refiltering, then refilters through the controller.
	 * Request 1011 carries the user's position from the location finder.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {		
		if (requestCode == 805) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle b = data.getExtras();

				if (b != null) {
					int sortType = b.getInt("SORT_PARAMETER");
					// Saved only on the 805 path, so a cancelled location lookup restores the sort
					// type that was active before the near-me choice.
					prevSortType = HotelController.getController().getSortType();
					HotelController.getController().setSortType(sortType);

					if (sortType == 2) {
						logLocalytics("/home/hotels/results/sort/distance");
					} else if (sortType == 3) {
						logLocalytics("/home/hotels/results/sort/featured");
					} else if (sortType == 1) {
						logLocalytics("/home/hotels/results/sort/cheap");
					} else if (sortType == 4) {
						logLocalytics("/home/hotels/results/sort/classy");
					} else if (sortType == 7) {
						filterLocationsNearMe();
						return;
					}
					
					HotelController.getController().showFilterResult(this, true);
					new Thread().start();
				}
			}
		}
		else if (requestCode == 1011) {
			if (resultCode == Activity.RESULT_OK) {
				
				Bundle b = data.getExtras();
				
				if (b != null) {						
					HotelController.getController().setSortType(7);
					
					if (b.containsKey("LATITUDE")) {	
						Utilities.print("Location Finder lat long");
						HotelController.getController().currentUserLatitude = b.getDouble("LATITUDE");
						HotelController.getController().currentUserLongitude = b.getDouble("LONGITUDE");
						// Rows are sorted by type 7 using the stored user position, then run() on
						// a worker thread posts the refresh.
						HotelResultAdapter.sort(btla.getItems(), 7);
						Thread t = new Thread(this);			
						t.start();
					}					
				}	
			}else{
				// On cancel the sort type and the popup's check mark go back to the previous
				// choice.
				Utilities.print("Abort Response from locationfinder");
				HotelController.getController().setSortType(prevSortType);
				sortMenuPopup.setChecked(prevSortType);
			}
		}				
	}	
	
	/**
	 * Opens the location finder dialog for a location, with this fragment as target for request
	 * 1011, so its result arrives in onActivityResult.
	 */
	private void filterLocationsNearMe() {
		Bundle bundle = new Bundle();
		bundle.putInt("locationFinderType", LocationFinder.LocationFinderTypes.LOCATION.value());
		bundle.putBoolean("locationFinderResultBackToSmarty", true);
		Fragment fragment = LocationFinder.showDialog(getActivity().getSupportFragmentManager(), 1011, bundle);
		fragment.setTargetFragment(this, 1011);
		Utilities.print("near me");
	}
	
    /*
     * Logs for Localytics
     */
    private void logLocalytics(String tag) {
	    // Logs an event only when the current search has a non-empty search id, which is sent
	    // along with it.
	    if (HotelSearch.getSearchCurrent() != null ) {
	        String value = HotelSearch.getSearchCurrent().getCurrentSearchID();
	        if (!Utilities.isEmpty(value)) {
	        	EventsTracker.getInstance(getApplicationContext()).netLog(getApplicationContext(), tag, "searchid", value);
	        }
	    }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);    
		// Keeps the bottom-bar labels in step with the orientation after a rotation.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			toggleBottomPanelTextViews(true);
		} else {
			toggleBottomPanelTextViews(false);
		}
    }
       
    /**
     * Shows or hides the filter, sort and map labels of the bottom bar. The special-mode layout is
     * left as it is.
     */
    public void toggleBottomPanelTextViews(boolean flag) {
    	if (!isSpecialMod) {
    		TextView tvFilter, tvSort, tvMap;
        	
    		tvFilter = (TextView) findViewById(R.id.menu_item_text);
            tvSort = (TextView) findViewById(R.id.sort_menu_item_text);
            tvMap = (TextView) findViewById(R.id.map_menu_item_text);
            
    		if (flag) {
            	tvFilter.setVisibility(View.VISIBLE);
        		tvSort.setVisibility(View.VISIBLE);
        		tvMap.setVisibility(View.VISIBLE);
            } else {
            	tvFilter.setVisibility(View.GONE);
        		tvSort.setVisibility(View.GONE);
        		tvMap.setVisibility(View.GONE);
            }                
    	}       
    }
    
	/**
	 * Looks up the menu buttons, progress bar, list and list layout once, then attaches all click
	 * listeners, or removes them when isToNullify is true. setupScreen depends on resultList being
	 * found here.
	 */
	@Override
	protected void setAllListeners(boolean isToNullify) {
        if (btnMenuSort == null) {
        	btnMenuSort = (LinearLayout) findViewById(R.id.options_menu_sort);
        }
        
        if (btnMenuFilter == null) {
        	btnMenuFilter = (LinearLayout) findViewById(R.id.options_menu_filter);
        }
        
        if (btnMapMenuButton == null) {
        	btnMapMenuButton = (LinearLayout) findViewById(R.id.options_menu_map);
        }
        
        if (progressBar == null) {
        	progressBar = (AnimProgress) findViewById(com.pelratra.kayakcalendarwidget.R.id.progress);	
        }
        
        if (resultList == null) {		
        	resultList = (ListView) findViewById(android.R.id.list);
        }
        
        setViewListener( headerButtonSecond, isToNullify ? null : new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				BaseDialogFragment.showDialog(getFragmentManager(), HotelFragment.class);
			}
		});
        
        setViewListener(headerButtonImageRight, isToNullify ? null : new OnClickListener() {
            @Override
            public void onClick(View view) {
                // show recent search selection dialog
                RecentSearchHotelFragment.show(getFragmentManager());
            }
        });
        
        setViewListener(btnMenuSort, isToNullify ? null : new OnClickListener() {
			@Override
			public void onClick(View v) {
				displaySortMenuOption();
			}
		});

        setViewListener(btnMenuFilter, isToNullify ? null : new OnClickListener() {			
			@Override
			public void onClick(View v) {
				goFilterActivity();				
			}
		});
		
		setViewListener(btnMapMenuButton, isToNullify ? null : new OnClickListener() {
			@Override
			public void onClick(View v) {
		    	// The button builds the map and flips when the list shows, and only flips back
		    	// when the map shows.
		    	if (isListView) {	    		
		    		prepareMap();
		    	} else {		 
					flipMap();
		    	}				
			}
        });		
		
        if (listLayout == null) {
        	listLayout = (LinearLayout) findViewById(R.id.list_f);
        }
        
        // Tapping the list area while filters hide every result logs the event, shows the list
        // again and resets the filters through showAllResults.
        setViewListener(listLayout, isToNullify ? null : new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventsTracker.getInstance(getApplicationContext()).netLog(getApplicationContext(), "/home/hotels/results/filtershowall");
		    	int sortResultCount = btla.getCountItems();
				if (status) {
					if (currentCount > 0 && sortResultCount == 0) {
						((ListView)findViewById(android.R.id.list)).setVisibility(View.VISIBLE);
						showAllResults();
					}
				}
			}
		});           
        setViewListener(findViewById(R.id.ad_container), isToNullify ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventsTracker.getInstance(getApplicationContext()).netLog(getApplicationContext(), "/home/hotels/results.ad");
                if (adInfo != null) {

						adInfo.openUrl(HotelResultFragment.this.getActivity());
                }
            }     
        });
        
        // The listener is kept in a field so enableListView can attach it again after the map
        // view.
        onListItemClick =  isToNullify ? null : getListListenerClick();
        
        resultList.setOnItemClickListener(onListItemClick);

	}

	/**
	 * A list tap passes the row position to showDetail.
	 */
	private OnItemClickListener getListListenerClick() {
		return new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
				showDetail(arg2);
			}
		};
	}

	/**
	 * Asks the controller to refresh the result screen, then restores the filter fragment's items
	 * if that fragment exists.
	 */
	protected void showAllResults() {
			HotelController.getController().forceUpdateResultActivity();
		BaseFilterMainFragment filterFragment = HotelResultActivity.getFragmentFilter();
		if (filterFragment != null) {
			filterFragment.addItems();
		}
	}

	/**
	 * Gives the base class this fragment's handler. It returns null after nullifier has run.
	 */
	@Override
	protected Handler getHandler() {
		return handler;
	}
	
	/**
	 * Removes the header listeners and the ad view, drops the handler and empties the adapter
	 * before releasing it.
	 */
	@Override
	protected void nullifier() {

		Utilities.fillNewHeaderRemoveListener(getRootView());
		AdMobUtilities.removeAdView();
		handler = null;
		if (btla != null) {
			btla.removeAll();
		}
		btla = null;
	}

	@Override
	public void onDestroyView() {
		// Dismisses an open sort popup before the view goes away, so it is not left attached to a
		// destroyed view.
		if (sortMenuPopup != null) {
			sortMenuPopup.dismiss();
		}
		sortMenuPopup = null;
		super.onDestroyView();
	}
	
}
