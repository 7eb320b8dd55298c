/*
 * Fetches a page by POST for a web view and forwards the body as text. start() launches a
 * POSTRequestThread, and processResponse() reads the whole stream into a string and sends it as
 * the handler message's payload.
 */
package com.pelratra.android.fastertrips.controller;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.controller.BaseController;
import com.pelratra.android.common.io.StreamUtils;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;

import java.io.InputStream;
import java.net.URL;

public class WebViewController extends BaseController implements HttpService{
	
	private HandlerMessage message;
	
	private String url; 

	public WebViewController(HandlerMessage message, String url) {
		this.message = message;
		this.url = url;
	}//WebViewController


	public void start(){
		// No form parameters are passed with this request.
		POSTRequestThread request = new POSTRequestThread(this, getURL(), null);
		request.start();
	}//start

	public URL getURL(){
		URL ret = null;
		try{
			// A malformed URL string lands in the catch below, so the message is printed and null
			// is returned.
			ret = new URL(url);
		}
		catch (Exception ex){
			String err = ex.getMessage();
			Utilities.print(err);
		}
		return ret;
	}//getURL()

	public void processResponse(InputStream responseStream, int httpStatus){

		// The status code is not checked, so error bodies are forwarded the same way as successful
		// ones.
		String response = StreamUtils.convertStreamToString(responseStream);
		
		this.message.setPayload(response);
		message.send();

	}//processResponse

}
