/*
 * Turns a menu entry's displayed text into an Intent using the tablet or mobile rule set chosen by
 * Utilities.amISpecialOrTablet. It also starts action-bar selections after logging their tag.
 */
package com.pelratra.android;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.common.Utilities;

public class Navigation {
	/**
	 * Resolves the string id to its text first, so matching is always by text.
	 */
	public static Intent getIntent(int featureId, Context con) {
		return getIntentFromRes(con, con.getString(featureId));
	}

	/**
	 * Starts the selected entry only when a rule matched, and adds the position as ID_NAVIGATION;
	 * the tablet variant below omits that extra.
	 */
	public static void navigateFromActionBarMobile(NavigationAdapter list,
			int itemPosition, Intent intent, Context con) {
		String stringRes = (String) list.getItem(itemPosition).get("title");
		Intent intentFromRes = getIntentFromRes(con, stringRes);
		if (intentFromRes != null) {
			intentFromRes.putExtra("ID_NAVIGATION", itemPosition);
			EventsTracker.getInstance(con);
			EventsTracker.netLog(
					con,
					LocalyticsTagRule.match(stringRes,con));
			con.startActivity(intentFromRes);
		}
	}

	public static Intent getIntentFromRes(Context con, String res) {
		Intent intent;

		if (Utilities.amISpecialOrTablet(con)) {
			Class<?> cls = NavigationTabletRule.match(res, con);
			intent = NavigationTabletRule.action(cls, con);
		} else {
			Class<?> cls = NavigationMobileRule.match(res, con);
			intent = NavigationMobileRule.action(cls, con);

		}

		return intent;
	}

	public static void navigateFromActionBarTablet(NavigationAdapter list,
			int itemPosition, Intent intent, Context con) {
		String stringRes = (String) list.getItem(itemPosition).get("title");
		Intent intentFromRes = getIntentFromRes(con, stringRes);
		if (intentFromRes != null) {			
			EventsTracker.getInstance(con);
			EventsTracker.netLog(
					con,
					LocalyticsTagRule.match(stringRes,con));
			con.startActivity(intentFromRes);
		}
	}
}
