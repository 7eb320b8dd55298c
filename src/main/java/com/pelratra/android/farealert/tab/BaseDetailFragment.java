/*
 * Base class for fare alert detail screens, whether shown as a dialog or embedded in
 * FareAlertDetailFragmentActivity. fillFareAlertObject loads the shared _detailItem, which
 * setupHeader, getHeaderText and the edit paths then read. The right header button opens a
 * SortMenuPopup, and its choice comes back through onActivityResult with request code 0 to show
 * help text or the edit dialog. To open flight results, ViewFlightActivity copies the chosen alert
 * row into the shared FlightSearch from FlightSearch.getFlightSearch() in the background, then
 * goFlightActivity stores a snapshot, persists it and starts FlightResultActivity.
 */
package com.pelratra.android.farealert.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.SliderActivity;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.farealert.CreateFareAlertFragment;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.flight.FlightResultActivity;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.smarty.model.AirportInfo;

public abstract class BaseDetailFragment extends BaseDialogFragment implements SortMenuPopup.ISortMenuPopup {

	/**
	 * Read without null checks by getHeaderText, goEditAlert and the push methods, so
	 * fillFareAlertObject has to fill it before they run.
	 */
	protected FareAlert _detailItem = null; // bundle object
	/**
	 * Kept so onActivityResult can close the popup that the header button opened.
	 */
	protected SortMenuPopup sortMenuPopup = null;
	

	@Override
	public int getDialogStyleId() {
		return R.style.FareAlert_Dialog;
	}


	public FareAlert getFareAlert(){
		return _detailItem;
	}
	
	//FareAlert can be comming from 2 places, FareAlertDetailFragmentActivity or through bundle
	protected void fillFareAlertObject(){
		// A hosting detail activity takes precedence and arguments are read only otherwise; if
		// neither supplies an alert, _detailItem keeps its previous value, null at first.
		if (getActivity() instanceof FareAlertDetailFragmentActivity) {
			_detailItem = ((FareAlertDetailFragmentActivity)getActivity()).getFareAlertObject();
		}
		else
		{//if didnt show it from fullactivity, then using create with bundle ussge 
			Bundle args = getArguments(); 
			if (args != null) {
			  // Same "farealertdata" key that FareAlertDetailFragmentActivity reads from its
			  // intent extras.
			  _detailItem = (FareAlert)args.get("farealertdata");
			}
		}
	}
	
	
	protected void setupHeader() {
		TextView headerLabel = (TextView) findViewById(R.id.header_title_textview);
		ViewGroup headerBar = (ViewGroup) findViewById(R.id.faredetail_id_header_detail);
		// Assigns the inherited button field that setAllListeners attaches the sort popup to.
		headerButtonRight = (Button) findViewById(R.id.header_button_right);

		headerLabel.setTextColor(getResources().getColor(R.color.white));
		headerBar.setBackgroundColor(getResources().getColor(R.color.action_bar_farealert_background));

		headerButtonRight.setBackgroundResource(R.drawable.tab_flight_status_sort_button);
		headerButtonRight.setVisibility(View.VISIBLE);
		// Empty text and zero padding let the sort drawable background alone form the button.
		headerButtonRight.setText("");
		headerButtonRight.setPadding(0, 0, 0, 0);

		// Embedded in an activity rather than shown as a dialog, the left header button is hidden.
		if (!isDialog()) {
			findViewById(R.id.header_button_left).setVisibility(View.GONE);
		}

	}

