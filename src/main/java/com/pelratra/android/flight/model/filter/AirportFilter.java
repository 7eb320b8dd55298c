/*
 * Filter option for one airport, checked as origin, destination or layover depending on
 * filterType. keepResult returns false when the result uses this airport in that role. The legs it
 * looks at depend on whether the current search from FlightSearch.getSearchCurrent() is
 * multi-city. The static fields are shared by every instance, and the option whose code is the
 * same-airports marker sets requireMatchingAirports through setSelected.
 */
package com.pelratra.android.flight.model.filter;

import com.pelratra.android.common.Constants;
import com.pelratra.android.flight.controller.FlightFiltersController;
import com.pelratra.android.flight.model.FlightLeg;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchResult;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AirportFilter extends FlightFilter implements Serializable {

	public static boolean requireMatchingAirports = false;

	public static Vector<Hashtable<String, String>> departAirports = new Vector<Hashtable<String, String>>();
	public static Vector<Hashtable<String, String>> returnAirports = new Vector<Hashtable<String, String>>();

	/**
	 * Every constructor overwrites this. The four-argument form passes -1 here and for legIndex,
	 * so that option skips both the layover check and the multi-city branch.
	 */
	private Integer filterType = 44;
	private int legIndex = 0;

	public AirportFilter(String code, String displayName, boolean selected, boolean hasImage) {
		this(code, displayName, selected, hasImage, -1, -1);
	}

	public AirportFilter(String code, String displayName, boolean selected, boolean hasImage, Integer filterType, int legIndex) {
		super(code, displayName, selected, hasImage);
		this.filterType = filterType;
		this.legIndex = legIndex;
	}

	public boolean isSameAirportFilter() {
		return this.code != null && this.code.equals(FlightFiltersController.FILTER_AIRPORTS_SAME);
	}

	@Override
	public boolean isSelected() {
		// The same-airports option always reports selected, so FilterSet never rejects a result
		// through it and never counts it as applying the set.
		if (isSameAirportFilter()) {
			return true;
		} else {
			return super.isSelected();
		}
	}

	@Override
	public void setSelected(boolean isSelected) {
		super.setSelected(isSelected);
		if (isSameAirportFilter()) {
			// Deselecting the same-airports option turns requireMatchingAirports on, and selecting
			// it turns it off.
			requireMatchingAirports = !isSelected;
		}
	}

	public boolean keepResult(FlightSearchResult fsr) {
		int legsCount = 0;
		if (fsr.getLegs() != null) {
			legsCount = fsr.getLegs().length();
		}

		FlightLeg tripOut = fsr.getLeg(0);
		FlightLeg tripBack = null;

		// only a round trip has a return leg
		if (legsCount == 2 && !FlightSearch.getSearchCurrent().isMultiCity()) {
			tripBack = fsr.getLeg(legsCount - 1);
		}

		if (FlightSearch.getSearchCurrent().isMultiCity() == false) {

			String origin = null, destin = null;

			// Origin checks where the trip starts: the outbound departure and, on a round trip,
			// the return arrival. Destination checks the outbound arrival and the return
			// departure. Any other type leaves both null, so nothing matches here. Example:
			// outbound A to B with return B to A, and an origin filter for A, matches and rejects.
			if (filterType.equals(Constants.D_AIRPORT_ORIGIN)) {
				origin = tripOut != null ? tripOut.getDepartureAirport() : null;
				destin = tripBack != null ? tripBack.getArrivalAirport() : null;
			}
			else if (filterType.equals(Constants.D_AIRPORT_DESTINATION)) {
				origin = tripOut != null ? tripOut.getArrivalAirport() : null;
				destin = tripBack != null ? tripBack.getDepartureAirport() : null;
			}

			boolean hasMatchingAirport = (origin != null && origin.equals(getCode())) || (destin != null && destin.equals(getCode()));
			if (hasMatchingAirport) {
				return false;
			}
		}
		else if (legIndex > -1 && FlightSearch.getSearchCurrent().isMultiCity()) {

			// In multi-city searches only the leg at legIndex is checked, in the role filterType
			// gives.
			FlightLeg leg = fsr.getLeg(legIndex);

			boolean matcheAirport = (filterType.equals(Constants.D_AIRPORT_ORIGIN) && leg.getDepartureAirport() != null && leg.getDepartureAirport().equals(getCode()))
					|| (filterType.equals(Constants.D_AIRPORT_DESTINATION) && leg.getArrivalAirport() != null && leg.getArrivalAirport().equals(getCode()));
			if (matcheAirport) {
				return false;
			}
		}

		// filtering on a layover airport
		if (filterType.equals(44)) {
			if (fsr.getLayoverArr() != null) {
				// Layover airports are the keys of the result's layover table, and a match on any
				// one of them rejects the result.
				Enumeration<String> e = fsr.getLayoverArr().keys();
				String airprtcode = null;
				while (e.hasMoreElements()) {
					airprtcode = e.nextElement();
					if (airprtcode.equals(code)) {
						return false;
					}
				}
			}
		}

		requireMatchingAirports = false;
		if (requireMatchingAirports && legsCount == 2 && FlightSearch.getSearchCurrent().isMultiCity() == false) {

			if ((tripOut.getDepartureAirport() != null && tripOut.getDepartureAirport().equals(tripBack.getArrivalAirport())) && (tripOut.getArrivalAirport() != null && tripOut.getArrivalAirport().equals(tripBack.getDepartureAirport()))) {
				return true;
			}
			else {
				return false;
			}
		}

		// A result that matched the airport in no checked role is kept.
		return true;
	}

	@Override
	public AirportFilter clone() {
		return new AirportFilter(code, displayName, selected, hasImage, filterType, legIndex);
	}

}
