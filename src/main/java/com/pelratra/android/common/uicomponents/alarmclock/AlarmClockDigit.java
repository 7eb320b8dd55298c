package com.pelratra.android.common.uicomponents.alarmclock;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pelratra.android.checkfelix.R;

/**
 * Represents a single digit of the clock (i.e. hour tens, minute ones, etc.)
 *
 */
public class AlarmClockDigit {
	
	private ImageView image;
	
	private int value;
	private int minValue = 0;
	/**
	 * The owning clock changes this per mode; the hour tens digit gets 1 in 12 hour mode and 2 in
	 * 24 hour mode.
	 */
	private int maxValue;
	
	/**
	 * This decides whether the plain or the highlighted drawable is used whenever the value is
	 * redrawn.
	 */
	private boolean highlighted;
	
	/**
	 * 
	 * @param maxValue The maximum value this digit can hold
	 */
	public AlarmClockDigit(int maxValue){
		this.maxValue = maxValue;
	}
	
	public void setMaxValue(int maxValue){
		this.maxValue = maxValue;
	}
	
	/**
	 * This must be called before setValue, highlight or removeHighlight, since all of them draw
	 * into this view.
	 */
	public void setImage(ImageView image){
		this.image = image;
	}
	
	/**
	 * 
	 * @return The value of this digit
	 */
	public int getValue(){
		return value;
	}
	
	/**
	 * Sets the value of this digit
	 * @param value The value to set this digit to
	 * @return Whether or not this new digit is valid
	 */
	public boolean setValue(int value){
		// A value outside minValue..maxValue leaves both the stored value and the image unchanged
		// and returns false.
		boolean valid;
		if(value >= minValue && value <= maxValue){
			this.value = value;
			
			if(highlighted){
				image.setBackgroundDrawable(getHighlightedImage(value));
			}
			else{
				image.setBackgroundDrawable(getImage(value));
			}
			valid = true;
		}
		else{
			valid = false;
		}
		return valid;
	}
	
	/**
	 * Highlights the current value
	 */
	public void highlight(){
		// The guard stops repeated calls from reloading and rescaling the bitmap.
		if(!highlighted){
			highlighted = true;
			image.setBackgroundDrawable(getHighlightedImage(value));
		}
	}
	
	/**
	 * Remove the highlight from the current value
	 */
	public void removeHighlight(){
		if(highlighted){
			highlighted = false;
			image.setBackgroundDrawable(getImage(value));
		}
	}
	
	private Drawable getImage(int value){
		int resourceId = getImageId(value);
		return AlarmClockUtils.getScaledDrawable(image, resourceId);
	}
	
	private Drawable getHighlightedImage(int value){
		int resourceId = getHighlightedImageId(value);
		return AlarmClockUtils.getScaledDrawable(image, resourceId);
	}
	
	/**
	 * Values outside 0 to 9 fall back to the zero image.
	 */
	private static int getImageId(int value){
		int id;
		switch(value){
		case 0:
			id = R.drawable.alarm_clock_0;
			break;
		case 1:
			id = R.drawable.alarm_clock_1;
			break;
		case 2:
			id = R.drawable.alarm_clock_2;
			break;
		case 3:
			id = R.drawable.alarm_clock_3;
			break;
		case 4:
			id = R.drawable.alarm_clock_4;
			break;
		case 5:
			id = R.drawable.alarm_clock_5;
			break;
		case 6:
			id = R.drawable.alarm_clock_6;
			break;
		case 7:
			id = R.drawable.alarm_clock_7;
			break;
		case 8:
			id = R.drawable.alarm_clock_8;
			break;
		case 9:
			id = R.drawable.alarm_clock_9;
			break;
		default:
			id = R.drawable.alarm_clock_0;
			break;
		}
		return id;
	}
	
	private static int getHighlightedImageId(int value){
		int id;
		switch(value){
		case 0:
			id = R.drawable.alarm_clock_0_highlight;
			break;
		case 1:
			id = R.drawable.alarm_clock_1_highlight;
			break;
		case 2:
			id = R.drawable.alarm_clock_2_highlight;
			break;
		case 3:
			id = R.drawable.alarm_clock_3_highlight;
			break;
		case 4:
			id = R.drawable.alarm_clock_4_highlight;
			break;
		case 5:
			id = R.drawable.alarm_clock_5_highlight;
			break;
		case 6:
			id = R.drawable.alarm_clock_6_highlight;
			break;
		case 7:
			id = R.drawable.alarm_clock_7_highlight;
			break;
		case 8:
			id = R.drawable.alarm_clock_8_highlight;
			break;
		case 9:
			id = R.drawable.alarm_clock_9_highlight;
			break;
		default:
			id = R.drawable.alarm_clock_0_highlight;
			break;
		}
		return id;
	}
}
