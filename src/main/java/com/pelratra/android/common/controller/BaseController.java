package com.pelratra.android.common.controller;

import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.hotel.controller.HotelController;

import java.io.BufferedReader;

/**
 * Shared helpers for the flight, hotel and car controllers.
 */
public abstract class BaseController {

	/**
	 * Asks the other features of the app to clean up their search results
	 * once the current controller holds more than 200 results.
	 */
	public void sendCleanupResultsRequest(BaseController controller, int size){
		// Only the other two features are cleaned; the caller keeps its own results. A controller
		// of any other type triggers nothing.
		if(size > 200){
			if(controller instanceof FlightsController){
				Utilities.print("Sending cleanup results request to hotel, car");
				cleanupHotel();
				cleanupCar();
			} else if(controller instanceof HotelController){
				Utilities.print("Sending cleanup results request to flight, car");
				cleanupFlight();
				cleanupCar();
			}
			 else if(controller instanceof CarController){
				 Utilities.print("Sending cleanup results request to flight, hotel");
				 cleanupFlight();
				 cleanupHotel();
			}
		}
	}
	
	//Cleans up flight search results
	private void cleanupFlight(){
		FlightsController.getInstance().doSearchCleanUp();
	}
	
	//Cleans up hotel search results
	private void cleanupHotel(){
		HotelController.getController().doSearchCleanUp();
	}
	
	//Cleans up car search results
	private void cleanupCar(){
		CarController.getInstance().doSearchCleanUp();
	}
	
	public void closeReader(BufferedReader buff) {
		if (buff != null) {
			try {
				buff.close();
			} catch (Throwable e) {
				Utilities.print(e);
			} finally {
				// Runs whether or not close threw.
				System.gc();
			}
		}
	}
	
	public boolean isToShowAds(){
		// True only when SHOWADDS and KAYAKPAIDAPP are both false.
		return !Constants.SHOWADDS && !Constants.KAYAKPAIDAPP;
	}
	
}
