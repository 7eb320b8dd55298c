/*
 * Stores the app's searches, flight-status list, price alerts, airport, airline and currency lists
 * and packing lists as Java-serialized files in one records folder under the application folder,
 * and reads them back. Each save opens a FileOutputStream on a fixed file name and writes one
 * object; each load reads through RecordInputStream, which rejects classes outside the admitted
 * packages. Most methods first call ifFoldersExist, which creates the application and records
 * folders when they are absent. Several loaders also put their result into the matching singleton
 * or controller, and some saves run on a new thread and then broadcast through a controller. Most
 * failures are logged and turned into false, null or the current in-memory value.
 */
package com.pelratra.android.common;

import android.content.Context;

import com.google.common.io.Closeables;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.airport.controller.AirportController;
import com.pelratra.android.airport.model.AirportInfo;
import com.pelratra.android.buzz.model.BuzzSearch;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.farealert.controller.FareAlertController;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flightstatus.controller.FlightStatusController;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.model.TrackFlightSearch;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.packinglist.model.PackingList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

public class DBCodes {
	
	
	/**
	 * Name of the records folder, appended to Constants.SDCARD_APPLICATIONFOLDER in every path
	 * below; the "paid" suffix means a build with the paid-app flag set reads and writes a
	 * different folder than a build without it.
	 */
	public static final String RECORDS_FOLDER = "/kayak"+Constants.KAYAKAPPALIAS + (Constants.KAYAKPAIDAPP ? "paid" : ""); 

	/**
	 * Reads a record of the shared records folder, which other apps can write too: only the classes that the
	 * records hold (the app's own, java.lang and java.util ones, and arrays of these) are admitted.
	 */
	public static class RecordInputStream extends ObjectInputStream {

		public RecordInputStream(InputStream in) throws IOException {
			super(in);
		}

