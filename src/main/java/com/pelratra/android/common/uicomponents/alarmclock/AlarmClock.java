package com.pelratra.android.common.uicomponents.alarmclock;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

/**
 * An alarm clock UI component that displays time and also allows for input
 *
 */
public class AlarmClock extends LinearLayout {
	
	private LayoutInflater inflater;
	private InputMethodManager inputManager;
	
	private AlarmClockDigit hourTens;
	private AlarmClockDigit hourOnes;
	private AlarmClockDigit minuteTens;
	private AlarmClockDigit minuteOnes;
	
	private ImageView colonImage;	
	private ImageView ampm_space;
	private ImageView ampm_ap;
	private ImageView ampm_m;
	
	/**
	 * Integer.MIN_VALUE means no digit is being edited. Positions 0 to 3 select a digit, and 4
	 * means all four digits have been entered.
	 */
	private int activePosition = Integer.MIN_VALUE;
		
	/**
	 * This starts true, so makeAppropriateHourMode only changes state here when 24 hour format is
	 * selected. The initial digit limits 1, 9, 5 and 9 match this mode.
	 */
	private boolean twelveHourMode = true;
	private boolean isAm = true;
	
	public AlarmClock(Context context, AttributeSet attrs) {
		super(context, attrs); // Pass all parameters to the super class
		
		setClickable(true);	// Needed to handle touch events
		setFocusableInTouchMode(true);  // Needed to be able to take user input from the keyboard
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// The order matters. The digits must exist before inflateLayout gives them images, and the
		// am/pm views must be inflated before the hour mode changes their visibility.
		initializeDigits();	
		inflateLayout();
		makeAppropriateHourMode();
		
		// This must run after inflateLayout, because setValue draws into each digit's image. 9:45
		// sets the digits to 0, 9, 4 and 5.
		setClock(9, 45);
	}
	
	/**
	 * Initialize all the AlarmClockDigits
	 */
	private void initializeDigits(){
		hourTens = new AlarmClockDigit(1);
		hourOnes = new AlarmClockDigit(9);
		minuteTens = new AlarmClockDigit(5);
		minuteOnes = new AlarmClockDigit(9);
	}
	
	/**
	 * Populates the layout with the images and assigns the images to all the corresponding AlarmClockDigits
	 */
	private void inflateLayout(){	
		ViewGroup container = (ViewGroup)inflater.inflate(R.layout.alarm_clock, null);
		
		hourTens.setImage((ImageView)container.findViewById(R.id.hourTens));
		hourOnes.setImage((ImageView)container.findViewById(R.id.hourOnes));
		minuteTens.setImage((ImageView)container.findViewById(R.id.minuteTens));
		minuteOnes.setImage((ImageView)container.findViewById(R.id.minuteOnes));
		
		colonImage = (ImageView)container.findViewById(R.id.colon);
		Drawable colon = AlarmClockUtils.getScaledDrawable(colonImage, R.drawable.alarm_clock_colon); 
		colonImage.setBackgroundDrawable(colon);
		
		
		ampm_space = (ImageView)container.findViewById(R.id.ampm_space);
		Drawable space = AlarmClockUtils.getScaledDrawable(ampm_space, R.drawable.alarm_clock_blank);
		ampm_space.setBackgroundDrawable(space);
		ampm_space.setOnClickListener(new AmPmToggler());
		
		ampm_ap = (ImageView)container.findViewById(R.id.ampm_ap);
		ampm_ap.setOnClickListener(new AmPmToggler());
		
		ampm_m = (ImageView)container.findViewById(R.id.ampm_m);
		Drawable m = AlarmClockUtils.getScaledDrawable(ampm_m, R.drawable.alarm_clock_m);
		ampm_m.setBackgroundDrawable(m);
		ampm_m.setOnClickListener(new AmPmToggler());
		
		addView(container);
	}
	
	
	/**
	 * Set the time that the clock displays
	 * 
	 * @param hours The desired number of hours as displayed
	 * @param minutes The desired number of minute
	 */
	public void setClock(int hours, int minutes){
		hourTens.setValue(hours / 10);
		hourOnes.setValue(hours % 10);
		
		minuteTens.setValue(minutes / 10);
		minuteOnes.setValue(minutes % 10);
	}
	
