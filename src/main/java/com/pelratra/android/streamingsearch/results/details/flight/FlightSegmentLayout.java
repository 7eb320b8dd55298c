/*
 * Shows one flight segment of a leg: airline logo, airport codes, times, duration, the day-change
 * dates and a collapsible amenities panel. `configure` supplies the leg and segment, and
 * `setDetailSegment` adds optional detail data. Both then redraw through `updateUi`, which fills
 * the header and then calls the day-change, collapsed and expanded helpers. Tapping the collapsed
 * row flips `expanded` and redraws. `SavedState` stores all four fields and redraws on restore, so
 * a segment must be present before any redraw runs.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.streamingsearch.model.flight.EquipmentCategory;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailSegment;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultLeg;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultSegment;
import com.pelratra.android.trips.util.TripsDurationFormatter;
import com.squareup.picasso.Picasso;

import java.time.format.DateTimeFormatter;
import org.koin.java.KoinJavaComponent;

public class FlightSegmentLayout extends LinearLayout {

	/**
	 * Used only for its departure date, which is the reference day for every day-change check.
	 */
	private MergedFlightSearchResultLeg leg;
	private MergedFlightSearchResultSegment segment;
	/**
	 * Optional. While null, every amenity indicator is hidden, the expanded messages are cleared,
	 * and the equipment type comes from `segment` instead.
	 */
	private FlightDetailSegment detailSegment;
	/**
	 * Flipped by a tap on the collapsed row and kept across save and restore.
	 */
	private boolean expanded;

	public FlightSegmentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Compares calendar dates only, with the leg's departure date as the reference. For example,
	 * the leg departs Monday and this segment departs Monday 23:00 and arrives Tuesday 07:00. The
	 * arrival differs by one day, so both dates are filled in. The departure date keeps its colour
	 * and the arrival date turns red. A later segment that departs Tuesday would have both dates
	 * red.
	 */
	private void populateArrivesOnDifferentDayHint() {
		if (DateTimeUtils.daysBetween(leg.getDepartureDateTime().toLocalDate(), segment.getArrivalDateTime().toLocalDate()) != 0) {
			// The string resource is used directly as a `DateTimeFormatter` pattern.
			String dateFormat = getContext().getString(R.string.TRIPS_WEEKDAY_MONTH_DAY);

			TextView departureDate = (TextView) findViewById(R.id.departureDate);
			departureDate.setText(segment.getDepartureDateTime().format(DateTimeFormatter.ofPattern(dateFormat)));

			TextView arrivalDate = (TextView) findViewById(R.id.arrivalDate);
			arrivalDate.setText(segment.getArrivalDateTime().format(DateTimeFormatter.ofPattern(dateFormat)));

			// Each date is coloured on its own, so only the date that falls on a different day
			// from the leg's departure is highlighted.
			boolean sameDepartureDay = DateTimeUtils.daysBetween(leg.getDepartureDateTime().toLocalDate(), segment.getDepartureDateTime().toLocalDate()) == 0;
			if (!sameDepartureDay) {
				departureDate.setTextColor(ContextCompat.getColor(getContext(), R.color.text_red));
			}
			boolean sameArrivesDay = DateTimeUtils.daysBetween(leg.getDepartureDateTime().toLocalDate(), segment.getArrivalDateTime().toLocalDate()) == 0;
			if (!sameArrivesDay) {
				arrivalDate.setTextColor(ContextCompat.getColor(getContext(), R.color.text_red));
			}
		}
		else {
			// The arrival is on the leg's departure day, so the whole hint is hidden rather than
			// left with default text.
			findViewById(R.id.arrivesOnDifferentDayHint).setVisibility(GONE);
		}
	}

	/**
	 * Fills the one-line amenity summary. Every icon is `GONE` unless the detail segment sets its
	 * flag. It also sets the expanded panel and arrow to match `expanded`.
	 */
	private void populateCollapsedDetails() {
		View collapsedDetails = findViewById(R.id.collapsedDetails);

		TextView collapsedCabinClass = (TextView) collapsedDetails.findViewById(R.id.collapsedCabinClass);
		// Uses an empty string when there is no detail or no cabin class, so no earlier text is
		// left behind.
		collapsedCabinClass.setText(detailSegment != null && StringUtils.hasText(detailSegment.getCabinClass()) ? detailSegment.getCabinClass() : "");

		View collapsedWifi = collapsedDetails.findViewById(R.id.collapsedWifi);
		collapsedWifi.setVisibility(detailSegment != null && detailSegment.isWifi() ? VISIBLE : GONE);

		View collapsedPower = collapsedDetails.findViewById(R.id.collapsedPower);
		collapsedPower.setVisibility(detailSegment != null && detailSegment.isPower() ? VISIBLE : GONE);

		View collapsedEntertainment = collapsedDetails.findViewById(R.id.collapsedEntertainment);
		collapsedEntertainment.setVisibility(detailSegment != null && detailSegment.isEntertainment() ? VISIBLE : GONE);
		
		View collapsedRedeye = collapsedDetails.findViewById(R.id.collapsedRedeye);
		collapsedRedeye.setVisibility(detailSegment != null && detailSegment.isRedEye() ? VISIBLE : GONE);
		
		View collapsedFood = collapsedDetails.findViewById(R.id.collapsedFood);
		collapsedFood.setVisibility(detailSegment != null && detailSegment.hasFreshFood() ? VISIBLE : GONE);
		
		View collapsedLegroom = collapsedDetails.findViewById(R.id.collapsedLegroom);
		collapsedLegroom.setVisibility(detailSegment != null && detailSegment.hasSeatInfo() ? VISIBLE : GONE);
		
		if (expanded){
			findViewById(R.id.expandedDetails).setVisibility(VISIBLE);
			((ImageView)findViewById(R.id.amenitiesArrow)).setImageResource(R.drawable.ic_chevron_up_gray);
		} else {
			findViewById(R.id.expandedDetails).setVisibility(GONE);
			((ImageView)findViewById(R.id.amenitiesArrow)).setImageResource(R.drawable.ic_chevron_down_gray);
		}
		// The listener is reassigned on each redraw and replaces the previous one. It toggles
		// `expanded` and runs a full `updateUi`, not just a visibility change.
		collapsedDetails.setOnClickListener(view -> {
            expanded = !expanded;
            updateUi();
        });
	}

	/**
	 * Fills the expanded panel. The equipment type prefers the detail segment and falls back to
	 * the merged segment, but only the detail segment can supply an icon. A detail segment without
	 * a category is reported to crash logging as JSON, and the equipment row still shows without
	 * an icon.
	 */
	private void populateExpandedDetails() {
		View expandedDetails = findViewById(R.id.expandedDetails);

		String equipmentType;
		if (detailSegment != null) {
			equipmentType = detailSegment.getEquipmentType();
		}
		else {
			equipmentType = segment.getEquipmentType();
		}
		if (StringUtils.hasText(equipmentType)) {
			expandedDetails.findViewById(R.id.expandedEquipment).setVisibility(VISIBLE);
			if (detailSegment != null) {
				EquipmentCategory equipmentCategory = detailSegment.getEquipmentCategory();
				if (equipmentCategory != null) {
					ImageView icon = (ImageView) expandedDetails.findViewById(R.id.expandedEquipmentIcon);
					equipmentCategory.loadEquipmentIcon(icon);
				}
				else {
					KayakLogger.crashlytics(new IllegalStateException("Equipment category should not be null for segment: "+ new Gson().toJson(detailSegment)));
				}
			}
		}
		else {
			expandedDetails.findViewById(R.id.expandedEquipment).setVisibility(GONE);
		}
		TextView expandedEquipmentMessage = (TextView) expandedDetails.findViewById(R.id.expandedEquipmentMessage);
		// Set even when empty, because in that case the equipment row is already `GONE`.
		expandedEquipmentMessage.setText(equipmentType);

		TextView expandedOriginAirportCode = (TextView) expandedDetails.findViewById(R.id.expandedOriginAirportCode);
		expandedOriginAirportCode.setText(segment.getOriginAirportCode());

		TextView expandedOriginAirportName = (TextView) expandedDetails.findViewById(R.id.expandedOriginAirportName);
		expandedOriginAirportName.setText(segment.getOriginAirportName());

		TextView expandedDestinationAirportCode = (TextView) expandedDetails.findViewById(R.id.expandedDestinationAirportCode);
		expandedDestinationAirportCode.setText(segment.getDestinationAirportCode());

		TextView expandedDestinationAirportName = (TextView) expandedDetails.findViewById(R.id.expandedDestinationAirportName);
		expandedDestinationAirportName.setText(segment.getDestinationAirportName());
		
		View expandedRedeyeArrival = expandedDetails.findViewById(R.id.expandedRedeyeArrival);
		TextView redeyeMessageView = (TextView) expandedDetails.findViewById(R.id.redeyeArrivalMessage);
		// The red-eye row depends only on the detail segment, because the merged segment has no
		// red-eye data here.
		if (detailSegment != null && detailSegment.isRedEye()){
			expandedRedeyeArrival.setVisibility(VISIBLE);
			redeyeMessageView.setText(detailSegment.getRedeyeMessage());
		}else {
			expandedRedeyeArrival.setVisibility(GONE);
		}
		
		// Each amenity row shows only when its flag is set. The message is set to null when there
		// is no detail segment, which clears any earlier text.
		expandedDetails.findViewById(R.id.expandedWifi).setVisibility(detailSegment != null && detailSegment.isWifi() ? VISIBLE : GONE);
		((TextView)expandedDetails.findViewById(R.id.wifiMessage)).setText(detailSegment != null ? detailSegment.getWifiMessage() : null);

		expandedDetails.findViewById(R.id.expandedEntertainment).setVisibility(detailSegment != null && detailSegment.isEntertainment() ? VISIBLE : GONE);
		((TextView)expandedDetails.findViewById(R.id.entertainmentMessage)).setText(detailSegment != null ? detailSegment.getEntertainmentMessage() : null);

		expandedDetails.findViewById(R.id.expandedPower).setVisibility(detailSegment != null && detailSegment.isPower() ? VISIBLE : GONE);
		((TextView)expandedDetails.findViewById(R.id.powerMessage)).setText(detailSegment != null ? detailSegment.getPowerMessage() : null);

		expandedDetails.findViewById(R.id.expandedFood).setVisibility(detailSegment != null && detailSegment.hasFreshFood() ? VISIBLE : GONE);
		((TextView)expandedDetails.findViewById(R.id.foodMessage)).setText(detailSegment != null ? detailSegment.getFreshFoodMessage() : null);

		expandedDetails.findViewById(R.id.expandedLegroom).setVisibility(detailSegment != null && detailSegment.hasSeatInfo() ? VISIBLE : GONE);
		((TextView)expandedDetails.findViewById(R.id.legroomMessage)).setText(detailSegment != null ? detailSegment.getSeatInfoMessage() : null);
	}

	/**
	 * The single redraw path, called from `configure`, `setDetailSegment`, restore and the
	 * collapse toggle. It dereferences `segment`, and through the day hint `leg`, so both must be
	 * set first. Helper order matters: the collapsed helper and the last line both set the
	 * expanded panel's visibility from `expanded`.
	 */
	private void updateUi() {
		ImageView logo = (ImageView) findViewById(R.id.logo);
		String logoUrl = segment.getAirlineLogoUrl();
		// Picasso loads the logo asynchronously, so the image can appear after the rest of the
		// redraw.
		Picasso.get()
				.load(logoUrl)
				.into(logo);

		TextView originAirportCode = (TextView) findViewById(R.id.originAirportCode);
		originAirportCode.setText(segment.getOriginAirportCode());

		TextView destinationAirportCode = (TextView) findViewById(R.id.destinationAirportCode);
		destinationAirportCode.setText(segment.getDestinationAirportCode());

		TextView airlineNameAndNumber = (TextView) findViewById(R.id.airlineNameAndNumber);
		// The localized strings come from the Koin container and fill the airline name and flight
		// number into one resource string.
		LocalizedStrings localizedStrings = (LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class);
		airlineNameAndNumber.setText(localizedStrings.getString(R.string.FLIGHT_TRACKER_AIRLINE_NAME_AND_NUMBER, segment.getAirlineName(), segment.getFlightNumber()));

		View operatedByView = findViewById(R.id.operatedBy);
		TextView operatedByMessage = (TextView) findViewById(R.id.operatedByMessage);
		// The "operated by" row shows only when detail data names an operating airline. Otherwise
		// it is hidden.
		if (detailSegment != null && detailSegment.getOperatingAirlineName() != null) {
			operatedByMessage.setText(getContext().getString(R.string.FLIGHT_RESULT_ROW_OPERATED_BY_TXT, detailSegment.getOperatingAirlineName()));
			operatedByView.setVisibility(VISIBLE);
		}
		else {
			operatedByView.setVisibility(GONE);
		}

		TextView departureTime = (TextView) findViewById(R.id.departureTime);
		departureTime.setText(DateTimeUtils.formatTimeComponent(getContext(), segment.getDepartureDateTime()));

		TextView arrivalTime = (TextView) findViewById(R.id.arrivalTime);
		arrivalTime.setText(DateTimeUtils.formatTimeComponent(getContext(), segment.getArrivalDateTime()));

		populateArrivesOnDifferentDayHint();

		TextView duration = (TextView) findViewById(R.id.duration);
		duration.setText(TripsDurationFormatter.duration(segment.getDurationMinutes()));

		TextView originAirportCityName = (TextView) findViewById(R.id.originAirportCityName);
		originAirportCityName.setText(segment.getOriginAirportCityName());

		TextView destinationAirportCityName = (TextView) findViewById(R.id.destinationAirportCityName);
		destinationAirportCityName.setText(segment.getDestinationAirportCityName());

		TextView originStationName = (TextView) findViewById(R.id.originStationName);
		TextView destinationStationName = (TextView) findViewById(R.id.destinationStationName);
		// When the buses-and-trains feature is on, the station rows show the airport names. When
		// it is off, both rows are hidden.
		if (((ExtendedAppConfig)KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Buses_And_Trains()) {
			originStationName.setText(segment.getOriginAirportName());
			destinationStationName.setText(segment.getDestinationAirportName());
		}
		else {
			originStationName.setVisibility(GONE);
			destinationStationName.setVisibility(GONE);
		}

		populateCollapsedDetails();
		populateExpandedDetails();
		// Sets the panel visibility last, so it always matches `expanded` after both helpers have
		// run.
		findViewById(R.id.expandedDetails).setVisibility(expanded ? VISIBLE : GONE);
	}

	/**
	 * Stores the leg and segment, then redraws. This must run before `setDetailSegment`, because
	 * the redraw needs `segment`.
	 */
	public void configure(MergedFlightSearchResultLeg leg, MergedFlightSearchResultSegment segment) {
		this.leg = leg;
		this.segment = segment;
		updateUi();
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Only a `SavedState` written by this view carries the fields. Any other state goes
		// straight to the superclass.
		if (state instanceof SavedState) {
			SavedState savedState = (SavedState) state;
			super.onRestoreInstanceState(savedState.getSuperState());

			leg = savedState.leg;
			segment = savedState.segment;
			detailSegment = savedState.detailSegment;
			expanded = savedState.expanded;

			// Redraws after all four fields are restored, so the collapse state and detail data
			// reappear together.
			updateUi();
		}
		else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable parcelable = super.onSaveInstanceState();
		return new SavedState(parcelable, this);
	}

	/**
	 * Accepts null, which hides the detail-driven rows. It redraws immediately, so `segment` must
	 * already be set.
	 */
	public void setDetailSegment(FlightDetailSegment detailSegment) {
		this.detailSegment = detailSegment;

		updateUi();
	}

	/**
	 * Carries the leg, segment, optional detail segment and expanded flag across a save and
	 * restore of the view hierarchy.
	 */
	private static class SavedState extends BaseSavedState {
		private final MergedFlightSearchResultLeg leg;
		private final MergedFlightSearchResultSegment segment;
		private final FlightDetailSegment detailSegment;
		private final boolean expanded;

		private SavedState(Parcelable superState, FlightSegmentLayout view) {
			super(superState);
			this.leg = view.leg;
			this.segment= view.segment;
			this.detailSegment = view.detailSegment;
			this.expanded = view.expanded;
		}

		/**
		 * Reads fields in the same order `writeToParcel` writes them. Changing one order without
		 * the other breaks the restore.
		 */
		private SavedState(Parcel in) {
			super(in);
			leg = ParcelUtils.readParcelable(in, MergedFlightSearchResultLeg.CREATOR);
			segment = ParcelUtils.readParcelable(in, MergedFlightSearchResultSegment.CREATOR);
			detailSegment = ParcelUtils.readParcelable(in, FlightDetailSegment.CREATOR);
			expanded = ParcelUtils.readBoolean(in);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// `ParcelUtils` writes each parcelable, and the detail segment may be null when no
			// details have arrived.
			ParcelUtils.writeParcelable(out, leg, flags);
			ParcelUtils.writeParcelable(out, segment, flags);
			ParcelUtils.writeParcelable(out, detailSegment, flags);
			ParcelUtils.writeBoolean(out, expanded);
		}

		/**
		 * The Android parcel system uses this factory to rebuild the state.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}

}
