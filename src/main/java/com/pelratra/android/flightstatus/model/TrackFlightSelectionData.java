/*
 * Wraps one TrackFlight together with a checked flag that starts false; both are plain get/set
 * properties, and the object is Serializable.
 */
package com.pelratra.android.flightstatus.model;

import java.io.Serializable;

public class TrackFlightSelectionData implements Serializable {
	private boolean isChecked = false;
	private TrackFlight track;
	
	public TrackFlight getTrack() {
		return track;
	}
	public void setTrack(TrackFlight track) {
		this.track = track;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
}
