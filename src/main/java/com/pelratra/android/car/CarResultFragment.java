/*
 * Shows the results of a car rental search as a list, with a header for locations and dates, sort
 * and filter buttons, a progress bar and result and currency counts. onCreateView may start a new
 * search through the CarController singleton. onActivityCreated then builds the screen and calls
 * onRestoreInstanceState, which decides whether to load results now. loadResults fetches filtered
 * results on a worker thread and sends message 0, and the handler pushes them into the list
 * adapter, or into the database path when USE_SQL is set. The fields status and currentCount hold
 * search completion and the total count, and together they control the progress bar and the
 * no-results UI.
 */
package com.pelratra.android.car;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.ads.AdInfo;
import com.pelratra.android.ads.BaseAdDisplayResult;
import com.pelratra.android.ads.InlineAdDisplay;
import com.pelratra.android.ads.compareto.MobileCompareToAdDisplay;
import com.pelratra.android.ads.inlines.InlineAd;
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.car.filter.CarFilterActivity;
import com.pelratra.android.car.filter.tab.CarFilterFragment;
import com.pelratra.android.car.model.CarResultAdapter;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.car.model.CarSearchResult;
import com.pelratra.android.car.model.sql.CarResultsDbLoader;
import com.pelratra.android.car.tab.CarFragment;
import com.pelratra.android.car.tab.CarResultDetailFragmentActivity;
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
import com.pelratra.android.recentsearch.RecentSearchCarFragment;
import com.pelratra.kayakcalendarwidget.R;

import java.util.Vector;

public class CarResultFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,SortMenuPopup.ISortMenuPopup,Runnable
{
	
	
	/**
	 * Static switch shared by every instance: when true, results go into a SimpleCursorAdapter fed
	 * by a loader, otherwise into the in-memory CarResultAdapter; both setupScreen and the handler
	 * check it.
	 */
	public static boolean USE_SQL = false;
	
	/**
	 * List adapter for the non-SQL path; created in setupScreen and emptied and cleared in
	 * nullifier.
	 */
	private CarResultAdapter carResultAdapter;
	
	private LinearLayout btnMenuFilter;
	private LinearLayout btnMenuSort;
 
	/**
	 * Assigned only in setAllListeners, so setupScreen and updateResultCount rely on that having
	 * run first.
	 */
	ListView mListView=null;
	
	/**
	 * True when the launching intent carries SHOW_CURRENT_STATE; then no new search is started and
	 * the controller's existing results are shown.
	 */
	private boolean isToShowCurrentResult=false;
	
	/**
	 * Search-finished flag; while false, the no-results checks and the final progress-bar handling
	 * in notifyListAdapter and updateResultCount are skipped.
	 */
	private boolean status = false;
	/**
	 * Total result count reported by the controller, compared with the filtered count to tell "no
	 * results at all" from "all filtered out".
	 */
	private int currentCount = 0;
	
	private AnimProgress progressBar = null;
	
	/**
	 * Kept so onDestroyView can dismiss a popup that is still open.
	 */
	private SortMenuPopup sortMenuPopup = null;
	
	private AdapterView.OnItemClickListener onListItemClick = null;
	
	/**
	 * Codes 999, 5 and 6 return early without touching the list, while 2 and 4 show an alert and
	 * fall through to the list refresh. Every other code, such as 0 from loadResults and run, goes
	 * straight to the refresh.
	 */
	private Handler handler = new HandlerCustom(){
		@Override
		public synchronized void handleMessage(Message msg) {
			
			switch (msg.what) {
			
				default:
					break;
				case 999:
					Utilities.showDialog(getActivity(), R.string.alert_message);
					hideProgressBar();
					return;
				
				case 2:
					Utilities.showAlert(getActivity(),
									getString(R.string.alert_message));
					// Marking the search finished lets notifyListAdapter hide the progress bar and
					// run its no-results checks on this same message.
					status = true;
					break;

				case 4:
					Utilities.showAlert(getActivity(),
									getString(R.string.server_busy_msg));
					status = true;
					break;
				// Drops the controller's state and closes this screen, then reports the error on
				// the search screen if one is alive.
				case 5:
					CarController.getInstance().cleanUp();
					getActivity().finish();
					// Showing in search
					if (CarActivity.getCurrentInstance() != null) {
						CarActivity.getCurrentInstance().showError(1);
					}

					return;
				// Only pushes the ad to its view; the result list is left as it is.
				case 6://ad
					if(adInfo!=null){
						adInfo.pushAdToViewIfNeeded(CarResultFragment.this);
					}
					return;
			}

			// In the SQL path only Vector payloads are written to the database; a message without
			// one does nothing here. In the list path a null payload still re-notifies the adapter
			// with its current items.
			if(CarResultFragment.USE_SQL){
				if(msg.obj!=null && msg.obj instanceof Vector<?>){
					insertSearchResults(msg);
				}	
			}else{
				notifyListAdapter(msg);
			}
			// Runs after every list update so the "closest" label follows sort changes.
			showCurrentSortText();
		}
	};
	