	// alert types: 0 exact date, 1 lowest fare, 2 top cities
	protected String getHeaderText() {
		String headerTextStr = "";
		// Any alert type other than 0, 1 or 2 returns the empty string.
		if (_detailItem.getAlertType() == 0) {
			headerTextStr = String.format(getString(R.string.farealert_fareexact_shortname_format),_detailItem.getOrigin().getAirportCode(), _detailItem.getDestination().getAirportCode());
		} else if (_detailItem.getAlertType() == 2) {
			// For top-cities alerts, the second value is the region name for getTopName(),
			// upper-cased, instead of a destination airport code.
			headerTextStr = String.format(getString(R.string.farealert_faretop_shortname_format), _detailItem.getOrigin().getAirportCode(), FareAlertUtil.regionNameFromCode(getActivity(), _detailItem.getTopName()).toUpperCase());
		} else if (_detailItem.getAlertType() == 1) {
			headerTextStr = String.format(getString(2131429316), _detailItem.getOrigin().getAirportCode(), _detailItem.getDestination().getAirportCode());
		}
		return headerTextStr;
	}
	
	
	
	
	protected void goEditAlert(){
		
		CreateFareAlertFragment.showDialog(getFragmentManager(), _detailItem);
	}
	

	
	/**
	 * The selected top-city row is split on "|": fields 2 and 3 build the destination AirportInfo
	 * and fields 4 and 5 are parsed as raw departure and return dates, so a row needs at least six
	 * fields and numeric dates, or this throws.
	 */
	protected void pushTopCitiesToFlightSearch(FareAlert fareAlert, int selectedItemIndex){
		FlightSearch fs = FlightSearch.getFlightSearch();
		String[] value = Utilities.split(fareAlert.getTopCityResults().get(selectedItemIndex).toString(), "|");
		fs.setDestination(new AirportInfo(value[2],value[3]));			
		// Origin, stops and traveller count come from the alert, not from the row.
		fs.setOrigin(fareAlert.getOrigin().clone());
		fs.setIsNonstop(fareAlert.isNonStop());
		fs.setPassenger(fareAlert.getNumTravelers());
		fs.setDepartureDateRaw(Long.parseLong(value[4]));
		fs.setReturnDateRawLong(Long.parseLong(value[5]));
		boolean isRoundtrip = false;															
		if (fareAlert.getTripType() == FareAlert.TRIPTYPE_ROUNDTRIP) isRoundtrip = true;
		// search type: 2 round trip, 1 one way
		fs.setSearchType(isRoundtrip ? 2 : 1);

		// cabin: 3 first, 2 business, 1 premium economy, 0 economy
		if (fareAlert.getFareClass() == FareAlert.CLASS_FIRST)
			fs.setCabin(3);
		else if (fareAlert.getFareClass() == FareAlert.CLASS_BUSINESS)
			fs.setCabin(2);
		else if (fareAlert.getFareClass() == FareAlert.CLASS_PREMIUM_ECONOMY)
			fs.setCabin(1);
		else
			fs.setCabin(0);
		
		// Runs only after every field above is set on the search.
		FareAlertUtil.setFlighSearchExact(fs);
	}
	
