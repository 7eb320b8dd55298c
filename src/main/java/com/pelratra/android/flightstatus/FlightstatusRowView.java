/*
 * Builds one flight-tracking card for FlightStatusHomeActivity. getView constructs it; the
 * constructor stores the flight, position and flags, and initiateScreen inflates the
 * flighttracker_view layout, wires its buttons and fills it. The card shows one of three faces
 * (grid, list or map), chosen by the flight's mode field together with the isGridView and
 * isMapView flags. The left and right buttons switch faces through showFlightTrackerView or
 * applyMapRotation, and populateContentLayout inflates the grid or list layout before routing to
 * the matching populate method. Warnings come from FlightTrackerStatusMessage, and deletion and
 * map setup go through the activity's list adapter.
 */
package com.pelratra.android.flightstatus;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.R;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.airport.AirportDetailsActivity;
import com.pelratra.android.airport.controller.AirportTerminalsType;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.animation.AnimationCallback;
import com.pelratra.android.common.uicomponents.DotMatrixControlView;
import com.pelratra.android.common.uicomponents.FitTextView;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.model.TrackFlightLeg;
import com.pelratra.android.flightstatus.util.MapUtil;
import com.pelratra.android.trips.model.TripDate;

import org.osmdroid.views.MapView;

public class FlightstatusRowView extends LinearLayout implements AnimationCallback {
	private FlightStatusHomeActivity activity;
	private LinearLayout contentLayout, mapviewContainer, mapviewLayout;
	private TextView ftoriginName, ftDestName, destLabel, arriveLabel,
			accuracyLabel;
	private TextView ftoriginCode, ftDestCode;
	private TrackFlight data = null;
	/**
	 * When true, the card is built at a computed size with extra margins, shows a delete button
	 * and uses its own text styles for codes, labels and times.
	 */
	private boolean isEditedMode = false;
	/**
	 * While true, the last-update line and the grid status board show the loading text instead of
	 * the refresh time and the status message.
	 */
	private boolean isUpdating = false;
	private View flightStatusRow = null;
	private MapView mMapView;
	private ImageView leftBtn;
	/**
	 * The flight shown by this card. Its mode field and its error-panel flag are written back
	 * here, so the choice of face and the warning panel's state live on the model rather than on
	 * the view.
	 */
	private TrackFlight flightTrackData = null;
	/**
	 * Adapter position passed to deleteRecord when the delete button is tapped.
	 */
	private int index = 0;
	/**
	 * True while the grid face is, or was last, shown. populateContentLayout resets it from the
	 * flight's mode, and the rotation helpers flip it.
	 */
	private boolean isGridView = true;
	/**
	 * True while the map face is shown. Only applyMapRotation sets it; populateContentLayout and
	 * applyRotation clear it.
	 */
	private boolean isMapView = false;
	private Context mContext;

	private FlightstatusRowView(FlightStatusHomeActivity activity,
			TrackFlight value, int position, boolean editedMode,
			boolean updating) {
		super(activity);
		this.activity = activity;
		// The fields must be assigned before initiateScreen runs, because inflation, error checks
		// and population all read flightTrackData, isEditedMode and isUpdating.
		flightTrackData = value;
		index = position;
		isEditedMode = editedMode;
		isUpdating = updating;
		mContext = activity.getBaseContext();
		initiateScreen(mContext);
		// Looked up after initiateScreen has added the inflated row, so the map view exists by
		// now; the adapter then prepares it for this flight.
		mMapView = (MapView) flightStatusRow.findViewById(R.id.mapView);
		activity.getListAdapter().initializeMapView(mMapView, value);

	}

	public static FlightstatusRowView getView(FlightStatusHomeActivity activity,
			TrackFlight value, int index, boolean editedMode, boolean updating) {
		return new FlightstatusRowView(activity, value, index, editedMode,
				updating);
	}

