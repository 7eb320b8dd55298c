/*
 * Callback with the same signature as OpenTableListener, for receiving an OpenTable response.
 */
package com.pelratra.android.opentable;

public interface OpenTableResponseHandler {

    void onOpenTableResponse(OpenTableResponse response);

}
