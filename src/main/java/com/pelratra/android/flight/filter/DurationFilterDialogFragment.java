/*
 * Shows one range slider for the flight-duration filter, measured in minutes, and keeps it in step
 * with the low and high DurationFilter entries of the fifth filter set held by the running
 * FlightFiltersController. The filters store their bounds as decimal strings in their display
 * names. The constructor and onCreate load the filters and range, and onCreateView finds the
 * slider and labels. onActivityCreated then sets the slider range and selection, so it needs the
 * views from onCreateView. When the slider moves, changeListener refreshes the value label, writes
 * both bounds back to the filters and calls updateParent; setAllListeners attaches or detaches
 * that listener.
 */
package com.pelratra.android.flight.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.AbstractFilter;
import com.pelratra.android.common.model.BaseTabFragment;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.flight.controller.FlightFiltersController;
import com.pelratra.android.flight.model.filter.DurationFilter;
import com.pelratra.android.flight.model.filter.FilterSet;

public class DurationFilterDialogFragment extends BaseTabFragment {

	HorizontalSlider slider;

	/**
	 * Hold the selected bounds as numeric display names; both are null when the lookup in
	 * loadFilters fails.
	 */
	AbstractFilter<?> currentDurationFilterLow = null;
	AbstractFilter<?> currentDurationFilterHigh = null;
	
	/**
	 * Full slider range taken from the DurationFilter constants; selected values are read back
	 * from the slider in getUpdateValue.
	 */
	int maxValue = 0;
	int minValue = 0;
	int selectedMaxValue = 0;
	int selectedMinValue = 0;
	TextView value, max,min;
	public static String MIN = "MIN";
	public static String MAX = "MAX";

	@Override
	public int getDialogStyleId() {
		return 2131296491;
	}
	public DurationFilterDialogFragment() {
		loadFilters();
		loadPriceRange();
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Loaded again here as well as in the constructor, so the fields reflect the controller's
		// state when the fragment is created, not only when it was constructed.
		loadFilters();
		loadPriceRange();
	}
	protected void loadFilters() {

		try{
			// Any failure here, such as no running controller, fewer than five sets or an entry of
			// another type, is caught and leaves both filters null.
			FilterSet fsFlight = (FilterSet) FlightFiltersController.getRunningInstance().getFilterSets().elementAt(4);
			currentDurationFilterLow = (DurationFilter) fsFlight.getOptions().get(FlightFiltersController.DURATION_MIN);
			currentDurationFilterHigh = (DurationFilter) fsFlight.getOptions().get(FlightFiltersController.DURATION_MAX);	
		}
		catch(Throwable tw)
		{
			currentDurationFilterLow = null;
			currentDurationFilterHigh = null;
		}
	}
	protected void loadPriceRange() {
		maxValue = DurationFilter.MaxDuration;
		minValue = DurationFilter.MinDuration;
	}

	protected int getRootViewLayoutResId() {
		return 2130903167;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mRootView = (ViewGroup) inflater.inflate(getRootViewLayoutResId(), container, false);
		TextView heading = (TextView)mRootView.findViewById(R.id.filter_dialog_title);
		if (heading != null)
		{
			heading.setVisibility(View.VISIBLE);
			heading.setText(getString(2131429436));
		}
		// On phones the heading container is hidden and the title recoloured; otherwise the
		// content gets a rounded background and a minimum height of 550 dip.
		if (!Utilities.amISpecialOrTablet(getActivity()))
		{
			mRootView.findViewById(R.id.filter_dialog_heading).setVisibility(View.GONE);
			heading.setTextColor(getActivity().getResources().getColor(2131166122));
		}
		else
		{
			((LinearLayout)	mRootView.findViewById(R.id.filter_dialog_content)).setBackgroundResource(R.drawable.tab_filterdialog_roundstyle);
			((LinearLayout)	mRootView.findViewById(R.id.filter_dialog_content)).setMinimumHeight(Utilities.scaleDipsToPixels(550));
		}
		value = (TextView)findViewById(R.id.filterDialog_TextView_value);
		slider=(HorizontalSlider) findViewById(R.id.filterDialog_SeekBar_slider);
		max = (TextView)findViewById(R.id.filterDialog_TextView_max);
		min = (TextView)findViewById(R.id.filterDialog_TextView_min);
		return mRootView;
	}
	