	@SuppressWarnings("deprecation")
	public void initiateScreen(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both branches inflate the same layout and differ only in sizing, margins and the delete
		// button.
		if (isEditedMode == true) {
			flightStatusRow = inflater.inflate(R.layout.flighttracker_view,
					null);
			// The width and height come from Utilities helpers given 93.75 and 60.0, with the
			// boolean selecting width or height.
			flightStatusRow.setLayoutParams(new Gallery.LayoutParams(Utilities
					.getRelativeWidthOrHeight(context, 93.75f, true), Utilities
					.getRelativeWidthOrHeight(context, 60.0f, false)));
			// Any failure while looking up or casting the three inner layouts' parameters is
			// swallowed, so the card still builds with its default margins.
			try {
				int marginLeft = Utilities.scaleDipsToPixels(context, 21);
				ViewGroup.MarginLayoutParams layoutParams;
				layoutParams = (MarginLayoutParams) ((LinearLayout) flightStatusRow
						.findViewById(R.id.flightinfo_layout1)).getLayoutParams();
				layoutParams.setMargins(marginLeft,
						Utilities.scaleDipsToPixels(context, 10), 0, 0);
				layoutParams = (MarginLayoutParams) ((LinearLayout) flightStatusRow
						.findViewById(R.id.mapview_flighttracker_layout2))
						.getLayoutParams();
				layoutParams.setMargins(marginLeft, 0, 0, 0);

				layoutParams = (MarginLayoutParams) ((LinearLayout) flightStatusRow
						.findViewById(R.id.flighttracker_grid_layout2))
						.getLayoutParams();

				layoutParams.setMargins(marginLeft, 0, 0, 0);
			} catch (Throwable t) {

			}
			final ImageView delete_flight = (ImageView) flightStatusRow
					.findViewById(R.id.mapview_delete_flight);
			delete_flight.setVisibility(View.VISIBLE);
			delete_flight.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The button is disabled before the delete call, so a second tap cannot ask
					// the adapter to delete the same position again.
					delete_flight.setClickable(false);
					delete_flight.setEnabled(false);
					EventsTracker.getInstance(mContext);
					EventsTracker.netLog(v.getContext(),
							"/home/flighttracker.delete");
					activity.getListAdapter().deleteRecord(index);
				}
			});

		} else {
			flightStatusRow = inflater.inflate(R.layout.flighttracker_view,
					null);
			flightStatusRow.setLayoutParams(new Gallery.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
		}
		this.addView(flightStatusRow);
		contentLayout = (LinearLayout) flightStatusRow
				.findViewById(R.id.content_layout);
		mapviewContainer = (LinearLayout) flightStatusRow
				.findViewById(R.id.flightdetails_layout2);
		mapviewLayout = (LinearLayout) flightStatusRow
				.findViewById(R.id.flightdetails_mapview);
		mMapView = (MapView) flightStatusRow.findViewById(R.id.mapView);

		/*
		 * error message view if any warning occur then its visibility is
		 * visible
		 */
		final ImageView errorAlert = (ImageView) flightStatusRow
				.findViewById(R.id.flightinfo_warncover);
		errorAlert.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The warning icon toggles the panel: it closes the panel if it is open and opens
				// it otherwise.
				LinearLayout errorLayout = (LinearLayout) flightStatusRow
						.findViewById(R.id.error_layout);
				if (errorLayout.getVisibility() == View.VISIBLE) {
					hideErrorMessage();
				} else {
					showErrorMessage();
				}
			}
		});

		// Runs after flightStatusRow is inflated, because it shows or hides the warning icon and
		// may reopen the panel if the flight recorded it as open.
		CheckErrorVisibility();
		Button error_ok_btn = (Button) flightStatusRow
				.findViewById(R.id.error_ok_btn);
		error_ok_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideErrorMessage();
			}
		});
		// end error layout code

		leftBtn = (ImageView) flightStatusRow.findViewById(R.id.left_btn);
		final ImageView rightBtnGridView = (ImageView) flightStatusRow
				.findViewById(R.id.right_btn_on_gridview);

		final ImageView rightBtnMapView = (ImageView) flightStatusRow
				.findViewById(R.id.right_btn_on_mapview);

		// Left button from grid: isGridView flips to false, the flight switches to list mode and
		// the list layout is inflated. From the map face, the two flips in showFlightTrackerView
		// and applyRotation cancel out, so the previous grid or list face returns.
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mMapView != null) {
					mMapView.setClickable(false);
				}
				LinearLayout mapView_header = (LinearLayout) flightStatusRow
						.findViewById(R.id.flightinfo_mapView_header);
				mapView_header.setVisibility(View.GONE);
				ImageView venderLogo = (ImageView) FlightstatusRowView.this
						.findViewById(R.id.vender_logo);
				venderLogo.setVisibility(View.GONE);
				showFlightTrackerView();
				// When the result is list mode, the left and map buttons are hidden and only the
				// grid button is shown; populateData has already set the same visibility.
				if (!isGridView) {
					leftBtn.setVisibility(View.GONE);
					rightBtnMapView.setVisibility(View.GONE);
					rightBtnGridView.setVisibility(View.VISIBLE);

				}

			}
		});

		// Switches to the map face: shows the map header and logo, fills speed and altitude,
		// redraws the map, then leaves only the grid button visible.
		rightBtnMapView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LinearLayout mapView_header = (LinearLayout) flightStatusRow
						.findViewById(R.id.flightinfo_mapView_header);
				mapView_header.setVisibility(View.VISIBLE);
				ImageView venderLogo = (ImageView) FlightstatusRowView.this
						.findViewById(R.id.vender_logo);
				venderLogo.setVisibility(View.VISIBLE);
				FitTextView speed = (FitTextView) flightStatusRow
						.findViewById(R.id.flightinfo_speed);
				FitTextView altitude = (FitTextView) flightStatusRow
						.findViewById(R.id.flightinfo_alt);
				// A zero speed or altitude hides its row with INVISIBLE, which keeps the row's
				// space in the header layout.
				if (flightTrackData.getSpeed() == 0) {
					LinearLayout speedLayout = (LinearLayout) flightStatusRow
							.findViewById(R.id.speed_icon_layout);
					speedLayout.setVisibility(View.INVISIBLE);
				} else {
					// Speed goes through Utilities.getSpeedinMPH before the mph unit is appended;
					// altitude is shown as stored.
					speed.setText(Utilities.getSpeedinMPH(flightTrackData
							.getSpeed())
							+ " "
							+ mContext.getString(R.string.flightstat_mph));
				}
				if (flightTrackData.getAltitude() == 0) {
					LinearLayout altitudeLayout = (LinearLayout) flightStatusRow
							.findViewById(R.id.alt_icon_layout);
					altitudeLayout.setVisibility(View.INVISIBLE);
				} else {
					altitude.setText(flightTrackData.getAltitude()
							+ " "
							+ mContext.getString(R.string.flightstat_altitude));
				}
				populateMapView();
				applyMapRotation(0f, 90f);
				leftBtn.setVisibility(View.GONE);
				rightBtnMapView.setVisibility(View.GONE);
				rightBtnGridView.setVisibility(View.VISIBLE);
			}
		});

		// From list mode, isGridView is false and applyRotation flips it to true, so the grid
		// layout is inflated. From the map face the flips cancel and the earlier mode is kept; the
		// buttons are then reset to the grid-face set.
		rightBtnGridView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mMapView != null) {
					mMapView.setClickable(false);
				}
				LinearLayout mapView_header = (LinearLayout) flightStatusRow
						.findViewById(R.id.flightinfo_mapView_header);
				mapView_header.setVisibility(View.GONE);
				ImageView venderLogo = (ImageView) FlightstatusRowView.this
						.findViewById(R.id.vender_logo);
				venderLogo.setVisibility(View.GONE);
				showFlightTrackerView();
				leftBtn.setVisibility(View.VISIBLE);
				rightBtnMapView.setVisibility(View.VISIBLE);
				rightBtnGridView.setVisibility(View.GONE);
			}
		});

		// The airline name is set only when it is present and non-empty; otherwise the layout's
		// own text stays.
		if (flightTrackData != null
				&& flightTrackData.getAirlineMedium() != null
				&& !flightTrackData.getAirlineMedium().equals(""))

		{
			final FitTextView flightName = (FitTextView) flightStatusRow
					.findViewById(R.id.flight_name);
			flightName.setText(flightTrackData.getAirlineMedium());

		}

		final FitTextView updateTime = (FitTextView) flightStatusRow
				.findViewById(R.id.last_update);
		if (isUpdating) {
			updateTime.setText(context.getString(R.string.loading_text));
		} else {
			// Shows the updated label followed by the flight's last refresh time, formatted with
			// the colon date-time pattern.
			updateTime.setText(context.getString(R.string.flightstat_updated)
					+ " "
					+ Utilities
							.dateFormat(flightTrackData.getLastRefreshedAt(),
									Utilities
											.getDateTimeFormat(R.string.dateTimeFormatColon)));
		}

		// Inflates the grid or list content for the current mode and fills it; this must come
		// after leftBtn is found, because populateData changes its visibility.
		populateContentLayout();

	}

	/**
	 * Shows the warning icon only when FlightTrackerStatusMessage reports a warning, and reopens
	 * the panel when the flight recorded it as open.
	 */
	public void CheckErrorVisibility() {
		ImageView errorAlert = (ImageView) flightStatusRow
				.findViewById(R.id.flightinfo_warncover);
		FlightTrackerStatusMessage warningMsg = new FlightTrackerStatusMessage(
				flightTrackData, mContext);

		if (warningMsg.isHasWarning()) {
			errorAlert.setVisibility(View.VISIBLE);
		} else {
			errorAlert.setVisibility(View.GONE);
		}

		if (warningMsg.isHasWarning()
				&& flightTrackData.isErrorMessageVisible()) {
			showErrorMessage();
		}
	}

	private void hideErrorMessage() {
		LinearLayout errorLayout = (LinearLayout) flightStatusRow
				.findViewById(R.id.error_layout);
		errorLayout.setVisibility(View.GONE);
		// Recording the closed state on the model stops CheckErrorVisibility from reopening the
		// panel when the card is rebuilt.
		flightTrackData.setErrorMessageVisible(false);
	}

	private void showErrorMessage() {

		// A fresh status message is built on every call, so the title and text reflect the
		// flight's current data.
		FlightTrackerStatusMessage warningMsg = new FlightTrackerStatusMessage(
				flightTrackData, mContext);

		String errorMsg = warningMsg.getWarningMessage();

		LinearLayout errorLayout = (LinearLayout) flightStatusRow
				.findViewById(R.id.error_layout);
		errorLayout.setVisibility(View.VISIBLE);

		TextView heading = (TextView) flightStatusRow
				.findViewById(R.id.error_title_text);
		heading.setText(warningMsg.getWarningTitle());

		TextView tv = (TextView) flightStatusRow
				.findViewById(R.id.error_msg_text);
		tv.setText(errorMsg);
		// Stored on the model so a rebuilt card for this flight reopens the panel.
		flightTrackData.setErrorMessageVisible(true);

	}

	// The data populate for the flight based on screen grid or list.
	private void populateData(Context context) {
		// In grid mode the left and map buttons are shown and the grid button is hidden; list mode
		// is the reverse. If the mode is neither, nothing is filled and no button changes.
		ImageView rightBtnGridView = (ImageView) flightStatusRow
				.findViewById(R.id.right_btn_on_gridview);
		ImageView rightBtn = (ImageView) flightStatusRow
				.findViewById(R.id.right_btn_on_mapview);
		if (flightTrackData.mode == TrackFlight.GRID_MODE) {
			populateGridViewData(context);
			leftBtn.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.VISIBLE);
			rightBtnGridView.setVisibility(View.GONE);

		} else if (flightTrackData.mode == TrackFlight.LIST_MODE) {
			populateListViewData(context);
			leftBtn.setVisibility(View.GONE);
			rightBtn.setVisibility(View.GONE);
			rightBtnGridView.setVisibility(View.VISIBLE);
		}
	}

	private void populateMapView() {

		FlightTrackerStatusMessage statusMsg = new FlightTrackerStatusMessage(
				flightTrackData, mContext);
		String statusM = statusMsg.getPertinentMessage();
		// A null message leaves the status text unchanged.
		if (statusM != null) {
			final FitTextView status = (FitTextView) flightStatusRow
					.findViewById(R.id.flightinfo_status);
			status.setText(statusM);
		}

		// populate map view
		if (mMapView != null) {
			// All overlays are removed before redrawing, so opening the map again does not stack a
			// second set of overlays.
			mMapView.getOverlays().removeAll(mMapView.getOverlays());
			updateMapUi(true);
		}
	}

	// Populate the data for the origin and destination on list screen.
	private void populateLegsListData(boolean isDepart, TrackFlightLeg trackLeg) {
		TextView estGateTime, actGateTime, gateDelay, schRunwayTime, estRunwayTime, actRunwayTime, runwayDelay;
		// Picks the origin or destination set of list cells; the rest of the method fills
		// whichever set was chosen.
		if (isDepart) {
			estGateTime = (TextView) flightStatusRow
					.findViewById(R.id.origin_estgate_time);
			actGateTime = (TextView) flightStatusRow
					.findViewById(R.id.origin_actgate_time);
			gateDelay = (TextView) flightStatusRow.findViewById(R.id.origin_gate_delay);

			schRunwayTime = (TextView) flightStatusRow.findViewById(R.id.origin_schrunway_time);
			
			estRunwayTime = (TextView) flightStatusRow
					.findViewById(R.id.origin_estrunway_time);
			actRunwayTime = (TextView) flightStatusRow
					.findViewById(R.id.origin_actrunway_time);
			runwayDelay = (TextView) flightStatusRow
					.findViewById(R.id.origin_runway_delay);
		} else {
			estGateTime = (TextView) flightStatusRow
					.findViewById(R.id.dest_estgate_time);
			actGateTime = (TextView) flightStatusRow
					.findViewById(R.id.dest_actgate_time);
			gateDelay = (TextView) flightStatusRow.findViewById(R.id.dest_gate_delay);
			schRunwayTime = (TextView) flightStatusRow.findViewById(R.id.dest_schrunway_time);
			estRunwayTime = (TextView) flightStatusRow.findViewById(R.id.dest_estrunway_time);
			actRunwayTime = (TextView) flightStatusRow.findViewById(R.id.dest_actrunway_time);
			runwayDelay = (TextView) flightStatusRow.findViewById(R.id.dest_runway_delay);
		}
		String schDepartDateStr;
		// A missing gate date or a zero value leaves the gate cells unfilled. Otherwise the time
		// plus its zone offset fills the estimated cell, and also the actual cell when the gate
		// time type is "A", compared case-insensitively.
		if( trackLeg.getGateDate() != null && trackLeg.getGateDate().getDateA() != 0){
			schDepartDateStr = Utilities.getFormattedTimeFlightTrack(trackLeg.getGateDate().getDateA()) + " " + trackLeg.getGateDate().getTimeZoneOffset();
			estGateTime.setText(schDepartDateStr);
			if(trackLeg.getGateTimeType() != null && trackLeg.getGateTimeType().equalsIgnoreCase("A")){
				actGateTime.setText(schDepartDateStr);
			}
		}
		// The delay text is set even when no gate date exists.
		gateDelay.setText(getDelayString(trackLeg.getGateDelay()));
		
		// The runway time fills both the scheduled and estimated cells, and also the actual cell
		// when the runway time type is "A".
		if(trackLeg.getDateRunway() != null && trackLeg.getDateRunway().getDateA() != 0){
			schDepartDateStr = Utilities.getFormattedTimeFlightTrack(trackLeg.getDateRunway().getDateA()) + " " + trackLeg.getDateRunway().getTimeZoneOffset();
			schRunwayTime.setText(schDepartDateStr);
			estRunwayTime.setText(schDepartDateStr);
			if(trackLeg.getRunwayTimeType() != null && trackLeg.getRunwayTimeType().equalsIgnoreCase("A"))
				actRunwayTime.setText(schDepartDateStr);
		}
		runwayDelay.setText(getDelayString(trackLeg.getRunwayDelay()));
	}

	/**
	 * Turns a signed minute count into display text: Integer.MAX_VALUE means unavailable, zero
	 * means on time, negative means early and positive means late. The four branches cover every
	 * long value, so the result is never null.
	 */
	private String getDelayString(long delayMinutes){
		String msg = null;
		long delayedMinutesUnavailable = Integer.MAX_VALUE;
		if( delayMinutes == delayedMinutesUnavailable ){
			msg = mContext.getString(R.string.flightstat_unavailable);
		}
		else if( delayMinutes == 0){
			msg = mContext.getString(R.string.flightstat_on_time);
		}
		else if( delayMinutes < 0){
			// Early example: -75 gives hrs 1 and min 15, so the hours-and-minutes early format is
			// used. For -40, hrs is 0 and only the minutes format is used.
			long hrs = Math.abs( delayMinutes ) / 60;
			long min = Math.abs( delayMinutes ) % 60;
			if( hrs > 0)
				msg = String.format(mContext.getString(R.string.flightstat_delays_early),hrs,min);
			else
				msg = String.format(mContext.getString(R.string.flightstat_min_delay_early),min);
		}
		else if( delayMinutes > 0){
			// Late example: 130 gives hrs 2 and min 10 in the hours-and-minutes late format; 45
			// gives hrs 0, so the minutes-only late format shows 45.
			long hrs = Math.abs( delayMinutes ) / 60;
			long min = Math.abs( delayMinutes ) % 60;
			if( hrs > 0)
				msg = String.format(mContext.getString(R.string.flightstat_delays_late),hrs,min);
			else
				msg = String.format(mContext.getString(R.string.flightstat_min_delay_late),min);
			
		}
		return msg;
	}
	private void populateListViewData(Context context) {

		if (flightTrackData != null) {
			TextView schGateTime;
			String schDepartDateStr;
			schGateTime = (TextView) flightStatusRow
					.findViewById(R.id.origin_schgate_time);
			// The scheduled departure and arrival cells are filled here from each leg's scheduled
			// date; the other cells for each leg are filled by populateLegsListData.
			if (flightTrackData.getDepartInfo() != null
					&& flightTrackData.getDepartInfo().getDateScheduled() != null) {
				schDepartDateStr = Utilities.getFormattedTimeFlightTrack(flightTrackData
						.getDepartInfo().getDateScheduled().getDateA())
						+ " "
						+ flightTrackData
								.getDepartInfo()
								.getDateScheduled()
								.getTimeZoneOffset();
				schGateTime.setText(schDepartDateStr);
			}

			schGateTime = (TextView) flightStatusRow
					.findViewById(R.id.dest_schgate_time);
			if (flightTrackData.getArrivalInfo() != null
					&& flightTrackData.getArrivalInfo().getDateScheduled() != null) {
				schDepartDateStr = Utilities.getFormattedTimeFlightTrack(flightTrackData
						.getArrivalInfo().getDateScheduled().getDateA())
						+ " "
						+ flightTrackData
								.getArrivalInfo()
								.getDateScheduled()
								.getTimeZoneOffset();
				schGateTime.setText(schDepartDateStr);
			}

			if (flightTrackData.getDepartInfo() != null) {
				populateLegsListData(true, flightTrackData.getDepartInfo());
			}
			if (flightTrackData.getArrivalInfo() != null) {
				populateLegsListData(false, flightTrackData.getArrivalInfo());
			}

		}

	}

	/**
	 * Requires non-null depart and arrival legs and gate dates, since they are read here before
	 * any null check. The dates are formatted in each leg's own time zone and upper-cased.
	 */
	private void populateGridViewData(Context context) {
		if (flightTrackData != null) {

			TextView departDate = (TextView) flightStatusRow
					.findViewById(R.id.depart_date_tv);
			TripDate dDate = flightTrackData.getDepartInfo().getGateDate();
			String str_dDate = Utilities.getUtils().getDateStringForDestination(dDate.getDate(),
							context.getString(R.string.dateFormat), dDate.getTimeZone());
			departDate.setText(str_dDate.toUpperCase());

			TextView arrivalDate = (TextView) flightStatusRow
					.findViewById(R.id.arrival_date_tv);
			TripDate aDate = flightTrackData.getArrivalInfo().getGateDate();
			String str_aDate = Utilities.getUtils().getDateStringForDestination(aDate.getDate(),
					context.getString(R.string.dateFormat), aDate.getTimeZone());
			arrivalDate.setText(str_aDate.toUpperCase());
			ftDestCode = (Button) flightStatusRow
					.findViewById(R.id.map_button_destination);
			// The airport button text and its listener are set only when the leg has a short name.
			// The button shows the airport code, and its listener captures both legs' codes and
			// terminals at this moment.
			if (flightTrackData.getArrivalInfo().getAirportShortName() != null) {
				ftDestCode.setText(flightTrackData.getArrivalInfo()
						.getAirport());
				ftDestCode
						.setOnClickListener(new MapButtonOnClickListener(false));
			}
			if (flightTrackData.getArrivalInfo().getAirportCodeAndName() != null) {
				ftDestName = (TextView) flightStatusRow
						.findViewById(R.id.dest_head);
				ftDestName.setText(flightTrackData.getArrivalInfo()
						.getAirportCodeAndName());
			}

			ftoriginCode = (Button) flightStatusRow
					.findViewById(R.id.map_button_ftorigin);
			if (flightTrackData.getDepartInfo().getAirportShortName() != null) {
				ftoriginCode.setText(flightTrackData.getDepartInfo()
						.getAirport());
				ftoriginCode
						.setOnClickListener(new MapButtonOnClickListener(true));
			}
			if (flightTrackData.getDepartInfo().getAirportCodeAndName() != null) {
				ftoriginName = (TextView) flightStatusRow
						.findViewById(R.id.origin_head);
				ftoriginName.setText(flightTrackData.getDepartInfo()
						.getAirportCodeAndName());
			}

			destLabel = (TextView) flightStatusRow.findViewById(R.id.dep_head);
			arriveLabel = (TextView) flightStatusRow.findViewById(R.id.ar_head);
			arriveLabel.setSelected(true);
			accuracyLabel = (TextView) flightStatusRow
					.findViewById(R.id.disclaimer);
			// The disclaimer resource is parsed as HTML, so markup in the string is rendered.
			if (accuracyLabel != null) {
				accuracyLabel.setText(Html.fromHtml(mContext
						.getString(R.string.estimation_disclaimer)));
			}

			// depart status flight scedule
			if (flightTrackData.getDepartInfo() != null) {
				initFlightLegsLayout(true, flightTrackData.getDepartInfo()
						.getGateDate().getDateA(), flightTrackData
						.getDepartInfo(), null);
			}

			FlightTrackerStatusMessage statusMsg = new FlightTrackerStatusMessage(
					flightTrackData, mContext);
			DotMatrixControlView fStatus = (DotMatrixControlView) flightStatusRow
					.findViewById(2131559390);

			// The status board shows the loading text while updating; otherwise it shows the
			// pertinent message upper-cased, or keeps its text when that is null.
			if (isUpdating) {
				fStatus.setText(mContext
						.getString(R.string.loading_text).toUpperCase());
			} else {
				String statusM = statusMsg.getPertinentMessage();
				if (statusM != null) {
					fStatus.setText(statusM.toUpperCase());
				}
			}

			// arrival flight scedule
			if (flightTrackData.getArrivalInfo() != null) {

				// Only the arrival leg receives the baggage value; the departure call passes null.
				initFlightLegsLayout(false, flightTrackData.getArrivalInfo()
						.getGateDate().getDateA(), flightTrackData
						.getArrivalInfo(), flightTrackData.getBaggage());
			}
			// Edited-mode styles are applied after all texts are set. setTextAppearance resets
			// colours, so the label colours are set again afterwards.
			if (isEditedMode) {
				ftoriginCode.setTextAppearance(mContext, R.style.Font20Bold);
				ftoriginName.setTextAppearance(mContext, R.style.Font10Norm);
				ftDestCode.setTextAppearance(mContext, R.style.Font20Bold);
				ftDestName.setTextAppearance(mContext, R.style.Font10Norm);
				destLabel.setTextAppearance(mContext, R.style.Font12Bold);
				destLabel.setTextColor(getResources().getColor(R.color.black));
				destLabel.setPadding(0, 0, 0, 0);
				arriveLabel.setTextAppearance(mContext, R.style.Font12Bold);
				arriveLabel.setTextColor(getResources()
						.getColor(R.color.black));
				arriveLabel.setPadding(0, 0, 0, 0);
				arrivalDate.setPadding(0, 2, 0, 2);
				departDate.setPadding(0, 2, 0, 2);

				LinearLayout headerFirstRow = (LinearLayout) flightStatusRow
						.findViewById(R.id.header_first_row);
				headerFirstRow.setPadding(0, 0, 0, 0);

			}
		}
	}

	// Init screen according to depart and arrival flight scheduled.
	private void initFlightLegsLayout(boolean isDepart, long flightTime,
			TrackFlightLeg flightLeg, String baggageValue) {
		// The depart and arrival branches pick the matching views. Each branch makes its second
		// info row visible, and the terminal title and baggage views are looked up but not filled.
		TextView time,timeUnit, timeZone, terminal, gate;
		if (isDepart) {
			LinearLayout secondRow = (LinearLayout) flightStatusRow.findViewById(R.id.depart_info_row2);
			
			terminal = (TextView) flightStatusRow.findViewById(R.id.depart_terminal_value);
			TextView terminalTitle = (TextView) flightStatusRow.findViewById(R.id.depart_terminaltitle_text);
			TextView baggage = (TextView) flightStatusRow.findViewById(R.id.depart_baggage_value);
			gate = (TextView) flightStatusRow.findViewById(R.id.depart_terminal_gateval);
			secondRow.setVisibility(View.VISIBLE);
			time = (TextView) flightStatusRow.findViewById(R.id.depart_time);
			timeUnit = (TextView) flightStatusRow.findViewById(R.id.depart_timeUnit);
			timeZone = (TextView) flightStatusRow.findViewById(R.id.depart_timezone);

		} else {
			LinearLayout secondRow = (LinearLayout) flightStatusRow.findViewById(R.id.arrival_info_row2);
			
			terminal = (TextView) flightStatusRow.findViewById(R.id.arrival_terminal_value);
			TextView terminalTitle = (TextView) flightStatusRow.findViewById(R.id.arrival_terminaltitle_text);
			TextView baggage = (TextView) flightStatusRow.findViewById(R.id.arrival_baggage_value);
			gate = (TextView) flightStatusRow.findViewById(R.id.arrival_terminal_gateval);
			secondRow.setVisibility(View.VISIBLE);
			time = (TextView) flightStatusRow.findViewById(R.id.arrival_time);
			timeUnit = (TextView) flightStatusRow.findViewById(R.id.arrival_timeUnit);
			timeZone = (TextView) flightStatusRow.findViewById(R.id.arrival_timezone);
		}
		
		// Element 0 is the time text and element 1 its unit; the unit view is hidden when element
		// 1 is empty.
		String [] timeArr = Utilities.getFormattedTimeFlightTrackArr(flightTime);
		timeZone.setText(flightLeg.getGateDate().getTimeZoneOffset());
		time.setText(timeArr[0]);
		if(timeArr[1].equals("")){
			timeUnit.setVisibility(View.GONE);
		}else{
			timeUnit.setVisibility(View.VISIBLE);
			timeUnit.setText(timeArr[1]);
		}

		// A missing, blank or literal "null" terminal (any case, after trimming) shows "--";
		// otherwise the terminal is shown untrimmed. The gate uses the same rule.
		terminal.setText(flightLeg.getTerminal() != null
				&& !flightLeg.getTerminal().trim().equalsIgnoreCase("")
				&& !flightLeg.getTerminal().trim().equalsIgnoreCase("null") ? flightLeg
				.getTerminal() : "--");

		gate.setText(flightLeg.getGate() != null
				&& !flightLeg.getGate().trim().equalsIgnoreCase("")
				&& !flightLeg.getGate().trim().equalsIgnoreCase("null") ? flightLeg
				.getGate() : "--");
		if (isEditedMode) {
			time.setTextAppearance(mContext, R.style.Font24Bold);
			timeUnit.setTextAppearance(mContext, R.style.Font8Norm);
			timeZone.setTextAppearance(mContext, R.style.Font8Norm);
			terminal.setTextAppearance(mContext, R.style.Font24Bold);
			gate.setTextAppearance(mContext, R.style.Font24Bold);
		}
	}

	/*
	 * Shows the grid or list view in place of the map view, switching between
	 * grid and list mode, and repopulates the content.
	 */
	private void showFlightTrackerView() {

		// Coming back from the map, isGridView is flipped here and flipped again in applyRotation,
		// so the mode shown before the map is restored. Otherwise only applyRotation flips it,
		// which toggles between grid and list.
		if (isMapView) {
			isGridView = !isGridView;
		}

		if (isGridView) {
			// The icon is chosen from the value before applyRotation flips it, so it reflects the
			// face being left.
			leftBtn.setImageDrawable(getResources().getDrawable(
					com.pelratra.android.checkfelix.R.drawable.flighttracker_gridview_btn));
			applyRotation(0f, 90f);
		} else {
			leftBtn.setImageDrawable(getResources().getDrawable(
					com.pelratra.android.checkfelix.R.drawable.flighttracker_listview_btn));
			applyRotation(0f, -90f);
		}
		mapviewLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		if (!isGridView) {
			// The flipped flag is written to the flight's mode, so populateContentLayout, and any
			// later rebuild of this card, uses the new face.
			flightTrackData.mode = TrackFlight.LIST_MODE;
		} else {
			flightTrackData.mode = TrackFlight.GRID_MODE;
		}
		populateContentLayout();
	}

	private void populateContentLayout() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (contentLayout != null) {
			// Old content is removed first, so repeated switches never stack layouts. Both
			// branches clear isMapView, because a content face replaces the map.
			contentLayout.removeAllViews();
			if (flightTrackData.mode == TrackFlight.GRID_MODE) {
				View grid = inflater.inflate(
						R.layout.flighttracker_grid_layout, null);
				contentLayout.addView(grid);
				isGridView = true;
				isMapView = false;

			} else if (flightTrackData.mode == TrackFlight.LIST_MODE) {
				View list = inflater.inflate(
						R.layout.flighttracker_list_layout, null);
				contentLayout.addView(list);
				isGridView = false;
				isMapView = false;

			}
		}
		// Runs even when contentLayout is null or the mode is unknown; populateData then fills
		// nothing.
		populateData(mContext);

	}

	/**
	 * Shows the map face. The icon matches the last content mode, and isMapView is set so the next
	 * return trip restores that mode. The content views are removed and inflated again later by
	 * populateContentLayout.
	 */
	private void applyMapRotation(float start, float end) {
		if (isGridView) {

			leftBtn.setImageDrawable(getResources().getDrawable(
					com.pelratra.android.checkfelix.R.drawable.flighttracker_gridview_btn));
		} else {
			leftBtn.setImageDrawable(getResources().getDrawable(
					com.pelratra.android.checkfelix.R.drawable.flighttracker_listview_btn));
		}
		isMapView = true;
		contentLayout.setVisibility(View.GONE);
		mapviewLayout.setVisibility(View.VISIBLE);
		contentLayout.removeAllViews();

	}

	// Leaves map mode and toggles between grid and list view.
	private void applyRotation(float start, float end) {
		if (isMapView) {
			isMapView = false;
		} else if (isGridView) {

		}
		// Always inverts isGridView, whichever branch ran above.
		isGridView = !isGridView ? true : false;
	}

	private void updateMapUi(boolean isToShowMsg) {
		// A positive result from MapUtil is passed to setText(int), which treats it as a string
		// resource id. Zero or less, or a false flag, leaves the message view as it was.
		int positionMesage = MapUtil.updateMapUi(mMapView, flightTrackData);
       //Display the status message.
		if (positionMesage > 0 && isToShowMsg) {
			final TextView text = (TextView) flightStatusRow
					.findViewById(R.id.position_message);
			text.setVisibility(View.VISIBLE);
			text.setText(positionMesage);
		}
	}

	/* Opens the airport details for the clicked origin or destination button */
	private class MapButtonOnClickListener implements android.view.View.OnClickListener {

		private String primaryCode;
		private String secondaryCode;
		private String primaryTerminal;
		private String secondaryTerminal;

		/**
		 * Depart makes the origin the primary airport and the destination the secondary; otherwise
		 * the roles swap. Both legs must be non-null.
		 */
		private MapButtonOnClickListener(boolean isDepart) {

			TrackFlightLeg primaryLeg;
			TrackFlightLeg secondaryLeg;
			if( isDepart ){
				primaryLeg = flightTrackData.getDepartInfo();
				secondaryLeg = flightTrackData.getArrivalInfo();
			}
			else{
				primaryLeg = flightTrackData.getArrivalInfo();
				secondaryLeg = flightTrackData.getDepartInfo();
			}

			primaryCode = primaryLeg.getAirport();
			secondaryCode = secondaryLeg.getAirport();
			primaryTerminal = primaryLeg.getTerminal();
			secondaryTerminal = secondaryLeg.getTerminal();
			// A blank terminal becomes null; any other value gets the "Terminal " prefix, for
			// example "2" becomes "Terminal 2". A null terminal stays null.
			if (primaryTerminal != null)
				primaryTerminal = primaryTerminal.trim().equals("") ? null
						: "Terminal " + primaryTerminal;
			if (secondaryTerminal != null)
				secondaryTerminal = secondaryTerminal.trim().equals("") ? null
						: "Terminal " + secondaryTerminal;
		}

		@Override
		public void onClick(View v) {
			// Opens airport details with the values captured when the listener was created, so
			// later changes to the flight are not reflected.
			AirportDetailsActivity.start(activity, AirportTerminalsType.FLIGHT_STATUS,
					primaryCode, secondaryCode, primaryTerminal, secondaryTerminal);
		}
	}

	@Override
	public void animationStart() {
		
	}

	@Override
	public void animationCenter() {
		
	}

	@Override
	public void animationEnd() {
		
	}

}
