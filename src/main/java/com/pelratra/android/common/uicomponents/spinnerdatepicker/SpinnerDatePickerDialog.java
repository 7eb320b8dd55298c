package com.pelratra.android.common.uicomponents.spinnerdatepicker;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog around a {@link SpinnerDatePicker}. The button given as {@code setButtonWhich} (e.g.
 * {@link DialogInterface#BUTTON_POSITIVE}) sets the date and hands it to the listener; the
 * negative button, or the positive one when the set button is another, cancels.
 */
public class SpinnerDatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        /** The month is 0-based. */
        void onDateSet(SpinnerDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final SpinnerDatePicker datePicker;

    public SpinnerDatePickerDialog(Context context, int setButtonWhich, int themeResId, OnDateSetListener listener,
                                   int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId);
        datePicker = new SpinnerDatePicker(getContext());
        datePicker.init(year, monthOfYear, dayOfMonth);
        setView(datePicker);

        setButton(setButtonWhich, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                datePicker.clearFocus();
                listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
        });
        int cancelButton = setButtonWhich == DialogInterface.BUTTON_NEGATIVE ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
        setButton(cancelButton, context.getString(android.R.string.cancel), (dialog, which) -> cancel());
    }

    public SpinnerDatePicker getDatePicker() {
        return datePicker;
    }
}
