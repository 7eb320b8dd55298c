/*
 * Filter option for a stop count named by code stop0, stop1 or stop2. keepResult returns false for
 * results whose largest leg stop count equals that number, with stop2 covering two or more.
 */
package com.pelratra.android.flight.model.filter;

import com.pelratra.android.flight.model.FlightSearchResult;

import java.io.Serializable;

public class StopsFilter extends FlightFilter implements Serializable {

	public StopsFilter(String code, String displayName, boolean selected, boolean hasImage) {
		super(code, displayName, selected, hasImage);
	}

	public boolean keepResult(FlightSearchResult fm) {
		int[] arrStops = fm.getStopArr();

		boolean keep = true;
		boolean stop0 = code.equals("stop0");
		boolean stop1 = code.equals("stop1");
		boolean stop2 = code.equals("stop2");

		int stopsLen = arrStops.length;
		// Negative entries are ignored. If no entry is non-negative, the maximum stays -1 and the
		// result is kept.
		int maxStopNumber = -1;
		// find the maximum stop number for both flight legs
		for (int i = 0; i < stopsLen; i++) {

			if (arrStops[i] > -1) {

				if (maxStopNumber < arrStops[i]) {
					maxStopNumber = arrStops[i];
				}
			}
		}

		// Example: stops of 0 and 2 give a maximum of 2, so stop2 rejects the result while stop0
		// keeps it.
		if (maxStopNumber > -1) {

			if (stop0 && maxStopNumber == 0) {
				keep = false;
			}
			else if (stop1 && maxStopNumber == 1) {
				keep = false;
			}
			else if (stop2 && maxStopNumber >= 2) {
				keep = false;
			}
		}

		return keep;
	}

	@Override
	public StopsFilter clone() {
		return new StopsFilter(code, displayName, selected, hasImage);
	}

}
