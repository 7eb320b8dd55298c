/*
 * Forwards an outside hotel search request. An intent with at least one extra closes any open
 * hotel search and result screens and passes all of its extras to ParamVerifierActivity in a new
 * task. A missing or empty bundle only shows a toast.
 */
package com.pelratra.android.common.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.export.view.ParamVerifierActivity;
import com.pelratra.android.hotel.HotelActivity;
import com.pelratra.android.hotel.HotelResultActivity;

public class HotelSearchListener extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Utilities.print("CALL RECIVED!!!");
		boolean isError = false;
		Bundle b = intent.getExtras();
		try{
			if(b == null) isError = true;
			else if(b.size() <= 0) isError = true;
			
			if(isError){
				String msg = "Sorry kayak has received no data to send hotel request. Please try again.";
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			}else {
				// Each screen is finished only if it currently has a live instance.
				if(HotelActivity.getCurrentInstance() != null){
					HotelActivity.getCurrentInstance().finish();
				}
				if(HotelResultActivity.getCurrentInstance() != null){
					HotelResultActivity.getCurrentInstance().finish();
				}
				Intent paramVerifier = new Intent(context, ParamVerifierActivity.class);
				paramVerifier.putExtras(b);
				paramVerifier.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(paramVerifier);
			}
		} catch(Exception e){
			Utilities.print("exp: " + e.toString());
		}
	}

}
