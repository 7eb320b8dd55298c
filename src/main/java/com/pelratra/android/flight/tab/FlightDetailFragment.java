/*
 * Shows the full itinerary of one flight result. Each leg gets a header with date, cities and an
 * overnight alert, followed by one card per segment whose rows appear only when the segment has
 * data for them. The result comes from FlightsController's shared list at the intent's index,
 * while the city names come from the current FlightSearch, so both must describe the same search.
 * A fare alert flow returns through onActivityResult, which turns a successful request into a
 * handler message that shows a dialog.
 */
package com.pelratra.android.flight.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.pelratra.android.airport.AirportDetailsActivity;
import com.pelratra.android.airport.controller.AirportTerminalsType;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.DateControl;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.flight.model.FlightLeg;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchResult;
import com.pelratra.android.flight.model.FlightSegment;

public class FlightDetailFragment extends  BaseFragment {
	
	/**
	 * Stays false until onActivityCreated runs, so the mail menu group is disabled before the view
	 * is built.
	 */
	boolean menuMailItemEnable = false;
	private FlightSearchResult currentResult;
	
	/**
	 * Maps message codes to fare alert dialogs; it is released by nullifier.
	 */
	private Handler handler = new HandlerCustom() {
		synchronized public void handleMessage(Message msg) {
			switch(msg.what) {
			// Shows the notification text that FareAlertUtil builds for the current activity.
			case 26: // fare alert e-mail sent
				FareAlertUtil.showDialog(FareAlertUtil.getFareAlertNotificationMessage(getActivity()), getActivity());
				break;
			case 286: // fare alert e-mail failed
				String errorMessage = null;
				// A failure message carries an optional text, and a missing or empty text falls
				// back to the generic failure string.
				if(msg.obj instanceof String) {
					errorMessage = (String)msg.obj;
				}
				FareAlertUtil.showDialog(Utilities.isEmpty(errorMessage) ? getString(R.string.flight_email_failed_generic_message):errorMessage, "", getActivity());
				break;
			}
		};
	};
	
