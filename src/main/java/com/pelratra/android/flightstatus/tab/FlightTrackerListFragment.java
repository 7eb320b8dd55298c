/*
 * Shows the tracked flights in a dialog whose list runs in one of two modes, kept as a flag on the
 * list adapter: in edit mode tapping a row deletes that record from the home activity's list
 * adapter, otherwise tapping it selects that flight and closes the dialog. onActivityCreated
 * restores the flag from the saved state, attaches the adapter and styles the header buttons. The
 * right header button flips the flag, and toggleEditMode then restyles that button to match.
 * onSaveInstanceState writes the flag under the same key that onActivityCreated reads, so the mode
 * survives recreation.
 */
package com.pelratra.android.flightstatus.tab;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;
import com.pelratra.android.flightstatus.FlightstatusAdapter;

public class FlightTrackerListFragment extends BaseDialogFragment {

	private FlightTrackerListAdapter flightTrackAdapter = null;
	private ListView listView;

	@Override
	public int getDialogStyleId() {
		return 2131296484;
	}

	@Override
	public int getTheme() {
		return 2131296424;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.mRootView = inflater.inflate(2130903395, null);
		this.makeUI();
		return this.mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no saved state the list starts in normal (select) mode; the flag is set on the
		// adapter before it is attached to the list.
		this.initializeAdapter((savedInstanceState != null)?savedInstanceState.getBoolean("edited mode"):false);
        listView.setAdapter(flightTrackAdapter);
        this.headerButtonRight.setVisibility(View.VISIBLE);
        this.headerButtonLeft.setCompoundDrawablesWithIntrinsicBounds (null, null, null, null);
        this.headerButtonLeft.setCompoundDrawablePadding(0);
        this.headerButtonLeft.setPadding(0, 0, 0, 0);
        this.headerButtonLeft.setBackgroundResource(R.drawable.tab_flightrecentsearch_button);
        // Despite its name this does not flip the flag; it only makes the right button's
        // background and label match the adapter's current mode.
        this.toggleEditMode();
	}
	
	@Override
	protected Handler getHandler(){
		return null;
	}
	
	public void initializeAdapter(boolean editedMode){
		// Reuses an existing adapter, so a second call only changes its mode flag.
		if(this.flightTrackAdapter == null){
			this.flightTrackAdapter = new FlightTrackerListAdapter(getActivity());
		}
		this.flightTrackAdapter.setEditedMode(editedMode);
	}
	
	public void makeUI(){
		
		listView = (ListView)findViewById(android.R.id.list); //Always use the default id "list" for a ListViews
		//Make it transperent
		ViewGroup listParent = (ViewGroup)findViewById(R.id.tfl_listParent);
		listParent.setBackgroundColor(0); // Set the color to transperent. (Color.Transparent)
	}
	
	public void toggleEditMode(){
		
		if(this.flightTrackAdapter.isEditedMode()){
			this.headerButtonRight.setBackgroundResource(R.drawable.tab_flightrecentsearch_orange_button);
			this.headerButtonRight.setText(getString(2131427767));
		}else{
			this.headerButtonRight.setBackgroundResource(R.drawable.tab_flightrecentsearch_button);
			this.headerButtonRight.setText(getString(2131427764));
		}
	}
	
	@Override
	protected void setAllListeners(boolean isToNullify) {
		Utilities.fillNewHeader(this, getString(2131427894), getString(2131429172));
		//Set Button Listeners
		headerButtonLeft.setOnClickListener(isToNullify?null:new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the delete-all, so it closes even when the home
				// activity or its adapter is missing and the failure is printed and swallowed.
				dismiss();
				try{
					FlightstatusAdapter ad = FlightStatusHomeActivity.getCurrentInstance().getListAdapter();
					ad.deleteAll();
				}catch(Throwable t){
					Utilities.print(t);
				}
			}
		});
		headerButtonRight.setOnClickListener(isToNullify?null:new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(flightTrackAdapter.isEditedMode()){
					flightTrackAdapter.setEditedMode(false);
					listView.invalidateViews();
				}else{
					flightTrackAdapter.setEditedMode(true);
					// invalidateViews makes every visible row redraw for the new mode; the header
					// is then updated to match.
					listView.invalidateViews();
				}
				toggleEditMode();
			}
		});
		listView.setOnItemClickListener(isToNullify?null: new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
				try{
				// The row position is used directly as an index into the home adapter's records,
				// so both lists must hold the same records in the same order.
				FlightstatusAdapter ad = FlightStatusHomeActivity.getCurrentInstance().getListAdapter();
				if(ad != null){
					if(flightTrackAdapter.isEditedMode()){
						if(FlightStatusHomeActivity.getCurrentInstance() != null && FlightStatusHomeActivity.getCurrentInstance().getListAdapter() != null){
							FlightStatusHomeActivity.getCurrentInstance().getListAdapter().deleteRecord(position);
							flightTrackAdapter.notifyDataSetChanged();
						}
					}else{
						// Outside edit mode the tapped position becomes the shared static
						// selection index, and the home list is redrawn to show it.
						FlightstatusAdapter.multiModeSelectedIndex = position;
						ad.notifyDataSetChanged();
						dismiss();
					}
				}
				// Checked after either branch, so deleting the last record in edit mode also tells
				// the activity and closes the dialog.
				if(flightTrackAdapter.getCount() <= 0){//If there are no records left, notify the activity and close.
					((FlightStatusHomeActivity)getActivity()).sendMessage(0);
					dismiss();
				}
				}catch(Throwable t){
					Utilities.print(t);
				}				
			}
		});
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Would throw if the adapter had already been cleared by nullifier.
		outState.putBoolean("edited mode", flightTrackAdapter.isEditedMode());
	}
	
	@Override
	protected void nullifier() {
		flightTrackAdapter = null;
		listView = null;
	}
	
}
