/*
 * Orders flight search results ascending by one key chosen at construction: lowest price, full
 * duration, first-leg departure time or first-leg arrival time. compare picks the key from the
 * stored type and passes the two values to a private three-way helper.
 */
package com.pelratra.android.flight.model.comparator;

import com.pelratra.android.flight.model.FlightLeg;
import com.pelratra.android.flight.model.FlightSearchResult;

import java.util.Comparator;

/**
 * Comparator for flight search results.
 *
 */
public class FlightSearchResultComparator implements Comparator<FlightSearchResult> {


	/**
	 * Sort types supported by this class
	 */
	private int _type;

	public FlightSearchResultComparator(int type) {
		_type = type;
	}

	public int compare(FlightSearchResult fs1, FlightSearchResult fs2) {

		int retVal = 0;
		FlightLeg leg1 = null;
		FlightLeg leg2 = null;

		switch (_type) {
		// low to high
		case 1:
			retVal = compareTo(fs1.getLowestPrice(), fs2.getLowestPrice());
			break;

		case 2:
			retVal = compareTo(fs1.getFullDuration(), fs2.getFullDuration());
			break;
		// early to late
		default:
			// Any type other than 1, 2 or 4, including 3, lands here. Java still matches case 4
			// even though it is written after default, and the break keeps this branch from
			// falling into it.
			leg1 = fs1.getLeg(0);
			leg2 = fs2.getLeg(0);
			retVal = compareTo(leg1.getDepartureAt(), leg2.getDepartureAt());
			break;
		// early to late
		case 4:
			leg1 = fs1.getLeg(0);
			leg2 = fs2.getLeg(0);
			retVal = compareTo(leg1.getArrivalAt(), leg2.getArrivalAt());
			break;
		}

		return retVal;
	}

	/**
	 * Gives -1, 0 or 1 by comparing rather than subtracting, so values far apart cannot overflow
	 * the result.
	 */
	private int compareTo(int c1, int c2) {
		int retVal = 0;
		if (c1 < c2) {
			retVal = -1;
		}
        else if (c1 > c2) {
			retVal = 1;
		}
		return retVal;
	}


	private int compareTo(long c1, long c2) {
		int retVal = 0;
		if (c1 < c2) {
			retVal = -1;
		}
        else if (c1 > c2) {
			retVal = 1;
		}
		return retVal;
	}

	@Override
	public boolean equals(Object obj) {
		return (obj == this) ? true : false;
	}
}
