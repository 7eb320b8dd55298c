/*
 * Builds the takeoff and landing hour-range sliders for one leg of the current flight search. Both
 * sliders span hours 0 to 24 and start at the hours of the TimeFilter at recordIndex in the fourth
 * filter set of the running FlightFiltersController. The constructor clamps the leg index, reads
 * the filter hours and only then builds the UI, because setUI uses those hours. Each slider change
 * updates its from–to label and at once writes the new hours back into that same TimeFilter. A
 * filterIndex of 0 means takeoff and 1 means landing.
 */
package com.pelratra.android.flight.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseTabFragment;
import com.pelratra.android.common.uicomponents.FitTextView;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.flight.controller.FlightFiltersController;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.filter.FilterSet;
import com.pelratra.android.flight.model.filter.TimeFilter;

import java.util.Calendar;

public class TimeFilterLayout extends LinearLayout {

	private Context context;
	private HorizontalSlider takeoffSlider;
	private HorizontalSlider landingSlider;

	/**
	 * Filled from the filter at construction only; the slider listeners use local copies and do
	 * not update these fields.
	 */
	private int takeoffSelectedMin;
	private int takeoffSelectedMax;
	private int landingSelectedMin;
	private int landingSelectedMax;

	private FitTextView takeoffMinText;
	private FitTextView landingMinText;
	private BaseTabFragment fragment;
	/**
	 * Used both as the position in the time filter set's options and as the leg number in
	 * FlightSearch; a negative index passed to the constructor becomes 0.
	 */
	private int recordIndex = -1;
	private int takeoffSliderMin;
	private int takeoffSliderMax;
	private int landingSliderMin;
	private int landingSliderMax;

	public TimeFilterLayout(BaseTabFragment fragment, int index) {
		super(fragment.getActivity().getBaseContext());
		this.context = fragment.getActivity().getBaseContext();
		this.fragment = fragment;
		if (index < 0)
			recordIndex = 0;
		else
			recordIndex = index;
		landingSliderMin = takeoffSliderMin = 0;
		landingSliderMax = takeoffSliderMax = 24;

		getTimesInFilter();
		setUI();

	}

