/*
 * Runs one HTTP POST off the calling thread: run() passes the target URL, the optional form
 * parameters and the optional request body to the shared HttpManager, which delivers the response
 * to the given HttpService.
 */
package com.pelratra.android.fastertrips.controller;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;

import java.net.URL;
import java.util.Hashtable;

import org.apache.http.HttpEntity;

public class POSTRequestThread extends Thread {
	private URL url;
	private Hashtable<String, String> params;
	private HttpService controller;	
	private HttpEntity entity;

	public POSTRequestThread(HttpService controller, URL url, Hashtable<String, String> params){
		// Requests made through this constructor carry no body entity.
		this(controller, url, params, null);
	}

	public POSTRequestThread(HttpService controller, URL url, Hashtable<String, String> params, HttpEntity entity){
		this.controller = controller;
		this.url = url;
		this.params = params;
		this.entity = entity;
	}

	private HttpManager httpManager(){
		return HttpManager.getInstance();
	}

	@Override
	public void run() {
		// The POST method and the IMMEDIATE_ASYNC mode are fixed here; every other argument comes
		// from the constructor.
		httpManager().serveRequest(controller, url, Constants.HTTP_POST, HttpManager.IMMEDIATE_ASYNC, params, entity);
	}


}
