/*
 * Callback that supplies a request URL and receives the response stream and status code.
 */
package com.pelratra.android.common.communication;

import java.io.InputStream;
import java.net.URL;

public interface HttpService
{
	public void processResponse(InputStream byteData,int responseCode);
	
	public URL getURL();
	
}