	private void setUI() {

		// The heading is built from the leg's origin airport code, a resource string and its
		// destination airport code.
		String value = FlightSearch.getSearchCurrent().getLeg(recordIndex).getOrigin().getAirportCode() + " "
		        + context.getString(2131428146) + " "
		        + FlightSearch.getSearchCurrent().getLeg(recordIndex).getDestination().getAirportCode();


		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mainViewSlider = inflater.inflate(2130903511, null);

		TextView heading = (TextView) mainViewSlider.findViewById(R.id.filter_dialog_title);
		heading.setText(value);
		// On phones the heading is recoloured; tablets and special devices keep the layout's
		// colour.
		if (!Utilities.amISpecialOrTablet(context))
			heading.setTextColor(getResources().getColor(2131166122));	

		// The sliders are found by their tags, and each gets its range before the stored selection
		// is applied.
		takeoffSlider = (HorizontalSlider) mainViewSlider.findViewWithTag("timeSliderTakeoff");
		takeoffSlider.setMaxValue(takeoffSliderMax);
		takeoffSlider.setMinValue(takeoffSliderMin);
		takeoffSlider.setSelectedMaxValue(takeoffSelectedMax);
		takeoffSlider.setSelectedMinValue(takeoffSelectedMin);

		takeoffSlider.setOnProgressChangeListener(changeListenerTakoff);

		landingSlider = (HorizontalSlider) mainViewSlider.findViewWithTag("timeSliderLanding");
		landingSlider.setMinValue(landingSliderMin);
		landingSlider.setMaxValue(landingSliderMax);
		landingSlider.setOnProgressChangeListener(changeListenerLanding);

		landingSlider.setSelectedMaxValue(landingSelectedMax);
		landingSlider.setSelectedMinValue(landingSelectedMin);

		takeoffMinText = (FitTextView) mainViewSlider.findViewById(R.id.timeSlider_TextView_min_max_takeoff);
		// Each label is filled only after its field is assigned, because updateTimesView reads
		// that field.
		updateTimesView(0, takeoffSelectedMin, takeoffSelectedMax);

		landingMinText = (FitTextView) mainViewSlider.findViewById(R.id.timeSlider_TextView_min_max_landing);
		updateTimesView(1, landingSelectedMin, landingSelectedMax);
		addView(mainViewSlider, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	private HorizontalSlider.ProgressListener changeListenerLanding = new HorizontalSlider.ProgressListener() {
		@Override
		public void onProgressChanged(HorizontalSlider v) {
			int landingSelectedMax = landingSlider.getSelectedMaxValue();
			int landingSelectedMin = landingSlider.getSelectedMinValue();

			updateTimesViewAndFilter(1, landingSelectedMin, landingSelectedMax);
		}
	};

	private HorizontalSlider.ProgressListener changeListenerTakoff = new HorizontalSlider.ProgressListener() {
		@Override
		public void onProgressChanged(HorizontalSlider v) {
			int takeOffSelectedMax = takeoffSlider.getSelectedMaxValue();
			int takeOffSelectedMin = takeoffSlider.getSelectedMinValue();

			updateTimesViewAndFilter(0, takeOffSelectedMin, takeOffSelectedMax);
		}
	};

	private void getTimesInFilter() {
		// Reads the hours once for the constructor; updateTimesViewAndFilter looks the same filter
		// up again on every change.
		FilterSet fsFlight = (FilterSet) FlightFiltersController.getRunningInstance().getFilterSets().elementAt(3);
		TimeFilter timeFilter = (TimeFilter) fsFlight.getOptions().get(recordIndex);

		takeoffSelectedMax = timeFilter.getDepartureHourEnd();
		takeoffSelectedMin = timeFilter.getDepartureHourBegin();
		landingSelectedMax = timeFilter.getArrivalHourEnd();
		landingSelectedMin = timeFilter.getArrivalHourBegin();
	}

	private void updateTimesView(int filterIndex, int timeMin, int timeMax) {
		// Any filterIndex other than 1 selects the takeoff label.
		FitTextView minText = filterIndex == 1 ? landingMinText : takeoffMinText;


		minText.setText(getHoursFormatted(timeMin) + " " + context.getString(2131428147) + " "
		        + getHoursFormatted(timeMax));
	}

	private void updateTimesViewAndFilter(int filterIndex, int timeMin, int timeMax) {
		updateTimesView(filterIndex, timeMin, timeMax);

		FilterSet fsFlight = (FilterSet) FlightFiltersController.getRunningInstance().getFilterSets().elementAt(3);
		TimeFilter timeFilter = (TimeFilter) fsFlight.getOptions().get(recordIndex);

		// A filterIndex other than 0 or 1 updates the label but changes no filter.
		if (filterIndex == 0) {
			timeFilter.setDepartureHourEnd(timeMax);
			timeFilter.setDepartureHourBegin(timeMin);
		}
		else if (filterIndex == 1) {
			timeFilter.setArrivalHourEnd(timeMax);
			timeFilter.setArrivalHourBegin(timeMin);
		}

	}

	/**
	 * Hour 12 in 12-hour mode uses a dedicated string. Hour 24 in 24-hour mode is the literal
	 * "24:00", because Calendar would roll HOUR_OF_DAY 24 over to midnight of the next day. Other
	 * hours, including 24 in 12-hour mode, are formatted from today's date at that hour with
	 * minutes and milliseconds set to 0.
	 */
	private String getHoursFormatted(int hrValue) {
		String ret = "";

		if (hrValue == 12 && !Utilities.is24HourFormat()) {
			ret = context.getString(2131429437);
		}
		else if (hrValue == 24 && Utilities.is24HourFormat()) {
			ret = "24:00";
		}
		else {
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.MILLISECOND, 0);
			cal.set(Calendar.HOUR_OF_DAY, hrValue);
			ret = Utilities.getFormattedFlightTime(cal.getTimeInMillis());
		}
		return ret;
	}    
}