	/**
	 * Lowest-fare rows use fields 2 and 3 as raw departure and return dates, with origin and
	 * destination taken from the alert, so a row needs at least four fields.
	 */
	protected void pushLowsetFareToFlightSearch(FareAlert fareAlert, int selectedItemIndex){
		FlightSearch fs = FlightSearch.getFlightSearch();
		String[] value = Utilities.split(fareAlert.getLowestFareResults().get(selectedItemIndex).toString(), "|");
		
		fs.setOrigin(fareAlert.getOrigin().clone());		
		fs.setDestination(fareAlert.getDestination().clone());
		fs.setIsNonstop(fareAlert.isNonStop());
		fs.setPassenger(fareAlert.getNumTravelers());
		fs.setDepartureDateRaw(Long.parseLong(value[2]));
		fs.setReturnDateRawLong(Long.parseLong(value[3]));
		
		boolean isRoundtrip = false;															
		if (fareAlert.getTripType() == FareAlert.TRIPTYPE_ROUNDTRIP) isRoundtrip = true;
		// Any trip type other than TRIPTYPE_ROUNDTRIP is searched as one way (1).
		fs.setSearchType(isRoundtrip ? 2 : 1);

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
	
	
	//each of the exact, lowest fare, and top cities alerts pushes its data to the flight search differently
	protected class ViewFlightActivity extends AsyncTask<FareAlert, Void, Void> {
		
		FareAlert loadedFareAlert = null;
		/**
		 * Stays -1 only until the constructor overwrites it.
		 */
		int selectedIndex = -1;
		String lastPrice;
		/**
		 * lastPrice and lastFound are only passed through to goFlightActivity.
		 */
		int lastFound;
		
		public ViewFlightActivity( int selectedIndex, String lastPrice, int lastFound) {
			this.selectedIndex = selectedIndex;
			this.lastPrice = lastPrice;
			this.lastFound = lastFound;
		}

		@Override
		protected Void doInBackground(FareAlert... params) {
			if (params != null && params.length > 0) {
				FareAlert fareAlert = params[0];
				if (fareAlert != null) {
					loadedFareAlert = fareAlert;
					if (fareAlert.getAlertType() == 1) {
						pushLowsetFareToFlightSearch(fareAlert, selectedIndex);
					}
					else if(fareAlert.getAlertType() == 2){
						pushTopCitiesToFlightSearch(fareAlert, selectedIndex);
					}else {
						FareAlertUtil.pushExactDateToFlightSearch(fareAlert);
					}
					
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// loadedFareAlert is set only when a non-null alert was passed, so an empty or null
			// argument skips navigation.
			if (loadedFareAlert != null) {
				goFlightActivity(lastPrice, lastFound);
			}
		}
	}

	
	public void goFlightActivity(String lastPrice, int lastFound) {
		
		// The current search gets a clone of the working search, then the working search is
		// persisted, before FlightResultActivity starts.
		FlightSearch.setSearchCurrent(FlightSearch.getFlightSearch().clone());
		FlightSearch.getFlightSearch().persist();
		
		final Intent fsIntent = new Intent(getActivity(), FlightResultActivity.class);
		// Extras under these keys carry the alert's last price and found value into the results
		// screen.
		fsIntent.putExtra("FAREALERT_FS_LASTPRICE", lastPrice);
		fsIntent.putExtra("FAREALERT_FS_LASTFOUND", lastFound);
		fsIntent.putExtra("HEADER_BACKBUTTON_LABEL", getString(R.string.farealert_title_shortname));
		startActivity(fsIntent);
	}
	
	
	@Override
	protected void setAllListeners(boolean isToNullify) {
		
		setViewListener(headerButtonRight, new Button.OnClickListener() {
			@Override
			public void onClick(View v) {				

				// Each click builds a new popup and replaces the stored reference; this fragment
				// is passed as its ISortMenuPopup callback.
				sortMenuPopup = new SortMenuPopup(BaseDetailFragment.this, v, SortMenuPopup.TYPE.FARE_ALERT_DETAIL, -1).show();
				
			}
		});
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK is handled; a missing SORT_PARAMETER yields -1, which
		// matches no case and does nothing.
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {
			
			sortMenuPopup.dismiss();

			int selected = data.getIntExtra("SORT_PARAMETER", -1);

			// 0 shows the help text, 1 edits the alert
			switch (selected) {
			
			case 0:
				final String detailsFA = getString(R.string.faredetail_help_detailsheet);
				StringBuilder msgBuilderFA = new StringBuilder();

				msgBuilderFA.append(detailsFA);
				msgBuilderFA.append("\n\n");
				msgBuilderFA.append(getString(R.string.flightresult_help_default));
				// The help text is the detail sheet help, a blank line, then the default flight
				// result help.
				Intent launchSlider = new Intent(getActivity(), SliderActivity.class);
				launchSlider.putExtra("DISPLAY_TEXT", msgBuilderFA.toString());
				startActivity(launchSlider);
				break;
			case 1:
				// Same action as goEditAlert.
				CreateFareAlertFragment.showDialog(getFragmentManager(), _detailItem);
				break;
			}
		}
	}
	
}
