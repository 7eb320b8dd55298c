/*
 * Builds front-card strings for a flight leg. The leg's first segment supplies departure, airline
 * and flight number, and its last segment supplies arrival, so a multi-stop leg shows as one trip.
 * The constructor records whether the segments name more than one marketing carrier; if so, the
 * left bottom line shows a multiple-airlines label. Airline phone and website come from the shared
 * Airline lookup keyed by the first segment's airline code, and the superclass URL is preferred
 * for the website. Middle lines use raw airport addresses, and the short forms use airport codes
 * with those lines as fallback.
 */
package com.pelratra.android.tab.frontcards;

import android.content.Context;

import com.pelratra.android.airlines.Airline;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralFlight;
import com.pelratra.android.tab.ActiveContentUtil;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.FlightTravelSegment;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.events.TransitLeg;
import com.r9.trips.jsonv2.beans.events.TransitSegment;

import java.util.HashSet;
import java.util.Set;

public class FlightDetailsCardModel extends TransitDetailsCardModel {

	/**
	 * First and last segments of the leg, cast on the assumption that the leg holds flight
	 * segments.
	 */
	private FlightTravelSegment mFirstSeg;
	private FlightTravelSegment mLastSeg;
	boolean mContainsMultipleAirlines = false;

	public FlightDetailsCardModel(TripDetails td, TransitDetails ed, TransitLeg tl, Context ctx) {
		super(td, ed, ctx);

		mFirstSeg = (FlightTravelSegment) tl.getFirstSegment();
		mLastSeg = (FlightTravelSegment) tl.getLastSegment();

		Set<String> carrierNameSet = new HashSet<String>();
		// Segments that are not FlightTravelSegment are skipped. A null carrier name counts as its
		// own entry, so names "A" and null make two and mark the leg as multi-airline.
		for (TransitSegment c : tl.getSegments()) {
			if (c instanceof FlightTravelSegment) {
				FlightTravelSegment cc = (FlightTravelSegment) c;
				carrierNameSet.add(cc.getMarketingCarrierName());
			}
		}
		if (carrierNameSet.size() > 1)
			mContainsMultipleAirlines = true;
	}

	//   IEventDetailsCardModel

	@Override
	public String getEventName() {
		String result = BehavioralFlight
				.getAirportNameWithoutCode(mFirstSeg.getDeparturePlace())
				.toUpperCase();
		// The localized "to" word is followed by a line-break tag, so departure BERLIN and arrival
		// PARIS give "BERLIN <to><br>PARIS".
		result += " " + context.getString(R.string.to) + "<br>";
		result += BehavioralFlight
				.getAirportNameWithoutCode(mLastSeg.getArrivalPlace())
				.toUpperCase();
		if (result == null) {
			result = super.getEventName();
		}
		return result;
	}


	@Override
	public long getEventStartTimestamp() {
		return mFirstSeg.getDepartureTimestamp();
	}


	@Override
	public Long getEventEndTimestamp() {
		return mLastSeg.getArrivalTimestamp();
	}


	/**
	 * Never returns null. With no airline table it returns the blank default built here; an
	 * unknown code gives that default carrying only the first segment's carrier name, or an empty
	 * name.
	 */
	private AirlineInfo getAirlineInfo() {
		AirlineInfo ai;
		AirlineInfo result = new AirlineInfo("", "", "", "", "");
		// defaults
		String airlineCode = mFirstSeg.getMarketingAirlineCode();

		Airline airlines = Airline.getAirlines();
		if (airlines != null) {
			ai = airlines.getAirlineInfo(airlineCode);
			if (ai == null) {
				result.setName((mFirstSeg
						.getMarketingCarrierName() == null) ? ""
						: mFirstSeg
						.getMarketingCarrierName());
			} else {
				result = ai;
			}
		}
		return result;
	}

	@Override
	public String getRightBottomLine1() {
		String result = null;

		AirlineInfo ai = getAirlineInfo();
		if (ai != null) {
			result = ai.getPhone();
		}
		
		// Guards against an airline entry without a phone number.
		if(result == null) result = "";
		return result;
	}

	@Override
	public String getRightBottomLine2() {
		// Display text for the link: the superclass URL wins when present, otherwise the airline's
		// display form of its site is used; either one is then passed through
		// ActiveContentUtil.getModifiedUrl.
		String result = super.getRightBottomLine2Url();
		if ((result == null) || result.equals("")) {

			AirlineInfo ai = getAirlineInfo();
			result = ai.getSiteDisplay();
		}
		
		result = ActiveContentUtil.getModifiedUrl(result);
		
		return result;
	}

	@Override
	public String getRightBottomLine2Url() {
		// Same choice as getRightBottomLine2, but yields the airline's site rather than its
		// display form, and the result is not passed through getModifiedUrl.
		String result = super.getRightBottomLine2Url();
		if ((result == null) || result.equals("")) {

			AirlineInfo ai = getAirlineInfo();
			result = ai.getSite();
		}
		return result;
	}

	@Override
	public String getLeftMiddleLine() {
		String s = mFirstSeg.getDeparturePlace().getRawAddress();
		if (s == null) {
				s = super.getLeftMiddleLine();
		}
		return s;
	}


	@Override
	public String getRightMiddleLine() {
		String s = mLastSeg.getArrivalPlace().getRawAddress();
		if (s == null) {
				s = super.getRightMiddleLine();
		}
		return s;
	}

	@Override
	public String getLeftBottomLine1() {
		String s = "";
		// For example, carrier "X" with no number gives "X " with a trailing space; the superclass
		// line is used only if no first segment was set.
		if (mContainsMultipleAirlines) {
			s = context.getString(R.string.MULTIPLE_AIRLINES_UPPERCASE);
		} else {
			if(mFirstSeg != null) {
				String name = mFirstSeg.getMarketingCarrierName();
				String nr = mFirstSeg.getMarketingCarrierNumber();
				s = (name == null ? "" : name) + " "
						+ (nr == null ? "" : nr);
			} else {
				s = super.getLeftBottomLine1();
			}
		}

		return s;
	}

	@Override
	public String getLeftBottomLine2() {
		// Always blank for flights, so the bottom area shows a single line.
		String s = "";
		return s;
	}

	@Override
	public String getLeftMiddleShort() {
		String r;
		// Short forms prefer the airport code and fall back to the full raw address line.
		r		=		mFirstSeg.getDepartureAirportCode();
		if (r == null || r.equals("")) {
			r = getLeftMiddleLine();
		}
		return r;
	}

	@Override
	public String getRightMiddleShort() {
		String r;
		r = mLastSeg.getArrivalAirportCode();
		if (r == null || r.equals("")) {
			r = getRightMiddleLine();
		}
		return r;
	}
	
	@Override
	public int getConfirmationButtonDrawable() {
		return R.drawable.trips_list_icon_airplane_d;
	}

}
