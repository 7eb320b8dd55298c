/*
 * Receives a changed start or end date as epoch milliseconds.
 */
package com.pelratra.android.dateselector;

public interface DateUpdateListener {

    void onDepartureUpdated(long date);

    void onReturnUpdated(long date);

}
