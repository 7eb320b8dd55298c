/*
 * Holds helpers shared by the guest and payment widgets for validating required fields and for
 * attaching checkmark watchers to text fields, at most once per field.
 */
package com.pelratra.android.hotel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelratra.android.common.util.ViewFinder;
import com.pelratra.android.hotel.model.whisky.CheckmarkTextWatcher;

public abstract class WhiskyWidget {

	/**
	 * Throws for the first empty field it is asked about; callers decide the order of the checks,
	 * and whitespace-only text counts as filled.
	 */
	protected static void check(View view, int id) throws HotelWhiskyValidationException {
		EditText editText = ViewFinder.getEditText(view, id);
		String text = editText.getText().toString();
		if (text == null || text.isEmpty()) {
			throw new HotelWhiskyValidationException(editText);
		}
	}

	/**
	 * The wrapper's tag stored under the checkmark image id marks that a watcher exists, which
	 * keeps listeners from being added twice. Keyed tags require a resource id as the key, which
	 * these image ids are.
	 */
	protected void createCheckmarkWatcherIfNecessary(View wrapper, EditText editText, int imageId) {
		if (wrapper.getTag(imageId) == null) {
			ImageView image = ViewFinder.getImageView(wrapper, imageId);
			CheckmarkTextWatcher watcher = new CheckmarkTextWatcher(editText, image);
			editText.addTextChangedListener(watcher);
			wrapper.setTag(imageId, watcher);
		}
	}

}
