/*
 * Handles action-bar list selections. Each data entry carries a "title" and an "intent", and
 * picking an entry starts its intent unless it is already the current screen.
 */
package com.pelratra.android;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.util.List;
import java.util.Map;

public class NavigationListener implements ActionBar.OnNavigationListener {
	Context context;
	List<Map<String, Object>> data;

	public NavigationListener(Context pContext,
			List<Map<String, Object>> pData) {
		this.context = pContext;
		this.data = pData;
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		Map<String, Object> item = data.get(itemPosition);
		Object objectIntent = item.get("intent");

		// The context must be a BaseFragmentActivity. Selecting the index it reports as current
		// returns true without starting anything.
		BaseFragmentActivity currentActivity = (BaseFragmentActivity) context;
		if (currentActivity.getNavigationIndex() == itemPosition) {
			return true;
		}

		if (objectIntent != null && objectIntent instanceof Intent) {
			Intent intentAct = (Intent) objectIntent;
			if (intentAct != null) {
				// The location entry opens through Utilities.goTracker rather than its stored
				// intent, and other entries log their tag first. False is returned when the entry
				// holds no Intent.
				if (item.get("title").equals(context.getResources().getString(R.string.my_location))) {
					Utilities.goTracker(context);
				} else {
					EventsTracker.getInstance(context);
					EventsTracker.netLog(
							context,
							LocalyticsTagRule.match((String) item.get("title"), context));
					context.startActivity(intentAct);
				}
				return true;	
			}
		}
		return false;
	}

}