	private int getHoursInt(){
		return hourTens.getValue() * 10 + hourOnes.getValue();			
	}
	
	/**
	 * Returns the current number of hours in 24 hour time, accounting for the am/pm setting
	 * 
	 * @return The number of hours, corresponding to the am/pm setting
	 */
	public int getHours(){
		int hours = getHoursInt();
		if(twelveHourMode){
			hours = getHoursForTwelveHourMode(hours);
		}
		return hours;
	}
	
	/**
	 * For example, 3 PM gives 3 + 12 = 15, and 12 PM gives 24, which then drops back to 12.
	 */
	private int getHoursForTwelveHourMode(int hours){
		if(!isAm){
			hours += 12;
		}
		
		if(hours % 12 == 0){
			// 12 AM returns 0, 12 PM returns 12
			hours -= 12;
		}
		
		return hours;
	}
	
	/**
	 * 
	 * @return The number of minutes in this clock
	 */
	public int getMinutes(){
		return minuteTens.getValue() * 10 + minuteOnes.getValue();
	}
	
	public boolean isTwelveHourMode(){
		return twelveHourMode;
	}
	
	/**
	 * Changes this clock to 12 hour mode if it isn't already 
	 */
	public void makeTwelveHourMode(){
		if(!twelveHourMode){
			twelveHourMode = true;
			
			setAmPmVisibility(View.VISIBLE);
			hourTens.setMaxValue(1);
			
			int hours = getHoursInt();
			int minutes = getMinutes();
			
			// 12 counts as PM. 0 becomes 12 AM, 13 to 23 become 1 to 11 PM, and 1 to 12 keep their
			// digits.
			if(hours < 12){
				makeAm();
			}
			else{
				makePm();
			}
			
			if(hours == 0){
				setClock(12, minutes);
			}
			else if(hours > 12){
				setClock(hours - 12, minutes);	
			}
		}
	}
	
	/**
	 * Changes this clock to 24 hour mode if it isn't already
	 */
	public void makeTwentyFourHourMode(){
		if(twelveHourMode){
			twelveHourMode = false;
			
			setAmPmVisibility(View.GONE);
			// The max is raised before setClock so that a tens digit of 2 (hours 20 to 23) is
			// accepted.
			hourTens.setMaxValue(2);
			
			int hours = getHoursInt();
			int minutes = getMinutes();
			
			// 12 AM becomes 0, and PM hours other than 12 gain 12, so 3 PM becomes 15. 12 PM stays
			// 12.
			if(isAm && hours == 12){	
				setClock(0, minutes);
			}
			else if(!isAm && hours != 12){
				setClock(hours + 12, minutes);
			}
		}
	}
	
	/**
	 * Sets this clock to 12 or 24 hour time as appropriate (based on {@link Utilities#is24HourFormat()})
	 */
	public void makeAppropriateHourMode(){
		if(Utilities.is24HourFormat()){
			makeTwentyFourHourMode();
		}
		else{
			makeTwelveHourMode();
		}
	}
	
	private void setAmPmVisibility(int visibility){
		ampm_space.setVisibility(visibility);
		ampm_ap.setVisibility(visibility);
		ampm_m.setVisibility(visibility);
	}
	
	@Override
	public boolean onCheckIsTextEditor() {
	    return true;
	}
	
   	@Override
   	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
   		
   		outAttrs.inputType = EditorInfo.TYPE_CLASS_NUMBER;
   		outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
   		
