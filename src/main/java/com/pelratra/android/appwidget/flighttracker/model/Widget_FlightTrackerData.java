/*
 * Holds one tracked-flight record and a long processing time behind plain setters and getters; no
 * value is checked or changed, and the flight setter declares Exception yet throws none.
 */
package com.pelratra.android.appwidget.flighttracker.model;

import com.pelratra.android.flightstatus.model.TrackFlight;

public class Widget_FlightTrackerData
{

  private  TrackFlight fTrackData; 
  private long processingTime;

  public void setTrackFlightAlert(TrackFlight searchAlert) throws Exception {
    fTrackData = searchAlert;
  }

  public TrackFlight getTrackFlightAlert() {
    return fTrackData;
  }

  public void setProcessingTime(long processingTime) {
    this.processingTime = processingTime;
  }

  public long getProcessingTime() {
    return processingTime;
  }

}