		@Override
		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			// Strips the leading "[" run and "L" from object-array names, so
			// "[[Ljava.lang.String;" becomes "java.lang.String;" and passes the same package test
			// as its element class; primitive arrays such as "[I" keep their brackets and match
			// the first alternative.
			String name = desc.getName().replaceFirst("^\\[+L", "");
			// matches() must fit the whole name; the ".*" after an admitted package also accepts
			// the trailing ";" left on array element names.
			if (!name.matches("\\[+[ZBCSIJFD]|(com\\.pelratra\\.android|java\\.lang|java\\.util)\\..*"))
				throw new InvalidClassException(desc.getName(), "not a class of the records");
			return super.resolveClass(desc);
		}
	}

	/**
	 * Loads the record stored under token, or returns null when the folder cannot be made, the
	 * file is missing, or its content cannot be read or resolved.
	 */
	public static Object load(Context context, String token) {
		Utilities.print("Loading data from SD Card against: " + token);
		Object returnObj = null;
		try {
			if(ifFoldersExist()){
				InputStream os;
				
				boolean ok = false;
				
				File fOb = new File(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER);
				if(fOb.exists())
					ok = true;
				else{
					if(fOb.mkdir())
						ok = true;
				}
				
				if(ok){
					try {			
						os = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + token);
						ObjectInputStream oos = new RecordInputStream(os);
						// The inner catch logs a failed readObject but still reaches the close
						// below, so the file is released and null is returned.
						try {
							returnObj = oos.readObject();
						}
						catch (Throwable exp) {
							Utilities.print(exp);
						}
						oos.close();
						
					} catch (Throwable ex) {
						Utilities.print(ex);
					}				
				}				
			}
		}
		catch (Throwable exr) {
			Utilities.print(exr);
		}
		return returnObj;
	}
	
	/**
	 * Overwrites the file named by token with data; every object reachable from data must be
	 * Serializable, otherwise the write throws and the error is only printed here.
	 */
	public static void save(Context context, String token, Object data) {
		Utilities.print("Saving data to SDCard on token: " + token);
	 	
	 	try {		 		
	 		if(ifFoldersExist()){
				OutputStream os;
				
				boolean ok = false;
				
				File fOb = new File(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER);
				if(fOb.exists())
					ok = true;
				else{
					if(fOb.mkdir())
						ok = true;
				}
				
				if(ok) {		 		
					os = new FileOutputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + token);
					writeObjectAndClose(os, data);
				}
	 		}
	 	}
	 	catch (Throwable ex) {
	 		ex.printStackTrace();
	 	}
	}
	
	
	/**
	 * Synchronized on the DBCodes class like the other synchronized statics here, so this write
	 * cannot interleave with the other synchronized saves and loads. Returns true only when the
	 * write completed.
	 */
	public synchronized static boolean SaveTrackFlightSync(TrackFlightSearch data) {
	 	
	 	try {		 		
	 		if(ifFoldersExist()) {
				OutputStream os;					
			 	os = new FileOutputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "track_flight_search.txt", false);							
				writeObjectAndClose(os, data);
				return true;			 	
	 		}
	 		
	 	}
	 	catch (Throwable ex) {
	 		Utilities.print(ex);
		}
		return false;
	}
	
	
	/**
	 * The search is fetched with getSearch() on the new thread when it runs, so changes made after
	 * this call returns may still be written; the method lock covers only starting the thread.
	 */
	public synchronized static void SaveTrackFlight(){
		new Thread(){
			public void run(){
				SaveTrackFlightSync(TrackFlightSearch.getSearch());				
			}
		}.start();	
	}

		
	/**
	 * On success the loaded search also becomes the current TrackFlightSearch; on a missing or
	 * unreadable file null is returned and the current search is left as it was.
	 */
	public static TrackFlightSearch LoadTrackFlight() {
		InputStream os;
		TrackFlightSearch data = null;       
		if(ifFoldersExist()){		
			
			try {				
				os = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "track_flight_search.txt");
			} catch (FileNotFoundException e) {
				Utilities.print(e);
				return data;
			}				
			ObjectInputStream oos;
			try {
				oos = new RecordInputStream(os);
				data = (TrackFlightSearch)oos.readObject();
			} catch (IOException | ClassNotFoundException e) {
				Utilities.print(e);
				// When constructing RecordInputStream throws, oos is never assigned, so the
				// underlying file stream is closed directly.
				Closeables.closeQuietly(os);
				return data;
			}	
			
			// Installed before closing, so a failing close still leaves the loaded search in
			// place.
			TrackFlightSearch.setSearch(data);
					
			try {
				oos.close();
			} catch (IOException e) {
				Utilities.print(e);				
			}    
		}  
		return data;       
	}
	
	
	/**
	 * The controller broadcast runs only after the write succeeded; a missing folder or a failed
	 * write returns false without broadcasting.
	 */
	private static synchronized boolean SaveFlightStatusSync(Vector data){
		OutputStream os;
		try{
			if(ifFoldersExist()){
					
				os = new FileOutputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Flight_status_record.txt",false);
							
				writeObjectAndClose(os, data);
			}
			else
				return false;
			
		}
		catch(Throwable ex){
			Utilities.print(ex);
			return false;
		}
		
		FlightStatusController.getInstance().broadcastData();		
		return true;
	}
	
	
	/**
	 * Returns true as soon as the thread starts, before anything is written, so the result says
	 * nothing about the write itself. The thread saves the track-flight search first and then the
	 * status list.
	 */
	public static boolean SaveFlightStatus(final Vector data){
		if(ifFoldersExist()&&data!=null){
			new Thread(){
				public void run(){
					SaveTrackFlightSync(TrackFlightSearch.getSearch());
					SaveFlightStatusSync(data);
				}
			}.start();				
			return true;
		}
		else
			return false;		
	}
	
	
	/**
	 * Rebuilds FlightStatusController's results from the file: it clears them, re-adds each stored
	 * flight that isOldFlight rejects as old, and re-saves when any was dropped. Example: 3 stored
	 * flights with 1 old leaves 2 in the controller, and the file is rewritten with those 2 on a
	 * background thread. A missing file returns without clearing the results.
	 */
	public synchronized static void LoadFlightStatus(){
		InputStream os;
		Vector<TrackFlight> data = null;		
		if(ifFoldersExist()){					
			
			try {				
				os = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Flight_status_record.txt");
			} catch (FileNotFoundException e) {
				Utilities.print(e);
				return;
			}				
			ObjectInputStream oos;
			
			try {
				oos = new RecordInputStream(os);
			} catch (IOException e) {
				Utilities.print(e);
				return;				
			}			
			try{
				// Raw Vector cast; the elements are cast to TrackFlight only when the loop below
				// iterates them.
				data = (Vector)oos.readObject();
				oos.close();
				
			}
			catch(ClassNotFoundException | IOException e){
				Utilities.print("Error in LoadFlightStatus file loading");
				// After a read failure data stays null, and the code below still runs and clears
				// the controller's results.
				Closeables.closeQuietly(oos);
			}
			
			if(FlightStatusController.getInstance().getResults()!=null)
				FlightStatusController.getInstance().getResults().removeAllElements();
			
			// With an empty vector the loop adds nothing and isAnyChange stays false, so the
			// results remain cleared and nothing is re-saved.
			if(data==null)
				data = new Vector<TrackFlight>();
			
			boolean isAnyChange=false;
			
			if(data!=null){
				for(TrackFlight arnFlight: data){			
					if(!FlightStatusController.getInstance().isOldFlight(arnFlight)){
						FlightStatusController.getInstance().addValue(arnFlight);						
					}
					else
						isAnyChange = true;
				}
			}
			
			if(isAnyChange){
				SaveFlightStatus(FlightStatusController.getInstance().getResults());
			}
		}
	}
	
	
	/**
	 * Returns false, without logging, when the folder cannot be made or any step throws.
	 */
	public static boolean SaveFlightSearch(){
		OutputStream os; 
		FlightSearch recSearch = FlightSearch.getFlightSearch();
		try{
			if(ifFoldersExist()){
			 		
				os = new FileOutputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Flight_records.txt");
							
				ObjectOutputStream oos = new ObjectOutputStream(os);
		
				oos.writeObject(recSearch);
				oos.flush();
				oos.close();
			}
			else
				return false;
		}
		catch(Throwable ex){
			return false;
		}
		return true;
	}
	
	/**
	 * Starts from the current singleton, so a missing folder or a failed read yields it unchanged;
	 * whichever non-null search results is set as the singleton again.
	 */
	public static FlightSearch LoadFlightSearch(){
		InputStream os; 
		FlightSearch recSearch = FlightSearch.getFlightSearch();
		try{
			if(ifFoldersExist()){
				
				os = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Flight_records.txt");
				ObjectInputStream oos = new RecordInputStream(os);
				recSearch = (FlightSearch)oos.readObject();
				oos.close();			
			}
			else
				recSearch = FlightSearch.getFlightSearch();	
		}
		catch(Throwable ex){
			Utilities.print(ex);
		}
		
		if(recSearch!=null)
			FlightSearch.setFlightSearch(recSearch);
		
		return recSearch;
	}
	
	/**
	 * Serializes the controller's current result vector as it is; a null vector is written as
	 * null.
	 */
	public static boolean SaveAirports(){
		OutputStream os; 
		Vector<AirportInfo> tempRes = AirportController.getController().getResults();
		try{
			if(ifFoldersExist()){
				
				os = new FileOutputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Airport_records.txt");
							
				ObjectOutputStream oos = new ObjectOutputStream(os);
		
				oos.writeObject(tempRes);
				oos.flush();
				oos.close();
				return true;
			}
			else
				return false;
		}
		catch(Throwable ex){
			return false;
		}
	}
	
	/**
	 * Returns the controller's current results unless the file reads successfully; the loaded
	 * vector is not passed to the controller here, and errors are ignored without logging.
	 */
	public static Vector<AirportInfo> LoadAirports(){
		InputStream os; 
		Vector<AirportInfo> tempRes = AirportController.getController().getResults();
		try{
			if(ifFoldersExist()){
				
				os = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Airport_records.txt");
				ObjectInputStream oos = new RecordInputStream(os);
				tempRes = (Vector<AirportInfo>)oos.readObject();
				oos.close();
				
			}
			else{
				tempRes = AirportController.getController().getResults();
			}
		}
		catch(Throwable ex){
			
		}	
		return tempRes;
	}
	
	/**
	 * Same write pattern as SaveFlightSearch for the current HotelSearch, under the class lock.
	 */
	public synchronized static boolean SaveHotelSearch(){
		OutputStream os; 
		HotelSearch hs = HotelSearch.getSearch();
		try{
			if(ifFoldersExist()){
				
				os = new FileOutputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Hotel_records.txt");
							
				ObjectOutputStream oos = new ObjectOutputStream(os);
		 	
				oos.writeObject(hs);
				oos.flush();
				oos.close();
			}
			else
				return false;
		}
		catch(Throwable ex){
			return false;
		}
		return true;
	}
	
	/**
	 * A missing folder returns the current search without calling setSearch; a read failure falls
	 * back to the current search, which is then set again.
	 */
	public synchronized static HotelSearch LoadHotelSearch(){
		InputStream os; 
		HotelSearch hs = HotelSearch.getSearch();
		try{
			if(ifFoldersExist()){
				
				os = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Hotel_records.txt");
				ObjectInputStream oos = new RecordInputStream(os);
				hs = (HotelSearch)oos.readObject();
				oos.close();
			}
			else
				return hs;
		}
		catch(Throwable ex){
			hs = HotelSearch.getSearch();
		} 
		HotelSearch.setSearch(hs);		
		return hs;
	}
	
	public synchronized static boolean SaveCarSearch(){
		OutputStream os; 
		CarSearch cs = CarSearch.getSearch();
		try{
			if(ifFoldersExist()){
				
				os = new FileOutputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Car_records.txt");
							
				ObjectOutputStream oos = new ObjectOutputStream(os);
		 	
				oos.writeObject(cs);
				oos.flush();
				oos.close();
			}
			else
				return false;
		}
		catch(Throwable ex){
			return false;
		}
		return true;
	}
	
	/**
	 * Same pattern as LoadHotelSearch: a successfully read CarSearch replaces the singleton, while
	 * any failure keeps and re-sets the current one.
	 */
	public synchronized static CarSearch LoadCarSearch(){
		InputStream os; 
		CarSearch cs = CarSearch.getSearch();
		try{
			if(ifFoldersExist()){
				
				os = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Car_records.txt");
				ObjectInputStream oos = new RecordInputStream(os);
				cs = (CarSearch)oos.readObject();
				oos.close();
			}
			else
				return cs;
		}
		catch(Throwable ex){
			cs = CarSearch.getSearch();
		} 
		
		CarSearch.setSearch(cs);		
		return cs;
	}
	
	public static boolean SaveBuzzSearch(){
		OutputStream os; 
		BuzzSearch bz = BuzzSearch.getBuzzSearch();
		try{
			if(ifFoldersExist()){
				
				os = new FileOutputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Buzz_records.txt");
							
				ObjectOutputStream oos = new ObjectOutputStream(os);
		 	
				oos.writeObject(bz);
				oos.flush();
				oos.close();
				return true;
			}
			else
				return false;
		}
		catch(Throwable ex){
			return false;
		}
	}
	
	/**
	 * Unlike the hotel and car loaders, no setter is called; the current BuzzSearch is returned
	 * whenever the folder is missing or the read fails.
	 */
	public static BuzzSearch LoadBuzzSearch(){
		InputStream os; 
		BuzzSearch bz = BuzzSearch.getBuzzSearch();
		try{
			if(ifFoldersExist()){
				
				os = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Buzz_records.txt");
				ObjectInputStream oos = new RecordInputStream(os);
				bz = (BuzzSearch)oos.readObject();
				oos.close();
			}				
		}
		catch(Throwable ex){}		
		return bz;
	}
	
	
	/**
	 * Returns a shallow clone of a non-empty vector, minus its last element when that element is a
	 * dummy; a null or empty vector is returned as it is. Example: [a, b, dummy] gives a new
	 * vector [a, b] while the caller's vector keeps 3 elements.
	 */
	private static Vector<FareAlert> removeDummyPriceAlert(Vector<FareAlert> alertVector){
		Vector<FareAlert> clonedVector = alertVector;
		try{
			if(clonedVector!=null){
				if(clonedVector.size() > 0){
					clonedVector = (Vector<FareAlert>)(alertVector).clone();
					FareAlert fAlert = clonedVector.elementAt(clonedVector.size() - 1);
					if(fAlert != null && fAlert.getAlertType() == -1){ // a trailing alert of type -1 is a dummy entry
						clonedVector.remove(clonedVector.size() - 1);
					}
				}
			}
		}
		catch(Throwable ex){
			Utilities.print(ex);
		}
		return clonedVector;
	}
	
	/**
	 * Strips the dummy before writing, and broadcasts only after a successful write and only when
	 * asked to.
	 */
	private static synchronized boolean savePriceAlertsSync(Vector<FareAlert> alertVector, boolean shouldSendBroadcast){
		OutputStream os;
		Vector<FareAlert> clonedAlertVector = null;
		try{
			clonedAlertVector = removeDummyPriceAlert(alertVector);
			if(ifFoldersExist())
				os = new FileOutputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Price_alerts.txt");
			else
				return false;
			writeObjectAndClose(os, clonedAlertVector);
		}catch(Throwable ex){
			Utilities.print(ex);
			return false;
		}		
		if(shouldSendBroadcast)
			FareAlertController.getInstance().broadcastData();
		return true;
	}
	
	/**
	 * Delegates with broadcasting turned on.
	 */
	public static boolean savePriceAlerts(final Vector<FareAlert> alertVector){
		return savePriceAlerts(alertVector, true);
	}
	
	/**
	 * Returns true once the thread starts, which only means the folders exist; the vector is
	 * cloned and written later on that thread, so changes the caller makes in the meantime can end
	 * up in the file.
	 */
	public synchronized static boolean savePriceAlerts(final Vector<FareAlert> alertVector, final boolean shouldSendBroadCast){
		if(false == ifFoldersExist()){
			return false;
		}
		else{
			new Thread(){
				public void run(){
					savePriceAlertsSync(alertVector, shouldSendBroadCast);
				}
			}.start();	
			return true;
		}
	}
	
	/**
	 * Returns an empty vector when the folder or file is missing or the read fails; a file that
	 * holds null comes back as null, since removeDummyPriceAlert passes null through.
	 */
	public synchronized static Vector<FareAlert> loadPriceAlerts(){
		InputStream os;
		Vector<FareAlert> alertVector = new Vector<FareAlert>();
		try{
			if(ifFoldersExist()){
				os = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Price_alerts.txt");
				ObjectInputStream oos = new RecordInputStream(os);	
				try{
					alertVector = (Vector<FareAlert>)oos.readObject();
					alertVector = removeDummyPriceAlert(alertVector);
				}
				catch(Throwable exp){
					Utilities.print(exp);
				}
				oos.close();
			}
		}catch(Throwable ex){
			Utilities.print(ex);
		}
		
		return alertVector;
	}
	
	/**
	 * Returns true only when the table was written; a missing folder gives false.
	 */
	public static boolean SaveAirlines(Hashtable<String, AirlineInfo> airlineResults){
		OutputStream os; 
		try{
			if(ifFoldersExist()){
				
				os = new FileOutputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Airlines_list.txt");
							
				ObjectOutputStream oos = new ObjectOutputStream(os);
		 	
				oos.writeObject(airlineResults);
				oos.flush();
				oos.close();
				return true;
			}
		}
		catch(Throwable ex){
			return false;
		}
		return false;
	}
	
	/**
	 * Returns null when the folder is missing or the read fails for any reason.
	 */
	public static Hashtable<String, AirlineInfo> LoadAirlines(){
		InputStream os; 
		Hashtable<String, AirlineInfo> tempRes = null;
		try{
			if(ifFoldersExist()){
				
				os = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Airlines_list.txt");
				ObjectInputStream oos = new RecordInputStream(os);
				tempRes = (Hashtable<String, AirlineInfo>)oos.readObject();
				oos.close();
				return tempRes;
			}			
		}
		catch(Throwable ex){}
		
		return tempRes;
	}
	
	/**
	 * The fetch timestamp is saved only after the write succeeds; if saving it throws, the method
	 * returns false even though the file was already written.
	 */
	public static boolean SaveCurrencies(Hashtable<String, Currency> currencyResults){
		OutputStream os;
		try{
			if(ifFoldersExist()){
				
				os = new FileOutputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Currency_records.txt");
							
				ObjectOutputStream oos = new ObjectOutputStream(os);
		 	
				oos.writeObject(currencyResults);
				oos.flush();
				oos.close();
				
				Utilities.saveTimeStampFor(Utilities.getContext(), "CURRENCYFETCH_TIMESTAMP");
				
				return true;
			}
		}
		catch(Throwable ex){
			return false;
		}
		return false;
	}
	
	/**
	 * Returns null when the folder is missing or the read fails for any reason.
	 */
	public static Hashtable<String, Currency> LoadCurrencies(){
		InputStream os;
		Hashtable<String, Currency> tempRes = null;
		try{
			if(ifFoldersExist()){
				os = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Currency_records.txt");
				ObjectInputStream oos = new RecordInputStream(os);
				tempRes = (Hashtable<String, Currency>)oos.readObject();
				oos.close();
				return tempRes;
			}			
		}
		catch(Throwable ex){}
		return tempRes;
	}
	
	/**
	 * ret becomes true before flush and close; if either throws, the catch resets it to false.
	 */
	public static boolean savePackingLists(Hashtable<String, PackingList> plData){
		boolean ret = false;	
		try{
			if(ifFoldersExist()){
				OutputStream os = new FileOutputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "PackinglistsNew.txt");
				ObjectOutputStream oos = new ObjectOutputStream(os);
				oos.writeObject(plData);
				ret = true;
				oos.flush();
				oos.close();
			}
		}
		catch(Throwable e){
			ret = false;			
		}
		return ret;
	}
	
	/**
	 * A file holding some other type raises ClassCastException, which is printed; every failure
	 * returns null.
	 */
	public static Hashtable<String, PackingList> loadPackingLists(){
		Hashtable<String, PackingList> pld = null;
		try{
			if(ifFoldersExist()){
				InputStream os = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "PackinglistsNew.txt");
				ObjectInputStream oos = new RecordInputStream(os);
				pld = (Hashtable<String, PackingList>)oos.readObject();
				oos.close();
			}
		}
		catch(ClassCastException cce){
			cce.printStackTrace();
			pld = null;
		}
		catch(Throwable e){
			pld = null;
		}		
		return pld;
	}
	
	/**
	 * Only checks that the file exists directly in the application folder, not in the records
	 * folder, and creates no folders.
	 */
	public synchronized static boolean checkFasterTrips(){
		boolean ret = false;
			try {
				  File fileToFind = new File(Constants.SDCARD_APPLICATIONFOLDER + "/trips-jsonv2-next.txt");
				  if(fileToFind!=null && fileToFind.exists()){
					  ret = true;
				  }else{
					  ret = false;
				  }				   
				}
				catch (Throwable e){
					Utilities.print(e);
				}		
			return ret;	
	}
	
	/**
	 * A missing folder or a failed open returns silently, and write IOExceptions are logged. Any
	 * other throwable reaches the outer catch and is rethrown unchanged; only unchecked ones can
	 * get there, so the method declares nothing.
	 */
	public static void saveFareAlertForCriteria(FareAlert fareAlert){
		Utilities.print("--->>> Saving fareAlert for criteria");
		OutputStream os = null;
		try{			
			if(!ifFoldersExist()){
				Utilities.print("DB Folder absent");
				return;
			}else{
				File fOb = new File(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER );
				if(fOb.exists())
					;
				else{
					if(fOb.mkdir())
						;
					else{
						Utilities.print("Error in Creating Folder");
						return;
					}
				}
				try{
					os = new FileOutputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Last_farealert" + ".txt");							
				}catch(FileNotFoundException fex){
					Utilities.print(fex);
					return;
				}
				try{
					ObjectOutputStream oos = new ObjectOutputStream(os);
					oos.writeObject(fareAlert);
					oos.flush();
					oos.close();
				}catch(IOException ioex){
					Utilities.print(ioex);
				}
	 		}
		}catch(Throwable e){
			throw e;
		}
	}
	
	/**
	 * Returns null when the folder is missing or cannot be made, or when the file cannot be opened
	 * or read; read errors are logged.
	 */
	public static FareAlert loadFareAlertForCriteria(){
		Utilities.print("--->>> Loading fareAlert for criteria");
		FareAlert ret = null;
		try{			
			if(!ifFoldersExist()){
				Utilities.print("Folder absent");
				return ret;
			}else{
				File fOb = new File(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER);
				if(fOb.exists());
				else{
					if(fOb.mkdir());
					else{
						Utilities.print("Error in Creating Folder");
						return ret;
					}
				}				
				InputStream os = new FileInputStream(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER + "/" + "Last_farealert" + ".txt");
				ObjectInputStream oos = new RecordInputStream(os);
				ret = (FareAlert)oos.readObject();
				oos.close();
	 		}			
		}
		catch(Throwable e){
			Utilities.print("===>>> Exception in loading farealert file...");
			Utilities.print(e);
		}
		return ret;
	}
	
	/**
	 * Deletes children before their directory because File.delete fails on a non-empty directory.
	 * The result reflects only the delete of path itself; a child that stays behind makes that
	 * delete return false. If listFiles returns null, the loop throws and the catch turns that
	 * into false.
	 */
	private static boolean clearCache(String path) {
		boolean result = true;
		try{
	        File oFile = new File(path);
	        if(oFile.isDirectory()) {
	        	File[] aFiles = oFile.listFiles();
	        	for(File oFileCur : aFiles) {
	        		clearCache(oFileCur.getAbsolutePath());
	        	}	            
	        }
	        result = oFile.delete();
	    } catch (Exception e) {
	        e.printStackTrace();
	        result = false;
	    }
	    return result;
	}
	
	/**
	 * Deletes the records folder itself, not only its contents, and returns false when it is
	 * absent; the next ifFoldersExist call recreates it.
	 */
	public static boolean clearCache() {
		boolean result = false;
		File folder = new File(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER);
		if(folder.exists())
			return clearCache(folder.getAbsolutePath());	 							
		return result;
	}
	
	/** Writes the object to the stream and closes the stream, also when the write fails. */
	private static void writeObjectAndClose(OutputStream os, Object data) throws IOException {
		try {
			ObjectOutputStream oos = new ObjectOutputStream(os);
			oos.writeObject(data);
			oos.flush();
			oos.close();
		}
		finally {
			// After a successful write oos.close has already closed os, and closing a
			// FileOutputStream a second time has no effect, so this close matters only when the
			// write throws.
			os.close();
		}
	}
	
	/**
	 * Uses mkdir, which makes one level only, so the parent of the application folder must already
	 * exist. Returns false only when a mkdir fails; a throwable during the checks is logged and
	 * still yields true.
	 */
	public static boolean ifFoldersExist(){
		boolean result = false;
		try{
			File fOb = new File(Constants.SDCARD_APPLICATIONFOLDER);
			if(fOb.exists())
				;
			else {
				if(fOb.mkdir())
					;
				else{
					Utilities.print("Could not create root folder.");
					return result;
				}
			}			
			
			File fObx = new File(Constants.SDCARD_APPLICATIONFOLDER + RECORDS_FOLDER);
			if(fObx.exists())
				;
			else{
				if(fObx.mkdir())
					;
				else{
					Utilities.print("Could not create records folder.");
					return result;
				}
			}
			
		}catch(Throwable e){
			Utilities.print(e);
		}
		return true;
	}
}
