/*
 * Holds one tracked flight: airline, number, departure and arrival legs, live position, status and
 * refresh or error flags. The display helpers build labels from the airline fields, and
 * getStatusCode turns the raw status letters into numbers. Flights count as equal by airline code,
 * number, departure airport and scheduled departure date, and they sort by their departure legs.
 */
package com.pelratra.android.flightstatus.model;

import com.pelratra.android.common.Utilities;

import java.io.Serializable;

/**
 * Flight status model.
 * 
 * 
 */
public class TrackFlight implements Serializable, Cloneable, Comparable<TrackFlight> {

  /**
   * These values are what the mode field holds; they are not final, so code can reassign them.
   */
  public static byte GRID_MODE = 0;
  public static byte LIST_MODE = 1;
  public static byte MAP_MODE = 2;

  /**
   * Zoom level to draw the map relative to the flight location
   */
  public transient int mapZoomLevel = 5;

  /**
   * GRID_MODE, LIST_MODE and MAP_MODE
   */
  public byte mode = GRID_MODE;

  public boolean isErrorMessageVisible() {
    return isErrorMessageVisible;
  }

  public void setErrorMessageVisible(boolean isErrorMessageVisible) {
    this.isErrorMessageVisible = isErrorMessageVisible;
  }

  /**
   * Stored as given; this class never sets it itself.
   */
  private long lastRefreshedAt;

  private String airlinecode;
  private String airlineName;
  private int flightNumber;
  private TrackFlightLeg departInfo;
  private TrackFlightLeg arrivalInfo;
  private String baggage;
  private int historyId;
  /**
   * This flag determines if there was an error during the update.
   */
  private boolean errorInUpdate;
  /**
   * Position, altitude and speed of the flight, used by hasValidCoordinates for the map.
   */
  private double _Lat;
  private double _Lon;
  private int _altitude;
  private int _speed;
  private boolean _isLegSelected = false;
  /**
   * The numeric status code derived from the raw status value
   */
  private int statusCode = 0;
  /** Display the possible errors in update to the screen **/
  private boolean isErrorMessageVisible = true;

  private String _status;

  /**
   * A null value or the literal text "null" becomes "" and is written back, so later calls skip
   * this check.
   */
  public String getBaggage() {
    if (baggage == null || baggage.equalsIgnoreCase("null")) {
      baggage = "";
    }
    return baggage;
  }

  public void setBaggage(String bg) {
    baggage = bg;
  }

  public void setHistoryID(int historyIndex) {
    this.historyId = historyIndex;
  }

  public boolean isErrorInUpdate() {
    return errorInUpdate;
  }

  public void setErrorInUpdate(boolean errorInUpdate) {
    this.errorInUpdate = errorInUpdate;
  }

  /**
   * Builds "name (code) number", e.g. "Example Air (EA) 123", or falls back to getFNumber ("EA
   * 123") when the name is null or empty.
   */
  public String getAirlineFull() {
    StringBuilder airlineFull = new StringBuilder();
    if (getAirlineName() != null && !getAirlineName().equals("")) {
      airlineFull.append(getAirlineName() + " (").append(getAirlineCode()).append(") ").append(getFlightNumber());
    } else {
      airlineFull.append(getFNumber());
    }

    return airlineFull.toString();
  }

  /**
   * Unlike getAirlineFull, this also treats the literal text "null" as a missing name; e.g.
   * "Example Air 123" or "EA 123".
   */
  public String getAirlineMedium() {
    if (getAirlineName() != null && !getAirlineName().equals("") && !getAirlineName().equalsIgnoreCase("null"))
      return getAirlineName() + " " + getFlightNumber();
    else
      return getFNumber();
  }

  public long getLastRefreshedAt() {
    return lastRefreshedAt;
  }

  public void setLastRefreshedAt(long lastRefreshedAt) {
    this.lastRefreshedAt = lastRefreshedAt;
  }

  public String getFlightStatus() {
    return _status;
  }

  public void setFlightStatus(String status) {
    this._status = status;
  }

  /**
   * String concatenation turns a null airline code into "null", e.g. "null 123".
   */
  public String getFNumber() {
    return getAirlineCode() + " " + getFlightNumber();
  }

  public String getAirlineCode() {
    return airlinecode;
  }

  public void setAirlineCode(String airlinecode) {
    this.airlinecode = airlinecode;
  }

  public String getAirlineName() {
    return airlineName;
  }

  public void setAirlineName(String airlineName) {
    this.airlineName = airlineName;
  }

  public int getFlightNumber() {
    return flightNumber;
  }

  public void setFlightNumber(int flightNumber) {
    this.flightNumber = flightNumber;
  }

