package com.pelratra.android.airlines.model;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelratra.android.airlines.Airline;
import com.pelratra.android.airlines.AirlinePicker;

/**
 * This class is the basic implementation of listening to the text enterred in a edit text
 * and adding the necessary rows in the list adapter object that was Airline.java has built
 * and as such populating the list that is displayed in the AirlinePicker.java.
 * 
 * @see Airline
 * @see AirlinePicker
 * @see AirlineTextListAdapter
 * @see AirlineComparator
 * @see AirlineInfo
 * 
 *
 */

public class AirlineFilterWatcher  implements TextWatcher {
    
	private AirlineTextListAdapter base;
	private AirlinePicker pick;
	private Airline airlineManager;
	
    public AirlineFilterWatcher(AirlineTextListAdapter base,AirlinePicker pick,Airline airlineApp){
          this.base=base;
          this.pick=pick;
          this.airlineManager=airlineApp;
    }

    @Override
    public void afterTextChanged(Editable s) { 
    	// The list is emptied on every edit, including when the text is cleared. Only non-empty
    	// text refills it.
    	base.removeAll();    	
    	if(s.toString().length()>0){
    		if(airlineManager!=null){
    			// Matching runs on the calling thread before pick starts. Each non-empty edit
    			// starts a new thread.
    			airlineManager.getMatchingAirlines(s.toString());
    		}    
    		Thread t=new Thread(pick);
    		t.start();    		
    	}
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
