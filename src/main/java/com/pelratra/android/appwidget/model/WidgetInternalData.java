/*
 * Carries a widget's working state: a flight search, a three-slot result array, a processing time,
 * a tick counter, and a min/max price pair taken from that array. Callers fill the array through
 * setBuzzAlert, or in place through the array that getBuzzAlert returns. They then call setMinMax
 * to refresh the values that getMin and getMax return, and until that call both values stay 0.
 */
package com.pelratra.android.appwidget.model;

import com.pelratra.android.buzz.model.BuzzResult;
import com.pelratra.android.flight.model.FlightSearch;

public class WidgetInternalData
{

  private FlightSearch searchAlert;
  private Object[] buzzAlert;
  private int waitingTicks;
  private long processingTime;

  private int max;
  private int min;

  public WidgetInternalData() {
    buzzAlert = new Object[3];
    max = 0;
    min = 0;
  }

  public void setSearchAlert(FlightSearch searchAlert) {
    this.searchAlert = searchAlert;
    // Assigning a new search also restarts the tick count at 0.
    this.waitingTicks = 0;
  }

  public FlightSearch getSearchAlert() {
    return searchAlert;
  }

  public void setBuzzAlert(Object[] buzzAlert) {
    this.buzzAlert = buzzAlert;
  }

  public Object[] getBuzzAlert() {
    return buzzAlert;
  }

  public void setProcessingTime(long processingTime) {
    this.processingTime = processingTime;
  }

  public long getProcessingTime() {
    return processingTime;
  }

  public int getMax() {
    return max;
  }

  public int getMin() {
    return min;
  }
  
  /**
   * Reads slot 0 as the low result and slot 1 as the high one, so both slots must already hold
   * BuzzResult objects; the array from the constructor starts as all nulls, and slot 2 is never
   * read here.
   */
  public void setMinMax(){
    BuzzResult minR = (BuzzResult)buzzAlert[0];
    BuzzResult maxR = (BuzzResult)buzzAlert[1];
    min = minR.getPriceInt();
    max = maxR.getPriceInt();
  }

}
