/*
 * Shows the details of one fare alert, taken from the "farealertdata" intent extra or, when that
 * is missing, from FareAlert.getSearch(). Alert type 0 fills a fixed exact-date screen straight
 * from the alert's fields; every other type shows a progress view, and getFareAlertDetail either
 * asks FareAlertDetailController for results, which come back as handler message 1, or reuses
 * results the alert already holds. Tapping a list row or the exact screen's check button starts
 * ViewFlightActivity, which fills the shared FlightSearch on a background thread; goFlightActivity
 * then opens FlightResultActivity. The handler, adapter, selectedItemIndex and the static weak
 * self-reference are shared across these paths, and nullifier clears them.
 */
package com.pelratra.android.farealert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.airlines.Airline;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.SliderActivity;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.farealert.controller.FareAlertController;
import com.pelratra.android.farealert.controller.FareAlertDetailController;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.model.FareDetailAdapter;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.flight.FlightResultActivity;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.smarty.model.AirportInfo;

import java.lang.ref.WeakReference;
import java.util.Vector;

/**
 * The anonymous HandlerCustom created in onCreate is an inner class that holds this activity,
 * which is what the suppressed HandlerLeak lint check flags; nullifier drops the handler field.
 */
@SuppressLint("HandlerLeak")
public class FareAlertDetailActivity extends BaseFragmentActivity implements SortMenuPopup.ISortMenuPopup {
	
	
	/**
	 * Created only for alert types other than 0, so it stays null on the exact-date screen.
	 */
	private FareDetailAdapter adapter;
	Button sort_button;
	Button edit_button;
	ListView li;
	/**
	 * List row whose fare is pushed into FlightSearch; the click listener and ViewFlightActivity
	 * write it under the activity lock, and the push methods read it.
	 */
	int selectedItemIndex = 0;
	/**
	 * Never null once onCreate has passed the FareAlert.getSearch() fallback.
	 */
	private FareAlert _detailItem = null;
	/**
	 * Set from outside through setGraphBitmap, then replaced by a 140x70 dp scaled copy when
	 * message 2 arrives.
	 */
	Bitmap graphBitmap;
	/**
	 * Set through setFareEdited; onResume shows the notification dialog once and clears it.
	 */
	private boolean isFareEdited = false;
	private Handler handler = null;
	LinearLayout progressdialog;
	TextView dialogmessage;
	
	private SortMenuPopup sortMenuPopup;
	/**
	 * Static and weak, so getRunningInstance can reach the live activity without keeping it in
	 * memory; nullifier sets it to null.
	 */
	private static WeakReference<FareAlertDetailActivity> activity = null;
    
    /**
     * Returns null before the first onCreate, after nullifier, or once the activity has been
     * garbage collected.
     */
    public static FareAlertDetailActivity getRunningInstance() {
        return activity != null ? activity.get() : null;
    }
	
	@Override
	public void finish() {
		super.finish();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = new WeakReference<FareAlertDetailActivity>(this);

		// Message codes: 1 means detail results arrived, 2 means the graph bitmap is ready, 3
		// means the price is unavailable, and 286 shows a save-failure text.
		handler = new HandlerCustom() {
			@Override
			public synchronized void handleMessage(Message msg) {
				switch (msg.what) { 
				// The adapter gets the new alert only when obj really is a FareAlert;
				// updatedisplay runs either way, hiding the progress view and switching the
				// empty-state panel.
				case 1:
					if (msg.obj!=null && msg.obj instanceof FareAlert && adapter != null)
						adapter.setFare((FareAlert)msg.obj);
					updatedisplay();
					adapter.notifyDataSetChanged();
					adapter.notifyDataSetInvalidated();
					break;
				case 2: // graph image response
					ImageView graphImageView = (ImageView) findViewById(R.id.imageView1);
					if (graphImageView != null) {
						graphImageView.setVisibility(View.VISIBLE);
						// Needs graphBitmap to be set through setGraphBitmap before this message
						// is sent, because it scales the stored bitmap in place.
						graphBitmap = Bitmap.createScaledBitmap(graphBitmap, Utilities.scaleDipsToPixels(FareAlertDetailActivity.this, 140),
								Utilities.scaleDipsToPixels(FareAlertDetailActivity.this, 70), true);
						graphImageView.setImageBitmap(graphBitmap);
					}
					break;
				// Ends the progress state before the alert, so the list becomes usable again.
				case 3:
					hideTransparentProgressView();
					Utilities.showAlert(FareAlertDetailActivity.this,getString(R.string.ProductPriceUnavailable_Message));					
					break;
				case 286:
					// Uses obj only when it is a String; a missing or empty text falls back to
					// AlertNotSavedOnServer.
					String fieldMsg = null;
					if (msg.obj instanceof String)
						fieldMsg = (String)msg.obj;
					if (Utilities.isEmpty(fieldMsg))
						fieldMsg = getString(R.string.AlertNotSavedOnServer);
					
					FareAlertUtil.showDialog(fieldMsg, "", FareAlertDetailActivity.this) ;
					break;
				}
			}
		};
		
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// A missing extra or a null value leaves _detailItem unset, so the fallback below
			// applies.
			FareAlert tmpfare = (FareAlert) b.getSerializable("farealertdata");
			if (tmpfare != null) {
				_detailItem = tmpfare;
			}
		}
		if (_detailItem == null)
			_detailItem = FareAlert.getSearch();
		
