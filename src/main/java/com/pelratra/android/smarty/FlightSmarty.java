/*
 * Adds a current-location row to the search screen. Tapping the row hides the keyboard and logs an
 * event. It then starts a lookup under request code 201: a city lookup for the hotel type and an
 * airport lookup otherwise. A non-cancelled result for that code replaces the adapter's items with
 * the serialized "LIST" extra. It then posts message 1 so the handler refreshes the info area. As
 * written here, both lookup methods throw ActivityNotFoundException.
 */
package com.pelratra.android.smarty;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.smarty.model.AirportInfo;

import java.util.ArrayList;

public class FlightSmarty extends Smarty {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.smarty_CurrentLoc).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
						// The returned instance is discarded; the static netLog call below records
						// the event.
						EventsTracker.getInstance(getApplicationContext());
						EventsTracker.netLog(getApplicationContext(), "smarty.currentlocation.home");
						if (type == SmartyFragment.SMARTY_TYPE.HOTEL) {
							goGPSCITY(201);
						} else {
							goGPSAIRPORT(201);
						}
					}
				});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A resultCode of 0 is RESULT_CANCELED, so any other result, such as RESULT_OK (-1), is
		// treated as carrying a list.
		if (requestCode == 201 && resultCode != 0) {
			// If data or its extras are null or "LIST" has another type, the exception is printed
			// and nothing else happens.
			try {
				ArrayList<AirportInfo> array = (ArrayList<AirportInfo>) data
						.getExtras().getSerializable("LIST");
				listAdapter.setListItems(array);
				// Message 1 takes the handler's results branch, which shows the no-results text or
				// hides the info area depending on the new item count.
				showError(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	}

	public void goGPSAIRPORT(int i) {
		throw new ActivityNotFoundException();
		
	}
	public void goGPSCITY(int i) {
		throw new ActivityNotFoundException();
		
	}
}
