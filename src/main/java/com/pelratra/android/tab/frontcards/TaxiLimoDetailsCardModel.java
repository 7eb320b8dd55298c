/*
 * Adapts the car card for taxi or limousine rides, which have a start time but no end. The end
 * timestamp is null, and the end label, end time and right middle line are blank. The provider
 * name titles the card in upper case and fills the left bottom line unchanged.
 */
package com.pelratra.android.tab.frontcards;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.events.TaxiLimoDetails;

public class TaxiLimoDetailsCardModel extends CarDetailsCardModel {

	private TaxiLimoDetails tld;

	public TaxiLimoDetailsCardModel(TripDetails td, EventDetails ed, Context ctx) {
		super(td, ed, ctx);

		tld = (TaxiLimoDetails) ed;
	}

	@Override
	public String getEventName() {
		return tld.getProvider() == null ? "" : tld.getProvider().toUpperCase();
	}

	@Override
	public long getEventStartTimestamp() {
		return tld.getStartTimestamp();
	}

	@Override
	public Long getEventEndTimestamp() {
		return null;
	}

	@Override
	public String getRightMiddleLine() {
		return "";
	}

	@Override
	public String getLeftMiddleLine() {
		String s;

		Place sp = tld.getStartPlace();
		Place ep = tld.getEndPlace();

		String startS = null;
		String endS = null;

		if (sp != null) {
			startS = sp.getRawAddress();
		}
		if (ep != null) {
			endS = ep.getRawAddress();
		}

		if (startS == null)
			s = "";
		else
			s = startS;

		if(endS != null) {
			// The route becomes "start<br><b>to</b> end" with the localized "to" word. A missing
			// start leaves only the break and the destination; a missing end leaves only the
			// start.
			s += "<br><b>" + context.getString(R.string.to) + "</b> " + endS;
		}


		// Line breaks are removed after joining, so multi-line raw addresses add no breaks of
		// their own and only the markup's break remains.
		s = s.replace("\n", "");
		s = s.replace("\r", "");

		return s;
	}

	@Override
	public String getEndTimeStr() {
		return "";
	}


	@Override
	public String getLeftBottomLine1() {
		return tld.getProvider() == null ? "" :tld.getProvider();
	}

	@Override
	public String getEndStr() {
		return "";
	}


}
