package com.pelratra.android.flightstatus.model;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;

import com.pelratra.android.airlines.AirlinePicker;
import com.pelratra.android.common.Constants;

/**
 * This key watcher watches all key strokes and pops up the Kayak Airline picker.
 */
public class AirlineKeyWatcher implements View.OnKeyListener {

	private Activity base;

	/**
	 * The activity that starts the picker. It also receives the picker's result.
	 */
	public AirlineKeyWatcher(Activity act) {	
		base = act;
	}

	/**
	 * Watches the key strokes and if a relevant key is pressed
	 *  a) opens the AirlinePicker
	 *  b) passes the typed character over to the AirlinePicker as its input
	 *  
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		//If the keyCode is not in our list, then return false
		KeyCharacterMap.load(event.getDeviceId());
		
		boolean mayBeAlpha = false;
		// A key counts as possible text input if it is space, delete or enter, if it prints a
		// character, or if alt, shift or sym is held.
		if (keyCode == KeyEvent.KEYCODE_SPACE ||
			keyCode == KeyEvent.KEYCODE_DEL ||
			keyCode == KeyEvent.KEYCODE_ENTER ||
			event.isAltPressed() ||
			event.isPrintingKey() ||
			event.isShiftPressed() ||
			event.isSymPressed()) {
			mayBeAlpha = true;
		}
		
		boolean handled=false;
		// Only ACTION_DOWN events (including repeats) open the picker and are consumed. Key-up
		// events return false and pass on to other handlers.
		if(mayBeAlpha){
			// only react on the key down event
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (Constants.DEBUG) Log.i("Key EVENT", ""+keyCode);
				goSmarty(""+event.getDisplayLabel(), event.isPrintingKey());
				handled=true;
			}
		}
		return handled;
	}
	
	/**
	 * Opens the AirlinePicker, prefilled with the key label if it was printable
	 */
	private void goSmarty(String keyCode, boolean isPrintable) {
		if (Constants.DEBUG) Log.i("Airline CALLED", ""+keyCode);
		Intent airlineIntent = new Intent(base, AirlinePicker.class);
		// The label is passed only for printing keys. Delete or enter, for example, opens the
		// picker with an empty INPUT.
		airlineIntent.putExtra("INPUT", isPrintable ? keyCode: "");
		// Request code 0. The result comes back through the base activity's onActivityResult.
		base.startActivityForResult(airlineIntent, 0);
	}

}
