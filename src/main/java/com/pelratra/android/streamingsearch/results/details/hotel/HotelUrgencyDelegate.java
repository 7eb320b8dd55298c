/*
 * Shows at most one urgency toast per hotel details response: the first INFO message with text,
 * after that message's delay measured from when the delegate was created. onSaveInstanceState
 * writes the start time, the toast's remaining display time and the shown message to a Bundle. The
 * Bundle constructor reads them back and re-creates the toast with the remaining time, measuring
 * the delay from the saved start time. onPause cancels the toast and any pending delayed show.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.pelratra.android.appbase.ui.component.TimedToast;
import com.pelratra.android.streamingsearch.model.hotel.HotelDetailsResponse;
import com.pelratra.android.streamingsearch.model.hotel.HotelUrgencyMessage;

public class HotelUrgencyDelegate {

    public static final String TAG = "HotelUrgencyDelegate.TAG";
    public static final String KEY_ORIGINAL_START_TIME_NANOS = "HotelUrgencyDelegate.KEY_ORIGINAL_START_TIME_NANOS";
    public static final String KEY_REMAINING_TOAST_DURATION = "HotelUrgencyDelegate.KEY_REMAINING_TOAST_DURATION";
    public static final String KEY_HOTEL_URGENCY_MESSAGE = "HotelUrgencyDelegate.KEY_HOTEL_URGENCY_MESSAGE";

    /**
     * Used only to compute elapsed time by subtraction with later System.nanoTime readings.
     */
    private final long startTimeNanos;
    private HotelUrgencyMessage displayedMessage;
    /**
     * Created only when the show has to be deferred; null if the toast was shown at once.
     */
    private Handler handler;
    private TimedToast urgencyToast;

    public HotelUrgencyDelegate() {
        this.startTimeNanos = System.nanoTime();
    }

    /**
     * Nothing is shown if no message was saved. A remaining duration missing from the Bundle reads
     * as 0.
     */
    public HotelUrgencyDelegate(Context context, Bundle savedInstanceState) {
        startTimeNanos = savedInstanceState.getLong(KEY_ORIGINAL_START_TIME_NANOS);
        long remainingDuration = savedInstanceState.getLong(KEY_REMAINING_TOAST_DURATION);
        HotelUrgencyMessage urgencyMessage = savedInstanceState.getParcelable(KEY_HOTEL_URGENCY_MESSAGE);
        if (urgencyMessage != null) {
            makeToast(context, urgencyMessage.getMessage(), remainingDuration);
            // If the delay has already passed since the saved start time, the toast shows
            // immediately.
            delayToast(urgencyMessage.getDisplayDelayMilliseconds());
            displayedMessage = urgencyMessage;
        }
    }

    private void cancelToast() {
        if (urgencyToast != null) {
            urgencyToast.cancel();
        }
        if (handler != null) {
            // Posted Runnables carry what 0, so this also removes the delayed show posted by
            // delayToast.
            handler.removeMessages(0);
        }
    }

    // Shows the toast now if the delay since start has already passed, otherwise after the rest of it.
    private void delayToast(long displayDelayMilliseconds) {
        // Nanoseconds are divided by a million to get milliseconds. Example: 1.2 s after start
        // with a 3000 ms delay, the show is posted 1800 ms later; with a 1000 ms delay it shows
        // now.
        long elapsedTimeMilliseconds = (long) ((System.nanoTime() - startTimeNanos) / 1e6f);
        if (elapsedTimeMilliseconds > displayDelayMilliseconds) {
            urgencyToast.show();
        } else {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            handler = new Handler();
            handler.postDelayed(() -> urgencyToast.show(), displayDelayMilliseconds - elapsedTimeMilliseconds);
        }
    }

    /**
     * The ShowToast lint check is suppressed because the toast is created here and shown later, by
     * delayToast.
     */
    @SuppressLint("ShowToast")
    private void makeToast(Context context, String text, long displayDurationMilliseconds) {
        this.urgencyToast = new TimedToast(Toast.makeText(context, text, Toast.LENGTH_SHORT), displayDurationMilliseconds);
    }

    public void displayUrgencyToast(Context context, HotelDetailsResponse hotelDetailsResponse) {
        // A null response or a null message list shows nothing.
        if (hotelDetailsResponse != null && hotelDetailsResponse.getUrgencyMessages() != null) {
            for (HotelUrgencyMessage hotelUrgencyMessage : hotelDetailsResponse.getUrgencyMessages()) {
                // Only INFO messages with non-null text qualify, and the break stops at the first
                // one, so each call creates at most one toast.
                if (hotelUrgencyMessage.getType().equals("INFO")) {
                    String message = hotelUrgencyMessage.getMessage();
                    if (message != null) {
                        makeToast(context, message, hotelUrgencyMessage.getDisplayDurationMilliseconds());
                        delayToast(hotelUrgencyMessage.getDisplayDelayMilliseconds());
                        this.displayedMessage = hotelUrgencyMessage;
                        break;
                    }
                }
            }
        }
    }

    public void onPause() {
        cancelToast();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(KEY_ORIGINAL_START_TIME_NANOS, startTimeNanos);
        // If no toast was ever made, no duration is saved and a restore reads it as 0.
        if (urgencyToast != null) {
            outState.putLong(KEY_REMAINING_TOAST_DURATION, urgencyToast.getTimeRemainingMillis());
        }
        if (displayedMessage != null) {
            outState.putParcelable(KEY_HOTEL_URGENCY_MESSAGE, displayedMessage);
        }
    }
}
