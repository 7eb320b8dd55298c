/*
 * Hosts the car search form fragment and passes key presses and calendar-picker results on to it.
 * On a fresh start the fragment is added into carFrameLayout; after recreation it is found again
 * by the tag equal to its class name. Back closes the activity, and Search starts the fragment's
 * search.
 */
package com.pelratra.android.car.tab;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageButton;

import com.actionbarsherlock.view.Menu;
import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.kayakcalendarwidget.KayakCalendarPicker;

public class CarActivity extends BaseFragmentActivity implements KayakCalendarPicker.KayakCalendarPickerListener{
	
	
	
	CarFragment carFragment=null;
	ImageButton headerButtonImageRight = null;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	setContentView(R.layout.car_main);
    	
    	// A non-null bundle means the framework has already restored the fragment, so adding it
    	// again would put a second instance on screen.
    	if(savedInstanceState == null) {
    		carFragment = (CarFragment)CarFragment.add(getSupportFragmentManager(), CarFragment.class, R.id.carFrameLayout);
    	}
    	else {
    		carFragment = (CarFragment)getSupportFragmentManager().findFragmentByTag(CarFragment.class.getName());
    	}
    	
    	Utilities.fillNewHeader(this,getString(R.string.Car));

    	
    }
    
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		
		boolean isMatched = true;
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is handled here rather than by super, and the method then returns true.
			this.finish();
		}
		else if((keyCode == KeyEvent.KEYCODE_SEARCH) && event.getRepeatCount()==0 && carFragment != null) {
			carFragment.startSearch();
		}
		else {
			// Every other key, and a Search press that repeats or comes with no fragment, goes to
			// super, and its result is returned.
			isMatched = super.onKeyDown(keyCode, event);
		}
		
		return isMatched;
	}
    
	@Override
	protected void setAllListeners(boolean isToNullify) {
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getSupportMenuInflater().inflate(R.menu.viewnotif, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void nullifier() {
		// Once this is cleared, Search presses and picker callbacks do nothing because of the null
		// checks.
		carFragment = null;
	}
	
	/**
	 * Called from KayakCalendarPicker when the date selection is done.
	 */
	@Override
	public void onKayakCalendarPickerDone() {
		// The picker reports to the hosting activity, which hands the result to the fragment that
		// opened it.
		if(carFragment != null) {
			carFragment.onKayakCalendarPickerDone();
		}
	}
}
