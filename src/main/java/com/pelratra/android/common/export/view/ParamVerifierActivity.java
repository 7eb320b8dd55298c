package com.pelratra.android.common.export.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.hotel.HotelActivity;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.smarty.model.SmartyFilterWatcher;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This is the class we will be putting our logic to check which are the 
 * parameters recieved from Vilingo
 */
public class ParamVerifierActivity extends BaseActivity {

	String spokenString;
	String location="";
	String date="";
	String source="";
	long datelong=0;
	double lat=0.0;
	double lon=0.0;
	boolean isLocationAvailable=true;
	/**
	 * Holds the most recently created instance; VillingoLocationFinder reports results back
	 * through getCurrentInstance(). It is null until the first onCreate.
	 */
	private static ParamVerifierActivity activity=null;
	
	
	public static ParamVerifierActivity getCurrentInstance(){
		return activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		activity=this;
		
		setContentView(R.layout.myhotels);
		
		//Initial call to reset the view
		Utilities.print("ParamVerifierActivity ---------  onCreate");
		TextView msgView = (TextView) findViewById(2131559485);
		msgView.setText("");

		//Get the extras passed on to this activity.
		Bundle extras = getIntent().getExtras();
		
		
		//Initialize other details
		if (extras != null) {
			this.spokenString = extras.getString("spoken_string");
			this.location=extras.getString("location");
			this.date=extras.getString("date");
			this.source=extras.getString("source");
			String lattitude=extras.getString("lat");
			String longitude=extras.getString("lon");
			
			// A missing or blank value leaves the coordinate at 0.0. Non-numeric text makes
			// parseDouble throw NumberFormatException out of onCreate.
			if(lattitude!=null && lattitude.trim().length()>0)
			this.lat=Double.parseDouble(lattitude);
			
			if(longitude!=null && longitude.trim().length()>0)
			this.lon=Double.parseDouble(longitude);
			
			Utilities.print("ParamVerifier ----------- lat = "+lat);
			Utilities.print("ParamVerifier ----------- lon = "+lon);
			
			// Without extras nothing is resolved and the screen stays empty.
			initialize();
		}
	}
	
	/**
	 * Checks the received location and date and starts resolving the location
	 */
	public void initialize(){
		
		Utilities.print("ParamVerifierActivity --------- initialize ");
		
		String errorMsg = "";
		
		// An empty location with both coordinates at 0.0 counts as "nothing given": the flag keeps
		// its value (true by default), so the Smarty path runs with the empty location. Any
		// non-zero coordinate switches to coordinate lookup instead.
		if(Utilities.isEmpty(location) || location.trim().length()==0){
		    if(lat==0.0 && lon==0.0){
		        this.datelong=0;
		    }else{
		        isLocationAvailable=false;
		    }
		}else{
		    isLocationAvailable=true;
		}
		
		if(Utilities.isEmpty(date) || date.trim().length()==0){
		    this.datelong=0;
		}else{
			//Date format found is MMddyyyy
			//convert date to a long value
			SimpleDateFormat kayakDateFormat = new SimpleDateFormat("MMddyyyy");
			Date date = null; 
			try { 
			    // The pattern is two-digit month, two-digit day, four-digit year. The parsed value
			    // is local midnight in the device's default time zone, stored as epoch
			    // milliseconds.
			    date = kayakDateFormat.parse(this.date); 
			    datelong=date.getTime();
			} catch (Exception e) {
			    // A parse failure sets the message, which stops any location lookup below.
			    errorMsg = getString(R.string.vilingo_datefail);
			}
        }
		
		if(errorMsg.equals("")){
		    if(isLocationAvailable==false){
		        VillingoLocationFinder locFinder = new VillingoLocationFinder(lat,lon,VillingoLocationFinder.AIRPORT);
				locFinder.sendVilingoReq();
		    }
	        else{
	            SmartyFilterWatcher watch = new SmartyFilterWatcher(null, SmartyFragment.SMARTY_TYPE.HOTEL);
			    watch.setAutoselectSmarty(true);
			    watch.startSmarty(this.location);
	        }
        }
		else{
		    showErrorMessage(errorMsg);
		}
	}
	
	
	
	/**
	 * This is for displaying error popups
	 * @param msg the message to show
	 */
	public void showErrorMessage(String msg){
		
		new AlertDialog.Builder(this)
		.setTitle(R.string.error_title)
         .setMessage(msg).show();
		
		// What 2 matches no case in the handler, so it only updates the status text. The dialog
		// above is the one the user sees.
		showError(2);
	}
	
	
	/**
	 * Called once the location has been resolved; starts the hotel search
	 * @param loc the resolved location
	 */
	public void setSmartyLocation(AirportInfo loc) {
		AirportInfo locationInfo=loc;
		
		Intent hotelIntent=new Intent(this, HotelActivity.class);
		
		hotelIntent.putExtra("vilingo", "vilingo");
		
		if (locationInfo != null)
			hotelIntent.putExtra("location", locationInfo);

		// Set date for the hotel search
		hotelIntent.putExtra("date", this.datelong);
		/******EXTRA: Spoken string which was searched originally by the user ****/
		hotelIntent.putExtra("spoken_string", this.spokenString);
		
		
		//jump to hotel activity
		this.startActivity(hotelIntent);
	}
	
	
	@Override
	public void finish() {		
		super.finish();
	}
	
	
	
	/**
	 * Created during construction, so messages are handled on the thread that built the activity.
	 * Every message sets the status text; only what 1 also shows the network dialog.
	 */
	private Handler handler = new Handler() {

		@Override
		public synchronized void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					new AlertDialog.Builder(ParamVerifierActivity.this)
					.setTitle(R.string.error_title)
		             .setMessage(R.string.network_error).show();
					break;
			}
			
			TextView statusView = (TextView) findViewById(R.id.onhotelloadingmsg);
			statusView.setText("Try again...");		
			
		}
	};
	
	public void showError(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}
}
