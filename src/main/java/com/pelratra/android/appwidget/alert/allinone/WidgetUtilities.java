package com.pelratra.android.appwidget.alert.allinone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelratra.android.KAYAK;
import com.pelratra.android.KayakTravel;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.farealert.controller.FareAlertController;
import com.pelratra.android.farealert.controller.FareAlertDetailController;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.fastertrips.controllernew.NextTripCallback;
import com.pelratra.android.fastertrips.controllernew.NextTripController;
import com.pelratra.android.fastertrips.controllernew.NextTripLoader;
import com.pelratra.android.flightstatus.controller.FlightStatusController;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.r9.trips.jsonv2.beans.TripDetails;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * 
 * <p>Widgets utility class</p>
 * 
 */
public class WidgetUtilities {

	private static TripDetails td;
	
	/**
	 * <p>Load the tracked flights from file</p>
	 *
	 * @return vector of {@link TrackFlight}
	 */
	public static Vector<TrackFlight> loadObject(){
		
		Vector<TrackFlight> results = new Vector<TrackFlight>();
		
	    try{
	    	
	    	File dirFlightTracking = new File(Constants.SDCARD_APPLICATIONFOLDER + DBCodes.RECORDS_FOLDER);
	        if(dirFlightTracking.exists() || dirFlightTracking.mkdir()){
	        	InputStream fis = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + DBCodes.RECORDS_FOLDER + "/Flight_status_record.txt");
	        	try {
	        		ObjectInputStream ois = new DBCodes.RecordInputStream(fis);
	        		results = ((Vector<TrackFlight>) ois.readObject());
	        		ois.close();
	        	} finally {
	        		fis.close();
	        	}
	        }
	    }catch(Throwable e){
	    	Utilities.print(e);
	    }
        
