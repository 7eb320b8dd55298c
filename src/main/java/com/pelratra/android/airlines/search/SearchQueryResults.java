/*
 * Receives search intents, copies the submitted query into the shared
 * Constants.RECENT_AIRLINE_LIST_FILTER field, and closes itself. onCreate handles the launching
 * intent and then calls finish. onNewIntent handles intents delivered to an instance that is
 * already running. Both send ACTION_SEARCH intents to doSearchQuery, which stores the query and
 * logs any app-data bundle.
 */
package com.pelratra.android.airlines.search;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;

public class SearchQueryResults extends BaseActivity {


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Intent queryIntent = getIntent();
		String queryAction = queryIntent.getAction();
		if (Intent.ACTION_SEARCH.equals(queryAction)) {
			doSearchQuery(queryIntent, "onCreate()");
			Utilities.print("Search");
		} else
			Utilities.print("onCreate(), but no ACTION_SEARCH intent");

		// Runs whether or not a search was handled, so the activity never stays on screen. The
		// result reaches the rest of the app only through the shared filter field.
		finish();
	}

	@Override
	public void onNewIntent(Intent newIntent) {

		super.onNewIntent(newIntent);

		Intent queryIntent = getIntent();
		String queryAction = queryIntent.getAction();
		if (Intent.ACTION_SEARCH.equals(queryAction)) 
			doSearchQuery(queryIntent, "onNewIntent()");
		 else 
			Utilities.print("onNewIntent(), but no ACTION_SEARCH intent");		
	}

	public void finish() {
		super.finish();
		// Logs when the shared filter is the empty string at close, for example after a search
		// submitted with an empty query.
		if(Constants.RECENT_AIRLINE_LIST_FILTER.equals(""))
		{
			Utilities.print("GOING EMPTY HANDED");
		}
	}

	private void doSearchQuery(Intent queryIntent, String entryPoint) {

		// Pick out the "query" search string from the intent
		String queryString = queryIntent.getStringExtra(SearchManager.QUERY);
		Utilities.print("queryString :" + queryString);
		
		// Overwrites the shared filter with the raw query. The value is null when the intent
		// carries no query extra.
		Constants.RECENT_AIRLINE_LIST_FILTER = queryString;

		// If available, pick up app data from search dialogue bundle
		Bundle appData = queryIntent.getBundleExtra(SearchManager.APP_DATA);
		if(appData == null)
			Utilities.print("<no app data bundle>");

		// If we found the bundle,
		//   pick out the associated string value
		if( appData != null) {
			String testStr = appData.getString("airline_search");
			if(testStr == null) testStr = "<no app data>";
			Utilities.print(testStr);
		}

	}


}
