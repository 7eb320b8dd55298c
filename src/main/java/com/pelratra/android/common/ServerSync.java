/*
 * Fetches the feature configuration for this device model from the sync server, applies it and
 * stores it. The constructor sends an HTTP GET through HttpManager, with this instance as the
 * response handler, and then blocks. processResponse parses the JSON body into a ServerModel and
 * passes it to Utilities.modifyConfig. It then sets the static SERVER_RESPONDED flag and saves the
 * serialized model under "serversyncing". For Config.CHECKFELIX or Config.SWOODOO builds, the body
 * is replaced by a fixed JSON string before parsing.
 */
package com.pelratra.android.common;

import android.content.Context;
import android.os.Build;

import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.file.Dump;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructor blocks its calling thread in wait() until something notifies this instance.
 * Every exception is logged and not rethrown; an interrupt also restores the thread's interrupt status.
 */
public class ServerSync implements HttpService
{
	
	private String SERVER_SYNC = "serversyncing";
	private String SYNC_TIMESTAMP = "timestamp";
	private String SYNC_FEATURES = "features";
	private String SYNC_UI = "uimode";
	String seperator = "-";
	private Context contextToWorkWith;

	public ServerSync( Context context )
	{
		try{
			// Reset before the request so that the flag shows only whether this sync succeeded.
			SERVER_RESPONDED = false;
			contextToWorkWith = context;
			HttpManager.getInstance().serveRequest( this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_SYNC );
			lock();
		}
		catch(Exception e)
		{
			Utilities.print( e );
			if ( e instanceof InterruptedException )
			{
				Thread.currentThread().interrupt();
			}
			
		}
	}

	private void lock() throws InterruptedException
	{
		synchronized(this)
		{
			wait();
		}
	}

	public URL getURL()
	{
		URL url = null;
		// Spaces and underscores in the product name become "-"; for example, "my_phone x" becomes
		// "my-phone-x" before URL encoding.
		String modelnumber = Build.PRODUCT.replaceAll(" ", seperator).replaceAll("_", seperator);
		String serverURL = Constants.SYNC_SERVER_URL + "?modelNumber="+Utilities.encodeURI(modelnumber);
		try
		{
			Utilities.print( serverURL );
			url = new URL( serverURL );
		}
		catch ( MalformedURLException e )
		{
			Utilities.print( e );
		}

		// Returns null if the built string is not a valid URL.
		return url;
	}
	public static boolean SERVER_RESPONDED = false;

	public void processResponse( InputStream dataStream, int resultCode )
	{
		try
		{
			BufferedReader buff = Dump.writeRawBuffer( dataStream, true, "ssserver" );
			ObjectMapper mapper = new ObjectMapper();
			mapper.registerModule( new JsonOrgModule() );
			
			MappingJsonFactory jfactory = new MappingJsonFactory( mapper );
			
			if( Config.CHECKFELIX || Config.SWOODOO )
			{
				String s = "{\"features\" : [ \"flight\", \"hotel\", \"car\", \"crittercism\", \"crashalytics\", \"about\", \"feedback\" ],\"timestamp\" : 1386787936817,\"uimode\" : \"AUTO\"}";
				StringReader sr = new StringReader(s);
				buff = new BufferedReader( sr );
			}

			 
			JsonParser jackParser = jfactory.createJsonParser( buff );

			// The JsonOrgModule registered on the mapper lets Jackson read the stream directly
			// into an org.json JSONObject.
			JSONObject note = jackParser.readValueAs( JSONObject.class );
			try
			{
				ServerModel sm = new ServerModel( note.optLong( SYNC_TIMESTAMP ), note.optString( SYNC_UI ) );
				JSONArray properties = note.optJSONArray( SYNC_FEATURES );
				// If "features" is missing, optJSONArray returns null and the loop throws. The
				// inner catch logs the error, so the config is not changed and the flag stays
				// false.
				for ( int i = 0; i < properties.length(); i++ )
				{
					sm.add( properties.getString( i ) );
				}
				Utilities.print( sm.toString() );
				ObjectMapper serializer = new ObjectMapper();
				Utilities.modifyConfig( sm );
				// The flag is set only after modifyConfig returns without throwing, and before the
				// model is saved.
				SERVER_RESPONDED = true;
				String json = serializer.writeValueAsString( sm );
				Utilities.setPersistentObject( contextToWorkWith, SERVER_SYNC, json );
			}
			catch ( Exception e )
			{
				Utilities.print( e );
			}
		}
		catch ( Exception e )
		{
			Utilities.print( e );
		}
	}

	public class ServerModel
	{

		private List<String> features = null;

		public String uiMode = "AUTO";

		private long timestamp;

		public ServerModel( long timestamp, String uiMode2 )
		{
			this.timestamp = timestamp;
			this.uiMode = uiMode2;
			features = new ArrayList<String>();
		}

		/**
		 * Both add and this lookup lowercase the string, so matching ignores case; for example,
		 * "Hotel" finds a stored "hotel". A null item throws.
		 */
		public boolean checkexistence( String item )
		{
			return features.contains( item.toLowerCase() );
		}

		public void add( String feature )
		{
			features.add( feature.toLowerCase() );
		}
	}

}
