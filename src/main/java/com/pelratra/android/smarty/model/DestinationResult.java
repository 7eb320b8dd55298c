package com.pelratra.android.smarty.model;

/**
 * A search-box result that can stand as a trip's destination: it gives the destination id sent
 * to the server and the name shown for it.
 */
public interface DestinationResult {

    String getDestinationId();

    String getDisplayName();
}
