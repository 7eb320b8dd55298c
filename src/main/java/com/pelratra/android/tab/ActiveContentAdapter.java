/*
 * Builds the views for a swiping card list that mixes trip event cards, one tracked flight and one
 * fare alert. The constructor fills a single list in the order trips, flight, alert. getCount
 * reports an effectively endless count once there are two or more cards, and calculatePosition
 * folds any position back into the list with a modulo. getView picks a layout from each item's
 * runtime type and passes the inflated view to a populate method, which fills fields through
 * shared helpers that turn null into empty text or "--". Event cards may also load a mini map,
 * which first writes this card's trip and event into the shared TripsContext.
 */
package com.pelratra.android.tab;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.tab.FareAlertsActivity;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.fastertrips.EventDetailsFragment;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.listeners.MinimapTouchListener;
import com.pelratra.android.fastertrips.maps.MapInitializer;
import com.pelratra.android.fastertrips.maps.MapZoomer;
import com.pelratra.android.flightstatus.FlightTrackerStatusMessage;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.model.TrackFlightLeg;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.tab.frontcards.AbstractEventDetailsCardModel;
import com.pelratra.android.tab.frontcards.ActiveContentTripCardButton1Listener;
import com.pelratra.android.tab.frontcards.ActiveContentTripCardButton2Listener;
import com.pelratra.android.tab.frontcards.ActiveContentTripCardButton3Listener;
import com.pelratra.android.tab.frontcards.FlightDetailsCardModel;
import com.pelratra.android.tab.frontcards.IEventDetailsCardModel;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.DirectionsDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;

public class ActiveContentAdapter extends BaseAdapter {

	/**
	 * Items in insertion order: event card models, then the flight, then the fare alert. getView
	 * tests each entry with instanceof, so an entry of any other type gets the empty container
	 * layout.
	 */
	List<Object> data = new ArrayList<Object>();
	Context parentContext;


	/**
	 * The parameters are typed as Object. A non-null trips must be a TripDetails or the cast
	 * throws ClassCastException. A null argument simply adds nothing.
	 */
	public ActiveContentAdapter(Context cont, Object trips, Object flight, Object priceAlerts) {

		parentContext = cont;

		if (trips != null) {

			// Every card model in the returned list is appended in the order given, ahead of the
			// flight and alert items.
			List<IEventDetailsCardModel> eventCardModelList = AbstractEventDetailsCardModel.getCards((TripDetails)trips, parentContext);
			data.addAll(eventCardModelList);

		}

		if (flight != null)
			data.add(flight);

		if (priceAlerts != null)
			data.add(priceAlerts);

	}
	
	/**
	 * Example: with 3 cards the count is Integer.MAX_VALUE, and position 7 shows card 7 % 3 = 1.
	 * With 0 or 1 card the real size is returned, so nothing repeats.
	 */
	@Override
	public int getCount() {
		// with more than one card, report a huge count so the cards wrap around endlessly
		return (getCardsCount() < 2 ? getCardsCount() : Integer.MAX_VALUE);
	}
	
