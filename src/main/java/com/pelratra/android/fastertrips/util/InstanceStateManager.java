/*
 * Saves and restores widget values and plain values in the single Bundle supplied at construction.
 * Each save has a matching restore or getter that reads the same key. An AlarmClock is stored as
 * two int entries, under the key plus "-hours" and the key plus "-minutes".
 */
package com.pelratra.android.fastertrips.util;

import android.os.Bundle;
import android.widget.TextView;

import com.pelratra.android.common.uicomponents.NumberPicker;
import com.pelratra.android.common.uicomponents.alarmclock.AlarmClock;

public class InstanceStateManager {

    private Bundle bundle;

    public InstanceStateManager(Bundle targetBundle) {
        bundle = targetBundle;
    }

    public void save(String textViewId, TextView tv) {
        bundle.putString(textViewId, tv.getText().toString());
    }

    public void restore(String textViewId, TextView tv) {
        // A missing key gives null from Bundle.getString, and that null is passed to setText.
        tv.setText(bundle.getString(textViewId));
    }

    public void save(String alarmClockId, AlarmClock clock) {
        // The hours are read while the clock is in twenty-four-hour mode, so the stored value does
        // not depend on the display mode. The clock is switched back right after.
        clock.makeTwentyFourHourMode();
        int hours = clock.getHours();
        int minutes = clock.getMinutes();
        clock.makeAppropriateHourMode();

        bundle.putInt(alarmClockId + "-hours", hours);
        bundle.putInt(alarmClockId + "-minutes", minutes);
    }

    public void restore(String alarmClockId, AlarmClock clock) {
        // Missing keys read as 0, because Bundle.getInt defaults to 0.
        int hours = bundle.getInt(alarmClockId + "-hours");
        int minutes = bundle.getInt(alarmClockId + "-minutes");

        // Mirrors save: the values are set in twenty-four-hour mode, matching how they were
        // stored, before the clock returns to its usual mode.
        clock.makeTwentyFourHourMode();
        clock.setClock(hours, minutes);
        clock.makeAppropriateHourMode();
    }

    public void save(String numberPickerId, NumberPicker np) {
        bundle.putInt(numberPickerId, np.getCount());
    }

    public void restore(String numberPickerId, NumberPicker np) {
        np.setValues(bundle.getInt(numberPickerId));
    }

    public void save(String key, String str) {
        bundle.putString(key, str);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public void save(String key, long val) {
        bundle.putLong(key, val);
    }

    public long getLong(String key) {
        // Returns 0 when the key is absent.
        return bundle.getLong(key);
    }
}
