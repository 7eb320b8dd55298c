package com.pelratra.android.buzz.model;

import java.util.Vector;

/**
 * The results of one month of the fare-history gallery. The results stay null until the month's
 * response has been processed; an empty vector means the response held no fares.
 */
public class BuzzGalleryObject {

	private Vector<BuzzResult> results = null;
	private boolean processed = false;

	public Vector<BuzzResult> getResults() {
		return results;
	}

	/**
	 * Stores the month's parsed results and marks the month as processed.
	 */
	public void setResults(Vector<BuzzResult> results) {
		this.results = results;
		this.processed = true;
	}

	public boolean isProcessed() {
		return processed;
	}

	public void setProcessed(boolean processed) {
		this.processed = processed;
	}
}
