/*
 * Shows a list of sort options and returns the tapped option's type to the caller. onCreate reads
 * the current sort type and a request code from the launching intent's extras. It then picks
 * either a built-in option set chosen by that code or the rows passed in the extras, and adds one
 * row per option, marking the row whose type matches. Every row has its own RowClickListener,
 * which clears all markers through resetCheckState, marks the tapped row, and finishes with
 * RESULT_OK and the type under "SORT_PARAMETER".
 */
package com.pelratra.android.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup.SortOptionRow;
import com.pelratra.android.common.view.BaseActivity;

import java.util.Vector;

public class SortMenuActivity extends BaseActivity {

	/**
	 * Keeps a reference to the activity so a click can clear the markers, set the result and
	 * finish it; onCreate gives each row its own instance.
	 */
	private static class RowClickListener implements android.view.View.OnClickListener
	{
		private SortMenuActivity main = null;
		public RowClickListener(SortMenuActivity popup) {
			main = popup;
		}
		@Override
		public void onClick(View v) {
			// A click on a view that is not a LinearLayout does nothing, so no result is set and
			// the activity stays open.
			if(v != null && v instanceof LinearLayout)
			{
				main.resetCheckState();
				((RadioButton)v.findViewById(R.id.listcheckmarker_rowsort)).setVisibility(View.VISIBLE);
				((RadioButton)v.findViewById(R.id.listcheckmarker_rowsort)).setSelected(true);
				Intent toSortOn = new Intent().setAction(null);
				// The tag is the SortOptionRow attached in onCreate, so the result carries that
				// row's type.
				toSortOn.putExtra("SORT_PARAMETER",((SortOptionRow)v.getTag()).type);
				main.setResult(Activity.RESULT_OK, toSortOn);
				main.finish();
			}
		}	
	}
	
	SortMenuPopup.TYPE menuType;
	Vector<SortOptionRow> sortRows;
	LinearLayout rowsLayout; 
	private int defaulSelectedSort, requestCode;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sel_sort_option);
		Bundle b = getIntent().getExtras();
		if(b != null)
		{
			// Each value stays 0 when its key is absent.
			defaulSelectedSort = b.getInt("SORT_PARAMETER");
			requestCode=b.getInt("REQUEST_CODE");
		}
		
		// Request codes 804, 812 and 805 select the FLIGHT, CAR and HOTEL option sets; any other
		// code reads the rows from the "SORT_ROWS" extra.
		if(requestCode==804){
			menuType = SortMenuPopup.TYPE.FLIGHT;
		}else if(requestCode==812){
			menuType = SortMenuPopup.TYPE.CAR;
		}else if(requestCode==805){
			menuType = SortMenuPopup.TYPE.HOTEL;
		}else{
			sortRows = new Vector<SortOptionRow>(b.getParcelableArrayList("SORT_ROWS"));
		}	
		
		// For the three built-in types sortRows is still null here, so SortMenuPopup supplies the
		// rows for menuType.
		if(sortRows == null)
		{
			// Then I gotta fetch the rows myself
			sortRows = SortMenuPopup.getSortOptions(menuType);
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rowsLayout = (LinearLayout)findViewById(R.id.searchoptionsrows);
		View rowSeperator = null;
		for(SortOptionRow row : sortRows)
		{
			// The row takes rowsLayout's layout params but is not attached yet; addView below
			// attaches it.
			View rootView = inflater.inflate(R.layout.sel_sort_option_row, rowsLayout, false);
			rootView.setTag(row);
			rootView.setOnClickListener(new RowClickListener(this));
			((TextView)rootView.findViewById(R.id.listdata_rowsort)).setText(row.string);
			// Only the matching row's marker is made visible; the other rows keep the visibility
			// set in the layout.
			if(defaulSelectedSort==row.type){
				((RadioButton)rootView.findViewById(R.id.listcheckmarker_rowsort)).setVisibility(View.VISIBLE);
			}
			((RadioButton)rootView.findViewById(R.id.listcheckmarker_rowsort)).setSelected(defaulSelectedSort==row.type);
			// Overwritten on each pass, so after the loop it holds the last row's separator.
			rowSeperator = rootView.findViewById(R.id.listseperator);
			rowsLayout.addView(rootView);
		}
		// The last row needs no separator
		if(rowSeperator != null)
		{
			rowSeperator.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Unselects every row's marker but leaves its visibility as it is, so a marker shown earlier
	 * stays visible.
	 */
	private void resetCheckState()
	{
		if(rowsLayout != null)
		{
			for(int i = 0 ; i < rowsLayout.getChildCount() ; i++)
			{
				((RadioButton)(rowsLayout.getChildAt(i).findViewById(R.id.listcheckmarker_rowsort))).setSelected(false);
			}
		}
	}
}
