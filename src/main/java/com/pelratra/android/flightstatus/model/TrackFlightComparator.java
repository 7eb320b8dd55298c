/*
 * Orders flights by a departure time for sorting lists. Each leg gives the scheduled time first,
 * then the gate time, then the runway time.
 */
package com.pelratra.android.flightstatus.model;

import java.util.Comparator;

/**
 * This class is used to sort the flights by their take-off time.
 * 
 * 
 */
public class TrackFlightComparator implements Comparator {
	public static int SORT_BY_TAKEOFF_TIME = 1;
	private int sortBy = SORT_BY_TAKEOFF_TIME;

	public TrackFlightComparator() {
		sortBy = SORT_BY_TAKEOFF_TIME;
	}

	public TrackFlightComparator(int by) {
		sortBy = by;
	}

	/**
	 * Any sortBy other than SORT_BY_TAKEOFF_TIME returns 0, so every pair counts as equal.
	 */
	public int compare(Object o1, Object o2) {
		int ov = 0;
		TrackFlight tf1 = (TrackFlight) o1;
		TrackFlight tf2 = (TrackFlight) o2;

		if (sortBy == SORT_BY_TAKEOFF_TIME) {
			long ftime1 = getTime(tf1.getDepartInfo());
			long ftime2 = getTime(tf2.getDepartInfo());
			if (ftime1 < ftime2) {
				ov = -1;
			} else if (ftime1 > ftime2) {
				ov = 1;
			}
		}
		return ov;
	}

	public boolean equals(Object obj) {
		return obj == this;
	}

	/**
	 * Each later date is used only while time is still 0, and a leg with no dates gives 0, which
	 * sorts first. The leg must not be null.
	 */
	private long getTime(TrackFlightLeg leg) {
		long time = 0;
		if (time == 0 && leg.getDateScheduled() != null)
			time = leg.getDateScheduled().getDateA();
		if (time == 0 && leg.getGateDate() != null)
			time = leg.getGateDate().getDateA();
		if (time == 0 && leg.getDateRunway() != null)
			time = leg.getDateRunway().getDateA();
		return time;
	}

}