    TextView tViewResultCountMsg1;
    TextView tViewResultCountMsg2;

	private AdInfo adInfo = null;
    
    
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keys must match those read in onRestoreInstanceState.
		outState.putBoolean("status", status);
		outState.putInt("currentCount", currentCount);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Not a framework callback; onActivityCreated calls it. With a saved bundle it restores both
	 * fields and reloads results. Without one it acts only when showing the current result: the
	 * bar is set to 50 if the search is complete and to 10 otherwise, and results load only once
	 * the search is complete. A fresh search gets its results later through handler messages.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			status = savedInstanceState.getBoolean("status");
			currentCount = savedInstanceState.getInt("currentCount");
			loadResults();
		} else {
			if (isToShowCurrentResult) {
				progressBar.setProgress(CarController.getInstance()
						.isSearchCompleted() ? 50 : 10);
				if (CarController.getInstance().isSearchCompleted()) {
					logLocalytics("/home/cars/results");
					loadResults();
				}

			}
		}
	}
	
	private void showCurrentSortText(){
		TextView tv = (TextView) findViewById(R.id.txtFilterLabel);
		// Sort type 3 is "closest"
		if (CarController.getInstance().getSortType() == 3) {
			tv.setText(getCloseToLabelText());
			if (tv.getVisibility() == View.GONE) {
				tv.setVisibility(View.VISIBLE);
				// The animation plays only on the change from GONE to visible, so repeated updates
				// don't replay it.
				tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.zoom_fade_in));
			}

		} else {
			tv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Runs the controller's filter on a new thread. setSearchComplete stores status and
	 * currentCount before message 0 carries the result Vector, so the handler reads counts that
	 * match the results it gets.
	 */
	private void loadResults() {
		Thread t = new Thread() {

			@Override
			public void run() {
				CarController cont = CarController.getInstance();
				Vector results = cont.showFilterResult(
						CarResultFragment.this, false);
				setSearchComplete(cont.isSearchCompleted(),
						cont.getTotalResults());
				CarResultFragment.this.sendMessage(0, results);
			}
		};
		// Enabling it all the times to update the filter values
		t.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// isSpecialMod picks the alternate layout; the same flag changes header, filter and count
		// handling elsewhere.
		mRootView = (ViewGroup) inflater.inflate(isSpecialMod ? R.layout.car_result_special : R.layout.car_result, null);
		
		isToShowCurrentResult = false;

		// Checking whether the current result state should be shown
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.getBoolean(FlightResultFragment.SHOW_CURRENT_STATE)) {
				isToShowCurrentResult = true;

			}
		}

		// A new search starts only when not showing current results and either there is no saved
		// state or the controller lost its currency. Example: after a rotation with saved state
		// and the currency still set, no search starts and onRestoreInstanceState reloads the
		// existing results.
		if (!isToShowCurrentResult
				&& (savedInstanceState == null || CarController
						.getInstance().getCurrencySelected() == null)) {
			// add default currency setting
			CarController.getInstance().setCurrencySelected(
					Constants.CURRENCY_SELECTED);
			CarController.getInstance().startSearch();

		}
		
		return mRootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Each header view is null-checked because the layout in use may not contain it.
		if (isSpecialMod) {
			if (headerLayout != null) {
				headerLayout.setBackgroundColor(getResources().getColor(R.color.specialmodblue));
			}

			if (headerText != null) {
				headerText.setVisibility(View.GONE);
			}

			if (headerButtonSecond != null) {
				headerButtonSecond.setVisibility(View.VISIBLE);
				headerButtonSecond.setText(CarSearch.getSearchCurrent().getHeaderTextResultButtonRight(getApplicationContext()));
			}

			if (headerButtonImageRight != null) {
				headerButtonImageRight.setVisibility(View.VISIBLE);
			}
		}
		
		// setupScreen comes first so the adapter exists before onRestoreInstanceState can post
		// results to it.
		setupScreen();		
		onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Fills the header from the current CarSearch and attaches the adapter for the active data
	 * path; it needs mListView already set.
	 */
	private void setupScreen(){
		// Hide the filter button in landscape special mode
		if (isSpecialMod) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// btnMenuFilter is looked up in setAllListeners, so it may still be null here.
				if (btnMenuFilter != null) {
					btnMenuFilter.setVisibility(View.GONE);
				}
			}
		}
		
		CarSearch cs = CarSearch.getSearchCurrent();
		// Common texts
		TextView textView = (TextView) findViewById(R.id.txtLocation1);
		if (isSpecialMod) {
			textView.setText(cs.getDisplayHeaderLocation(getApplicationContext()));
			TextView textView1 = (TextView) findViewById(R.id.txtDateTextHeader);
			textView1.setText(cs.getHeaderDisplayDate(getApplicationContext(), getString(R.string.date_separator)));

			textView = (TextView) findViewById(R.id.dollar_sign);
			if (textView != null) {
				if (CarController.getInstance().getCurrencySelected() != null) {
					textView.setText(CarController.getInstance().getCurrencySelected().getCurrencySymbolName());
				} else {
					// With no currency selected the symbol view is cleared rather than left with
					// layout text.
					textView.setText("");
				}
			}

		} else {
			textView.setText(Utilities.trimmedCityName(cs.getOriginAirportInfo().getCityName()));
			// The second city and the arrow are shown only when drop-off differs from pick-up.
			if (!cs.isSameLocation()) {
				// Different drop-off location
				TextView textView1 = (TextView) findViewById(R.id.txtLocation2);
				textView1.setText(Utilities.trimmedCityName(cs.getDestinationAirportInfo().getCityName()));
				textView1.setVisibility(View.VISIBLE);
				findViewById(R.id.imgArrow).setVisibility(View.VISIBLE);
			}

			// Indices 0 to 3 fill the day, month, date and year views, and index 4 shows the
			// extra-date view only when it is non-empty. The same steps repeat for the return
			// date.
			String[] formatArr = Utilities.getDateStringShortMediumArr(cs.getDepartureDateRawFull());
			// Departure date setup
			TextView textDay = (TextView) findViewById(R.id.txtDay1);
			textDay.setText(formatArr[0].toUpperCase());

			TextView textMonth = (TextView) findViewById(R.id.txtMonth1);
			textMonth.setText(formatArr[1].toUpperCase());

			TextView textDate = (TextView) findViewById(R.id.txtDate1);
			textDate.setText(formatArr[2]);

			TextView textYear = (TextView) findViewById(R.id.txtYear1);
			textYear.setText(formatArr[3]);
			if (!formatArr[4].equals("")) {
				textDate = (TextView) findViewById(R.id.txtExtraDate1);
				textDate.setVisibility(View.VISIBLE);
				textDate.setText(formatArr[4].toUpperCase());
			}
			// Return date setup
			formatArr = Utilities
					.getDateStringShortMediumArr(cs.getReturnDateRawFull());
			textDay = (TextView) findViewById(R.id.txtDay2);
			textDay.setText(formatArr[0].toUpperCase());

			textMonth = (TextView) findViewById(R.id.txtMonth2);
			textMonth.setText(formatArr[1].toUpperCase());

			textDate = (TextView) findViewById(R.id.txtDate2);
			textDate.setText(formatArr[2]);

			textYear = (TextView) findViewById(R.id.txtYear2);
			textYear.setText(formatArr[3]);
			if (!formatArr[4].equals("")) {
				textDate = (TextView) findViewById(R.id.txtExtraDate2);
				textDate.setVisibility(View.VISIBLE);
				textDate.setText(formatArr[4].toUpperCase());
			}
		}
		// The SQL path builds a cursor adapter and starts the loader; the other path wraps the
		// controller in a CarResultAdapter.
		if(CarResultFragment.USE_SQL){
			setListData();
		}else{
			carResultAdapter = new CarResultAdapter(this, CarController.getInstance());
			mListView.setAdapter(carResultAdapter);
		}
        
		// Bottom button labels are shown only in landscape; onConfigurationChanged reapplies the
		// same rule.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			toggleBottomPanelTextViews(true);
		} else {
			toggleBottomPanelTextViews(false);
		}
	}

	@Override
	public void run() {
		sendMessage(0);

	}
	/**
	 * Called for code 999; once hidden, the bar is also filled by 100 so its progress state reads
	 * as done.
	 */
	private void hideProgressBar(){
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
			progressBar.incrementProgressBy(100);
		}
	}
	
	/**
	 * Replaces the adapter items when the message has a payload, then refreshes the list. When the
	 * search is complete it switches between the list and the no-results view and finishes the
	 * progress bar. Example: status true, currentCount 25, filtered count 0 gives a hidden list,
	 * the no-results view, and the options pane if the bar was still visible.
	 */
	private void notifyListAdapter(Message msg){
		int msgNumber = msg.what;
		if(carResultAdapter!=null){
			if (msg.obj != null) {
				carResultAdapter.setListItems((Vector) msg.obj);
				Utilities.print("Data set Notified "+carResultAdapter.getCount());
			}
			carResultAdapter.notifyDataSetChanged();
			carResultAdapter.notifyDataSetInvalidated();
			
			// Count after filters, compared with currentCount, which counts all results.
			int sortResultCount = carResultAdapter.getCountItems();
			if (status) {
				if (currentCount > 0 && sortResultCount == 0) {
					((ListView) findViewById(android.R.id.list))
							.setVisibility(View.GONE);
					((TextView) findViewById(R.id.txtNoResultsAlert))
							.setVisibility(View.VISIBLE);
				} else {
					((ListView) findViewById(android.R.id.list))
							.setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.txtNoResultsAlert))
							.setVisibility(View.GONE);
				}

				// Making the progress bar disappears after all the event
				// trigger from web
				if (progressBar.getVisibility() == View.VISIBLE) {
					// The bar is hidden here, so this block runs only once per completed search.
					progressBar.incrementProgressBy(100);
					progressBar.setVisibility(View.GONE);
					// Message 4 has already shown its own alert; no "no result" log for it
					if (currentCount == 0 && msgNumber!=4) {
						EventsTracker.getInstance(getApplicationContext());
						EventsTracker.netLog(getApplicationContext(), "/home/cars/results.noresultfound");
						Utilities.showDialog(getActivity(),
								R.string.no_result_found);
					} else {
						// Shows the options pane only when the search found results.
						if(currentCount!=0){
							showOptionsPane();
						}
					}

				}

			}

			// Runs on every message, so the counts update while the search is still running.
			updateResultCount(sortResultCount,currentCount);

		}
	}
	
	/**
	 * Writes each result's JSON into the loader's database by result id, requerying the cursor
	 * after each row so the list reflects it.
	 */
	private void insertSearchResults(Message msg){
		Vector<CarSearchResult> rows = (Vector<CarSearchResult>)msg.obj;
		for(CarSearchResult csr:rows){
			if(mDbSQLoader.updateCarResult(csr.getId(),csr.getJSONNode().toString())){
				Utilities.print("inserted row "+csr.getId());
			}
			mCursorAdapter.getCursor().requery();
		}
		
      mCursorAdapter.notifyDataSetChanged();
		
	}
	
	 /**
	  * The adapter starts with a null cursor; initLoader with id 0 leads to onCreateLoader, and
	  * the cursor arrives in onLoadFinished.
	  */
	 private void setListData(){
        String[] from = new String[] {"_id", "json_node", "carset_id"};
        int to[] = new int[]{R.id.txtProvider1,R.id.txtPrice,R.id.txtPrice};
        mCursorAdapter=new SimpleCursorAdapter(getApplicationContext(), R.layout.car_result_row, null, from,to);
        mListView.setAdapter(mCursorAdapter);
        getLoaderManager().initLoader(0, null, this);
	}
	 
	
	 /**
	  * Casts the host to CarResultActivity, so this fragment must be hosted there when results are
	  * found.
	  */
	 private void showOptionsPane(){
			LinearLayout optionPanel= (LinearLayout) findViewById(R.id.filtersMainLinear);
			((CarResultActivity)getActivity()).addFilterFragment();
			optionPanel.setVisibility(View.VISIBLE);
			optionPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.zoom_fade_in));
			
	 }
	 
	 /**
	  * Special mode shows the filter as a dialog fragment, otherwise it opens a separate filter
	  * activity.
	  */
	 private void goFilterActivity() {
			if (isSpecialMod) {
				CarFilterFragment.showDialog(getActivity().getSupportFragmentManager(), 
						CarFilterFragment.class);
			} else {
				Intent stats = new Intent(getActivity(), CarFilterActivity.class);
				startActivity(stats);
			}
	}

	 
	 private void displaySortMenuOption() {
		 // The popup is given the current sort type and kept so onDestroyView can dismiss it.
		 sortMenuPopup = new SortMenuPopup(this, btnMenuSort, SortMenuPopup.TYPE.CAR, CarController.getInstance().getSortType()).show();
	}
	 
	 public CarResultAdapter getListAdapter(){
	    	return carResultAdapter;
	 }
    
	 
	 /**
	  * The row at pos may be an ad or a car result. CompareTo ads open comparison ads, and opaque
	  * ads either dial a number or open their click URL. A result with an inline ad opens that ad,
	  * and any other result logs the click and opens a detail screen. The "resultid" extra carries
	  * the list position, not the result id.
	  */
	 private void showDetail(int pos) {
		 	Object item = getListAdapter().getItemRow(pos);
			if ( item instanceof BaseAdDisplayResult ) {
				BaseAdDisplayResult adResult = (BaseAdDisplayResult)item;
				if ( adResult != null ) {
					if ( adResult.getAdType() == BaseAdDisplayResult.AdType.CompareTo ) {
						getListAdapter().goCmp2Ads(getListAdapter().goCmp2AdsType(), ((MobileCompareToAdDisplay) adResult).compareTos, 0);

					} else if ( adResult.getAdType() == BaseAdDisplayResult.AdType.Opaque ) {
						InlineAdDisplay adObject = (InlineAdDisplay)adResult;
						InlineAd ad = adObject.inlineAd;
						if (ad.isPhoneNumberAd) {
							EventsTracker.getInstance(getApplicationContext());
							EventsTracker.netLog(getApplicationContext(), "/home/cars/results/result/opaque/call");
							if (!Utilities.isEmpty(ad.phoneNumber)) {
								// Dashes are stripped before dialing, e.g. "555-0100" becomes
								// "5550100".
								Utilities.dialNumber(getActivity(), ad.phoneNumber.replaceAll("-", ""));
							}
						} else {
							ad.openClickUrl(getActivity(), ad.site, pos);
							EventsTracker.getInstance(getApplicationContext());
							EventsTracker.netLog(getApplicationContext(), "/home/cars/results/result/opaque/book");
						}
					}
				}
			} else {
				final CarSearchResult result = (CarSearchResult) item;
				CarSearch csTemp = CarSearch.getSearch();
				if(result!=null){
					
					
					if (result.getInlineAdForResult() != null) {
						InlineAd ad = result.getInlineAdForResult();
						ad.openClickUrl(getActivity(), "", pos);
						EventsTracker.getInstance(getApplicationContext());
						EventsTracker.netLog(getApplicationContext(), "/home/cars/results/result/opaque/call");
					}else{
						// The click is logged only when a current search id exists.
						if(csTemp!=null && csTemp.getCurrentSearchID()!=null) {
							EventsTracker.getInstance(getApplicationContext());
							EventsTracker.netLog(getApplicationContext(), "/home/cars/results/result", 
									"searchid", csTemp.getCurrentSearchID(), "resultid", result.getId());
						}
						
						// Special mode or tablets use the fragment-based detail activity.
						if(Utilities.amISpecialOrTablet(getActivity())){
							startActivity(new Intent(getActivity(), CarResultDetailFragmentActivity.class).putExtra("resultid", pos));
						} else{
							startActivity(new Intent(getActivity(), CarResultDetail.class).putExtra("resultid", pos));
						}
						
					}
				}
			}
	   }
	    
	 /**
	  * Called from the loadResults worker thread as well as from other callers.
	  */
	 public void setSearchComplete(boolean isComplete,int count){
	    	status=isComplete;
	    	currentCount=count;
	 }
	    
	 /**
	  * Uses the airport-code text when the origin has a non-empty code that is not a metro code,
	  * otherwise the medium city name.
	  */
	 private String getCloseToLabelText() {
			CarSearch s = CarSearch.getSearch();
			String labelTxt;
			if (s.getOriginAirportInfo().getAirportCode().length() > 0
					&& !Utilities.getAirportIsMetrocode(s
							.getOriginAirportInfo().getAirportCode())) {
				labelTxt = String.format(
						getString(R.string.default_car_close_to_with_airport),
						s.getOriginAirportInfo().getAirportCode());
			} else {
				labelTxt = String.format(
						getString(R.string.default_car_close_to),
						s.getOriginAirportInfo().getCityNameMedium());
			}
			return labelTxt;
		}
	 
	 
		/**
		 * Formats "filtered of total" and the currency text, using the symbol in special mode and
		 * the full text otherwise. The currency must be non-null here. Example: 12 filtered of 40
		 * fills the count format with 12 and 40. Once complete, total > 0 with filtered 0 hides
		 * the list and raises an alert on every such call.
		 */
		public void updateResultCount(int filteredResultsCount,int totalResults) {
			Currency currency = CarController.getInstance().getCurrencySelected();
			String numResult = getString(R.string.filtered_results_count);
			numResult = String.format(numResult, filteredResultsCount, totalResults);
			String currencyInfo = getString(R.string.options_currency_info_title);
			if(isSpecialMod){
				currencyInfo = String.format(currencyInfo,currency.getCurrencySymbolName());
			}else{
				currencyInfo = String.format(currencyInfo,currency.getCurrencyText());
			}
			
			TextView textViewCount;
			TextView textViewCurrencyInfo;
			if (isSpecialMod) {
				textViewCount = (TextView) findViewById(R.id.txtResultCountSpecial);
				textViewCurrencyInfo = (TextView) findViewById(R.id.dollar_sign);
			} else {
				// The two normal-mode views are looked up once and then reused.
				if (tViewResultCountMsg1 == null) {
					tViewResultCountMsg1 = (TextView) findViewById(R.id.txtResultCountMsg1);
					tViewResultCountMsg2 = (TextView) findViewById(R.id.txtResultCountMsg2);
				}
				textViewCurrencyInfo = tViewResultCountMsg1;
				textViewCount = tViewResultCountMsg2;
			}
			
			if(textViewCount != null){
				textViewCount.setText(numResult);
			}
			
			if(textViewCurrencyInfo != null){
				textViewCurrencyInfo.setText(currencyInfo);
			}

			if (status) {
				if (totalResults > 0
						&& filteredResultsCount <= 0) {
					mListView.setVisibility(View.GONE);
					((TextView) findViewById(R.id.txtNoResultsAlert)).setVisibility(View.VISIBLE);
					
				} else {
					mListView.setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.txtNoResultsAlert)).setVisibility(View.GONE);
				}
				
				if (totalResults > 0
						&& filteredResultsCount <= 0) {
					Utilities.showAlert(getActivity(),getString(R.string.no_results_alert_title));
				}

			}
		}
	 
	 
	 
	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Request code 812 carries a new sort type in the "SORT_PARAMETER" extra; only types 1
			// and 3 are logged.
			if (resultCode == Activity.RESULT_OK) {
				// 812 is the sort request
				if (requestCode == 812) {

					// get intent data
					Bundle extras = data.getExtras();

					if (extras != null) {
						int sortType = extras.getInt("SORT_PARAMETER");
						CarController.getInstance().setSortType(
								extras.getInt("SORT_PARAMETER"));
						if (sortType == 1) {
							logLocalytics("/home/cars/results/sort/cheap");
						} else if (sortType == 3) {
							logLocalytics("/home/cars/results/sort/closest");
						}
						// Filtering runs on the UI thread, then the worker thread's message 0
						// makes the handler refresh the list.
						CarController.getInstance().showFilterResult(CarResultFragment.this, true);

						new Thread(this).start();

					}
				}
			}
		}
		
		
		/**
		 * Logs the tag only when the current search has a non-empty id.
		 */
		private void logLocalytics(String tag){
			if (CarSearch.getSearch() != null) {
				String value = CarSearch.getSearch().getCurrentSearchID();
				if(!Utilities.isEmpty(value)){	
					EventsTracker.getInstance(getApplicationContext());
					EventsTracker.netLog(getApplicationContext(), tag,
							"searchid", value);
				}
			}
		}
		
	 
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				toggleBottomPanelTextViews(true);

			} else {
				toggleBottomPanelTextViews(false);
			}
		}
		
		/**
		 * Has no effect in special mode, whose layout handles these labels differently.
		 */
		public void toggleBottomPanelTextViews(boolean flag) {
			if(!isSpecialMod){
				
				TextView tvFilter = (TextView) findViewById(R.id.str_filter);
				TextView tvSort = (TextView) findViewById(R.id.str_sort);
				TextView tvMap = (TextView) findViewById(R.id.str_map);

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
		
		@Override
		protected void setAllListeners(boolean isToNullify) {
			if (btnMenuSort == null) {
				btnMenuSort = (LinearLayout) findViewById(R.id.moreResultsButton);			
			}
			
			if(btnMenuFilter == null){
				btnMenuFilter = (LinearLayout) findViewById(R.id.settingsLinear1);
			}
			
			if (progressBar == null) {
				progressBar = (AnimProgress) findViewById(R.id.progress);
			}
			
			if(mListView == null){
				mListView=(ListView) findViewById(android.R.id.list);
			}
			
			setViewListener(headerButtonSecond, isToNullify ? null : new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseDialogFragment.showDialog(getFragmentManager(), 
							CarFragment.class);
				}
			});
			
			setViewListener(btnMenuSort, isToNullify ? null : new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					displaySortMenuOption();
				}
			});
			
			setViewListener(btnMenuFilter, isToNullify ? null : new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goFilterActivity();
				}
			});
			
			// Acts only when the search is complete and the filters hide every result; it forces a
			// controller update and refills the filter fragment.
			setViewListener(findViewById(R.id.btnShowUnfilteredPopup), isToNullify ? null : new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventsTracker.getInstance(getApplicationContext());
					EventsTracker.netLog(getApplicationContext(), "/home/cars/results/filtershowall");
					int sortResultCount = carResultAdapter.getCountItems();
					if (status) {
						if (currentCount > 0 && sortResultCount == 0) {
							((ListView) findViewById(android.R.id.list))
									.setVisibility(View.VISIBLE);
							showAllResults();
						}
					}
				}
			});
			
			setViewListener(findViewById(R.id.adViewImage), isToNullify ? null : new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventsTracker.getInstance(getApplicationContext());
					EventsTracker.netLog(getApplicationContext(), "/home/cars/results.ad");
					if(adInfo != null) {
						adInfo.openUrl(getActivity());
					}
				}
			});
			
			setViewListener(headerButtonImageRight, isToNullify ? null : new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RecentSearchCarFragment.show(getFragmentManager());
				}
			});
			
			onListItemClick = !isToNullify ? getListListenerClick() : null;
			mListView.setOnItemClickListener(onListItemClick);
			
		}
		
		private AdapterView.OnItemClickListener getListListenerClick() {
			return new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					showDetail(position);
				}
			};
		}
		
		/**
		 * The filter fragment is refreshed only if CarResultActivity currently has one.
		 */
		private void showAllResults() {
			CarController.getInstance().forceUpdateResultActivity();
			BaseFilterMainFragment filterFragment = CarResultActivity.getFragmentFilter();
			if (filterFragment != null) {
				filterFragment.addItems();
			}
		}
			
		@Override
		protected Handler getHandler() {
			return handler;
		}	
		
		@Override
		protected void nullifier() {
			Utilities.fillNewHeaderRemoveListener(getRootView());
			
			AdMobUtilities.removeAdView();
			handler = null;
			if (carResultAdapter != null) {
				carResultAdapter.removeAll();				
			}
			carResultAdapter = null;	
		}

		@Override
		public void onDestroyView() {
			// Dismissing first avoids leaving a popup attached to the destroyed view.
			if ( sortMenuPopup != null ) {
				sortMenuPopup.dismiss();
			}
			sortMenuPopup = null;
			super.onDestroyView();
		}
		
		
		
		//DB Loader
		private SimpleCursorAdapter mCursorAdapter;
		/**
		 * Created in onCreateLoader and used by insertSearchResults to write rows; the cursor
		 * adapter above it is set only by setListData.
		 */
		private CarResultsDbLoader mDbSQLoader;
		
		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			Utilities.print("Loader Created");
			mDbSQLoader=new CarResultsDbLoader(getActivity());
			return mDbSQLoader;
		}

		
		@Override
		public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
			Utilities.print("");
			// swapCursor returns the old cursor without closing it, leaving its lifetime to the
			// loader.
			mCursorAdapter.swapCursor(cursor);
		}

		 
		@Override
		public void onLoaderReset(Loader<Cursor> cursorLoader) {
			Utilities.print("");	
        	// Releasing the cursor here stops the adapter from using it after the loader resets.
        	mCursorAdapter.swapCursor(null);
		}
}
