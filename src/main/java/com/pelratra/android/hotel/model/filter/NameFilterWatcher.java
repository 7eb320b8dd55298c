/*
 * Watches an edit text and, after each change, searches the controller's current results for names
 * that contain the typed text, ignoring case. The search runs on a single-thread executor, so
 * searches run one at a time in the order they were submitted. Their results reach the activity
 * through sendMessage with code 0 in that same order.
 */
package com.pelratra.android.hotel.model.filter;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelratra.android.hotel.controller.HotelController;
import com.pelratra.android.hotel.filter.NameFilterActivity;
import com.pelratra.android.hotel.model.HotelSearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NameFilterWatcher implements TextWatcher {
	/**
	 * A single worker keeps searches in submission order, so the last message the activity gets
	 * matches the latest text.
	 */
	ExecutorService service = Executors.newFixedThreadPool(1); 
	private NameFilterActivity activity;
	

	public NameFilterWatcher(NameFilterActivity a) {
		activity = a;
		
	}

	public void afterTextChanged(Editable s) {
			// Only this callback acts; the other two TextWatcher callbacks are empty.
			startComparison(s.toString());		

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
	        int after) {
	}

	/**
	 * Collects the names of all results containing the given text in the background
	 * and passes them to the activity.
	 */
	public synchronized void startComparison(final String string) {
		// Empty text sends null from the worker thread, after any earlier searches, rather than an empty list.
		if(string.length() > 0)
		{
			service.submit(new Runnable(){

				@Override
				public void run() {
					// The results vector is read on the worker thread; only elements that are
					// HotelSearchResult are tested, and the rest are skipped.
					Vector vt = HotelController.getController().getResults();
					List<NameRowData> items = new ArrayList<NameRowData>();
					if(vt != null)
					{
						for(Object ob : vt)
						{
							if (ob instanceof HotelSearchResult) {
								HotelSearchResult result = (HotelSearchResult)ob;
								if (result.getName().toLowerCase().indexOf(string.toLowerCase()) >= 0) {
									// Each row is selectable. A hotel name is added once for every
									// matching result, so the same name can appear more than once.
									items.add(new NameRowData(result.getName(), true));
								}
							}
						}
					}
					activity.sendMessage(0, items);
				}
				
			});
		} else
			service.submit(new Runnable(){

				@Override
				public void run() {
					activity.sendMessage(0, null);
				}
				
			});
		
	}
	
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
