/*
 * Shows the car options filter tab: a check box row for each of four features and a slider for an
 * mpg value. It reads and writes the "Car Options" table of the running CarFiltersController
 * directly, so each tap or slider move changes the live filters at once. onCreate gathers the
 * filters, onCreateView builds the rows and the slider, and onActivityCreated fills in the range
 * label, which the slider listener keeps current.
 */
package com.pelratra.android.car.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.car.model.filter.FeaturesFilter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.model.BaseTabFragment;
import com.pelratra.android.common.model.FilterAdapter;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;

import java.util.Hashtable;
import java.util.Vector;

public class FilterOptionsActivity extends BaseTabFragment {



	private HorizontalSlider mpgSlider = null;
	TextView mpgRangeLabel;

	/**
	 * The controller's live option table, not a copy.
	 */
	private Hashtable filterSetOptions = null;
	private FeaturesFilter filterMpg = null; 

	LinearLayout optionRows = null;
	private FilterAdapter<FeaturesFilter> adapterOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs a running controller whose sets are already built, since the table and its entries
		// are used without null checks.
		filterSetOptions = CarFiltersController.getRunningInstance().getFilterTypeOptions("Car Options");
		filterMpg = (FeaturesFilter) filterSetOptions.get("mpg");

		// Rows appear in this fixed order: ac, auto, unlimited, hybrid; mpg is kept apart for the
		// slider.
		Vector<FeaturesFilter>  mItems = new Vector<FeaturesFilter>();
		mItems.add((FeaturesFilter) filterSetOptions.get("ac"));
		mItems.add((FeaturesFilter) filterSetOptions.get("auto"));
		mItems.add((FeaturesFilter) filterSetOptions.get("unlimited"));
		mItems.add((FeaturesFilter) filterSetOptions.get("hybrid"));
		adapterOptions = new FilterAdapter<FeaturesFilter>(this);
		adapterOptions.setListItems(mItems);
	}

	@Override
	public int getDialogStyleId() {
		return R.style.dialog_whiteout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		if(isSpecialMod){
			mRootView = (ViewGroup) inflater.inflate(
					R.layout.tab_filter_car_options_specialmod, container,
					false);
		} else {

			mRootView = (ViewGroup) inflater.inflate(
					R.layout.tab_filter_car_options, container,
					false);
		}


		// Runs after mRootView is set, since the rows are looked up inside it.
		addOptionsRows();
		mpgSlider = (HorizontalSlider)mRootView.findViewById(R.id.sliderOptionsMPG);
		mpgSlider.setMinValue(0);
		// The slider works in the same 0 to 60 units as mpgValue; the labels below only change how
		// that value is shown.
		mpgSlider.setMaxValue(60);
		mpgSlider.setSelectedMaxValue(filterMpg.mpgValue);

		mpgRangeLabel = (TextView) mRootView.findViewById(R.id.textOptionsMPGRange);

		TextView tView =  (TextView) mRootView.findViewById(R.id.textOptionsMPGMax);

		if(Constants.KAYAK_DISTANCE_METRIC){
			tView.setText("4");
			TextView tView1 =  (TextView) mRootView.findViewById(R.id.textOptionsMPG);
			tView1.setText(getString(R.string.car_option_mpg_metric));
		} else {
			if(Constants.SERVER_SELECTED.isServerUk()){
				tView.setText("72 mpg");
			} else {

				tView.setText("60 mpg"); 
			}
			tView =  (TextView) mRootView.findViewById(R.id.textOptionsMPG);
			tView.setText(getString(R.string.car_option_mpg));          
		}
		return mRootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mpgDisplayRange();		
	}

	private void addOptionsRows() {
		// remove any existing options rows before adding them again
		optionRows = (LinearLayout)findViewById(R.id.rowOptions);
		optionRows.removeAllViews();

		Vector<FeaturesFilter>  items = adapterOptions.getItems();
		int index = 0;
		LinearLayout.LayoutParams paramSep = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		for (FeaturesFilter currFilter : items) {
			// A one-pixel separator goes between rows, never before the first.
			if (index > 0) {
				// add separator
				LinearLayout emptyField = new LinearLayout(optionRows.getContext());
				emptyField.setBackgroundColor(getResources().getColor(R.color.separator_color));
				optionRows.addView(emptyField, paramSep);
			}
			// add options view
			View derView = adapterOptions.getView(index++, null, null);
			LayoutClickListener listener = new LayoutClickListener(currFilter);
			derView.setOnClickListener(listener);
			optionRows.addView(derView);
			FilterAdapter.RowWrapper wrapper = (FilterAdapter.RowWrapper) derView.getTag();
			wrapper.filterText.setText(getString(currFilter.stringid));
			// The box shows the inverse of selection: features start selected, so boxes start
			// unchecked and a checked box marks a deselected feature.
			wrapper.filterCheckBox.setChecked(!currFilter.isSelected());
		}
	}

	public void mpgDisplayRange() {
		if (Constants.KAYAK_DISTANCE_METRIC) {
			// Example: 20 gives 100 / (.4251 * 20) = 11.76, plus .5 is 12.26, truncated to "0 - 12
			// l/100km"; below 1 the label is left empty.
			if (filterMpg.mpgValue < 1){
				mpgRangeLabel.setText("");
			} else{
				mpgRangeLabel.setText("0 - " + (int)((100/(.4251*(float)filterMpg.mpgValue))+.5) + " l/100km");
			}
		} else {
			if(Constants.SERVER_SELECTED.isServerUk()){
				// Example: 20 * 1.2 = 24 gives "24 - 72 mpg"; in the other branch 20 gives "20 -
				// 60 mpg".
				mpgRangeLabel.setText((int)((float)filterMpg.mpgValue*1.2) + " - 72 mpg");
			} else {
				mpgRangeLabel.setText(filterMpg.mpgValue + " - 60 mpg");
			}
		}
	}
	@Override
	public boolean isTabEnabled() {
		return CarFiltersController.getRunningInstance().isFilterApplied("Car Options");
	}

	private HorizontalSlider.ProgressListener sliderChangeListener = new HorizontalSlider.ProgressListener() {
		@Override
		public void onProgressChanged(HorizontalSlider v) {
			// Writes straight into the controller's mpg filter, so isFilterApplied sees the new
			// value at once.
			filterMpg.mpgValue = mpgSlider.getSelectedMaxValue();			
			mpgDisplayRange();
		}
	};

	@Override
	protected void setAllListeners(boolean isToNullify) {
		super.setAllListeners(isToNullify);
		// setting slider listener
		mpgSlider.setOnProgressChangeListener(isToNullify ? null : sliderChangeListener);
	}
	private class LayoutClickListener implements View.OnClickListener {
		private FeaturesFilter item;

		public LayoutClickListener(FeaturesFilter filter) {
			this.item = filter;
		}

		@Override
		public void onClick(View v) {
			// Flips the filter and its check box together so they stay inverse of each other, then
			// lets the parent refresh.
			item.setSelected(!item.isSelected());
			FilterAdapter.RowWrapper wrapper = (FilterAdapter.RowWrapper) v.getTag();
			if (wrapper != null) 
				wrapper.filterCheckBox.setChecked(wrapper.filterCheckBox.isChecked() ? false : true);
			// update the parent view
			updateParent();
		}
	}
	@Override
	protected Handler getHandler() {
		return null;
	}
	@Override
	protected void nullifier() {
	}
	@Override
	public String getSelectedFilterDisplayString(Context ctx) {
		String display;
		// The tab text depends only on whether any option differs from its starting state.
		if (isTabEnabled()) {
			display = ctx.getString(R.string.selected_option);
		} else {
			display = ctx.getString(R.string.all_airlines);
		}

		return display;
	}
}