		// Default title, kept only for alert types other than 0 and 1.
		int fareAlertTitle = R.string.Cities;
    	if (_detailItem.getAlertType() == 0) {
    		setContentView(R.layout.fare_details_exact);
    		EventsTracker.getInstance(getApplicationContext());
    		EventsTracker.netLog(getApplicationContext(), "/home/pricealerts/results/exact");			
    		fareAlertTitle = R.string.ExactFlightAlerts;
    		loadExactScreenDetails();
    		attachExactBtnListener();
    	} else {
    		
    		if (_detailItem.getAlertType() == 1) {
    			setContentView(R.layout.fare_details_destination);
    			EventsTracker.getInstance(getApplicationContext());
    			EventsTracker.netLog(getApplicationContext(), "/home/pricealerts/results/lowestfare");
    			fareAlertTitle = R.string.LowestFareAlerts;
    		} else {
    			setContentView(R.layout.fare_details_top_cities);
    			EventsTracker.getInstance(getApplicationContext());
    			EventsTracker.netLog(getApplicationContext(), "/home/pricealerts/results/topcities");				
    		}
    		// Order matters here: showTransparentProgressActivity uses the sort and edit buttons
    		// found by attachEditBtnListener and the views found by setupProgressDialog, so both
    		// must run first.
    		adapter = new FareDetailAdapter(this);
    		adapter.removeAll();
    		setupProgressDialog();
    		attachEditBtnListener();
    		showTransparentProgressActivity();
    	}
    	Utilities.fillNewHeader(this, getString(R.string.FareAlertsTitle), getString(fareAlertTitle));
    	
    	setUpHeader();
		
		// Type 0 needs no fetch because loadExactScreenDetails has already drawn everything from
		// the alert itself.
		if(_detailItem.getAlertType() != 0)
			getFareAlertDetail();
		
