/*
 * Shows one airline's fees as a sectioned list, with call and go-online buttons. onCreateView
 * takes the AirlineInfo argument and its fee table, and finishes the host if the argument is
 * absent. onActivityCreated sets the header and decides which buttons show. It then fills the list
 * from the fees, or runs the controller search in an AsyncTask. Background work and run() reach
 * the UI only through the handler: message 1 hides progress, 2 shows it, and 3 reloads fees via
 * setFeeObject. isSearching is shared by the task, run() and indicateSearchingMode, and blocks
 * reloads while a search runs.
 */
package com.pelratra.android.airlines.tab;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.airlines.AirlinesFeeActivity;
import com.pelratra.android.airlines.controller.AirlineFeesController;
import com.pelratra.android.airlines.model.AirlineFeeDetailListAdapter;
import com.pelratra.android.airlines.model.AirlineFeeDetailRowData;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.airlines.model.AirlineInfoFee;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;

import java.util.Hashtable;
import java.util.Vector;

public class AirlineFeeDetailFragment extends BaseDialogFragment implements Runnable{
	private AirlineInfo aInfo;
	/**
	 * Fee lists keyed by the decimal string of a fee-type index ("0", "1", ...), matching
	 * positions in AirlineInfoFee.FeeTypes. The field is null until fees are loaded.
	 */
	private Hashtable<String,Vector<AirlineInfoFee>> fees = null;
	private AirlineFeeDetailListAdapter listAdapter = null;
	private ListView lv			 = null;
	private Button btnCall 						 = null;
	private TextView lblCall				 	 = null;
	private Button btnGoOnline 					 = null;
	private TextView lblGoOnline 				 = null;
	private LinearLayout progressdialog;
	private LinearLayout buttonsLayout			 = null;
	/**
	 * True while a controller search runs. The AsyncTask and indicateSearchingMode set it; run()
	 * and setFeeObject check it to skip reloads.
	 */
	private boolean isSearching					 = false;
	/**
	 * True when the host activity has a visible details frame, meaning the list and the detail
	 * share the screen.
	 */
	private boolean mDualPane					 = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with no parent, so the root's XML layout params are not resolved against a
		// container.
		mRootView = inflater.inflate(R.layout.airline_detail_fragment,null, false);
		Bundle bundle = getArguments ();
		if (bundle != null) {
			aInfo = (AirlineInfo) bundle.getSerializable("AIRLINEINFO");
		}
		// Without an AirlineInfo the host activity is finished and the bare view returned. fees
		// stays null, so onActivityCreated later takes the AsyncTask branch.
		if(aInfo == null) {
			getActivity().finish();
			return mRootView;
		}

