/*
 * Decides whether a newer app version is available. getURL picks a base URL from the persisted
 * "VersionChecker" setting, which storeVersionCheckSetting writes, and appends
 * "/androidversion.txt". processResponse parses key=value lines from the fetched stream, then
 * compares the announced versionCode with the installed code from AppConfig, obtained through
 * Koin, to set updateRequired.
 */
package com.pelratra.android.version;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.core.config.AppConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.koin.java.KoinJavaComponent;

public class VersionController implements HttpService {
	/**
	 * Server-announced version code; it stays 0 until a versionCode line is parsed.
	 */
	private int toCodeStep = 0;

	private int crCodeStep = 0;
	private boolean updateRequired = false;
 
	/**
	 * Static, so the parsed versionName is shared rather than held per instance.
	 */
	private static String toVersionDisplay = null;
	/**
	 * Base URL chosen by the last getURL call, without the file suffix.
	 */
	private String urlChoose = "";
	
	private static VersionController _controller = null;
	
	public static void setToVersionDisplay(String toVersionDisplay) {
		VersionController.toVersionDisplay = toVersionDisplay;
	}

	/**
	 * Instantiates a new version controller.
	 */
	private VersionController() {
		toCodeStep = 0;
		updateRequired = false;
		urlChoose = "";
	}
	public static VersionController getController() {
		if(_controller == null)_controller = new VersionController();
		return _controller;
	}

	@Override
	public  URL getURL() {
		URL versionURL = null;
		String urlString = Constants.VERSION_CHECK_PROD;
		// "1", "2" and "3" select other hosts; null, empty or any other value keeps the production
		// URL.
		String checkURL = Utilities.getPersistentObject(Utilities.getContext(),"VersionChecker");
		
		
		if (checkURL != null) {
			if (checkURL.equals("1")) {
				urlString = Constants.VERSION_CHECK_STAGE;
			} else if (checkURL.equals("2")) {
				urlString = Constants.VERSION_CHECK_STAGE_10;
			} else if (checkURL.equals("3")) {
				urlString = "http://beta.vendor.example/downloads/android";
			}
		}
		try {
			urlChoose = urlString;
			urlString += "/androidversion.txt";
			versionURL = new URL(urlString);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return versionURL;
	}

	/**
	 * Maps "stage" to "1", "ten" to "2" and "beta" to "3". "prod" stores "" so getURL falls back
	 * to production. Null, empty or unknown input stores nothing and returns "".
	 */
	public String storeVersionCheckSetting(String teststring) {
		String urlString = "";
		if (teststring != null && !teststring.equals("")) {
			String selectedlocation = "";
			if (teststring.equals("stage")) {
				urlString = Constants.VERSION_CHECK_STAGE;
				selectedlocation = "1";
			} else if (teststring
					.equals("ten")) {
				urlString = Constants.VERSION_CHECK_STAGE_10;
				selectedlocation = "2";
			} else if (teststring
					.equals("beta")) {
				urlString = "http://beta.vendor.example/downloads/android";
				selectedlocation = "3";
			} else if (teststring.equals("prod")) {
				urlString = Constants.VERSION_CHECK_PROD;
			}
			if (urlString.equals(Constants.VERSION_CHECK_PROD)) {
				Utilities.setPersistentObject(Utilities.getContext(),
						"VersionChecker", "");
			} else if (!selectedlocation.equals("")) {
				Utilities.setPersistentObject(Utilities.getContext(),
						"VersionChecker", selectedlocation);
			}
		}
		return urlString;
	}

	@Override
	public void processResponse(InputStream dataStream, int responseCode) {

		// A null stream leaves both codes and the flag unchanged.
		if(dataStream!=null)
		{
			doParse(dataStream);
			this.crCodeStep = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getVersionCode();
			// The comparison is strict: a server code of 42 against installed 41 sets the flag,
			// while 41 against 41 clears it.
			if(this.toCodeStep>this.crCodeStep)
			{
                this.updateRequired = true;
			}
			else
			{
                this.updateRequired = false;
			}
		}

	}

	private void doParse(InputStream dataStream) {

		try (BufferedReader buff = new BufferedReader(new InputStreamReader(dataStream))) {

			String line = buff.readLine();
			
			while( line != null)
			{

				// "versionCode=42" splits into ["versionCode", "42"]; lines without "=" give one
				// element and are skipped.
				String[] array = line.split( "=" );

				if ( array != null && array.length > 1 ) {

					String commandString = array[ 0 ];
					String valueString = array[ 1 ];
										
					// Keys match case-insensitively. A non-numeric versionCode throws, which ends
					// parsing quietly in the catch below.
					if ( commandString.equalsIgnoreCase( "versionCode" ) )
						toCodeStep = Integer.parseInt( valueString );
					else if ( commandString.equalsIgnoreCase( "versionName" ) )
						setToVersionDisplay(valueString);

				}
				line = buff.readLine();

			}

		} catch (Throwable e) {
		}

	}

}
