/*
 * Started by the intro screen when amISpecialOrTablet is true; it adds no behavior of its own.
 */
package com.pelratra.android.flightstatus;

import android.os.Bundle;

public class FlightStatusHomeActivityTab extends FlightStatusHomeActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
