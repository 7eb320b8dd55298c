/*
 * Handles search intents for airports. The query is stored in the shared static
 * Constants.RECENT_AIRPORT_LIST_FILTER, and the current AirportFragment is then sent message 3.
 * onCreate finishes the activity straight away, so it shows no screen of its own. onNewIntent
 * handles a search delivered to a running instance in the same way but does not finish.
 */
package com.pelratra.android.airport.search;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.airport.AirportFragment;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;

public class SearchAirportResults extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utilities.print("in searchairportresults.. class...");
		Intent queryIntent = getIntent();
		String queryAction = queryIntent.getAction();
		// Only ACTION_SEARCH intents are processed. Any other intent is logged and the activity
		// still finishes.
		if (Intent.ACTION_SEARCH.equals(queryAction)) {
			doSearchQuery(queryIntent, "onCreate()");
			Utilities.print("Search");
		} else {
			Utilities.print("onCreate(), but no ACTION_SEARCH intent");
		}
		finish();
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		// Uses the delivered intent, because getIntent() still returns the intent that started the
		// activity.
		Intent queryIntent = newIntent;
		String queryAction = queryIntent.getAction();
		if (Intent.ACTION_SEARCH.equals(queryAction)) {
			doSearchQuery(queryIntent, "onNewIntent()");
		} else {
			Utilities.print("onNewIntent(), but no ACTION_SEARCH intent");
		}
	}

	@Override
	public void finish() {
		super.finish();
		// This check only logs; nothing else depends on it.
		if(Constants.RECENT_AIRPORT_LIST_FILTER.equals(""))
		{
			Utilities.print("GOING EMPTY HANDED");
		}
	}

	private void doSearchQuery(Intent queryIntent, String entryPoint) {
 		// get the query string from the Intent
		String queryString = queryIntent.getStringExtra(SearchManager.QUERY);
		
		Utilities.print("queryString :" + queryString);
		// The query is written before the fragment is messaged, so anything reading the static
		// while handling the message sees this query.
		Constants.RECENT_AIRPORT_LIST_FILTER = queryString;
		
		AirportFragment.getCurrentInstance().sendMessage(3);
		
		// Check the incoming Intent for Bundle data
		Bundle appData = queryIntent.getBundleExtra(SearchManager.APP_DATA);
		// The APP_DATA bundle is read only for logging, and its "airport_search" value does not
		// affect the search.
		if (appData == null) {
			Utilities.print("<no app data bundle>");
		}
		if (appData != null) {
			String testStr = appData.getString("airport_search");
			if (testStr == null) {
				testStr = "<no app data>";
			}
			Utilities.print(testStr);

		}
	}
}