	@Override	
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// The range is set before getSelectedValueMax and getSelectedValueMin push the stored
		// selection into the slider.
		slider.setMaxValue(maxValue);
		slider.setMinValue(minValue);
		selectedMaxValue = getSelectedValueMax();
		selectedMinValue = getSelectedValueMin();
		// The value label first shows the range maximum; updateBackground then replaces it with
		// the slider's selected maximum.
		max.setText(getDurationDisplay(maxValue));
		value.setText(getDurationDisplay(maxValue));
		min.setText(getDurationDisplay(minValue));
		updateBackground();
	}

	/**
	 * Parses the high filter's display name and moves the slider's upper thumb to it; on any
	 * failure the slider is left as it is and DurationFilter.MaxDuration is returned.
	 */
	protected int getSelectedValueMax() {
		int maxValue = this.maxValue;
		try{
			maxValue = Integer.parseInt(currentDurationFilterHigh.getDisplayName());
			slider.setSelectedMaxValue(maxValue);	
		}
		catch(Throwable tw)
		{
			maxValue = DurationFilter.MaxDuration;
		}
		return maxValue;
	}
	
	
	/**
	 * Same as getSelectedValueMin's counterpart for the low bound: on success the lower thumb is
	 * moved, and on failure DurationFilter.MaxDuration is returned.
	 */
	protected int getSelectedValueMin() {
		int minValue=this.minValue;
		try{
			minValue = Integer.parseInt(currentDurationFilterLow.getDisplayName());
			slider.setSelectedMinValue(minValue);
		}
		catch(Throwable tw)
		{
			minValue =DurationFilter.MaxDuration;
		}
		return minValue;
	}

	
	protected void updateBackground() {
		getUpdateValue();
	}

	
	/**
	 * Copies both thumbs from the slider into the fields that filterResults later writes out; only
	 * the upper bound is shown in the value label.
	 */
	protected void getUpdateValue() {
		selectedMaxValue = slider.getSelectedMaxValue();
		selectedMinValue = slider.getSelectedMinValue();
		value.setText(getDurationDisplay(selectedMaxValue));

	}
	
	
	private HorizontalSlider.ProgressListener changeListener = new HorizontalSlider.ProgressListener() {
        @Override
        public void onProgressChanged(HorizontalSlider v) {
            updateBackground();
            filterResults();
        }
    };
    
    
	/**
	 * Stores the bounds as decimal strings, e.g. 135 becomes "135", then calls updateParent.
	 */
	public void filterResults(){
		currentDurationFilterLow.setDisplayName(Integer.toString(selectedMinValue));
		currentDurationFilterHigh.setDisplayName(Integer.toString(selectedMaxValue));
		
		updateParent();
	}

	@Override
	public boolean isTabEnabled() {
		return FlightFiltersController.getRunningInstance().isFilterApplied(FlightFiltersController.OPTION_DURATION);
	}

	
	
	/**
	 * Minutes are split into hours and remaining minutes for the format, e.g. 135 gives 2 and 15.
	 */
	public String getDurationDisplay(int val){
		String format = String.format(getActivity().getString(2131429410), getDurationHour(val), getDurationMin(val));
		return format;
	}
	public int getDurationHour(int val){
		int hrs = val/60;
		return hrs;
	}
	public int getDurationMin(int val){
		int hrs = val/60;
		// Integer division drops the remainder, so this leaves the minutes past the whole hour:
		// 135 - 2*60 = 15.
		int mins = val-(hrs*60);
		return mins;
	}
	
	@Override
	public String getSelectedFilterDisplayString(Context context) {
		// Both bounds are parsed back from the display names and each is split into hours and
		// minutes for the four-argument format.
		int durationH =Integer.parseInt( currentDurationFilterHigh.getDisplayName());
		int durationL = Integer.parseInt(currentDurationFilterLow.getDisplayName());
		String text = String.format(context.getString(2131429409), getDurationHour(durationL), getDurationMin(durationL),
				getDurationHour(durationH), getDurationMin(durationH));
		return text;
	}

	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {

		super.setAllListeners(isToNullify);
		// Passing null detaches the listener; otherwise changeListener is attached.
		slider.setOnProgressChangeListener(isToNullify ? null : changeListener);
	}
	
	@Override
	protected void nullifier() {
	}
}
