package com.pelratra.android.common.uicomponents.alarmclock;

import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

/**
 * A simple class to handle keyboard input to the AlarmClock view
 *
 */
public class AlarmClockInputConnection extends BaseInputConnection{

	private AlarmClock clock;
	
	public AlarmClockInputConnection(AlarmClock targetView) {
		super(targetView, false);
		clock = targetView;
	}

	@Override
	public boolean sendKeyEvent(KeyEvent event){
		boolean value = true;
		
		// Digits, delete and enter act only on key release, so each press counts once. Their
		// key-down events, and all other keys, go to the base class.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			int keyCode = event.getKeyCode();
					
			if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
				// Number key pressed
				handleNumber(keyCode);
			} 
			else if (keyCode == KeyEvent.KEYCODE_DEL) {
				// Delete/backspace key pressed
				handleBackspace();
			}
			else if(keyCode == KeyEvent.KEYCODE_ENTER){
				handleEnter();
			}
			else{
				value = super.sendKeyEvent(event);
			}
		}
		else{
			value = super.sendKeyEvent(event);
		}
		return value;
	}
	
	/**
	 * @param keycode The keycode of the key that was pressed. Only handles keys 0 - 9.
	 */
    private void handleNumber(int keycode) {    	
        // KEYCODE_0 is 7 and the digit key codes are consecutive, so this maps KEYCODE_0..9 to
        // 0..9.
        int val = keycode - 7;
        
        clock.digitEntered(val);
    }
    
    /**
     * Handle a backspace press on the input
     */
    private void handleBackspace(){
    	clock.backspace();
    }
    
    /**
     * Handles an enter key press on the input
     */
    private void handleEnter(){
    	clock.closeKeyboard();  // Close the keyboard on enter on the number pad
    }
}
