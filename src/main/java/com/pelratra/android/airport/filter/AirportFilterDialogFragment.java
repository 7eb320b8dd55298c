/*
 * Shows a dialog that lets the user tick airport filter options of one type, categories (1) or
 * zones (2), taken from the TYPE argument. When the activity is created, it calls getClone on the
 * running AirportFilterController and builds an AirportFilterAdapter for the type. It then starts
 * a task whose completion loads the items and posts a message so the handler refreshes the list.
 * Taps flip the selected flag on the AirportFilter objects. Apply runs the amenities controller's
 * showFilterResult on a separate thread and closes the dialog, while the left header button and
 * Back call activateCloneFilter before closing.
 */
package com.pelratra.android.airport.filter;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.airport.controller.AirportAmentiesController;
import com.pelratra.android.airport.controller.AirportFilterController;
import com.pelratra.android.airport.tab.AirportAmenitiesFragment;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flight.filter.FilterNewTextView;

public class AirportFilterDialogFragment extends BaseDialogFragment {

	Button apply;
	
	AirportFilterAdapter listAdapter;
	int type  ;
	ListView listView = null;
	
	/**
	 * Runs on message 0 from LoadInBG, once the adapter has its items, to redraw the list.
	 */
	private Handler handler = new HandlerCustom() {
		
		@Override
		public void handleMessage(Message msg) {
			listAdapter.notifyDataSetChanged();
			listAdapter.notifyDataSetInvalidated();
		}
	};
	 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
	}
	
	@Override
	public int getDialogStyleId() {
		return 2131296492;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(isSpecialMod?2130903376:2130903189, null);
		
		listView = (ListView) findViewById(android.R.id.list);	
		return mRootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Called before the user can change anything; the header button and Back later call
		// activateCloneFilter on the same controller.
		if(AirportFilterController.getRunningInstance() != null){
			AirportFilterController.getRunningInstance().getClone();
		}
		type = getArguments().getInt("TYPE");
		
		
		String screenTitle = "";
		if(type == 1)
			screenTitle = getString(2131429009);
		else if(type == 2)
			screenTitle = getString(2131429010);
		Utilities.fillNewHeader(AirportFilterDialogFragment.this,getString(2131428957),screenTitle);
		
		listAdapter = new AirportFilterAdapter(this.getActivity());
		// The type must be set before sort and before populateAdapter runs, because the adapter
		// picks its list from it.
		listAdapter.setType(type);
		listAdapter.sort();
		listView.setAdapter(listAdapter);
		
		listView.setItemsCanFocus(false);

		
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		//Check we want to have the List clickable
		listView.setClickable(true);
		//Check we want the rows focusable
		listView.setFocusable(true);
		listView.setLongClickable(true);
		// setlisteners dereferences apply, which is assigned only in setAllListeners, so that
		// method must already have run.
		setlisteners();
		// Items load once the task completes; the handler refreshes the list once they are in.
		new LoadInBG().execute();;
	}
	
	private void setlisteners(){
		
		apply.setTypeface(Typeface.DEFAULT_BOLD);
		
		// Dismisses only when a controller is running; otherwise the tap does nothing.
		headerButtonLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(AirportFilterController.getRunningInstance() != null){
					AirportFilterController.getRunningInstance().activateCloneFilter();
					getDialog().dismiss();
				}
			}
		});
	}
	
	private void filterResults() {
		apply.setEnabled(true);
		getDialog().dismiss();
	}
	
	/**
	 * Requires the amenities fragment to be registered under the tag airportamenitiesfragment;
	 * showFilterResult then runs off the UI thread.
	 */
	public void startFilter(){
		final AirportAmentiesController ctrl = ((AirportAmenitiesFragment)getFragmentManager().findFragmentByTag("airportamenitiesfragment")).getController();
		Thread thread = new Thread() {

			public void run() {
				
				listAdapter.setType(type);
				ctrl.showFilterResult();
			}
		};
		thread.start();
	}
	
	
	@Override
	protected void setAllListeners(boolean isToNullify) {
		
		// With isToNullify true, each setViewListener call and the key listener receive null,
		// which removes the handlers.
		Button but1 = (Button) findViewById(2131559138);  
		setViewListener(but1, isToNullify?null:new View.OnClickListener() {
			public void onClick(View v) {
				listAdapter.selectAll(true);
				listAdapter.notifyDataSetChanged();
				listAdapter.notifyDataSetInvalidated();
			}
		});
		
		Button but2 = (Button) findViewById(R.id.none);
		setViewListener(but2, isToNullify?null:new View.OnClickListener() {
			public void onClick(View v) {
				listAdapter.selectAll(false);
				listAdapter.notifyDataSetChanged();
				listAdapter.notifyDataSetInvalidated();
			}
		});
		
		apply = (Button) findViewById(2131559142);
		setViewListener(apply, isToNullify?null:new View.OnClickListener() {
			public void onClick(View v) {
				// Disabling first makes repeat taps do nothing while a filter run is started;
				// filterResults enables the button again just before dismissing.
				if(apply.isEnabled()){
					apply.setEnabled(false);
					startFilter();
					filterResults();
				}
			}
		});
		
		listView.setOnItemClickListener(isToNullify?null:new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
				// The row view and the AirportFilter are toggled separately, so the visible check
				// state follows the data without a full refresh; setElementAt stores the same
				// object back.
				FilterNewTextView vt = (FilterNewTextView)v;
				vt.selectState();
				
				listAdapter.setType(type);
				AirportFilter data = listAdapter.getElementAt(position);
				data.setSelected(!data.isSelected());
				listAdapter.setElementAt(position, data);
			
			}
		});
		
		DialogInterface.OnKeyListener keyFilterMain = new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// On back, restore the cloned filter and close the dialog
				if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					if(AirportFilterController.getRunningInstance() != null) {
						AirportFilterController.getRunningInstance().activateCloneFilter();
					}
					getDialog().dismiss();
					return true;
				} else {
					return false; 
				}
		}
		};
		if(getDialog() != null)
			getDialog().setOnKeyListener(isToNullify?null:keyFilterMain);
		}
	
	@Override
	protected Handler getHandler() {
		return handler;
	}
	@Override
	protected void nullifier() {
		
	}
	
	private class LoadInBG extends AsyncTask
     {
         @Override
         protected void onPreExecute() {
             super.onPreExecute();
         }

         @Override
         protected Object doInBackground(Object... params) {
        	 return null;
         }

         @Override
         protected void onPostExecute(Object result) {
        	 // Runs on the UI thread after the empty background step, so the adapter is filled
        	 // here and the handler is then told to refresh.
        	 listAdapter.populateAdapter();
        	 sendMessage(0);
         }

     }
}