	// Collect result object from static instance //
	private void getResultObject() {

		// Uses the same extra and bounds rule as FlightDetailFaresFragment's lookup, so both
		// fragments resolve the same result.
		Bundle extra = getActivity().getIntent().getExtras();

		int key =-1;
		if(extra!=null && extra.containsKey("FLIGHTDETAILTRIPID")){
			key = extra.getInt("FLIGHTDETAILTRIPID");
		}
		// An index below zero, an empty result set or an index past the list end leaves
		// currentResult null, and onActivityCreated then builds nothing.
		if(key>-1  && FlightsController.getInstance().getTotalResultCount() >0 && key < FlightsController.getInstance().getResults().size() ) 
			currentResult = (FlightSearchResult) FlightsController.getInstance().getResults().elementAt(key);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = (ViewGroup)inflater.inflate(R.layout.flight_detail, null);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		getResultObject();

		// Set before the early return, so the mail menu group is enabled even when no result could
		// be shown.
		menuMailItemEnable = true;
		
		LayoutInflater inflater = (LayoutInflater) (getRootView().getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mainLayout = (LinearLayout)getRootView().findViewById(R.id.lytFlightDetailsMain);
		// Without the target layout, a result or its legs there is nothing to draw.
		if(mainLayout == null || currentResult == null || currentResult.getLegs() == null) return;
		
		try{	
			// get how many legs does this result have
			final int totalLegs = currentResult.getLegs().length();

			// Get search that was performed, to get city names
			FlightSearch fs = FlightSearch.getSearchCurrent();
			
			// loop to create the view for each trip
			for(int i = 0; i < totalLegs; i++){
				// Legs are drawn in result order, and i also indexes the search legs below for the
				// city names.
				FlightLeg tripOut = currentResult.getLeg(i);
				
				// Get the view to show each trip details
				View FlightLegView = inflater.inflate(Utilities.amISpecialOrTablet(getApplicationContext()) ?  R.layout.flight_detail_trip_header_special : R.layout.flight_detail_trip_header, null);
				// Compares the calendar day of the first segment's departure with that of the last
				// segment's arrival. For example, a leg leaving late Monday and landing early
				// Tuesday gives two different strings and shows the alert.
				if (tripOut != null && tripOut.getSegments() != null && tripOut.getSegments().size() > 0) {
					FlightSegment firstSeg = tripOut.getSegments().elementAt(0);
					FlightSegment lastSeg = tripOut.getSegments().elementAt(tripOut.getSegments().size() - 1);
					String firstDate = Utilities.dateFormat(firstSeg.getDeparture(), "EEE MMM dd yyyy");
					String lastDate = Utilities.dateFormat(lastSeg.getArrival(), "EEE MMM dd yyyy");
					if (!firstDate.equals(lastDate)) {
						TextView tView = (TextView)FlightLegView.findViewById(R.id.leg_date_alert);
						tView.setVisibility(View.VISIBLE);
						tView.setTextColor(Constants.COLOR_ALERT);
						// The format string receives the first departure date and then the last
						// arrival date, and the result is parsed as HTML.
						tView.setText(Html.fromHtml(String.format(getString(R.string.flight_detail_leg_depart_spans_two_dates), firstDate, lastDate)));
					}
				}
				
				// Set the leg departure date
				DateControl ctrl = (DateControl)FlightLegView.findViewById(R.id.dtcFlightDetailsLegDate);
				// The header date comes from the leg itself, not from its first segment.
				ctrl.setDate(tripOut.getDepartureAt());
				
				// Set cities description 
				TextView flightDetailsLegOrigin = (TextView)FlightLegView.findViewById(R.id.txtFlightDetailsLegOrigin);
				TextView flightDetailsLegDestination = (TextView)FlightLegView.findViewById(R.id.txtFlightDetailsLegDestination);
				
				// City names are read from leg i of the current search, not from the result. An
				// IndexOutOfBoundsException here is printed and the header is still added without
				// names.
				try {
					// Wide layouts put origin and destination on one line and hide the separate
					// destination view.
					if (Utilities.amISpecialOrTablet(getActivity())) {
						flightDetailsLegOrigin.setText(String.format(getString(R.string.txtFlightDetailsLegOrigin), fs.getLeg(i).getOrigin().getCityNameShort().toUpperCase()) + 
							" "  + fs.getLeg(i).getDestination().getCityNameShort().toUpperCase());
						flightDetailsLegDestination.setVisibility(View.GONE);
					} else {
						flightDetailsLegOrigin.setText(String.format(getString(R.string.txtFlightDetailsLegOrigin), fs.getLeg(i).getOrigin().getCityNameShort().toUpperCase()));
						flightDetailsLegDestination.setText(fs.getLeg(i).getDestination().getCityNameShort().toUpperCase());
					}
				} catch (IndexOutOfBoundsException iob) {
					iob.printStackTrace();
				}
				
				// add the leg header view to the mainLayout
				mainLayout.addView(FlightLegView);
				// add the segments view to the layout
				// since we are recreating this view every time, we will need to figure out all the visibility for each view per segment.
				// NOTE: Flight information is not available for all details so we need to figure that out as well
				if(tripOut.getSegments()!=null ){
					// Segments are drawn in the leg's stored order, and j doubles as the position
					// passed to the layover calculation.
					int numSegments = tripOut.getSegments().size();
					for(int j=0; j<numSegments; j++){
						FlightSegment segment = tripOut.getSegments().elementAt(j);
						// Null segments are skipped without a placeholder, so the card count can
						// be less than the segment count.
						if(segment!=null){
							// The special layout variant is chosen with the same wide-layout check
							// used for the header.
							View FlightSegmentView =  inflater.inflate(Utilities.amISpecialOrTablet(getApplicationContext()) ?  R.layout.flight_detail_trip_item_special : R.layout.flight_detail_trip_item, null);
							// create all the fields for the segments
							LinearLayout flightSegmentDepartInfo = (LinearLayout)FlightSegmentView.findViewById(R.id.lytFlightSegmentDepartInfo);
							TextView flightSegmentDepartAirport  = (TextView)FlightSegmentView.findViewById(R.id.txtFlightSegmentDepartAirport);
							LinearLayout flightSegmentArrivalInfo = (LinearLayout)FlightSegmentView.findViewById(R.id.lytFlightSegmentArrivalInfo);
							TextView flightSegmentArrivalAirport = (TextView)FlightSegmentView.findViewById(R.id.txtFlightSegmentArrivalAirport);
							LinearLayout flightSegmentAirlineInfo = (LinearLayout)FlightSegmentView.findViewById(R.id.lytFlightSegmentAirlineInfo);
							TextView flightSegmentAirlineText = (TextView)FlightSegmentView.findViewById(R.id.txtFlightSegmentAirlineText);
							LinearLayout flightOperatedByLayout = (LinearLayout)FlightSegmentView.findViewById(R.id.lytFlightSegmentOperatedByInfo);
							TextView flightSegmentOperatedByText = (TextView)FlightSegmentView.findViewById(R.id.txtFlightSegmentOperatedByText);
							LinearLayout flightSegmentFlightInfo = (LinearLayout)FlightSegmentView.findViewById(R.id.lytFlightSegmentFlightInfo);
							TextView flightSegmentFlightText = (TextView)FlightSegmentView.findViewById(R.id.txtFlightSegmentFlightText);
							LinearLayout flightSegmentDurationInfo = (LinearLayout)FlightSegmentView.findViewById(R.id.lytFlightSegmentDurationInfo);
							TextView flightSegmentDuration = (TextView)FlightSegmentView.findViewById(R.id.txtFlightSegmentDuration);
							LinearLayout flightSegmentCabinInfo = (LinearLayout)FlightSegmentView.findViewById(R.id.lytFlightSegmentCabinInfo);
							TextView flightSegmentCabinText = (TextView)FlightSegmentView.findViewById(R.id.txtFlightSegmentCabinText);
							LinearLayout flightSegmentFareCodeInfo = (LinearLayout)FlightSegmentView.findViewById(R.id.lytFlightSegmentFareCodeInfo);
							TextView flightSegmentFareCodeText = (TextView)FlightSegmentView.findViewById(R.id.txtFlightSegmentFareCodeText);
							LinearLayout flightSegmentAircraftInfo = (LinearLayout)FlightSegmentView.findViewById(R.id.lytFlightSegmentAircraftInfo);
							TextView flightSegmentAircraftText = (TextView)FlightSegmentView.findViewById(R.id.txtFlightSegmentAircraftText);
							LinearLayout flightSegmentReliabilityLayout = (LinearLayout)FlightSegmentView.findViewById(R.id.lytFlightSegmentReliabilityInfo);
							TextView flightSegmentReliabilityText = (TextView)FlightSegmentView.findViewById(R.id.txtFlightSegmentReliabilityText);
							LinearLayout flightSegmentDistanceInfo = (LinearLayout)FlightSegmentView.findViewById(R.id.lytFlightSegmentDistanceInfo);
							TextView flightSegmentDistanceText = (TextView)FlightSegmentView.findViewById(R.id.txtFlightSegmentDistanceText);
							LinearLayout flightSegmentSeatsInfo = (LinearLayout)FlightSegmentView.findViewById(R.id.lytFlightSegmentSeatsInfo);
							TextView flightSegmentSeatsText = (TextView)FlightSegmentView.findViewById(R.id.txtFlightSegmentSeatsText);
							LinearLayout flightSegmentLayoverInfo = (LinearLayout)FlightSegmentView.findViewById(R.id.lytFlightSegmentLayoverInfo);
							TextView flightSegmentLayoverText = (TextView)FlightSegmentView.findViewById(R.id.txtFlightSegmentLayoverText);
							View flightSegmentHorizontalRule = FlightSegmentView.findViewById(R.id.flight_segment_horizontal_rule);
							
							// The divider between cards is drawn only on the narrow layout.
							if (Utilities.amISpecialOrTablet(getActivity())) {
								flightSegmentHorizontalRule.setVisibility(View.GONE);
							} else {
								flightSegmentHorizontalRule.setVisibility(View.VISIBLE);
							}
							
							// The departure row is hidden only when both time and airport are
							// empty; either one is enough to show it.
							if(Utilities.isEmpty(segment.getDepartureTime()) && Utilities.isEmpty(segment.getDepartureAirport())){
								flightSegmentDepartInfo.setVisibility(View.GONE);
							} else{
								flightSegmentDepartAirport.setText(segment.getDepartureTime() + " " + segment.getDepartureAirportDisplay());
								// The segment is stored in the view's tag, so the listener reads
								// the segment of the tapped row rather than a loop variable.
								flightSegmentDepartAirport.setTag(segment);
								flightSegmentDepartAirport.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										FlightSegment segment = (FlightSegment)v.getTag();
										// Departure taps pass the departure airport first and the
										// arrival airport second; arrival taps swap the order.
										AirportDetailsActivity.start(getActivity(), AirportTerminalsType.FLIGHT, segment.getDepartureAirport(), segment.getArrivalAirport());
									}
								});
								flightSegmentDepartInfo.setVisibility(View.VISIBLE);
							}
							if(Utilities.isEmpty(segment.getArrivalTime()) && Utilities.isEmpty(segment.getArrivalAirport())){
								flightSegmentArrivalInfo.setVisibility(View.GONE);
							} else{
								flightSegmentArrivalAirport.setText(segment.getArrivalTime() + " " + segment.getArrivalAirportDisplay());
								flightSegmentArrivalAirport.setTag(segment);
								flightSegmentArrivalAirport.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										FlightSegment segment = (FlightSegment)v.getTag();
										AirportDetailsActivity.start(getActivity(), AirportTerminalsType.FLIGHT, segment.getArrivalAirport(), segment.getDepartureAirport());
									}
								});
								flightSegmentArrivalInfo.setVisibility(View.VISIBLE);
							}
							// Each remaining row follows one rule: it is shown with its value when
							// the value is non-empty and hidden otherwise. A segment with no
							// optional data therefore shows only its airport rows.
							if(!Utilities.isEmpty(segment.getAirlineName())){
								flightSegmentAirlineText.setText(segment.getAirlineName());
								flightSegmentAirlineInfo.setVisibility(View.VISIBLE);
							} else{
								flightSegmentAirlineInfo.setVisibility(View.GONE);
							}
							if(!Utilities.isEmpty(segment.getFlightOperator())){
								flightSegmentOperatedByText.setText(segment.getFlightOperator());
								flightOperatedByLayout.setVisibility(View.VISIBLE);
							} else{
								flightOperatedByLayout.setVisibility(View.GONE);
							}
							if(!Utilities.isEmpty(segment.getFlight())){
								flightSegmentFlightText.setText(segment.getFlight());
								flightSegmentFlightInfo.setVisibility(View.VISIBLE);
							} else{
								flightSegmentFlightInfo.setVisibility(View.GONE);
							}
							if(!Utilities.isEmpty(segment.getDuration())){
								flightSegmentDuration.setText(segment.getDuration());
								flightSegmentDurationInfo.setVisibility(View.VISIBLE);
							} else{
								flightSegmentDurationInfo.setVisibility(View.GONE);
							}
							if(!Utilities.isEmpty(segment.getCabin())){
								flightSegmentCabinText.setText(segment.getCabin());
								flightSegmentCabinInfo.setVisibility(View.VISIBLE);
							} else{
								flightSegmentCabinInfo.setVisibility(View.GONE);
							}
							if(!Utilities.isEmpty(segment.getFarecode())){
								flightSegmentFareCodeText.setText(segment.getFarecode());
								flightSegmentFareCodeInfo.setVisibility(View.VISIBLE);
							} else{
								flightSegmentFareCodeInfo.setVisibility(View.GONE);
							}
							if(!Utilities.isEmpty(segment.getAircraft())){
								flightSegmentAircraftText.setText(segment.getAircraft());
								flightSegmentAircraftInfo.setVisibility(View.VISIBLE);
							} else{
								flightSegmentAircraftInfo.setVisibility(View.GONE);
							}
							if(!Utilities.isEmpty(segment.getOnTimePercentage())){
								// The on-time value is inserted into a localized percentage format
								// string.
								flightSegmentReliabilityText.setText(String.format(getString(R.string.flight_reliability_percent), segment.getOnTimePercentage()));
								flightSegmentReliabilityLayout.setVisibility(View.VISIBLE);
							} else {
								flightSegmentReliabilityLayout.setVisibility(View.GONE);
							}
							String strDistance = segment.getDistance();
							// A distance beginning with a minus sign is hidden just like an empty
							// one.
							if(!Utilities.isEmpty(strDistance) && !strDistance.startsWith("-")){
								flightSegmentDistanceText.setText(strDistance);
								flightSegmentDistanceInfo.setVisibility(View.VISIBLE);
							} else {
								flightSegmentDistanceInfo.setVisibility(View.GONE);
							}
							if(!Utilities.isEmpty(segment.getSeatsRemain())){
								// The count is followed by the localized seats-left label.
								flightSegmentSeatsText.setText(segment.getSeatsRemain() + " " + getString(R.string.flight_seats_left));
								flightSegmentSeatsInfo.setVisibility(View.VISIBLE);
							} else {
								flightSegmentSeatsInfo.setVisibility(View.GONE);
							}
							// The layover text is computed from the segment's position j in the
							// leg. It is computed twice, once to test it and once to display it.
							if(!Utilities.isEmpty(segment.getLayover(getActivity(), tripOut, j))){
								flightSegmentLayoverText.setText(segment.getLayover(getActivity(), tripOut, j));
								flightSegmentLayoverInfo.setVisibility(View.VISIBLE);
							} else {
								flightSegmentLayoverInfo.setVisibility(View.GONE);
							}
							
							mainLayout.addView(FlightSegmentView);
						}
					}					
				}
			}
			
		}
		catch (Throwable e)
		{
			// Any throwable ends the build, views added so far stay, and the error is only
			// printed.
			Utilities.print(e);
		}
		
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Group id 6 is enabled or disabled as a whole from menuMailItemEnable each time the menu
		// is prepared.
		menu.setGroupEnabled(6, menuMailItemEnable);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
			
        // Only a successful result for request code 1204 is handled; other codes and cancellations
        // are ignored.
        if (resultCode == Activity.RESULT_OK) {
             switch (requestCode) {
                    case 1204: // fare alert request
                    	// Code 26 is the one the handler above treats as the fare alert e-mail
                    	// being sent.
                    	sendMessage(26);
             			break;
            }
		}
	}
	

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	@Override
	protected Handler getHandler() {
		// Returns null once nullifier has run.
		return handler;
	}

	@Override
	protected void nullifier() {
		handler = null;
	}
}
