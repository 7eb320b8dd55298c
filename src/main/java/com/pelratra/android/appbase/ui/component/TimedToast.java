package com.pelratra.android.appbase.ui.component;

import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * Keeps a toast on screen for a given duration by showing it again on every timer tick,
 * and allows it to be cancelled before the duration has passed.
 */
public class TimedToast {

    private final Toast toast;
    private final long durationMillis;

    private CountDownTimer toastTimer;
    private long timeRemainingMillis;

    public TimedToast(Toast toast, long durationMillis) {
        this.toast = toast;
        this.durationMillis = durationMillis;
        this.timeRemainingMillis = durationMillis;
    }

    public void cancel() {
        toast.cancel();

        if (toastTimer != null) {
            toastTimer.cancel();
        }
    }

    /**
     * Holds the full duration until the first tick. onFinish does not reset it, so it keeps the
     * last tick's value.
     */
    public long getTimeRemainingMillis() {
        return timeRemainingMillis;
    }

    public void show() {
        // Re-shows the toast every 500 ms so it stays up for the whole duration.
        if (toastTimer != null) {
            toastTimer.cancel();
        }
        toastTimer = new CountDownTimer(durationMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeRemainingMillis = millisUntilFinished;
                toast.show();
            }

            @Override
            public void onFinish() {
                toast.cancel();
            }
        }.start();
    }
}
