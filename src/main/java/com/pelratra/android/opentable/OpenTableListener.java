/*
 * Callback an Activity implements to receive successful OpenTable responses.
 */
package com.pelratra.android.opentable;

public interface OpenTableListener {

    void onOpenTableResponse(OpenTableResponse response);

}
