/*
 * Carries the text field that failed validation, so the caller can show a "field required" dialog
 * tied to that field.
 */
package com.pelratra.android.hotel;

import android.content.Context;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.ViewFocusingDialog;

public class HotelWhiskyValidationException extends Exception {

	private TextView view;

	public HotelWhiskyValidationException(TextView view) {
		super();
		this.view = view;
	}

	/**
	 * The message is the required-prefix format string filled with the field's hint; the field
	 * itself is passed to `ViewFocusingDialog` along with it.
	 */
	public void showDialog(Context context) {
		String message = context.getString(R.string.hotel_whisky_field_required_prefix,
				view.getHint());
		ViewFocusingDialog.show(context, null, message, view);
	}
}