		fees = aInfo.getFees();
		
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			View dialogView = findViewById(R.id.dialogLayout);
			if(dialogView != null) {
				dialogView.setBackgroundResource(R.color.transBg);
			}
		}
		return mRootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		View detailsFrame = getActivity().findViewById(R.id.details);
        mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;
        
        // In special mode the header shows a Back label only in single-pane layouts.
        if( isSpecialMod ) {
        	Utilities.fillNewHeader(this, (mDualPane)?"":getString(R.string.back), (aInfo!=null)?aInfo.getName():"");
            if(headerLayout!=null){
            	headerLayout.setBackgroundColor(getResources().getColor(R.color.transBg));
            }
        } else {
			Utilities.fillNewHeader(getActivity(), getRootView(), getString(R.string.root_airlinefees), (aInfo!=null)?aInfo.getName():"");
        }
        
        
        if(aInfo != null) {
			if(btnCall != null)
				btnCall.setText(aInfo.getPhone());
			if(btnGoOnline != null)
				btnGoOnline.setText(aInfo.getSiteDisplay());

			// The whole button row is hidden only when there is no phone and no usable site
			// (missing URL or display text). Otherwise each missing item hides just its own button
			// and label.
			if(Utilities.isEmpty(aInfo.getPhone())
					&& (Utilities.isEmpty(aInfo.getSite())
						|| Utilities.isEmpty(aInfo.getSiteDisplay()))) {
				buttonsLayout = ((LinearLayout) findViewById(R.id.afdButtonsLayout));
				if(buttonsLayout != null)
					buttonsLayout.setVisibility(View.GONE);
			} else {
				if(Utilities.isEmpty(aInfo.getPhone())
						&& btnCall != null) {
					btnCall.setVisibility(View.GONE);
					lblCall.setVisibility(View.GONE);
				}
				if(Utilities.isEmpty(aInfo.getSiteDisplay())
						&& btnGoOnline != null) {
	        		btnGoOnline.setVisibility(View.GONE);
	        		lblGoOnline.setVisibility(View.GONE);
	        	}
			}
        }
		
		// Runs after the per-button checks and hides the row whenever the host is
		// AirlinesFeeActivity or special mode is off. So the buttons can show only in special mode
		// under another host.
		buttonsLayout = ((LinearLayout) findViewById(R.id.afdButtonsLayout));
		if(buttonsLayout != null && (getActivity() instanceof AirlinesFeeActivity || !isSpecialMod))
			buttonsLayout.setVisibility(View.GONE);
        
       
		progressdialog = (LinearLayout) findViewById(R.id.progressselection);
		// The adapter is created before either branch, so the list has an adapter even while the
		// async search runs.
		initializeList();
		if (fees != null) {
			fillFeeDetailAdapter();
		} else {
			// The task's result is not read, and its completion only posts message 1, which hides
			// progress. The list is refilled only if run() later posts message 3.
			AirlineFeesAsyncTask task = new AirlineFeesAsyncTask();
			task.execute((Void)null);
		}
	}

	/**
	 * Appends rows to the current adapter and requires fees to be non-null. For each fee type
	 * index i with a non-empty list under key "i", it adds one header row (type name and icon) and
	 * then one row per fee with its description and URL. Example: lists under "0" with 2 fees and
	 * "2" with 1 fee give 5 rows: header, 2 fees, header, 1 fee.
	 */
	private void fillFeeDetailAdapter() {
		if(isSpecialMod && !(getActivity() instanceof AirlinesFeeActivity)) {
			((LinearLayout) findViewById(R.id.llHeader)).setVisibility(View.VISIBLE);
		}
		
		int length = AirlineInfoFee.FeeTypes.length;
		if(length > 0){
			for(int i = 0;i < length;i++){
				Vector<AirlineInfoFee> v = fees.get(""+i);
				if(v != null && v.size() > 0){
					listAdapter.addItem(new AirlineFeeDetailRowData(AirlineInfoFee.FeeTypes[i],null,AirlineInfoFee.FeeTypesDrawable[i],true,true));
					int s = v.size();
					for(int k = 0;k < s;k++){
						AirlineInfoFee aInfoFee = v.elementAt(k);
						listAdapter.addItem(new AirlineFeeDetailRowData(aInfoFee.getDescription(),aInfoFee.getURL() ,0,false,true));
					}
				}
			}
		}
	}

	/**
	 * Reloads fees from the controller's AirlineInfo for this airline's code, and does nothing
	 * while a search runs. In every non-searching case it ends by posting message 1 to hide
	 * progress. It posts one extra message 1 when the controller has no fees.
	 */
	private void setFeeObject() {
		if(!isSearching){
			if(aInfo!= null){
				String airlineCode = aInfo.getCode();
				if(!Utilities.isEmpty(airlineCode)){
					AirlineInfo airlineInfo = AirlineFeesController.getController().getAirlineInfo(airlineCode);
					if(airlineInfo != null && airlineInfo.getFees() != null){
						fees = airlineInfo.getFees();
						// A fresh adapter replaces the old one because fillFeeDetailAdapter only
						// appends.
						initializeList();
						fillFeeDetailAdapter();
					} else{
						if (handler != null) {
							handler.sendEmptyMessage(1);
						}
					}
					
				}
			}
			
			if (handler != null){
				handler.sendEmptyMessage(1);
			}
		}
	}
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread around doInBackground, so isSearching
	 * and the progress panel change only there. The controller search itself runs off the UI
	 * thread.
	 */
	private class AirlineFeesAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showTransparentProgressActivity();
			isSearching = true;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			AirlineFeesController.getController().startSearch(true,null);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			isSearching = false;
			hideTransparentProgressView();
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}
		}
	}
	private void showTransparentProgressActivity() {
		progressdialog.setVisibility(View.VISIBLE);
	}
	
	private void hideTransparentProgressView() {
		progressdialog.setVisibility(View.GONE);
	}
	
	@Override
	protected void setAllListeners(boolean isToNullify) {
		
		// Views are looked up once and reused on later calls, so clearing and re-adding listeners
		// targets the same widgets.
		lv  = (lv !=null)?lv:(ListView) findViewById(R.id.lvDetailList);
		
		// Rows without a URL, such as section headers built with a null URL, do nothing when
		// tapped.
		lv.setOnItemClickListener((isToNullify)? null : new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView< ? > parent, View v, int position, long id) {
					AirlineFeeDetailRowData row = listAdapter.getElementAt(position);
					if(row.isMSelectable() && row.getmUrl() != null)
						Utilities.goOnline(row.getmUrl(),false, getActivity());
			}	
		});
		if(isSpecialMod){
			
		}
		
		btnCall = (btnCall != null)?btnCall:(Button)findViewById(R.id.afdButtonCall);
		lblCall = (lblCall != null)?lblCall:(TextView)findViewById(R.id.afdLabelCall);
		setViewListener(btnCall, (isToNullify)? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					EventsTracker.getInstance(getApplicationContext());
					EventsTracker.netLog(getApplicationContext(), "airline.detail.phone");
					// Dashes are stripped before dialing, so 12-34-56 becomes 123456. Any
					// exception, including one from a null aInfo, is swallowed.
					if(aInfo.getPhone() != null && !aInfo.getPhone().equals(""))
						Utilities.dialNumber(getActivity(), aInfo.getPhone().replaceAll("-", ""));
				}catch(Exception ex){


				}
			}
		});
		
		btnGoOnline = (btnGoOnline != null)?btnGoOnline:(Button)findViewById(R.id.afdButtonGoOnline);
		lblGoOnline = (lblGoOnline != null)?lblGoOnline:(TextView)findViewById(R.id.afdLabelGoOnline);
		setViewListener(btnGoOnline, (!isToNullify)?new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		try{
        			EventsTracker.getInstance(getApplicationContext());
        			EventsTracker.netLog(getApplicationContext(), "airline.detail.online");
        			if(!aInfo.getSite().equals("")){
        				Utilities.goOnline(aInfo.getSite(), false, getActivity());
        			}
        		}catch(Exception ex){
        			
        			
        		}
        	}
        }:null);
	}
	
	/**
	 * Uses lv as set in setAllListeners. Each call discards the previous adapter and its rows.
	 */
	private void initializeList() {
		listAdapter = new AirlineFeeDetailListAdapter(getActivity());
		lv.setAdapter(listAdapter);
	}

	Handler handler = new HandlerCustom(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				progressdialog.setVisibility(View.GONE);
				// The info message appears only when no fees are loaded and the button row is
				// hidden, so the screen is not left empty.
				if(fees == null && buttonsLayout.getVisibility() == View.GONE)
					mRootView.findViewById(R.id.afdInfoMessage).setVisibility(View.VISIBLE);
				break;
				
			case 2:
				progressdialog.setVisibility(View.VISIBLE);
				break;

			case 3:
				setFeeObject();
				break;

			}

		}
	};
	
	
	/**
	 * Requests a reload by posting message 3, so setFeeObject runs on the handler's thread. It
	 * does nothing while searching or after nullifier has cleared the handler.
	 */
	public synchronized void run() {
		if (handler != null && !isSearching){
			handler.sendEmptyMessage(3);
		}
	}
	/**
	 * Entering search mode shows progress through message 2. Leaving it only clears the flag;
	 * progress is hidden later by message 1.
	 */
	public void indicateSearchingMode(boolean flag) {
		isSearching = flag;
		if(isSearching){
			sendMessage(2);
		}
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}
	/**
	 * After the handler is cleared, run(), setFeeObject and the AsyncTask stop posting, since each
	 * checks it for null.
	 */
	@Override
	protected void nullifier() {
		handler = null;
		listAdapter = null;
		fees = null;
	}
}