	/**
	 * The real number of items, which can differ from getCount.
	 */
	public int getCardsCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		position = calculatePosition(position);
		return data.get(position);
	}
	
	/**
	 * Positions at or past the size wrap around, so with size 3, position 5 becomes 2. Smaller
	 * positions, and every position when the list is empty, come back unchanged.
	 */
	private int calculatePosition(int position) {
		return (position >= data.size() && data.size() > 0) ? (position % data.size()) : position;
	}

	@Override
	public long getItemId(int position) {
		// The id is the wrapped index, so with 3 cards positions 1 and 4 share id 1.
		position = calculatePosition(position);
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// convertView is never reused: every call inflates a fresh layout.
		final LayoutInflater inflater = (LayoutInflater)parentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// This container is what gets returned when the item matches none of the known types.
		View view = inflater.inflate(R.layout.active_content_container, parent, false);
		
		if (data != null) {
			// Kept final so the fare alert click listener can capture it and re-read the item when
			// tapped.
			final int itemPos = calculatePosition(position);
			
			// Any exception while filling a card is printed and swallowed. The view built so far
			// is still returned, which may be a partly filled card if a type-specific layout was
			// already inflated.
			try {
				
				if (data.get(itemPos) instanceof TrackFlight) {
					view = inflater.inflate(R.layout.flight_status_card, parent, false);
					populateFlightStatusFields(data.get(itemPos), view);
				}
				else if (data.get(itemPos) instanceof FareAlert) {
				
					view = inflater.inflate(R.layout.fare_alert_card, parent, false);
					
					Button cardPriceAlertButton = (Button) view.findViewById(R.id.card_price_alert_btn);
					if(cardPriceAlertButton!=null){
						cardPriceAlertButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The item is fetched again at tap time through the captured
								// index, and a clone, not the stored object, goes into the
								// "farealertdata" extra. putExtra only accepts it as a
								// Serializable or Parcelable.
								FareAlert fdata = ((FareAlert) data.get(itemPos)).clone();
								Intent editFareAlertIntent = new Intent(parentContext,FareAlertsActivity.class);
								editFareAlertIntent.putExtra("farealertdata", fdata);
								parentContext.startActivity(editFareAlertIntent);
							}
							
						});
						
					}
					
					populatePriceAlertFields(data.get(itemPos), view);
				
				}
				else if (data.get(itemPos) instanceof IEventDetailsCardModel) {
					
					IEventDetailsCardModel ed = (IEventDetailsCardModel)data.get(itemPos);
					
					// Directions events get the map-only directions layout. All other events get
					// the three-button event layout.
					if (ed.getEventDetails().isDirections()) {
						view = inflater.inflate(R.layout.directions_card, parent, false);
						populateDirectionsDetailsFields(ed, view);
					} else {
					
						view = inflater.inflate(R.layout.event_card, parent, false);
						// Each button listener receives the context and this card model, so it can
						// act on this card's event.
						Button button1 = (Button) view.findViewById(R.id.event_btn1);
						button1.setOnClickListener(new ActiveContentTripCardButton1Listener(parentContext, ed));
						Button button3 = (Button) view.findViewById(R.id.event_btn3);
						button3.setOnClickListener(new ActiveContentTripCardButton3Listener(parentContext, ed));
						Button button2 = (Button) view.findViewById(R.id.event_btn2);
						button2.setOnClickListener(new ActiveContentTripCardButton2Listener(parentContext, ed));
	
						populateEventDetailsFields(ed, view);
						
					}
					
					
				}

			}
			catch (Exception e) {
				Utilities.print(e);
			}
		}

		
		return view;
		
	}

	/**
	 * Both casts, to DirectionsDetails and DirectionsDetailsCardModel, must hold, or the
	 * ClassCastException reaches getView's catch. The date array needs at least three entries:
	 * month, day and weekday.
	 */
	private void populateDirectionsDetailsFields(IEventDetailsCardModel ed, View view) {

		DirectionsDetails eventDetails = (DirectionsDetails)ed.getEventDetails();
		
		String tripName = ed.getTripName();
		String tripFromTo = ed.getEventFromTo();
		
		String[] eventStartDateArray = ed.getEventStartDateArray();
		String eventName = ed.getEventName();
		String eventStartTime = ed.getStartTimeStr();
		String startString = ed.getStartStr();
		String eventStartDate = ed.getLeftMiddleLine();
		ed.getLeftBottomLine1();

		setTextFieldValue(view, R.id.active_content_card_trip_name, tripName);
		setTextFieldValue(view, R.id.active_content_card_trip_from_to, tripFromTo);
		
		setTextFieldValue(view, R.id.active_content_card_trip_date_month, eventStartDateArray[0]);
		setTextFieldValue(view, R.id.active_content_card_trip_date_day, eventStartDateArray[1]);
		setTextFieldValue(view, R.id.active_content_card_trip_date_weekday, eventStartDateArray[2]);
		setTextFieldValue(view, R.id.active_content_card_trip_event_type, eventName);
		setTextFieldValue(view, R.id.active_content_card_trip_event_time, eventStartTime);
		setTextFieldValue(view, R.id.active_content_card_trip_event_from_time, startString);
		setTextFieldValue(view, R.id.active_content_card_trip_event_date, eventStartDate);
		
		setDirectionFieldValues(view, (DirectionsDetailsCardModel)ed);
		
		// Unlike setMiddleButton, the directions card tries to show the map without first checking
		// for coordinates.
		MapView mapViewButton = (MapView) view.findViewById(R.id.active_content_event_mapview);
		setMap(ed, mapViewButton);

	}
	
	/**
	 * When the end place is null or empty, the "to" label and its value are hidden together, so
	 * the card shows only the start. The start text is set even when null.
	 */
	private void setDirectionFieldValues(View view, DirectionsDetailsCardModel ed) {
		
		String directionStart = ed.getStartPlace();
		String directionEnd = ed.getEndPlace();
		
		TextView tStart = (TextView) view.findViewById(R.id.directions_card_from);
		tStart.setText(directionStart);

		TextView tTo = (TextView) view.findViewById(R.id.directions_card_to_label);
		TextView tEnd = (TextView) view.findViewById(R.id.directions_card_to);
		
		if (directionEnd == null || directionEnd.equals("")) {
			tTo.setVisibility(View.GONE);
			tEnd.setVisibility(View.GONE);
		} else {
			tTo.setVisibility(View.VISIBLE);
			tEnd.setVisibility(View.VISIBLE);
			tEnd.setText(directionEnd);
		}

	}
	
	/**
	 * The map is initialised and given its touch listener first. Then this card's trip and event
	 * are stored in TripsContext, and the zoomer is built from TripsContext. Because that context
	 * is shared, each map render replaces what earlier cards stored. If the zoomer declines to
	 * run, the map is centred on USA_CENTER instead. Any failure is printed and swallowed, so the
	 * rest of the card stays filled.
	 */
	private void setMap(IEventDetailsCardModel ed, MapView mapViewButton) {

		try {

			MapInitializer initializer = new MapInitializer(parentContext, mapViewButton);
			initializer.initialize();			
			
			MinimapTouchListener listener = new MinimapTouchListener(parentContext);
			mapViewButton.setOnTouchListener(listener);
			
			TripsContext.setTrip(ed.getTripDetails());
			TripsContext.setEvent(ed.getEventDetails().getTripEventId(), 0);
			
			MapZoomer zoomer = new MapZoomer(parentContext, mapViewButton, TripsContext.getBehavioralSubevent());
			if (zoomer.shouldRun()) {
				// The zoom runs 350 ms later on the map view's message queue, not during getView.
				mapViewButton.postDelayed(zoomer, 350);
			} else {
				MapController mapController = (MapController) mapViewButton.getController();
				mapController.setCenter(EventDetailsFragment.USA_CENTER);
			}

		} catch (Exception e) {
			Utilities.print(e);
		}

	}

	/**
	 * All strings are read first and then written. An exception anywhere is caught here, not in
	 * getView, so fields after the failing step keep their layout defaults.
	 */
	private void populateEventDetailsFields(IEventDetailsCardModel ed, View view) {

		try {
			
			String tripName = ed.getTripName();
			String tripFromTo = ed.getEventFromTo();
			
			String[] eventStartDateArray = ed.getEventStartDateArray();
			String eventName = ed.getEventName();
			String eventStartTime = ed.getStartTimeStr();
			String eventEndTime = ed.getEndTimeStr();
			String startString = ed.getStartStr();
			String endString = ed.getEndStr();
			String eventStartDate = ed.getLeftMiddleLine();
			String eventEndDate = ed.getRightMiddleLine();
			String leftBottomLine1 = ed.getLeftBottomLine1();
			String leftBottomLine2 = ed.getLeftBottomLine2();
			String rightBottomLine1 = ed.getRightBottomLine1();
			String rightBottomLine2 = ed.getRightBottomLine2();
			
			String confNr = ed.getConfirmationNumber();

			setTextFieldValue(view, R.id.active_content_card_trip_name, tripName);
			setTextFieldValue(view, R.id.active_content_card_trip_from_to, tripFromTo);

			setTextFieldValue(view, R.id.active_content_card_trip_date_month, eventStartDateArray[0]);
			setTextFieldValue(view, R.id.active_content_card_trip_date_day, eventStartDateArray[1]);
			setTextFieldValue(view, R.id.active_content_card_trip_date_weekday, eventStartDateArray[2]);
			setTextFieldValue(view, R.id.active_content_card_trip_event_type, eventName);
			setTextFieldValue(view, R.id.active_content_card_trip_event_time, eventStartTime);
			setTextFieldValue(view, R.id.active_content_card_trip_event_from_time, startString);
			setTextFieldValue(view, R.id.active_content_card_trip_event_to_time, endString);
			setTextFieldValue(view, R.id.active_content_card_trip_event_totime, eventEndTime);

			setTextFieldValue(view, R.id.active_content_card_trip_event_date, eventStartDate);
			setTextFieldValue(view, R.id.active_content_card_trip_event_date_to, eventEndDate);


			setTextFieldValue(view, R.id.active_content_card_trip_event_other_info, leftBottomLine1);
			setTextFieldValue(view, R.id.active_content_card_trip_event_driver_info, leftBottomLine2);
			
			setTextFieldClickableValue1(view, R.id.active_content_card_trip_event_gate_info, rightBottomLine1);
			
			setTextFieldClickableValue2(view, R.id.active_content_card_trip_event_seatInfo, rightBottomLine2, ed.getRightBottomLine2Url());

			// The first button shows the confirmation number, or a generic confirmation label when
			// there is none.
			setFirstButton(view, R.id.event_btn1, confNr, ed);
			setMiddleButton(view, ed);

		}
		catch (Exception e) {
			e.printStackTrace();
			Utilities.print(e.getMessage());
		}
		

	}
	
	/**
	 * When the text is null, the field shows empty text and gets no listener. Otherwise a tap
	 * sends a VIEW intent for pOrigUrl. The URL is parsed only at tap time, so a bad or null URL,
	 * or no activity to handle it, is caught and printed at that point.
	 */
	private void setTextFieldClickableValue2(final View pView, int pId, String pStr, final String pOrigUrl) {
		
		final TextView view = (TextView) pView.findViewById(pId);

		if (pStr == null)
			pStr = "";
		else {
			
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					try {
						Intent intent = new Intent("android.intent.action.VIEW");
						Uri uri = Uri.parse(pOrigUrl);
						intent.setData(uri);
						parentContext.startActivity(intent);
					} catch (Exception e) {
						Utilities.print(e);
					}
	
				}
				
			});
			
		}
			
		// Set as plain text, so no HTML parsing happens, unlike setTextFieldValue.
		view.setText(pStr);

	}
	
	/**
	 * With a non-null text, a tap opens the dialer prefilled with that text as a tel: URI built by
	 * Uri.fromParts. The DIAL action does not place the call. A null text shows as empty and gets
	 * no listener.
	 */
	private void setTextFieldClickableValue1(View pView, int pId, String pStr) {
		
		TextView view = (TextView) pView.findViewById(pId);

		if (pStr == null)
			pStr = "";
		else {
			
			final String nr = pStr;
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Uri uri = Uri.fromParts("tel", nr, null);
						Intent intent = new Intent("android.intent.action.DIAL");
						intent.setData(uri);
						parentContext.startActivity(intent);
					} catch (Exception e) {
						Utilities.print(e);
					}
				}
			});

			
		}
			
		view.setText(pStr);

	}


	private void setMiddleButton(View view, IEventDetailsCardModel pEd) {

		Button button = (Button) view.findViewById(R.id.event_btn2);

		LinearLayout mapViewLayout = (LinearLayout) view.findViewById(R.id.active_content_minimap_layout);
		
		pEd.getTripDetails();
		EventDetails ed = pEd.getEventDetails();

		if (pEd instanceof FlightDetailsCardModel) {
			button.setVisibility(View.VISIBLE);
			mapViewLayout.setVisibility(View.GONE);
		} else {
			if (pEd.getLeftBottomLine1() == null || pEd.getLeftBottomLine1().equals("") || ed.getPlaces() == null
					|| ed.getPlaces().isEmpty() || ed.getPlaces().get(0) == null || ed.getPlaces().get(0).getLatitude() == null) {
				
				button.setVisibility(View.VISIBLE);
				mapViewLayout.setVisibility(View.GONE);
				
				button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				button.setText(parentContext.getString(R.string.TRIPS_VIEW_MINI_MAP_NO_COORDINATE_AVAILABLE));

			} else {
				MapView mapViewButton = (MapView) view.findViewById(R.id.active_content_event_mapview);
				setMap(pEd, mapViewButton);
				view.findViewById(R.id.active_content_minimap_layout).setVisibility(View.VISIBLE);
				view.findViewById(R.id.event_btn2).setVisibility(View.GONE);
			}
		}
		
	}
		
	/**
	 * Picks one of three modes by which results are present: top cities first, then lowest fares,
	 * then exact date. Both result-list modes hide the price delta widgets. In exact-date mode the
	 * arrow points up when the start price is below the last price, points down when it is above,
	 * and is cleared with the delta hidden when they are equal. Exceptions, such as a bad number
	 * in the results, propagate to getView's catch.
	 */
	private void populatePriceAlertFields(Object object, View view) throws Exception {

		FareAlert fareData = (FareAlert)object;
		FareAlertCardModel model = new FareAlertCardModel(fareData);
		
		if (fareData.getTopCityResults() != null) {
			
			model.fillValuesTopCities();
		
			setInvisible(view, R.id.Fare_dashboard_arrowTag);
			setInvisible(view, R.id.Fare_dashboard_priceDeltaValue);
			setInvisible(view, R.id.Fare_dashboard_priceDelta);
			setInvisible(view, R.id.Fare_dashboard_nonstopTag);
			
		}
		
		else if (fareData.getLowestFareResults() != null) {
			
			model.fillValuesLowestFares();
			
			setInvisible(view, R.id.Fare_dashboard_arrowTag);
			setInvisible(view, R.id.Fare_dashboard_priceDeltaValue);
			setInvisible(view, R.id.Fare_dashboard_priceDelta);
			
		}
		
		else {

			ImageView arrow = (ImageView) view.findViewById(R.id.Fare_dashboard_arrowTag);
			
			model.fillValuesExactDate();

			// The delta is shown only when the price string is non-blank and not "0".
			if (model.str_price != null && !model.str_price.trim().equals("") && !model.str_price.equals("0")) {
	
				if (fareData.getStartPrice() < fareData.getLastPrice()) {					
					
					setTextFieldValue(view, R.id.Fare_dashboard_priceDeltaValue, model.str_delta);	
					setTextFieldValueWithDash(view, R.id.Fare_dashboard_priceDelta, parentContext.getString(R.string.price_delta_above_1));
					arrow.setImageDrawable(parentContext.getResources().getDrawable(
							R.drawable.farealert_arrow_up));
					
				} else if (fareData.getStartPrice() > fareData.getLastPrice()) {
					
					setTextFieldValueWithDash(view, R.id.Fare_dashboard_priceDelta, parentContext.getString(R.string.price_delta_below_1));
					setTextFieldValue(view, R.id.Fare_dashboard_priceDeltaValue, model.str_delta);
					arrow.setImageDrawable(parentContext.getResources().getDrawable(
							R.drawable.farealert_arrow_down));
	
				} else {
					
					setInvisible(view, R.id.Fare_dashboard_priceDeltaValue);
					setInvisible(view, R.id.Fare_dashboard_priceDelta);
					arrow.setImageResource(android.R.color.transparent);
					
				}
	
			}
			
		}
		
		// Besides this check, the top-cities branch always hides the nonstop tag.
		if (!fareData.isNonStop())
			setInvisible(view, R.id.Fare_dashboard_nonstopTag);
		
		// Only the else branch acts: a null, blank or "0" price hides the price, the last-search
		// label, the currency mark and all delta widgets.
		if (model.str_price != null && !model.str_price.trim().equals("")
				&& !model.str_price.equals("0")) {
			
		} else {

			setInvisible(view, R.id.Fare_dashboard_last_search);
			setInvisible(view, R.id.Fare_dashboard_priceTag);
			setInvisible(view, R.id.Fare_dashboard_dollon);
			
			setInvisible(view, R.id.Fare_dashboard_arrowTag);
			setInvisible(view, R.id.Fare_dashboard_priceDelta);
			setInvisible(view, R.id.Fare_dashboard_priceDeltaValue);

		}
		
		// Text is written even into hidden views. Empty values show as "--", except the
		// destination description, which stays empty and is parsed as HTML.
		setTextFieldValueWithDash(view, R.id.Fare_dashboard_priceTag, model.str_price);
		setTextFieldValueWithDash(view, R.id.Fare_dashboard_flightTag, model.str_fromToStr);
		setTextFieldValueWithDash(view, R.id.Fare_dashboard_planeDepartCity, model.str_from);
		setTextFieldValueWithDash(view, R.id.Fare_dashboard_planeArriveCity, model.str_to);
		setTextFieldValueWithDash(view, R.id.Fare_dashboard_planeDepartCityLongTv, model.str_fromDesc);
		setTextFieldValue(view, R.id.Fare_dashboard_planeArriveCityLongTv, model.str_toDesc);
		setTextFieldValueWithDash(view, R.id.Fare_dashboard_nonstopTag, model.str_nonStop);
		setTextFieldValueWithDash(view, R.id.Fare_dashboard_timeDepartArriveTag, model.str_status);
		
	}
	
	/**
	 * Holds the display strings for one fare alert. The constructor fills the origin-side and
	 * header fields, and exactly one fill method then adds destination, price and status. The
	 * alert's origin and destination must be non-null, with airport codes, or the constructor
	 * throws.
	 */
	private class FareAlertCardModel {
		
		public String str_price;
		public String str_delta;
		public String str_fromToStr;
		public String str_headerFrom;
		public String str_headerTo;
		public String str_from;
		public String str_to;
		public String str_toDesc;
		public String str_fromDesc;
		public String str_nonStop;
		public String str_status;
		public String str_LastPrice;
		public String str_StartPrice;
		public String str_Currency;
		
		
		FareAlert fareData;
		AirportInfo destination, origin;
		float minPrice;

		
		public FareAlertCardModel(FareAlert fareAlert) {
			
			this.fareData = fareAlert;
			
			this.destination = fareData.getDestination();
			this.origin = fareData.getOrigin();
	       
			this.str_headerFrom = origin.getCityNameMedium();
			this.str_headerTo = destination.getCityNameMedium();
			
			this.str_from = origin.getAirportCode().toUpperCase();
			this.str_fromDesc = origin.getCityNameShort();
			
			String fromToFormat = parentContext.getString(R.string.fare_alert_from_to);
			this.str_fromToStr = String.format(fromToFormat, str_headerFrom, str_headerTo);
			
		}

		
		public void fillValuesTopCities() {
			
			// In top-cities mode the destination is a region name, so the "from to" header is
			// rebuilt with it.
			str_to = FareAlertUtil.regionNameFromCode(parentContext, fareData.getTopName());
			str_headerTo = str_to;
			
			String fromToFormat = parentContext.getString(R.string.fare_alert_from_to);
			str_fromToStr = String.format(fromToFormat, str_headerFrom, str_headerTo);
			
			// Status priority: anytime, then upcoming weekends, then a start date greater than 1,
			// then the default routes text.
			if (fareData.isAnytime())
				this.str_status = Utilities.getString(R.string.farealerts_anytime_description);
			else if (fareData.isUpcomingWeekends())
				this.str_status = Utilities.getString(R.string.farealerts_upcoming_weekend_description);
			else if (fareData.getStartDate()>1)
				this.str_status = FareAlertUtil.formatFareAlertDate(parentContext, R.string.flight_status_depart_date, fareData.getStartDate());
			else
				this.str_status = parentContext.getString(R.string.default_flight_routes);
			
			List<String> topCitiesPrices = fareData.getTopCityResults();
			ArrayList<String> topCities = new ArrayList<String>();
			
			// Each entry is split on "|": field 0 is parsed as the price and field 2 is the city.
			// The first entry seeds minPrice, and lower ones replace it. For example, "120|x|A"
			// then "90|x|B" gives 90. A non-numeric price throws NumberFormatException.
			for(int i=0 ; i<topCitiesPrices.size() ;i++){
				
				String[] array = Utilities.split(topCitiesPrices.get(i), "|");
				
				float currPrice = Float.parseFloat(array[0]);
				
				if (i == 0)
					this.minPrice = currPrice;
				
				if (Float.parseFloat(array[0]) < minPrice)
					this.minPrice = currPrice;
				
				// Only the first three cities are listed, however many results there are.
				if (i < 3) {
					String cityMetro = array[2];
					topCities.add(cityMetro);
				}
				
			}

			this.str_price = Utilities.priceString(parentContext, this.minPrice, fareData.getCurrencyCode(), true);						
			
			// Example: cities A, B, C with 5 results give "  A, B, C, ". The last two characters
			// are cut, "..." is appended, and trimming yields "A, B, C...". With 3 or fewer
			// results only the trailing ", " is cut. An empty list cuts the two leading spaces and
			// yields "".
			String cityListStr = "  ";
			for (String s: topCities)
				cityListStr += s + ", ";
			
			if (cityListStr.length() > 2 && topCitiesPrices.size() > 3)
				cityListStr = cityListStr.substring(0, cityListStr.length()-2) + "...";
			else
				cityListStr = cityListStr.substring(0, cityListStr.length()-2);
			
			this.str_toDesc = cityListStr.trim();
			
		}

		
		/**
		 * Only the first lowest-fare entry's price is used, not the smallest. With no entries the
		 * price stays 0.
		 */
		public void fillValuesLowestFares() {
			
			str_to = destination.getAirportCode().toUpperCase();	
			str_toDesc = destination.getCityNameShort();
			str_nonStop = parentContext.getString(R.string.hint_nonstop);
			str_status = fareData.getaDepartArriveTime(parentContext);
			
			List<String> topAirlinesPrices = fareData.getLowestFareResults();
			float minPrice = 0.0f;
			if (topAirlinesPrices != null && topAirlinesPrices.size() > 0) {
				
				String[] array = Utilities.split(topAirlinesPrices.get(0), "|");
				
				minPrice = Float.parseFloat(array[0]);
				
			}
		
			if ( minPrice == 0f )
				str_price = "";
			
			str_price = Utilities.priceString(parentContext, minPrice, fareData.getCurrencyCode(), true);
			
		}
		
		
		/**
		 * Prices here are whole numbers. The price shown is the last price, and the delta is the
		 * absolute price change, so the arrow set by populatePriceAlertFields carries the
		 * direction.
		 */
		public void fillValuesExactDate() {
			
			str_headerTo = destination.getCityNameMedium();
			str_to = destination.getAirportCode().toUpperCase();
			str_toDesc = destination.getCityNameShort();
			str_nonStop = parentContext.getString(R.string.hint_nonstop);
	        str_status = fareData.getaDepartArriveTime(parentContext);

	       
	        str_LastPrice=	Integer.toString(fareData.getLastPrice());
	        // A start price of zero or below is recorded as "0".
	        str_StartPrice=	fareData.getStartPrice() > 0 ? Integer.toString(fareData.getStartPrice()) : "0"; 

	        str_price = Utilities.priceString(parentContext, fareData.getLastPrice(), fareData.getCurrencyCode(), true);

	        int priceDelta = fareData.getPriceDelta();
	        str_delta = Utilities.priceString(parentContext, Math.abs(priceDelta), fareData.getCurrencyCode(), true);

	        // A "Call" result from priceString is blanked, so the delta field shows no such text.
	        if (str_delta == null || str_delta.equals("Call"))
				str_delta = "";

	        str_Currency=fareData.getCurrencyCode();
			
		}
		
		
	}
	
	/**
	 * Null or empty text becomes "--". Whitespace-only text passes through as is, and the text is
	 * set plain, without HTML parsing.
	 */
	private void setTextFieldValueWithDash(View pView, int pId, String pStr) {
		
		TextView view = (TextView) pView.findViewById(pId);
		
		if (pStr == null || pStr.equals(""))
			pStr = "--";
		
		view.setText(pStr);

	}
	

	/**
	 * Null becomes empty text. The string is parsed as HTML, so tags in model strings render and
	 * entities decode: "A &amp; B" shows as "A & B".
	 */
	private void setTextFieldValue(View pView, int pId, String pStr) {

		TextView view = (TextView) pView.findViewById(pId);
		if (pStr == null)
			pStr="";
		Spanned s = Html.fromHtml(pStr);
		view.setText(s);

	}

	/**
	 * The top icon always comes from the model, even when the fallback label is used.
	 */
	private void setFirstButton(View pView, int pId, String pStr, IEventDetailsCardModel ed) {
		
		Button button = (Button) pView.findViewById(pId);
		String txt = pStr;
		button.setCompoundDrawablesWithIntrinsicBounds(0, ed.getConfirmationButtonDrawable(), 0, 0);
		if (txt == null || txt.equals(""))
			button.setText(parentContext.getResources().getString(R.string.EVENT_CONFIRMATION_CODE));
		else
			button.setText(txt);

	}

	/**
	 * Uses GONE, so the view also gives up its space and neighbouring views shift.
	 */
	private void setInvisible(View pView, int pId) {
		View view = pView.findViewById(pId);
		view.setVisibility(View.GONE);
	}
	
	/**
	 * The departure and arrival sections reuse the same child ids. Each lookup therefore runs
	 * inside that section's container, and never from the card root, to reach the right field.
	 */
	private void populateFlightStatusFields(Object object, View view) {

		TrackFlight data = (TrackFlight)object;
		String str;

		// airline name
		setTextFieldValueWithDash(view, R.id.FlightStatusHeader_airline_in_green_text_tv, (data.getAirlineMedium() == null ? "" : data.getAirlineMedium()));
				

		// DEPART info
		str = data.getDepartInfo().getAirportShortName();
		View tmpView = view.findViewById(R.id.MetaTicketLegWidget_flight_status_departure_airport_direction);
		setTextFieldValueWithDash(tmpView, R.id.FlightStatus_airPortShortName, str);

		str = data.getDepartInfo().getAirportCodeAndName();
		setTextFieldValueWithDash(tmpView, R.id.FlightStatus_airportCodeAndName, str);

		// Arrival info
		str = data.getArrivalInfo().getAirportShortName();
		tmpView = view.findViewById(R.id.MetaTicketLegWidget_flight_status_arrival_airport_direction);
		setTextFieldValueWithDash(tmpView, R.id.FlightStatus_airPortShortName, str);
		
		str = data.getArrivalInfo().getAirportCodeAndName();
		setTextFieldValueWithDash(tmpView, R.id.FlightStatus_airportCodeAndName, str);		

		// status message
		String statusMessage = new FlightTrackerStatusMessage(data, parentContext).getPertinentMessage();
		setTextFieldValueWithDash(view, R.id.MetaTicketLegWidget_flight_status_success_message, statusMessage);
		
		View rootView = view.findViewById(R.id.MetaTicketLegWidget_flight_status_airport_layout);
		this.set_flightStatusDateTime(rootView, data.getDepartInfo());
		this.set_flightStatusTerminalGate(rootView, data.getDepartInfo());

		rootView = view.findViewById(R.id.MetaTicketLegWidget_flight_status_arrival_airport_layout);
		this.set_flightStatusDateTime(rootView, data.getArrivalInfo());
		this.set_flightStatusTerminalGate(rootView, data.getArrivalInfo());

		data.getDepartInfo().getTerminal();
		data.getArrivalInfo().getTerminal();
		
		str = data.getBaggage();
		setTextFieldValueWithDash(view, R.id.MetaTicketLegWidget_flight_status_baggage_value, str);

	}

	

	
	/**
	 * A terminal or gate that is null, blank, or the literal text "null" in any case shows as
	 * "--". Otherwise the untrimmed value is shown. Both values share one id, found under
	 * different label containers.
	 */
	private void set_flightStatusTerminalGate(View rootView, TrackFlightLeg flightLeg) {
		
		// Terminal 
		String str = (flightLeg.getTerminal() != null && !flightLeg.getTerminal().trim().equalsIgnoreCase("") && !flightLeg.getTerminal().trim().equalsIgnoreCase("null"))	? flightLeg.getTerminal() : "--";
		View terminalView = rootView.findViewById(R.id.MetaTicketLegWidget_flight_status_term_label);
		setTextFieldValueWithDash(terminalView, R.id.FlightStatus_terminalOrGateValue, str);
		
		// Gate 
		str = (flightLeg.getGate() != null && !flightLeg.getGate().trim().equalsIgnoreCase("") && !flightLeg.getGate().trim().equalsIgnoreCase("null"))	? flightLeg.getGate() : "--";
		View gateView = rootView.findViewById(R.id.MetaTicketLegWidget_flight_status_gate_label);
		setTextFieldValueWithDash(gateView, R.id.FlightStatus_terminalOrGateValue, str);

	}

	/**
	 * The leg's gate date must be non-null. The month and day come from a resource pattern and are
	 * uppercased. The time helper returns the time and an AM/PM part, and the AM/PM field is
	 * written only when that part is non-empty, otherwise it keeps whatever the layout holds.
	 */
	private void set_flightStatusDateTime(View view,  TrackFlightLeg flightLeg) {
		
		String str;
		
		// Month + day
		str = Utilities.dateFormat(flightLeg.getGateDate().getDateA(), parentContext.getResources().getString(R.string.flight_status_depart_date_format )).toUpperCase();
		setTextFieldValueWithDash(view, R.id.FlightStatus_monthDayTV, str);
		
		// Time + AM/PM 
		String[] timeArr = Utilities.getFormattedTimeFlightTrackArr( flightLeg.getGateDate().getDateA() );
		setTextFieldValueWithDash(view, R.id.FlightStatus_timeTV, timeArr[0]);
				
		// Time zones
		str = flightLeg.getGateDate().getTimeZoneOffset();
		setTextFieldValueWithDash(view, R.id.FlightStatus_timeZoneTV, str);

		if( !timeArr[1].equals("")) {
			setTextFieldValueWithDash(view, R.id.FlightStatus_amPmTV, timeArr[1]);
		}
		
	}
	
}
