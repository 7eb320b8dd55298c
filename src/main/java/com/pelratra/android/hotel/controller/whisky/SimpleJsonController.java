/*
 * Shared request pipeline for these controllers. start asks the subclass for a URL, optional form
 * parameters and an optional HTTP entity. It dumps the request to a file when debugging is on,
 * then hands everything to a POSTRequestThread. The reply stream comes back through
 * processResponse, which reads it into a string, records it, and dispatches it either to the
 * subclass's string processResponse or, when no string results, to handleEmptyResponse.
 */
package com.pelratra.android.hotel.controller.whisky;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.controller.BaseController;
import com.pelratra.android.common.io.FileIO;
import com.pelratra.android.common.io.StreamUtils;
import com.pelratra.android.fastertrips.controller.POSTRequestThread;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.apache.http.HttpEntity;

public abstract class SimpleJsonController extends BaseController implements HttpService {

	public void start() {
		// The three getters run on the calling thread before the request thread starts, so what
		// they return at this moment is what gets sent.
		URL url = getURL();
		Hashtable<String, String> postParams = getPostParams();
		HttpEntity entity = getHttpEntity();

		if (Constants.DEBUG) {
			String filename = getClass().getSimpleName().toLowerCase() + "request.txt";
			// Form parameters take precedence in the debug dump; the entity is dumped only when
			// there are no parameters. The file is named after the lowercased class name, for
			// example hotelwhiskybookcontrollerrequest.txt.
			if (postParams != null) {
				byte[] requestBytes = postParams.toString().getBytes();
				FileIO.writeCharacters(new ByteArrayInputStream(requestBytes), filename);
			}
			else if (entity != null) {
				try {
					FileIO.writeCharacters(entity.getContent(), filename);
				} catch (IOException e) {
					Utilities.print(e);
				}
			}
		}
		
		POSTRequestThread request = new POSTRequestThread(this, url, postParams, entity);
		request.start();
	}
	
	@Override
	public URL getURL() {
		try {
			return new URL(getUrlPath());
		} catch (MalformedURLException e) {
			// A malformed URL is rethrown unchecked, so it surfaces from start before any request
			// thread exists, instead of through the response hooks.
			throw new RuntimeException(e);
		}
	}
	
	protected Hashtable<String, String> getPostParams() {
		return null;
	}
	
	protected HttpEntity getHttpEntity() {
		return null;
	}
	
	@Override
	public void processResponse(InputStream dataStream, int responseCode) {
		String data = StreamUtils.convertStreamToString(dataStream);
		// A null string from the converter is treated as an empty reply. The body is recorded only
		// on the non-null path.
		if (data != null) {
			recordResponse(data);
			processResponse(data, responseCode);
		}
		else {
			this.handleEmptyResponse(responseCode);
		}
		
		// The stream is closed only after the handlers return.
		StreamUtils.closeResources(dataStream);
	}

	/**
	 * Writes the raw reply to a file named after the lowercased class name plus response.txt, only
	 * when Constants.DEBUG is set.
	 */
	protected void recordResponse(String data) {
		if (Constants.DEBUG) {
			byte[] bytes = data.getBytes();
			ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
			String filename = getClass().getSimpleName().toLowerCase() + "response.txt";
			FileIO.writeCharacters(stream, filename);
		}
	}
	
	protected abstract String getUrlPath();

	protected abstract void processResponse(String data, int responseCode);
	
	protected abstract void handleEmptyResponse(int responseCode);
	
	protected abstract void handleNonJsonResponse(String data, int responseCode);
	
}