	    return results;
	}
	
	
	/**
	 * <p>Get the tracked flight at the given index, or the first one if the index is past the end</p>
	 * @param pIndex
	 * @return
	 */
	public static TrackFlight getNextFlightTracker(int pIndex) {
		
		 TrackFlight resultFlight = null;
		 
		 try {
			Vector<TrackFlight> result = loadObject();
			if (pIndex >= 0 && result != null && pIndex < result.size())
				resultFlight = result.get(pIndex);
			else if (pIndex >= 0 && result != null)
				resultFlight = result.get(0);
		} catch (Throwable e) {
			Utilities.print(e);
		}
		
		return resultFlight;
    }
	
	/**
	 * <p>count the fare alert objects stored in file</p>
	 * @return
	 */
	public static int priceAlertCount(Context context) {
		int count = 0;
		try {
			Vector<FareAlert> results = DBCodes.loadPriceAlerts();
			if(results != null)
				count = results.size();
		} catch (Throwable e) {
			Utilities.print(e);
		}
	        
	    return count;
	}
	
	
	/**
	 * <p>count the flight track objects stored in file</p>
	 * @return
	 */
	public static int flightTrackCount(Context context) {

		int count = 0;
		try {
			
			Vector<TrackFlight> results = loadObject();
			count = results.size();
			
		} catch (Throwable e) {
			Utilities.print(e);
		}
		
		return count;
	}
	
	/**
	 * <p>Load the next trip from the local cache, synchronously.</p>
	 *  
	 */
	public static  TripDetails getNextTrip() {
		 		td = null;
		 		
		        NextTripLoader ntl = new NextTripLoader(new NextTripCallback() {

		            @Override
		            public void succeeded(TripDetails trip) {
		                //save trip in the static field
		            	td = trip;
		            }

		            @Override
		            public void failed(String errorMessage) {
		             	Utilities.print("failed to load trip from file: "+ errorMessage);
		             	td = null;
		            }
		        });
		        
		        //Execute the operation synchronously instead of asynchronously.
		        ntl.run();
		        return td;
	}
	
	/**
	 * <p>Send the action broadcast</p>
	 * <p>Pass only serializable data</p>
	 * @param pContext
	 * @param pAction action code
	 * @param pObj data for the action if any
	 */
	public static void sendWidgetBroadcastAction(Context pContext, int pAction, Serializable pObj) {

		Intent intent = new Intent(pContext, WidgetActionReciever.class);
        intent.putExtra("TYPE",pAction);
        intent.putExtra("tripdetails", pObj);
        pContext.sendBroadcast(intent);
	}
	
	/**
	 * 
	 * @param index
	 * @param context
	 * @return
	 */
	public static FareAlert getNextFareAlert(int index, Context context) {

		FareAlert fareAlert = null;
		
		try {
			
			Vector<FareAlert> v = DBCodes.loadPriceAlerts();
			fareAlert = v.get(index);
			
			if(fareAlert != null){
				switch (fareAlert.getAlertType()) {
				case 1:
					if (fareAlert.getLowestFareResults() == null){
						
						getFareAlertFromServer(fareAlert, index, context);
					}
					break;
				case 2:
					if (fareAlert.getTopCityResults() == null){
						getFareAlertFromServer(fareAlert, index, context);
					}
					break;
	
				default:
					break;
				}
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
        
		return fareAlert;
	}
	
	/**
	 * start a thread to retrieve the alert details
	 * @param fareAlert
	 * @param indexUsed
	 * @param context
	 */
	private static void getFareAlertFromServer(final FareAlert fareAlert,
			final int indexUsed, final Context context) {

		new Thread() {
			@Override
			public void run() {

				try {

					FareAlertDetailController dtlCtrl = new FareAlertDetailController();
					dtlCtrl.getDetail(fareAlert, true, true, context);
				} catch (Throwable e) {
					Utilities.print(e);
				}

			}
		}.start();
	}
	
	/**
	 * <p>Replace the stored fare alert having the same id and tell the widget to update it</p>
	 */
	public static void getFareVal(Context context, FareAlert fareAlertObj) {

		try {

			Vector<FareAlert> v = DBCodes.loadPriceAlerts();

			for (int x = 0; x < v.size(); x++) {

				if (v.get(x).getFareAlertId() == fareAlertObj.getFareAlertId()) {

					v.set(x, fareAlertObj);
					
					//update records now and call it done.
					DBCodes.savePriceAlerts(v, false);

					if(context == null)
						context = KAYAK.getApp().getApplicationContext();
				     
					Intent intent = new Intent(context, WidgetActionReciever.class);
			        //25 updates a specific fare alert
					intent.putExtra("TYPE",25);
			        intent.putExtra("INDEX",x);
			        context.sendBroadcast(intent);
					break;
				}
			}

		} catch (Throwable e) {
			Utilities.print(e);
		}
	}	

    /**
     * <p>Update all widget modules</p>
     * @param context {@link Context}
     */
    public static void updateAll(Context context) {
        updateFlightStatus(context);
        updateTrips(context);
        updateFareAlerts(context);
    }

    /**
     * <p>Create the next customer trip controller</p>
     * @param context {@link Context}
     */
    public static void updateTrips(Context context) {
            try {

                new NextTripController(
                        new NextTripCallback() {

                            @Override
                            public void succeeded(TripDetails trip) {

                            }

                            @Override
                            public void failed(String errorMessage) {

                                Utilities.print("Failed to get next trip file");
                                Utilities.print(errorMessage);
                            }
                        });

            } catch (Throwable exp) {
                Utilities.print(exp);
            }
    }

    /**
     * <p>Refresh fare alert</p>
     * @param context {@link Context}
     */
    public static void updateFareAlerts(Context context) {

        try {

        	Utilities.setContext(context);

        	FareAlertController fa = new FareAlertController(true);
        	fa.refreshFareAlerts();

        } catch (Throwable exp) {
            Utilities.print(exp);
        }
    }

    /**
     * <p>Refresh flight status</p>
     * @param context {@link Context}
     */
    public static void updateFlightStatus(Context context) {

        try {
        	
        	Utilities.setContext(context);
        	
        	Vector<TrackFlight> v = WidgetUtilities.loadObject();
        	
    		FlightStatusController fsc = new FlightStatusController(true);
    		fsc.setResults(v);
    		fsc.refreshTrackFlightsIfStale();

        } catch (Throwable exp) {
            Utilities.print(exp);
        }
    }
	
	
	/** <p>send an intent to the widgets to refresh themselves</p>
	 * 
	 * @param activity
	 * @param refreshType passed along as the refresh extra
	 */
	public static boolean sendWidgetBroadcast(Activity activity, int refreshType) {

		boolean sent = false;
		
		try
		{
			
	    	//obtain any available context if nothing was passed
	        if (null == activity && null != KayakTravel.getCurrentInstance())
	        {
	        	activity = KayakTravel.getCurrentInstance();
	        }

	        Context context = activity;
	        if (null == context)
	        {
	        	context = Utilities.getContext();
	        }
	
	        if (null != context) {
		        Intent intent = new Intent(context, WidgetActionReciever.class);
		        //19 refreshes the current module
		        intent.putExtra("TYPE",19);
		        intent.putExtra("refresh",refreshType);
		        context.sendBroadcast(intent);
	        	sent = true;
	        }
		}catch(Throwable e)
		{
			Utilities.print(e);
		}

        return sent;
	}

    /**
     * <p>Send and intent to the widget with a specific action</p>
     * @param context {@link Context}
     * @param type alert
     */
	public static void sendWidgetBroadcastByType(Context context, int type) {

		if(context != null) {
		
			Intent intent = new Intent(context, WidgetActionReciever.class);
	        intent.putExtra("TYPE",type);
	        context.sendBroadcast(intent);
		}
	}
}