  public TrackFlightLeg getDepartInfo() {
    return departInfo;
  }

  public void setDepartInfo(TrackFlightLeg departInfo) {
    this.departInfo = departInfo;
  }

  public TrackFlightLeg getArrivalInfo() {
    return arrivalInfo;
  }

  public void setArrivalInfo(TrackFlightLeg arrivalInfo) {
    this.arrivalInfo = arrivalInfo;
  }

  public double getLatitude() {
    return _Lat;
  }

  public void setLatitude(double _Lat) {
    this._Lat = _Lat;
  }

  public double getLongitude() {
    return _Lon;
  }

  public void setLongitude(double _Lon) {
    this._Lon = _Lon;
  }

  public int getAltitude() {
    return _altitude;
  }

  public void setAltitude(int _altitude) {
    this._altitude = _altitude;
  }

  public int getSpeed() {
    return _speed;
  }

  public void setSpeed(int _speed) {
    this._speed = _speed;
  }

  /**
   * The method to find out if the flight has valid coordinates
   * 
   * @return true if there are valid coordinates false otherwise
   */
  public boolean hasValidCoordinates() {
    return Utilities.isGeoLocationValid(getLatitude(), getLongitude());
  }

  /**
   * Maps the status case-insensitively, S to 1, A to 2, U to 3, R to 4, L to 5, D to 6, C to 7, NO
   * to 8 and DN to 9; "dn" gives 9. A null or unknown status gives -1. The statusCode field is
   * overwritten on each call, so it is current only after this runs.
   */
  public int getStatusCode() {
    String st = _status;
    statusCode = -1;
    if (st != null) {
      if (st.equalsIgnoreCase("S")) {
        statusCode = 1;
      } else if (st.equalsIgnoreCase("A")) {
        statusCode = 2;
      } else if (st.equalsIgnoreCase("U")) {
        statusCode = 3;
      } else if (st.equalsIgnoreCase("R")) {
        statusCode = 4;
      } else if (st.equalsIgnoreCase("L")) {
        statusCode = 5;
      } else if (st.equalsIgnoreCase("D")) {
        statusCode = 6;
      } else if (st.equalsIgnoreCase("C")) {
        statusCode = 7;
      } else if (st.equalsIgnoreCase("NO")) {
        statusCode = 8;
      } else if (st.equalsIgnoreCase("DN")) {
        statusCode = 9;
      }
    }
    return statusCode;
  }

  /**
   * Get a clone of this object, or this object itself if cloning fails.
   * 
   * @return a clone of this object
   */
  public TrackFlight getClone() {
    // If clone throws, the same instance is returned, so a caller may change the original when it
    // thinks it holds a copy.
    TrackFlight clone = null;
    try {
      clone = (TrackFlight) this.clone();
    } catch (Exception e) {
      clone = this;
    }
    return clone;
  }
  public boolean isSameFlightAsFlightStatus(TrackFlight thatFS) {
    return this.equals(thatFS);
  }
  
  /**
   * Each check runs only when this side's value is non-null. For example, code "ea" against "EA"
   * with equal numbers and no departure leg here counts as equal. When this flight has a departure
   * leg, the other flight must have one too, since its airport is read directly. Dates are
   * compared as strings built with the pattern shown, and only when both scheduled dates exist.
   */
  public boolean equals(Object tf){
    if(tf == null || !(tf instanceof TrackFlight)){
      return false;
    }
    
    TrackFlight thatFS = (TrackFlight)tf;
    boolean same = true;
    if (airlinecode != null && !airlinecode.equalsIgnoreCase(thatFS.getAirlineCode()))
      same = false;
    if (same && getFlightNumber() != thatFS.getFlightNumber())
      same = false;
    if (same && departInfo != null && !departInfo.getAirport().equalsIgnoreCase(thatFS.getDepartInfo().getAirport()))
      same = false;
    if (same && departInfo != null && departInfo.getDateScheduled() != null && thatFS.departInfo.getDateScheduled() != null) {
      String departDate = Utilities.dateFormat(departInfo.getDateScheduled().getDateA(), "yyyyMMDD");
      String thatDepartDate = Utilities.dateFormat(thatFS.departInfo.getDateScheduled().getDateA(), "yyyyMMDD");
      if (!departDate.equalsIgnoreCase(thatDepartDate))
        same = false;
    }
    return same;
  }

   /**
    * Both flights need a departure leg; the order is the one given by the legs' gate dates.
    */
   public int compareTo(TrackFlight o) {
    TrackFlightLeg leg1 = this.getDepartInfo();
    TrackFlightLeg leg2 = o.getDepartInfo();
    return leg1.compareTo(leg2);
  }
}
