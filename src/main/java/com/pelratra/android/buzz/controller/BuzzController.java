/*
 * Fetches search results for one month over HTTP and stores them in a static twelve-slot vector
 * indexed by month. startSearch passes this object to HttpManager as an HttpService, which uses
 * getURL for the address and delivers the body to processResponse. Each body line is split on '|'
 * into a BuzzResult, the list goes into the slot for the search's selected month, and the running
 * result activity gets message 1. A null or unreadable body instead marks that slot processed and
 * sends message 4. clearBuzzGalleryVector must run before any slot is read or written, because the
 * vector is null until then.
 */
package com.pelratra.android.buzz.controller;

import android.content.Context;

import com.pelratra.android.buzz.BuzzResultActivity;
import com.pelratra.android.buzz.model.BuzzGalleryObject;
import com.pelratra.android.buzz.model.BuzzResult;
import com.pelratra.android.buzz.model.BuzzSearch;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.apache.http.util.EncodingUtils;

public class BuzzController implements HttpService {

	/**
	 * Supplies both the query string and the month index that picks the slot; with the no-argument
	 * constructor it stays null, and getURL or processResponse would then throw
	 * NullPointerException.
	 */
	private BuzzSearch buzzObject;
	/**
	 * Shared by every controller, one slot per month.
	 */
	private static Vector<BuzzGalleryObject> _bzGalleryVector;
	private Context mContext = null;

	public BuzzController() {

	}

	//Constructor
	public BuzzController(BuzzSearch buzzSearch) {
		buzzObject = buzzSearch;
	}

	//Cancels pending requests and resets the cached gallery objects
	public static void clearBuzzGalleryVector() {
		HttpManager.cancelAll();
		// setSize(12) fills the vector with twelve null slots so that set and get work for indexes
		// 0 to 11; the capacity argument alone leaves the size at 0.
		_bzGalleryVector = new Vector<BuzzGalleryObject>(12);
		_bzGalleryVector.setSize(12);
	}

	public static BuzzGalleryObject getGalleryObjectAtIndex(int index) {
		BuzzGalleryObject galleryObject = null;
		if ((_bzGalleryVector.isEmpty() || _bzGalleryVector.size() < index)
				|| _bzGalleryVector.get(index) == null) {
			_bzGalleryVector.set(index, new BuzzGalleryObject());
		} else {
			galleryObject = _bzGalleryVector.get(index);
		}

		return galleryObject;
	}

	@Override
	public URL getURL() {
		/** Based on the Buzz Object passed, form a URL query and pass it back */
		URL url = null;
		StringBuilder sb = new StringBuilder();
		// BUZZ_URL is followed directly by the query string; if the result is not a valid URL the
		// exception is printed and null is returned.
		sb.append(Constants.BUZZ_URL);
		sb.append(buzzObject.getQueryString());
		String appendToURL = sb.toString();

		try {
			url = new URL(appendToURL);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return url;
	}

	// Marks the current month as processed and reports the failure
	private void handleShutDown() {
		// Needs a gallery object already in the selected month's slot, otherwise this line throws
		// NullPointerException.
		_bzGalleryVector.get(buzzObject.getMonthForSelectedIndex())
				.setProcessed(true);
		if (BuzzResultActivity.getRunningInstance() != null) {
			BuzzResultActivity.getRunningInstance().sendMessage(4);
		}
	}

	@Override
	public void processResponse(InputStream inputStream, int statusCode) {

		if (inputStream != null) {
			Vector<BuzzResult> _bsResults = new Vector<BuzzResult>();
			
			StringBuilder sb = null;
			try{
				sb = new StringBuilder();
				BufferedReader buffReader = new BufferedReader(new InputStreamReader(inputStream));
				if (buffReader != null) {
					String line = buffReader.readLine();
					while (line != null) {
						// Each line is turned back into bytes with the default charset, read as
						// UTF-8 and ended with '\n' again, which the line split below needs.
						sb.append(EncodingUtils.getString(line.getBytes(), "utf-8"));
						sb.append('\n');
						line = buffReader.readLine();
					}
				}
			}catch(Throwable t){
				Utilities.print(t);
				handleShutDown();
				return;
			}
			int c = 0, i = 0;
			String buzzs = sb.toString();
			
			// Each '\n'-terminated piece between i and c is one result line, and i moves past the
			// newline for the next pass.
			while ((c = buzzs.indexOf('\n', i)) != -1) {
				String tempBzString = buzzs.substring(i, c);
				// Adding '|' lets the last field be found like the others, so "a|b" becomes "a|b|"
				// and yields "a" and "b".
				if (tempBzString != null && !tempBzString.equals("") ) {// terminate the last field with a |
					tempBzString = tempBzString + "|";
				}

				i = c + 1;
				BuzzResult tempBuzz = new BuzzResult();

				int x = 0;
				c = 0;
				// Reads fields 0 to 14 in order; fields 0, 5 and 8 are read but not stored. A
				// missing field makes substring throw, the catch skips it, and that setter is
				// never called.
				for (int j = 0; j <= 14; j++) {
					try {
						c = tempBzString.indexOf('|', x);
						String tempString = tempBzString.substring(x, c).trim();
						x = c + 1;
						switch (j) {
						case 1:	tempBuzz.setID(tempString);break;
						case 2:	tempBuzz.setPrice(tempString);break;
						case 3:	tempBuzz.setDepartDate(tempString);break;
						case 4:	tempBuzz.setDepartDateDisplay(tempString);break;
						case 6:	tempBuzz.setReturnDate(tempString);break;
						case 7:	tempBuzz.setReturnDateDisplay(tempString);break;
						case 9:	tempBuzz.setAirline(tempString);break;
						case 10:tempBuzz.setAirlineDisplay(tempString);break;
						case 11:tempBuzz.setStopsOut(tempString);break;
						case 12:tempBuzz.setStopsBack(tempString);break;
						case 13:tempBuzz.setAge(tempString);break;
						case 14:tempBuzz.setLink(tempString);break;
						}
					} catch (Exception ie) {
						//ignore
					}
				}
				// Each line adds a result, including an empty line whose fields all failed to
				// parse.
				_bsResults.addElement(tempBuzz);
			}

			// A null result means the slot was empty, so a new object is made; either way it is
			// written back to the selected month's slot.
			BuzzGalleryObject bzgal = getGalleryObjectAtIndex(buzzObject.getMonthForSelectedIndex());
			if (null == bzgal) {
				bzgal = new BuzzGalleryObject();
			}
			bzgal.setResults(_bsResults);
			_bzGalleryVector.set(buzzObject.getMonthForSelectedIndex(), bzgal);
			
			if (BuzzResultActivity.getRunningInstance() != null) {
				BuzzResultActivity.getRunningInstance().sendMessage(1);
			}

		} else {
			handleShutDown();
		}
	}

	public void startSearch() {
		// The request is IMMEDIATE_ASYNC, so the results arrive later through processResponse and
		// not as the return of this call.
		HttpManager.getInstance().serveRequest(
				this, 
				getURL(), 
				Constants.HTTP_GET, 
				HttpManager.IMMEDIATE_ASYNC);

	}

}
