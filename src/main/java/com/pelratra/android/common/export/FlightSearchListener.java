/*
 * Reacts to an incoming broadcast by opening the flight screen in a new task, which is needed when
 * starting an activity from a receiver's context. Afterwards it reads the "INPUT" extra if the
 * intent has any extras.
 */
package com.pelratra.android.common.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.flight.FlightActivity;

public class FlightSearchListener extends BroadcastReceiver  {

	
	private final String FLIGHT_TO = "FLIGHT_TO";
	private final String FLIGHT_FROM = "FLIGHT_FROM";
	private final String DATE_TO = "DATE_TO";
	private final String DATE_FROM = "DATE_FROM";
	private String DATE_FORMAT = "mm/dd/yy";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Utilities.print("------------------- GOT LISTENER ---------------");
		Utilities.print("-------------------               ---------------");
		// No data from the incoming intent is put on this intent.
		Intent kayak = new Intent(context, FlightActivity.class);
   		kayak.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   		context.startActivity(kayak);
		Bundle b = intent.getExtras();
		if(b != null){
			b.getCharSequence("INPUT");
		}
	}
	

}
