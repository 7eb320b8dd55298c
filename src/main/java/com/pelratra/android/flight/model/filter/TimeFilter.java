/*
 * Filter that limits one leg's departure and arrival hours to inclusive ranges, starting wide open
 * at 0 to 24. keepResult reads the leg at legIndex and rounds each hour up when the time has
 * minutes before checking the upper bound. It rejects results that lack that leg. isFilterApplied
 * reports any range narrowed from its defaults.
 */
package com.pelratra.android.flight.model.filter;

import com.pelratra.android.flight.model.FlightLeg;
import com.pelratra.android.flight.model.FlightSearchResult;

import java.io.Serializable;

public class TimeFilter extends FlightFilter implements Serializable {

	private int departureHourBegin;
	private int departureHourEnd;
	private int arrivalHourBegin;
	private int arrivalHourEnd;
	int legIndex = 0;

	public TimeFilter(int legIndex) {
		// Code and display name are empty, and the four hour bounds below carry all of this
		// filter's state.
		super("", "", false, false);
		this.legIndex = legIndex;
		setDepartureHourBegin(0);
		setDepartureHourEnd(24);
		setArrivalHourBegin(0);
		setArrivalHourEnd(24);
	}

	public int getDepartureHourBegin() {
		return departureHourBegin;
	}

	public void setDepartureHourBegin(int hours) {
		this.departureHourBegin = hours;
	}

	public int getDepartureHourEnd() {
		return departureHourEnd;
	}

	public void setDepartureHourEnd(int hours) {
		this.departureHourEnd = hours;
	}

	public int getArrivalHourBegin() {
		return arrivalHourBegin;
	}

	public void setArrivalHourBegin(int hours) {
		this.arrivalHourBegin = hours;
	}

	public int getArrivalHourEnd() {
		return arrivalHourEnd;
	}

	public void setArrivalHourEnd(int hours) {
		this.arrivalHourEnd = hours;
	}

	@Override
	public boolean keepResult(FlightSearchResult fm) {
		boolean keep = true;

		FlightLeg leg = fm.getLeg(legIndex);

		// A result that lacks the leg at legIndex is rejected.
		if (leg != null) {
			int adjustedDepartureHourForMinutes = leg.getDepartureAtHours();
			int adjustedArrivalHourForMinutes = leg.getArrivalAtHours();

			boolean doesDepartureTimeContainMinutes = (leg.getDepartureAtMinutes() > 0 ? true : false);

			// A time with minutes counts as the next hour for the upper bound: 10:30 becomes 11,
			// so an end of 10 rejects it while 10:00 passes. The lower bound uses the raw hour, so
			// 10:30 still passes a begin of 10.
			if (doesDepartureTimeContainMinutes) {
				adjustedDepartureHourForMinutes++;
			}

			boolean isDepartHourGreaterThanorEqualToMin = (leg.getDepartureAtHours() >= getDepartureHourBegin() ? true : false);
			boolean isDepartureHourLessThanOrEqualToMax = (adjustedDepartureHourForMinutes <= getDepartureHourEnd() ? true : false);

			boolean doesArrivalTimeContainMinutes = (leg.getArrivalAtMinutes() > 0 ? true : false);

			if (doesArrivalTimeContainMinutes) {
				adjustedArrivalHourForMinutes++;
			}

			boolean isArrivalHourGreaterThanOrEqualToMin = (leg.getArrivalAtHours() >= getArrivalHourBegin() ? true : false);
			boolean isArrivalHourLessThanOrEqualToMax = (adjustedArrivalHourForMinutes <= getArrivalHourEnd() ? true : false);

			if (isDepartHourGreaterThanorEqualToMin && isDepartureHourLessThanOrEqualToMax && isArrivalHourGreaterThanOrEqualToMin && isArrivalHourLessThanOrEqualToMax) {
				keep = true;
			}
			else {
				keep = false; // no match
			}
		}
		else {
			keep = false; // no match
		}
		return keep;
	}

	public boolean isFilterApplied() {
		return getDepartureHourBegin() != 0 || getDepartureHourEnd() != 24 || getArrivalHourBegin() != 0 || getArrivalHourEnd() != 24;
	}

	@Override
	public TimeFilter clone() {
		// The constructor resets the bounds to their defaults, so each bound is copied back
		// afterwards.
		TimeFilter cloneFilter = new TimeFilter(this.legIndex);
		cloneFilter.setDepartureHourBegin(getDepartureHourBegin());
		cloneFilter.setDepartureHourEnd(getDepartureHourEnd());
		cloneFilter.setArrivalHourBegin(getArrivalHourBegin());
		cloneFilter.setArrivalHourEnd(getArrivalHourEnd());
		return cloneFilter;
	}
}
