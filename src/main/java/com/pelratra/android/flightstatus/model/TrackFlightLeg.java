/*
 * Describes one end of a flight: airport code and names, coordinates, gate and terminal, and the
 * gate, scheduled and runway dates with their time types and delays. Text fields start as empty
 * strings so the label helpers can join them directly. Legs sort by gate date, and TrackFlight's
 * own ordering relies on that.
 */
package com.pelratra.android.flightstatus.model;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.trips.model.TripDate;

import java.io.Serializable;

/**
 * Internal model to describe each leg of the flight status
 * 
 * 
 */
public class TrackFlightLeg implements Serializable, Cloneable, Comparable<TrackFlightLeg> {
  /**
   * Empty defaults hold only until a setter passes null. The label helpers below go through
   * Utilities.isEmpty, but getAirportNameMedium appends the code as it is.
   */
  private String _Airport = "";
  private String _AirportName = "";
  private String _AirportCity = "";
  private String _AirportState = "";
  private String _AirportCountry = "";
  private double _AirportLat = 0.0;
  private double _AirportLon = 0.0;
  private String _Gate = "";
  private String _Terminal = "";
  /**
   * -1 is the value a leg keeps when no delay was set.
   */
  private int _Delay = -1;
  private TripDate _gateDate;
  private TripDate _dateScheduled;
  private TripDate _daterunway;
  private String gateTimeType ="";;
  private long gateDelay;
  /**
   * The empty default keeps hasActualRunwayTime from failing before a type is set; setting null
   * would make it throw.
   */
  private String runwayTimeType ="";
  private long runwayDelay;
  
  /**
   * City "Paris" and code "CDG" give "Paris (CDG)". An empty city gives just "CDG", with no
   * parentheses.
   */
  public String getAirportNameMedium() {
    StringBuilder aName = new StringBuilder();
    boolean useParanethis = false;
    if(!Utilities.isEmpty(getAirportCity())) {
      useParanethis = true;
      aName.append(getAirportCity()).append(" ");
    } 
    aName.append(useParanethis ? "(" : "")
         .append(getAirport())
         .append(useParanethis ? ")" : "");
    return aName.toString();
  }
  
  /**
   * City "Austin" and state "TX" give "Austin, TX". A missing city leaves ", TX", and a missing
   * state leaves just the city.
   */
  public String getAirportShortName() {
    StringBuilder aName = new StringBuilder();
    aName.append(!Utilities.isEmpty(getAirportCity()) ? getAirportCity(): "")
         .append(!Utilities.isEmpty(getAirportState()) ? ", " + getAirportState(): "");
    return aName.toString();
  }
  
  /**
   * Code "CDG" and name "Charles de Gaulle" give "CDG - Charles de Gaulle". An empty code leaves "
   * - Charles de Gaulle".
   */
  public String getAirportCodeAndName() {
    StringBuilder aName = new StringBuilder();
    aName.append(!Utilities.isEmpty(getAirport()) ? getAirport(): "")
         .append(!Utilities.isEmpty(getAirportName()) ? " - " + getAirportName(): "");
    return aName.toString();
  }
  
  public String getAirport() {
    return _Airport;
  }

  public void setAirport(String _Airport) {
    this._Airport = _Airport;
  }

  public String getAirportName() {
    return _AirportName;
  }

  public void setAirportName(String _AirportName) {
    this._AirportName = _AirportName;
  }

  public String getAirportCity() {
    return _AirportCity;
  }

  public void setAirportCity(String _AirportCity) {
    this._AirportCity = _AirportCity;
  }

  public String getAirportState() {
    return _AirportState;
  }

  public void setAirportState(String _AirportState) {
    this._AirportState = _AirportState;
  }

  public void setAirportCountry(String _AirportCountry) {
    this._AirportCountry = _AirportCountry;
  }

  public double getAirportLatitude() {
    return _AirportLat;
  }

  public void setAirportLatitude(double _AirportLat) {
    this._AirportLat = _AirportLat;
  }

  public double getAirportLongitude() {
    return _AirportLon;
  }

  public void setAirportLongitude(double _AirportLon) {
    this._AirportLon = _AirportLon;
  }

  public String getTerminal() {
    return _Terminal;
  }

  public void setTerminal(String _Terminal) {
    this._Terminal = _Terminal;
  }

  public String getGate() {
    return _Gate;
  }

  public void setGate(String _Gate) {
    this._Gate = _Gate;
  }

  public int getDelay() {
    return _Delay;
  }

  public void setDelay(int delay) {
    this._Delay = delay;
  }

  public TripDate getGateDate() {
    return _gateDate;
  }

  public void setGateDate(TripDate _date) {
    _gateDate = _date;
  }

  public TripDate getDateScheduled() {
    return _dateScheduled;
  }

  public void setDateScheduled(TripDate _datescheduled) {
    this._dateScheduled = _datescheduled;
  }

  public TripDate getDateRunway() {
    return _daterunway;
  }

  public void setDateRunway(TripDate _daterunway) {
    this._daterunway = _daterunway;
  }

  /**
   * The method to find out if the leg's airport has valid coordinates
   * 
   * @return true if there are valid coordinates false otherwise
   */
  public boolean hasValidAirportCoordinates() {
    return Utilities.isGeoLocationValid(getAirportLatitude(), getAirportLongitude());
  }

  public String getGateTimeType() {
    return gateTimeType;
  }

  public void setGateTimeType(String gateTimeType) {
    this.gateTimeType = gateTimeType;
  }
  
  public String getRunwayTimeType() {
    return runwayTimeType;
  }

  /**
   * True only for the type "A", in either case.
   */
  public boolean hasActualRunwayTime() {
    return getRunwayTimeType().equalsIgnoreCase("A");
  }
  
  public void setRunwayTimeType(String runwayTimeType) {
    this.runwayTimeType = runwayTimeType;
  }
  
    public long getGateDelay() {
    return gateDelay;
  }
  
  public void setGateDelay(long delay) {
    this.gateDelay = delay;
  }
  
  public long getRunwayDelay() {
    return runwayDelay;
  }
  
  public void setRunwayDelay(long delay) {
    this.runwayDelay = delay;
  }
  

  /**
   * This leg needs a gate date, and the result is whatever TripDate.compareTo returns for the two
   * dates.
   */
  public int compareTo(TrackFlightLeg o) {
    TripDate date1 = this.getGateDate();
    TripDate date2 = o.getGateDate();
    return date1.compareTo(date2);
  }
}