		// sortItems is static, so the four label/code rows are built once per process and shared
		// by later instances.
		if (!isSpecialMod && sortItems == null){
			sortItems = new Vector<SortMenuPopup.SortOptionRow>();
			sortItems.add(new SortMenuPopup.SortOptionRow(R.string.FareAlertSortLabelPrice, 2));
			sortItems.add(new SortMenuPopup.SortOptionRow(R.string.FareAlertSortLabelRecentlySearched, 3));
			sortItems.add(new SortMenuPopup.SortOptionRow(R.string.FareAlertSortLabelDateCreated, 4));
			sortItems.add(new SortMenuPopup.SortOptionRow(R.string.FareAlertSortLabelName, 5));
		}
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Request code 1000 is the one given to SortMenuPopup when the sort button is pressed; a
    	// result without SORT_PARAMETER passes -1 to adapter.sort.
    	switch (requestCode) {
    		case 1000: 
    			switch (resultCode) {
    				case Activity.RESULT_OK: 
    					adapter.sort(data.getIntExtra("SORT_PARAMETER", -1));
    					break;
    			}		
    		break;
    	}
    }
		
	/**
	 * Looks up the progress panel and its message view, which the show and hide progress methods
	 * use later.
	 */
	private void setupProgressDialog(){
		progressdialog = (LinearLayout) findViewById(R.id.progress_dialog);
		dialogmessage = (TextView) findViewById(R.id.progress_dialogmessage);
	}
	
	/**
	 * Turns the header's settings button into a text-less info icon that opens the how-it-works
	 * and quiet-hours text.
	 */
	private void setUpHeader(){
		Button header_settings = (Button) findViewById(R.id.header_settings);
		header_settings.setBackgroundResource(R.drawable.alert_info_button);
		header_settings.setVisibility(TextView.VISIBLE);
		header_settings.setText("");
		ViewGroup.LayoutParams params = header_settings.getLayoutParams();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;			
		
		header_settings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String infoText = getString(R.string.FareAlertsHowItWorks);
				infoText += "\n\n";
				infoText += getString(R.string.FareAlertsQuiteHours); 
				displayAlertInfo(infoText);					
			}
		});
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getSupportMenuInflater();
		inflater.inflate(R.menu.fare_alert_qh_menu, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Shows the same info text as the header button, and always hands the item on to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		if (item.getItemId()==R.id.quiet_hours_menu_item) {
			String infoText = getString(R.string.FareAlertsHowItWorks);
			infoText += "\n\n";
			infoText += getString(R.string.FareAlertsQuiteHours); 
			displayAlertInfo(infoText);
		}
		return super.onOptionsItemSelected(item);
	}
	
    /**
     * Wires the buttons of the list-based layouts; sort reopens the popup with the adapter's
     * current sort index and reports back through onActivityResult.
     */
    private void attachEditBtnListener() {
    	sort_button = (Button) findViewById(R.id.sort_button);
    	sort_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sortMenuPopup = new SortMenuPopup(FareAlertDetailActivity.this,v, adapter.getSortTypeIndex(), 1000, sortItems).show();
			}
		});
    	
		edit_button = (Button) findViewById(R.id.edit_button);
		edit_button.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				FareAlertController controller = FareAlertController.getInstance();
				controller.showFareAlertAdd(FareAlertDetailActivity.this, _detailItem, true);
			}
		});
    }
    
    /**
     * Wires the exact-date layout's buttons; the check button is relabeled and starts the flight
     * search for this alert.
     */
    private void attachExactBtnListener()
    {
		Button check_button = (Button) findViewById(R.id.check_button);
		check_button.setText(R.string.TaskModifyAlertMessage);
    	check_button.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
            	int lastFound = 0;
            	String lastPrice = "";
            	if(_detailItem != null){
	            	// Elapsed time is cut to whole hours by integer division; for example, a
	            	// difference of 9,000,000 ms gives 9,000,000 / 3,600,000 = 2.
	            	if(_detailItem.getBestFaresearchedOn() != 0)
	                	lastFound = (int)((System.currentTimeMillis() - Utilities.initTime(_detailItem.getBestFaresearchedOn())) / (60 * 60 * 1000));
	            	lastPrice = Utilities.priceString(FareAlertDetailActivity.this, _detailItem.getLastPrice(), _detailItem.getCurrencyCode());       
            	}
            	// itemIndex keeps its default of selectedItemIndex here, but the type 0 branch of
            	// the task never reads it.
            	ViewFlightActivity postReview = new ViewFlightActivity(lastPrice, lastFound);
            	postReview.execute(new FareAlert[]{_detailItem});
			}
		});
		
		Button edit_button = (Button) findViewById(R.id.edit_button);
		edit_button.setText(R.string.TaskEditAlertMessage);
		edit_button.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				FareAlertController controller = FareAlertController.getInstance();
				controller.showFareAlertAdd(FareAlertDetailActivity.this, _detailItem, true);
			}
		});
    }   

    /**
     * Fills the exact-date screen; when no best fare has been found yet, it shows a queued message
     * and hides the price views, list and graph.
     */
    private void loadExactScreenDetails() {
		TextView route = (TextView) findViewById(R.id.route);
		TextView date = (TextView) findViewById(R.id.date);
		TextView flightdetails = (TextView) findViewById(R.id.flightdetails);
		TextView updatespeed = (TextView) findViewById(R.id.updatespeed);
		TextView price = (TextView) findViewById(R.id.price);
		TextView priceupdate = (TextView) findViewById(R.id.priceupdate);
		TextView priceupdatespeed = (TextView) findViewById(R.id.priceupdatespeed);		
		TextView stops_nonstop = (TextView) findViewById(R.id.stops_nonstop);
		TextView stops_onestop = (TextView) findViewById(R.id.stops_onestop);
		
		stops_onestop.setText("1 " + getString(R.string.FareAlertDetailsLegendOneStop));
		stops_nonstop.setText("2+ " + getString(R.string.FareAlertDetailsLegendMoreStop));
		
		String cantfindflightString = getString(R.string.FareAlertHistoryCantFindFlights);
		
		String routestring = String.format(getString(R.string.FareAlertDetailsRoute), _detailItem.getOrigin().getCityNameMedium(), _detailItem.getDestination().getCityNameMedium());		
		route.setText(routestring);
		
		String datestring;
		if (_detailItem.getTripType() == FareAlert.TRIPTYPE_ONEWAY) {
			datestring = FareAlertUtil.formatFareAlertDate(this, _detailItem.getStartDate());
		} else {
			datestring = FareAlertUtil.formatFareAlertDate(this, _detailItem.getStartDate()) + " - " + FareAlertUtil.formatFareAlertDate(this, _detailItem.getStopDate());					
		}
		date.setText(datestring);
		
		String nonstop = "";
		String oneway = "";
		String cabin = "";
		String commaspacer = ", ";
		String traveller;
		
		// Tracks whether a word already comes before the next one, so the first word uses the
		// capitalised resource and later ones the lowercase one; for example, a one-way nonstop
		// economy alert gives Oneway + nonstop + economy.
		boolean beforeWord = true;
		if (_detailItem.getTripType() == FareAlert.TRIPTYPE_ONEWAY) {
			oneway = getResources().getString(R.string.Oneway);
			beforeWord = false;
		}	
		if (_detailItem.isNonStop()) {
			if (beforeWord)
				nonstop = getResources().getString(R.string.Nonstop);			
			else
				nonstop = getResources().getString(R.string.nonstop);			
			beforeWord = false;
		}
		if (_detailItem.getFareClass() == FareAlert.CLASS_FIRST){
			if (beforeWord)
				cabin = getResources().getString(R.string.FirstClass);
			else
				cabin = getResources().getString(R.string.firstClass);
			beforeWord = false;
		}
		else if (_detailItem.getFareClass() == FareAlert.CLASS_BUSINESS){
			if (beforeWord)
				cabin = getResources().getString(R.string.BusinessClass);
			else
				cabin = getResources().getString(R.string.businessClass);
			beforeWord = false;
		}					
		else if (_detailItem.getFareClass() == FareAlert.CLASS_PREMIUM_ECONOMY){
			if (beforeWord)
				cabin = getResources().getString(R.string.PremiumEconomy);
			else
				cabin = getResources().getString(R.string.premiumEconomy);
			beforeWord = false;
		}
		else{
			if (beforeWord)
				cabin = getResources().getString(R.string.Economy);
			else
				cabin = getResources().getString(R.string.economy);
			beforeWord = false;
		}
		if (beforeWord)
			commaspacer = "";
		
		
		// Any count other than 1, including 0, uses the plural label.
		if (_detailItem.getNumTravelers() != 1)
			traveller = getResources().getString(R.string.travelers);
		else
			traveller = getResources().getString(R.string.traveler);
		
		
		//	One-way non-stop Economy, 1 traveler
		flightdetails.setText(oneway + nonstop + cabin + commaspacer + _detailItem.getNumTravelers() + " " +  traveller);
		
		String updaterequest = "";
		// A non-zero searched-on time is taken to mean a best fare exists and can be shown.
		if (_detailItem.getBestFaresearchedOn() != 0) {
			updaterequest = String.format(getResources().getString(R.string.FareAlertUpdatSpeed), 
					FareAlertUtil.formatFareAlertDate(this, R.string.LabelMessageTimeFormat, _detailItem.getBestFaresearchedOn()));
			updatespeed.setText(updaterequest);
			
			
			//  Lowest Price So Far
			price.setText(Utilities.priceString(this,_detailItem.getLastPrice(), _detailItem.getCurrencyCode(),true));
			
			String unusualstring = cantfindflightString;
			
			// The difference is always positive: with a start price of 300 and a last price of
			// 250, the drop text shows 50; equal prices keep the cannot-find-flights text.
			if(_detailItem.getStartPrice() < _detailItem.getLastPrice()){
				unusualstring = String.format(getString(R.string.FareAlertPriceIncrease), Utilities.priceString(this, (_detailItem.getLastPrice() - _detailItem.getStartPrice()), _detailItem.getCurrencyCode(),true));					
			} else if (_detailItem.getStartPrice() > _detailItem.getLastPrice()){
				unusualstring = String.format(getString(R.string.FareAlertPriceDrop), Utilities.priceString(this, (_detailItem.getStartPrice() - _detailItem.getLastPrice()), _detailItem.getCurrencyCode(),true));
			}
			priceupdate.setText(unusualstring);				
			priceupdatespeed.setText(getString(R.string.FareAlertDetailsUpdateCheck));
			
			
			
			// Price history Image view			
			FareAlertDetailController.ExactDetailImageLoader imageLoader = new FareAlertDetailController.ExactDetailImageLoader(this);
			// The image is requested only when the alert has a graph URL; otherwise the image view
			// keeps its layout state.
			if (_detailItem.getGraphURL() != null)
				imageLoader.getImage(_detailItem.getGraphURL());
			
			//Best Fare Price outputs			
			fillBestResultsList();
			
			TextView list_title = (TextView) findViewById(R.id.airline);
			// The title compares how many result rows are held with the total the alert reports;
			// with no results the graph frame is hidden.
			if(_detailItem.getBestFareResults() != null)
			{							
				String priceHistory = String.format(getString(R.string.FareAlertNumberDaysSearched), Integer.valueOf(_detailItem.getBestFareResults().size()) , Integer.valueOf(_detailItem.getTotalNumFareResults())) ;			
				list_title.setText(priceHistory);				
			}
			else {
				LinearLayout graphFrame = (LinearLayout) findViewById(R.id.graphframe);
				graphFrame.setVisibility(View.GONE);
			}
			
			
		} else {
			LinearLayout list_main = (LinearLayout) findViewById(R.id.list_main);
			list_main.removeAllViews();
			list_main.setVisibility(View.GONE);
			updaterequest = getResources().getString(R.string.FareAlertCheckingQueuedForExactDate);
			updatespeed.setText(updaterequest);
			price.setVisibility(View.GONE);
			priceupdate.setVisibility(View.GONE);
			priceupdatespeed.setVisibility(View.GONE);		
			LinearLayout graphFrame = (LinearLayout) findViewById(R.id.graphframe);
			graphFrame.setVisibility(View.GONE);			
		}	
	}
    
    /**
     * Each best-fare entry is a "|"-separated string whose field 0 is a carrier code and whose
     * fields 1 to 3 fill the nonstop, one-stop and two-stop price cells; entries with an empty
     * field 0 get no row.
     */
    private void fillBestResultsList() {	//for exact date
    	
    	LinearLayout list_main = (LinearLayout) findViewById(R.id.list_main);
		list_main.removeAllViews();
		list_main.setVisibility(View.VISIBLE);
    	if (_detailItem.getBestFareResults()!=null) {
    		for (int count = 0 ; count < _detailItem.getBestFareResults().size(); count++ ){
    			
    			View view_nw = View.inflate(this, R.layout.fare_detail_history_row_view, null);
    			
    			
    			String bestArray[]=Utilities.split(_detailItem.getBestFareResults().get(count).toString() , "|");   	  			
    			if (bestArray!=null && bestArray.length>0 && (bestArray[0]!=null & !bestArray[0].equals(""))) {  
			 		
			 		Airline air=new Airline();
			 		// When the lookup finds nothing, the raw code from field 0 is used both as the
			 		// display code and as the name.
			 		AirlineInfo airinfo=air.getAirlineInfo(bestArray[0]);	    		
			 		String airDispCode = bestArray[0]; //This will be the code in case we could not get the name
			 		String airName = airDispCode;
			 		if (airinfo!=null){
			 			airDispCode = airinfo.getCode();
			 			airName = airinfo.getName();
			 		}
			 		
			 		
			 		TextView textView = (TextView)(view_nw.findViewById(R.id.head));
			 		// The codes MULT and ALL show localized labels instead of a looked-up airline
			 		// name.
			 		if (airDispCode.equals("MULT")) {
			 			textView.setText(getString(R.string.Multiples)); 
			 		}
			 		else if (airDispCode.equals("ALL")) {
			 			textView.setText(getString(R.string.AnyCarrier));
			 		}
			 		else
			 			textView.setText(airName);
			 			 		
			 		
			 		ImageView imgV = (ImageView)(view_nw.findViewById(R.id.icon));
			 		// The row icon is loaded from the app assets by the display code.
			 		imgV.setImageBitmap(Utilities.getBitMap(this.getAssets(), airDispCode, null));
			 		
			 		textView = (TextView)(view_nw.findViewById(R.id.nonstop));
			 		
			 		// A blank price field leaves its cell empty instead of showing a zero price.
			 		if (bestArray[1]!=null && !bestArray[1].trim().equals(""))
			 			textView.setText(Utilities.priceString(this, Float.parseFloat(bestArray[1]), _detailItem.getCurrencyCode()));
			 		else
			 			textView.setText("");
			 		textView = (TextView)(view_nw.findViewById(R.id.onestop));
			 		
			 		if (bestArray[2]!=null && !bestArray[2].trim().equals(""))
			 			textView.setText(Utilities.priceString(this, Float.parseFloat(bestArray[2]), _detailItem.getCurrencyCode()));
			 		else
			 			textView.setText("");
			 		textView = (TextView)(view_nw.findViewById(R.id.twostops));
			 		
			 		if (bestArray[3]!=null && !bestArray[3].trim().equals(""))
			 			textView.setText(Utilities.priceString(this, Float.parseFloat(bestArray[3]), _detailItem.getCurrencyCode()));
			 		else
			 			textView.setText("");
			 		
			 		
			 		list_main.addView(view_nw);
    			
    			}
			 	
    		}
			
		}
    	
    	
	}
    
    /**
     * Only stores the bitmap; it is scaled and shown when handler message 2 is handled.
     */
    public void setGraphBitmap(Bitmap bm) {
		graphBitmap = bm;
	}        
 
    /**
     * With flag false the list ignores touches and a scroll listener keeps jumping back to row 0
     * while the progress view is shown; with flag true it becomes interactive again. The adapter
     * and click listener are set again on every call.
     */
    private void setupListView(boolean flag){    	    	
    	li = (ListView) findViewById(R.id.my_listview);
    	
    	li.setFastScrollEnabled(flag);
		li.setEnabled(flag);		
		li.setScrollContainer(flag);
		li.setClickable(flag);		
		li.setFocusable(flag);
		li.requestDisallowInterceptTouchEvent(!flag);
		li.setFocusableInTouchMode(flag);
		li.setLongClickable(flag);
		li.setItemsCanFocus(flag);
		li.setSelected(flag);
		if(flag){
			li.setOnScrollListener(null);
		}
		else
			li.setOnScrollListener(new AbsListView.OnScrollListener() {		
				public void onScrollStateChanged(AbsListView view, int scrollState) {}
											
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
					li.setSelection(0);
				}
			});
			
		li.setAdapter(adapter);
		li.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				// The index is also handed to the task, which restores it into selectedItemIndex
				// under the activity lock before pushTopCitiesToFlightSearch or
				// pushLowsetFareToFlightSearch read it on the background thread.
				synchronized (FareAlertDetailActivity.this) { selectedItemIndex = index; }
            	int lastFound = 0;
            	String lastPrice = "";
				// Field positions differ by alert type: top-city rows hold the fare in field 0 and
				// the searched time in field 6, lowest-fare rows hold them in fields 0 and 4;
				// shorter rows leave the defaults of 0.
				FareAlert fareAlert = adapter.getFareDetailObj();
				if (fareAlert != null) {
					try {
						float fare = 0.0f;					
	                	long bestFaresearchedOn = 0;
	                	String fareArray[] = null;
	                	if (fareAlert.getAlertType() == 2) {
	                		fareArray = Utilities.split(fareAlert.getTopCityResults().get(index).toString(), "|");
	                		if (fareArray != null) {
	                			fare = (fareArray.length > 0)?Float.parseFloat(fareArray[0]):0.0f;
	                			bestFaresearchedOn = (fareArray.length > 6)?Long.parseLong(fareArray[6]):0;
	                		}
	                	} else if (fareAlert.getAlertType() == 1){
	                		fareArray = Utilities.split(fareAlert.getLowestFareResults().get(index).toString(), "|");
	                		if (fareArray != null) {
	                			fare = (fareArray.length > 0)?Float.parseFloat(fareArray[0]):0.0f;
	                			bestFaresearchedOn = (fareArray.length > 4)?Long.parseLong(fareArray[4]):0;
	                		}
	                	}	                
		                // A fare or time of 0 leaves the extra empty or zero, so the result screen
		                // gets no last-price or last-found value.
		                if(fare > 0 )
		                	lastPrice = Utilities.priceString(FareAlertDetailActivity.this, fare, fareAlert.getCurrencyCode());
		                if(bestFaresearchedOn > 0)
		                	lastFound = (int)((System.currentTimeMillis() - Utilities.initTime(bestFaresearchedOn)) / (60 * 60 * 1000));
					} catch(Throwable th) {
						Utilities.print(th);
					}
					
	            	ViewFlightActivity postReview = new ViewFlightActivity(lastPrice, lastFound);
	            	// Set explicitly because the field initializer copied selectedItemIndex when
	            	// the task was built, which may predate this click.
	            	postReview.itemIndex = index;
	            	postReview.execute(new FareAlert[]{fareAlert});
				}
        	}				
		});		
    	
    }
    
    /**
     * Shows the loading state: the list is locked, both buttons are hidden and the initial message
     * appears.
     */
    private void showTransparentProgressActivity() {
    	setupListView(false);
    	sort_button.setVisibility(TextView.GONE);
		edit_button.setVisibility(TextView.GONE);
		dialogmessage.setText(R.string.FareAlertDetailsInitialMessage);
		progressdialog.setVisibility(TextView.VISIBLE);		
	}
	
	private void hideTransparentProgressView() {
		setupListView(true);
		// The sort button appears only when there is more than one row to sort.
		if(adapter.getCount() > 1){
			sort_button.setVisibility(TextView.VISIBLE);
		}
		edit_button.setVisibility(TextView.VISIBLE);
		progressdialog.setVisibility(TextView.GONE);
	}
	
    /**
     * Results already on the alert for its type skip the network call; otherwise the controller
     * gets a message 1 from the handler to reply with.
     */
    private void getFareAlertDetail() {  
		
		boolean makeCall = true;
		
		// invoke controller unless the results are already there
		if (_detailItem.getAlertType() == 1 && _detailItem.getLowestFareResults() != null) {
			makeCall = false;
			
		} else if (_detailItem.getAlertType() == 2 && _detailItem.getTopCityResults() != null) {
			makeCall = false;											
		}			
		
		if (makeCall) {
			FareAlertDetailController faDetailController = new FareAlertDetailController();
			// The reply reaches the handler's case 1, which fills the adapter and ends the
			// progress state.
			faDetailController.getDetail(handler.obtainMessage(1), _detailItem);
		} else if (adapter!=null) {
			adapter.setFare(_detailItem);
			sendMessage(1);
		}		
	}
    
    /**
     * Opens SliderActivity with the text passed in the DISPLAY_TEXT extra.
     */
    private void displayAlertInfo(String text) {
    	Intent intent = new Intent(this, SliderActivity.class);
    	intent.putExtra("DISPLAY_TEXT" , text);
    	startActivity(intent); 
    }
    
    public void setFareEdited(boolean isEdited) {
    	isFareEdited = isEdited;
    }
    
    @Override
    protected void onResume() {
    	super.onResume();    	
    	
    	if (isFareEdited) {
    		String fareAlertNotificationMessage = FareAlertUtil.getFareAlertNotificationMessage(this);
    		FareAlertUtil.showDialog(fareAlertNotificationMessage, this);  
    		
    		// reset
    		setFareEdited(false);
    	}
    }
    
    /**
     * Ends the loading state and shows the no-fares panel only when the adapter has no rows.
     */
    private void updatedisplay() {
    	// dismiss progress view
		hideTransparentProgressView();
		
		// decide whether or not to display no history item
		
		if ( adapter.getCount() == 0 ) {
			LinearLayout nofaresyet = (LinearLayout) findViewById(R.id.nofaresyet);
			nofaresyet.setVisibility(LinearLayout.VISIBLE);
		} else {
			LinearLayout nofaresyet = (LinearLayout) findViewById(R.id.nofaresyet);
			nofaresyet.setVisibility(LinearLayout.GONE);
		}
    }
    
    public void goFlightActivity(String lastPrice, int lastFound) {
    	// push viewed fare to flight search and get results on flight result screen
		FlightSearch fs = FlightSearch.getFlightSearch().clone();
		FareAlertUtil.setFlighSearchExact(fs);
		FlightSearch.setSearchCurrent(fs);
		FlightSearch.getFlightSearch().persist();
    	Intent fsintent = new Intent(this, FlightResultActivity.class);
    	fsintent.putExtra("FAREALERT_FS_LASTPRICE", lastPrice);
    	fsintent.putExtra("FAREALERT_FS_LASTFOUND", lastFound);
    	fsintent.putExtra("HEADER_BACKBUTTON_LABEL", getString(R.string.FareAlerts));
    	startActivity(fsintent);
    }
    
	/**
	 * The background step fills the shared FlightSearch for the alert's type; onPostExecute runs
	 * on the UI thread and opens the results only if a non-null alert was given.
	 */
	private class ViewFlightActivity extends AsyncTask<FareAlert, Void, Void> {

		FareAlert fareAlert = null;
		String lastPrice;
		int lastFound;
		/**
		 * Initialised from the activity's current selection when the task is built; the row click
		 * overwrites it.
		 */
		int itemIndex = selectedItemIndex;
		
		public ViewFlightActivity(String lastPrice, int lastFound){
			this.lastPrice = lastPrice;
			this.lastFound = lastFound;
		}
		
		@Override
		protected Void doInBackground(FareAlert... params)
		{
			if (params != null && params.length > 0 && params[0] != null) {
				fareAlert = params[0];				
				if (fareAlert.getAlertType() == 0) {
					FareAlertUtil.pushExactDateToFlightSearch(fareAlert);	
				} else if (fareAlert.getAlertType() == 1){
					// Restoring the index and reading it inside the same lock keeps a later click
					// from changing the row between the two steps.
					synchronized (FareAlertDetailActivity.this) { selectedItemIndex = itemIndex; pushLowsetFareToFlightSearch(fareAlert); }
				} else {
					synchronized (FareAlertDetailActivity.this) { selectedItemIndex = itemIndex; pushTopCitiesToFlightSearch(fareAlert); }
				}				
			}						
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{		
			if (fareAlert != null) {
				goFlightActivity(lastPrice, lastFound);
			}
		}
	}
	
	/**
	 * Changes the current FlightSearch in place: fields 2 and 3 of the selected top-city row build
	 * the destination airport, and fields 4 and 5 give the raw departure and return dates.
	 */
	private void pushTopCitiesToFlightSearch(FareAlert fareAlert) {
		// populate FlightSearch with data from viewed fare
		FlightSearch fs = FlightSearch.getFlightSearch();
		String fareArray[] = Utilities.split(fareAlert.getTopCityResults().get(selectedItemIndex).toString(), "|");		
		fs.setDestination(new AirportInfo(fareArray[2], fareArray[3]));					
		fs.setOrigin(fareAlert.getOrigin().clone());
		fs.setIsNonstop(fareAlert.isNonStop());
		fs.setPassenger(fareAlert.getNumTravelers());
		fs.setDepartureDateRaw(Long.parseLong(fareArray[4]));			
		fs.setReturnDateRawLong(Long.parseLong(fareArray[5]));
		boolean isround = fareAlert.getTripType() == FareAlert.TRIPTYPE_ROUNDTRIP;
		fs.setSearchType(isround?2:1);
		
		// Cabin codes: first class is 3, business 2, premium economy 1, and any other class 0.
		if (fareAlert.getFareClass() == FareAlert.CLASS_FIRST)
			fs.setCabin(3);
		else if (fareAlert.getFareClass() == FareAlert.CLASS_BUSINESS)
			fs.setCabin(2);
		else if (fareAlert.getFareClass() == FareAlert.CLASS_PREMIUM_ECONOMY)
			fs.setCabin(1);
		else
			fs.setCabin(0);
		
		FareAlertUtil.setFlighSearchExact(fs);
	}
	
	/**
	 * Like the top-city version, but origin and destination come from the alert and only the
	 * dates, fields 2 and 3, come from the selected row.
	 */
	private void pushLowsetFareToFlightSearch(FareAlert fareAlert) {
		// populate FlightSearch with data from viewed fare
		FlightSearch fs = FlightSearch.getFlightSearch();
		String fareArray[] = Utilities.split(fareAlert.getLowestFareResults().get(selectedItemIndex).toString(), "|");		
		fs.setOrigin(fareAlert.getOrigin().clone());
		fs.setDestination(fareAlert.getDestination().clone());
		fs.setIsNonstop(fareAlert.isNonStop());
		fs.setPassenger(fareAlert.getNumTravelers());
		fs.setDepartureDateRaw(Long.parseLong(fareArray[2]));
		fs.setReturnDateRawLong(Long.parseLong(fareArray[3]));			
		boolean isround = fareAlert.getTripType() == FareAlert.TRIPTYPE_ROUNDTRIP;
		fs.setSearchType(isround?2:1);
		
		if (fareAlert.getFareClass() == FareAlert.CLASS_FIRST)
			fs.setCabin(3);
		else if (fareAlert.getFareClass() == FareAlert.CLASS_BUSINESS)
			fs.setCabin(2);
		else if (fareAlert.getFareClass() == FareAlert.CLASS_PREMIUM_ECONOMY)
			fs.setCabin(1);
		else
			fs.setCabin(0);
		
		FareAlertUtil.setFlighSearchExact(fs);
	}
	
	/**
	 * Dismisses an open sort popup on configuration change so that it does not stay anchored to
	 * the old layout.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(sortMenuPopup != null) sortMenuPopup.dismiss();
	}
	
	@Override
	protected void setAllListeners(boolean isToNullify) {		
	}
	
	/**
	 * Static, so it outlives each instance and the build check in onCreate skips rebuilding it.
	 */
	private static Vector<SortMenuPopup.SortOptionRow> sortItems;
	@Override
	protected Handler getHandler() {
		return handler;
	}
	/**
	 * Drops the handler, adapter and static self-reference so that pending callbacks and
	 * getRunningInstance stop reaching this activity, and closes any open sort popup.
	 */
	@Override
	protected void nullifier() {
		handler = null;
		adapter = null;
		activity=null;
		
		if(sortMenuPopup != null) sortMenuPopup.dismiss();
	}
}
