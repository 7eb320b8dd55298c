package com.pelratra.android.common.export.view;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.smarty.model.AirportInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class resolves the coordinates passed by vilingo to an airport or city.
 */
public class VillingoLocationFinder implements HttpService{

	//Types of places
	public static String AIRPORT="airport";
	public static String CITY="city";
	
	private double lattitude=0.0;
	private double longitude=0.0;
	private String action="";
	
	public AirportInfo aInfo=null;

	/**
	 * Constructor
	 * @param lattitude the lattitude to resolve (-90 to 90)
	 * @param longitude the longitude to resolve (-180 to 180)
	 * @param Action the type of location to search
	 */
	public VillingoLocationFinder(double lattitude,double longitude,String Action) 
	{
		// Each instance keeps its own type for both the URL and the parsing.
		this.action=Action;
		this.lattitude=lattitude;
		this.longitude=longitude;
	}

	
	public void sendVilingoReq(){
		sendVilingoReq(this.lattitude,this.longitude);
	}
	/**
	 * Send the query to resolve the lattitude and longitude
	 * @param Lattitude the lattitude to resolve (-90 to 90)
	 * @param Longitude the longitude to resolve (-180 to 180)
	 */
	public void sendVilingoReq(double Lattitude,double Longitude){
		
		lattitude=Lattitude;
		longitude=Longitude;
					
		// Asynchronous: processResponse runs later, once the response arrives.
		HttpManager.getInstance().serveRequest(
						this,
						getURL(),
							Constants.HTTP_GET, 
			HttpManager.IMMEDIATE_ASYNC);
	}
	
	/**
	 * Get the query URL for this class
	 * @return the URL that can be used to query for the lattitude and longitude
	 */
	@Override
	public URL getURL() {
		URL url = null;

		try {
			String url_string = Constants.LOCATION_PAGE_URL;
			// With lat 40.7, lon -74.0 and AIRPORT this appends
			// "action=airport&lat=40.7&lon=-74.0". The doubles are formatted by Double.toString.
			url_string += "action="+action;
			url_string += "&lat="+lattitude;
			url_string += "&lon="+longitude;
			
			url = new URL(url_string);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		return url;
	}
	
	
	@Override
	public void processResponse(InputStream dataStream, int responseCode) {
		Utilities.print("------------------------------REQUEST RECIEVED");
		if (dataStream != null) {
			
			//Parse the response line by line
			BufferedReader buff = new BufferedReader(new InputStreamReader(
					dataStream));
			try {
				String location = buff.readLine();
				int rowcount=0;
				int rowindextoprocesstill=10;
				//Parse lines until the ParamVerifierActivity is available, at most rowindextoprocesstill lines
				while (location != null && rowcount<rowindextoprocesstill) {
					int dl1=0;
					int dl2=0;
					
					
					if(action.equals(VillingoLocationFinder.AIRPORT)){
						aInfo=new AirportInfo();
						aInfo.resetAll();
						// Airport rows are pipe-separated: the code comes before the first '|',
						// and the city name sits between the first and second '|'.
						dl1=location.indexOf('|');
						dl2=location.indexOf('|',dl1+1);
						aInfo.setAirportCode(location.substring(0, dl1));
						aInfo.setCityName(location.substring(dl1+1, dl2));
						
					}else if(action.equals(VillingoLocationFinder.CITY)){
						aInfo=new AirportInfo();
						aInfo.resetAll();
						// City rows are tab-separated: the name is the second field, and
						// everything after the second tab is the city id.
						dl1=location.indexOf((char)9);
						dl2=location.indexOf((char)9,dl1+1);
						aInfo.setCityName(location.substring(dl1+1, dl2));	
						aInfo.setCityId(location.substring(dl2+1));	
						
					}
						
					
					String _location=location.substring(0, dl1)+": "+location.substring(dl1+1, dl2);
					Utilities.print("CORDINATES RESOLVED : "+_location);
					rowcount++;
					
					//Read the next line
					location = buff.readLine();
					
					// When an activity exists, only the first row is used; the 10-row cap applies
					// only while there is none.
					if(ParamVerifierActivity.getCurrentInstance()!=null){
						Utilities.print("LocationFinder ---------- sending response to ParamVerifier");
						ParamVerifierActivity.getCurrentInstance().setSmartyLocation(aInfo);
						return;
					}
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			Utilities.print("CORDINATES RESOLVED");
			// aInfo is the last parsed row, or null for an empty response. setSmartyLocation then
			// omits the location extra.
			ParamVerifierActivity verifier = ParamVerifierActivity.getCurrentInstance();
			if (verifier != null) {
				verifier.setSmartyLocation(aInfo);
			}
			
			

		} else {
			Utilities.print("Net not working");
			// A null stream is reported as a network error, which shows what-1 dialog.
			ParamVerifierActivity errorVerifier = ParamVerifierActivity.getCurrentInstance();
			if (errorVerifier != null) {
				errorVerifier.showError(1);
			}
		}
	}
}