   		// The input connection that handles keyboard input
   		return new AlarmClockInputConnection(this);
   	}
   	
   	@Override
   	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
   		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);	
   			   		
   		if(gainFocus){  
   			// Open the soft keyboard
   			openKeyboard();
   		}
   		else{
   			closeKeyboard();
   		}
   	}
   	
   	@Override
   	public boolean onTouchEvent(MotionEvent event) {
   		super.onTouchEvent(event);
   	
   		if(event.getAction() == MotionEvent.ACTION_UP){
   			// Open the soft keyboard
			openKeyboard();
		}
   		// Every touch event is consumed, so the rest of the gesture keeps coming to this view.
   		return true;
   	}
	
    private class AmPmToggler implements View.OnClickListener{
		@Override
	    public void onClick(View v) {
			toggleAmPm();
		}
    	
    }
   
   /**
    * Makes this clock's am/pm setting the opposite of what it currently is
    */
   private void toggleAmPm(){
	   if(twelveHourMode){	// Only toggle if this is running in 12 hour mode
		   if(isAm){
			   makePm();
		   }
		   else{
			   makeAm();
		   }
	   }
   }
   
   private void makeAm(){
	   isAm = true;
	   Drawable a = AlarmClockUtils.getScaledDrawable(ampm_ap, R.drawable.alarm_clock_a);
	   ampm_ap.setBackgroundDrawable(a);
   }
   
   private void makePm(){
	   isAm = false;
	   Drawable p = AlarmClockUtils.getScaledDrawable(ampm_ap, R.drawable.alarm_clock_p);
	   ampm_ap.setBackgroundDrawable(p);
   }
   
   /**
    * The position is clamped to 0..4. At 4, getActiveDigit still returns the minute ones digit, so
    * further input keeps overwriting it.
    */
   private void setActivePosition(int position){
	   getActiveDigit().removeHighlight();
	   activePosition = Math.min(Math.max(position, 0), 4);
	   getActiveDigit().highlight();
   }
   
   /**
    * When a digit is entered, update the appropriate value
    * @param digit
    */
   public void digitEntered(int digit){   
	   // An out of range digit is rejected and the cursor stays put, so the user retries the same
	   // position.
	   boolean valid = getActiveDigit().setValue(digit);
	   
	   if(valid){
		   setActivePosition(activePosition + 1);
		   
		   // Reaching position 2 means both hour digits are in, so the hour is checked before any
		   // minutes are typed.
		   if(activePosition == 2){
			   // Validate entered hours
			   validateHours();
		   }
	   }
   }
   
   /**
    * The tens digit limit still allows 13 to 19 (and 0) in 12 hour mode, and 24 to 29 in 24 hour
    * mode. Those hours are clamped, so 15 in 12 hour mode becomes 12.
    */
   private void validateHours() {
	   int hours = getHoursInt();
	   int minutes = getMinutes();
	   
	   if(isTwelveHourMode()){
		   // The only possible invalid hours are below 1 or above 12
		   if(hours < 1 || hours > 12){
			   setClock(12, minutes);
		   }
	   }
	   else{
		   // The only possible invalid hour is above 23
		   if(hours > 23){
			   setClock(23, minutes);
		   }
	   }
   }
   
   private void openKeyboard(){
	   if(activePosition == Integer.MIN_VALUE){
		   // If we're starting from the beginning, highlight the first digit
		   setActivePosition(0);
	   }		
	   inputManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
   }
   
   public void closeKeyboard(){
	   // Close the keyboard and remove highlight
	   getActiveDigit().removeHighlight();
	   // Resetting to MIN_VALUE makes the next openKeyboard start again at the first hour digit.
	   activePosition = Integer.MIN_VALUE;
	   inputManager.hideSoftInputFromWindow(getWindowToken(), 0);
   }
   
   /**
    * Go back 1 digit, and reset the highlight and content of that field
    */
   public void backspace(){
	   // The current digit is cleared before stepping back. At position 0 the clamp keeps the
	   // cursor on the first digit.
	   getActiveDigit().setValue(0);
	   setActivePosition(activePosition - 1);
   }
   
   /**
    * Any position outside 0 to 2, including MIN_VALUE and 4, maps to the minute ones digit.
    */
   private AlarmClockDigit getActiveDigit(){
	   AlarmClockDigit digit;
	   switch(activePosition){
	   	case 0:
	   		digit = hourTens;
	   		break;
	   	case 1:
	   		digit = hourOnes;
	   		break;
	   	case 2:
	   		digit = minuteTens;
	   		break;
	   	default:
	   		digit = minuteOnes;
	   }
	   return digit;
   }
}
